/*
 * Shows the signed-in member's profile screen: avatar, name, sex, age, cache size, app version and
 * the agreement and privacy links, plus rows that open other screens. initData fetches the member
 * into DatasStore and fetches the share link into url. setMemberInfo draws the stored member both
 * when that fetch returns and on every onResume. The activity listens on the default EventBus
 * between onCreate and onDestroy, and an event whose flag is 17 repeats both fetches.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.foundation.utils.system.CacheDataManager;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.config.Constants;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.ShareModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.HomeWebActivity;
import com.torrato.weather.ui.xpopup.LoginOutPopup;
import com.torrato.weather.ui.xpopup.SharePopup;
import com.torrato.weather.utils.RichText.RichTextHelper;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends UiActivity {


    @BindView(R.id.mine_avatar)//头像
            CircleImageView mineAvatar;
    @BindView(R.id.mine_name)//昵称
            TextView mineName;
    @BindView(R.id.mine_sex)//性别
            TextView mineSex;
    @BindView(R.id.mine_age)//年龄
            TextView mineAge;
    @BindView(R.id.mine_shoucang)//收藏
            LinearLayout mineShoucang;
    @BindView(R.id.mine_changepassword)//修改密码
            LinearLayout mineChangepassword;
    @BindView(R.id.mine_aboutapp)//关于我们
            LinearLayout mineAboutapp;
    @BindView(R.id.mine_clear)//清除缓存
            LinearLayout mineClear;
    @BindView(R.id.mine_suggest)//意见建议
            LinearLayout mineSuggest;
    @BindView(R.id.mine_share)//分享
            LinearLayout mineShare;
    @BindView(R.id.mine_callus)//联系我们
            LinearLayout mineCallus;
    @BindView(R.id.mine_loginout)//退出登录
            TextView mineLoginout;
    @BindView(R.id.mine_cache)
            TextView mineCache;
    @BindView(R.id.mine_versionname)
            TextView mineVersionname;
    @BindView(R.id.privacy_protocol_mine)
    TextView mPrivacyProtocol;
    private String url;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setLefText("我").builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initData() {
        // The result is stored in DatasStore and drawn at once while the views are bound. Failures
        // are ignored, and the previously stored member stays in place.
        new MemberModel().member_info(new BaseModel.BaseModelIB() {
            @Override
            public void failed(ResultsModel resultsModel) {

            }

            @Override
            public void successful(Object object) {
                DatasStore.setCurMember((TorratoMemberModel) object);
                if (mineName != null) {
                    setMemberInfo();
                }
            }
        });

        new MemberModel().get_url(new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                // url stays null until this call succeeds. A share opened earlier, or after a
                // failed request, therefore carries a null link.
                url = ((ResultsModel) o).getStringDatas();
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    @Override
    protected void initView() {
        // The cache size is read once here and is read again only after the clear-cache row is
        // used.
        mineCache.setText(CacheDataManager.getTotalCacheSize(this));
        mineVersionname.setText("v" + getAppVersionName(this));
        setPrivacyProtocol();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to this screen, so a member stored in DatasStore while another
        // screen was on top is shown.
        setMemberInfo();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    private void setMemberInfo() {
        // The changing id parameter makes every load a new URL, for example ?id=123 and then
        // ?id=124 on the next call. With both Glide caches disabled, the avatar is always fetched
        // again. The bundled avatar icon shows while loading and on error.
        Glide.with(this)
                .load(DatasStore.getCurMember().member_avatar + "?id=" + System.currentTimeMillis())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.mipmap.icon_avatar)
                        .placeholder(R.mipmap.icon_avatar)
                        .fallback(R.mipmap.icon_avatar)
                )
                .into(mineAvatar);
        // Concatenating with an empty string renders any field type as text, and a null field as
        // the word null instead of throwing.
        mineName.setText("" + DatasStore.getCurMember().member_truename);
        mineSex.setText("" + DatasStore.getCurMember().sex);
        mineAge.setText(DatasStore.getCurMember().age + "岁");
    }

    private void setPrivacyProtocol() {
        // Builds the protocol line as two tappable spans with plain text between them. Each span
        // opens HomeWebActivity with its own title and a URL from Constants.
        RichTextHelper.build(mPrivacyProtocol)
                .setSpecialText("用户协议", Color.parseColor("#5ABAFD"), v -> {
                    HomeWebActivity.startActivity(this, "示例天气许可服务协议", Constants.protocol);
                })
                .setCommonText("  |  ")
                .setSpecialText("隐私政策", getResources().getColor(R.color.protocol), v -> {
                    HomeWebActivity.startActivity(this, "隐私政策", Constants.privacy);
                });
    }

    /**
     * Reads versionName from the package manager. Any exception is logged and yields an empty
     * string, and initView prefixes the result with v.
     */
    public String getAppVersionName(Context context) {
        String versionName;
        try {
            // ---get the package info---
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = "";
        }
        return "" + versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler below.
        ButterKnife.bind(this);
        // Registering needs at least one @Subscribe method, Event below. It must be paired with
        // the unregister in onDestroy so that the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.mine_avatar, R.id.mine_shoucang, R.id.mine_changepassword, R.id.mine_aboutapp, R.id.mine_clear,
            R.id.mine_suggest, R.id.mine_share, R.id.mine_callus, R.id.mine_loginout, R.id.mine_edit})
    public void onViewClicked(View view) {

        // Rows are told apart by view id. Navigation rows open their screens through static start
        // helpers, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.mine_edit://资料
                UserInfoActivity.start(this);
                break;
            case R.id.mine_shoucang://收藏
                ShouCangActivity.start(this);
                break;
            case R.id.mine_changepassword://更改密码
                ChangePWActivity.start(this);
                break;
            case R.id.mine_aboutapp://关于我们
                AboutUsActivity.start(this);
                break;
            case R.id.mine_clear://清除缓存
                // Clears first and then measures again, so the label shows what remains after
                // clearing.
                CacheDataManager.clearAllCache(this);
                ToastUtils.show("清理完毕");
                mineCache.setText(CacheDataManager.getTotalCacheSize(this));
                break;
            case R.id.mine_suggest://意见反馈
                SuggestActivity.start(this);
                break;
            case R.id.mine_share://分享
                // The title and message are built from the app name resource, and the link is the
                // url fetched in initData.
                ShareModel model = new ShareModel(getResources().getString(R.string.app_name), "快来和我一起使用" + getResources().getString(R.string.app_name) + "吧", url);
                new XPopup.Builder(this).asCustom(new SharePopup(this, this, model)).show();
                break;
            case R.id.mine_loginout://退出登录
                new XPopup.Builder(this).asCustom(new LoginOutPopup(this)).show();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModel eventModel) {
        // Only flag 17 is handled. It reruns initData, which fetches the member and the share link
        // again.
        switch (eventModel.flag) {
            case 17:
                initData();
                break;

        }
    }
}
