/*
 * Profile editor for the logged-in member. initView fills the views from DatasStore's current
 * member through showMember, and the Event subscriber calls showMember again on flag 17, so the
 * views are redrawn from the stored copy and not from local state. The avatar change spans three
 * steps: onViewClicked opens the picker, onActivityResult uploads the chosen file, and then the
 * member is fetched again. Name and birthday reach the server only through the save button; the
 * birthday dialog changes only the text view.
 */
package com.torrato.weather.ui.mine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.torrato.foundation.runtimepermissions.PermissionsManager;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.xpopup.SexPopup;
import com.torrato.weather.utils.matisse.Matisse;
import com.torrato.weather.utils.matisse.SelectImageHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The member's profile: avatar, real name, sex and birthday. Every change ends with the stored
 * member updated and EventModel(17) posted; this screen redraws on that event too, as MineActivity
 * reloads on it.
 */
public class UserInfoActivity extends BaseActivity<MemberModel> {

    @BindView(R.id.userinfo_avatar)
    CircleImageView userinfoAvatar;
    @BindView(R.id.userinfo_truename)
    EditText userinfoTruename;
    @BindView(R.id.userinfo_sex)
    TextView userinfoSex;
    @BindView(R.id.userinfo_birthday)
    TextView userinfoBirthday;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("个人资料")
                .builder();
    }

    @Override
    protected void initView() {
        showMember();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean needRegisterEvent() {
        return true;
    }

    /**
     * Requires a stored member, because its fields are read with no null check.
     */
    private void showMember() {
        TorratoMemberModel member = DatasStore.getCurMember();
        // Caches are skipped as in MineActivity, so a new avatar stored under the same URL shows.
        Glide.with(this)
                .load(member.member_avatar + "?id=" + System.currentTimeMillis())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.mipmap.icon_avatar)
                        .placeholder(R.mipmap.icon_avatar)
                        .fallback(R.mipmap.icon_avatar))
                .into(userinfoAvatar);
        // These setText calls overwrite what the user typed, so any redraw on event 17, such as
        // one after the sex popup, drops unsaved name or birthday edits.
        userinfoTruename.setText(member.member_truename);
        userinfoSex.setText(member.sex);
        userinfoBirthday.setText(member.member_birthday);
    }

    @OnClick({R.id.userinfo_avatar, R.id.userinfo_sex, R.id.userinfo_birthday, R.id.userinfo_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_avatar:
                // All three permissions must be granted before the picker opens.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // The picker opens only once the permissions are held; a first tap asks for them.
                if (PermissionsManager.getInstance().hasAllPermissions(this, perms)) {
                    // Asks for a single image; the result returns to onActivityResult under
                    // SelectImageHelper.REQUEST_CODE_CHOOSE.
                    SelectImageHelper.selectImage(this, 1, "com.torrato.weather");
                } else {
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, perms, null);
                }
                break;
            case R.id.userinfo_sex:
                // SexPopup saves, stores and posts EventModel(17) itself.
                new XPopup.Builder(this).asCustom(new SexPopup(this)).show();
                break;
            case R.id.userinfo_birthday:
                Calendar c = Calendar.getInstance();
                // DatePickerDialog months run 0–11, hence month + 1: picking 5 March 2001 gives
                // month 2 and the text 2001-03-05. The dialog opens on today, not on the stored
                // birthday.
                new DatePickerDialog(this, (picker, year, month, day) ->
                        userinfoBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.userinfo_save:
                // Sex goes as an empty string, so this call leaves it to SexPopup's own save.
                String truename = userinfoTruename.getText().toString().trim();
                String birthday = userinfoBirthday.getText().toString().trim();
                mModel.member_info_edit(truename, "", birthday, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        ToastUtils.show("保存成功");
                        // member_info_edit leaves empty values out, so only non-empty ones changed.
                        TorratoMemberModel member = DatasStore.getCurMember();
                        if (!TextUtils.isEmpty(truename)) {
                            member.member_truename = truename;
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            member.member_birthday = birthday;
                        }
                        // Writing the member back and then posting 17 makes Event call showMember,
                        // which reloads the views from this updated copy.
                        DatasStore.setCurMember(member);
                        EventBus.getDefault().post(new EventModel(17));
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results of other requests and cancelled picks, so an upload starts only when an
        // image was chosen.
        if (requestCode != SelectImageHelper.REQUEST_CODE_CHOOSE || resultCode != RESULT_OK) {
            return;
        }
        // Only the first selected path is uploaded; with the limit of 1 passed to selectImage
        // there is only one.
        mModel.member_upload(Matisse.obtainPathResult(data).get(0), new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                // The new avatar address comes from the member as the server now has it.
                new MemberModel().member_info(new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object object) {
                        // Replaces the whole stored member with the fresh server copy, so other
                        // changed fields come along too; posting 17 then redraws.
                        DatasStore.setCurMember((TorratoMemberModel) object);
                        EventBus.getDefault().post(new EventModel(17));
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionsManager, which issued the request from the
        // avatar tap.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Other flags on the same bus are ignored; 17 is the member-changed flag posted by this
        // screen and by SexPopup.
        if (eventModel.flag == 17) {
            showMember();
        }
    }
}
