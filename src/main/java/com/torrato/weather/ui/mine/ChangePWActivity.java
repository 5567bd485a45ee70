/*
 * Lets a logged-in member change the password. The three fields are tied to the submit button
 * through EditTextInputHelper, and a tap sends the trimmed old, new and confirmed values to
 * member_modifypwd. Success toasts and closes the screen, while a failure toasts the server's
 * message and leaves the screen open.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.customtext.EditTextInputHelper;
import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.system.ToastUtils;

/**
 * Changes the password with the old, new and confirmed passwords. Matching them is left to the
 * server, whose refusal is shown as it comes.
 */
public class ChangePWActivity extends BaseActivity<MemberModel> {

    @BindView(R.id.changepw_old)
    MaterialClearEditText changepwOld;
    @BindView(R.id.changepw_new)
    MaterialClearEditText changepwNew;
    @BindView(R.id.changepw_confirm)
    MaterialClearEditText changepwConfirm;
    @BindView(R.id.changepw_submit)
    Button changepwSubmit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePWActivity.class));
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pw;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("修改密码")
                .builder();
    }

    @Override
    protected void initView() {
        // The submit button's state is linked to the three password fields.
        new EditTextInputHelper(changepwSubmit).addViews(changepwOld, changepwNew, changepwConfirm);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.changepw_submit)
    public void onViewClicked() {
        // Each value is trimmed first, so " abc " is sent as "abc"; a password with edge spaces is
        // sent without them.
        mModel.member_modifypwd(changepwOld.getText().toString().trim(), changepwNew.getText().toString().trim(),
                changepwConfirm.getText().toString().trim(), new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        ToastUtils.show("密码修改成功");
                        // The screen closes only on success; after a failure the typed values stay
                        // for another try.
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
    }
}
