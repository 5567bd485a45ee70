/*
 * Second step of password recovery, where the user enters a phone number and an SMS code. Both
 * clickable views go to one onViewClicked, which branches on the view id. The code view starts its
 * countdown when the phone field is not blank. The next button opens
 * ForgetPasswordVerifySettingActivity and closes this screen. The typed values stay on this
 * screen, and neither branch passes them to the model or to the next screen.
 */
package com.torrato.weather.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.customtext.CountdownView;
import com.torrato.foundation.utils.customtext.EditTextInputHelper;
import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;

public class ForgetPasswordVerifyPhoneActivity extends BaseActivity<MemberModel> {


    @BindView(R.id.forget_phone)
    MaterialClearEditText forgetPhone;
    @BindView(R.id.forget_verify)
    MaterialClearEditText forgetVerify;
    @BindView(R.id.forget_verification_code)
    CountdownView forgetVerificationCode;
    @BindView(R.id.forget_hint_text)
    TextView forgetHintText;
    @BindView(R.id.forget_hint_error)
    LinearLayout forgetHintError;
    @BindView(R.id.forget_next)
    Button forgetNext;
    private EditTextInputHelper editTextInputHelper;

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("验证手机号")
                .builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_verify_phone;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        editTextInputHelper = new EditTextInputHelper(forgetNext);
        editTextInputHelper.addViews(forgetPhone, forgetVerify);
    }

    @OnClick({R.id.forget_next, R.id.forget_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_next:
                ForgetPasswordVerifySettingActivity.startActivity(this);
                // Finished after starting the new-password screen, so Back from there skips this
                // step.
                finish();
                break;
            case R.id.forget_verification_code:
                // A phone made only of spaces trims to empty, so nothing happens. Any other text
                // starts the countdown with no format check.
                if (!TextUtils.isEmpty(forgetPhone.getText().toString().trim())) {
                    forgetVerificationCode.startCountDown();
                }
                break;
        }
    }

    /**
     * Entry point used by the member-check screen once the account is found.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity , ForgetPasswordVerifyPhoneActivity.class));
    }
}
