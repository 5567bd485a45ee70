/*
 * Final step of password recovery: the user asks for an SMS code for a phone number, then sets and
 * confirms a new password. The code view's click checks the number's format and calls
 * MemberModel.forgetIdentifyCode. Only a successful send stores the number in mPhone and starts
 * the countdown. The next button checks, in order, that the code is not blank, that the new
 * password has at least 6 characters and that the confirmation matches. It stops with a toast at
 * the first failing check, and otherwise calls forget_password with mPhone. Success sets mReset,
 * and after a short delay onStop closes the screen.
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
import com.torrato.foundation.utils.format.JudgeInfoUtils;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.system.ToastUtils;

public class ForgetPasswordVerifySettingActivity extends BaseActivity<MemberModel> {


    @BindView(R.id.forget_phone)
    MaterialClearEditText forgetPhone;
    @BindView(R.id.forget_code_view)
    CountdownView forgetCodeView;
    @BindView(R.id.forget_code)
    MaterialClearEditText forgetCode;
    @BindView(R.id.forget_new_password)
    MaterialClearEditText forgetNewPassword;
    @BindView(R.id.forget_confirm_password)
    MaterialClearEditText forgetConfirmPassword;
    @BindView(R.id.forget_hint_text)
    TextView forgetHintText;
    @BindView(R.id.forget_hint_error)
    LinearLayout forgetHintError;
    @BindView(R.id.forget_next)
    Button forgetNext;
    private EditTextInputHelper editTextInputHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_setting_new_password;
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    /**
     * Set only when a code has been sent to it. The reset sends this value, not whatever the phone
     * field holds at submit time.
     */
    private String mPhone;
    /**
     * False until forget_password succeeds, and onStop reads it to decide whether to finish.
     */
    private boolean mReset;

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("找回密码")
                .builder();
    }

    @Override
    protected void initView() {
        editTextInputHelper = new EditTextInputHelper(forgetNext);
        editTextInputHelper.addViews(forgetPhone, forgetCode, forgetNewPassword, forgetConfirmPassword);
    }

    @Override
    protected void initData() {


    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPasswordVerifySettingActivity.class));
    }

    @OnClick({R.id.forget_next, R.id.forget_code_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_next:
                // All three inputs are trimmed before any check, so spaces around them neither
                // count nor get sent.
                String confirmPassword = forgetConfirmPassword.getText().toString().trim();
                String newPassword = forgetNewPassword.getText().toString().trim();
                String code = forgetCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不为空");
                    return;
                }
                // The length is taken after trimming: "abc123" (6) passes, while "abc12" or "
                // abc12 " (5) is rejected.
                if (newPassword.length() < 6) {
                    ToastUtils.show("密码长度须大于6位");
                    return;
                }
                // Compared exactly after trimming, so a difference in letter case is a mismatch.
                if (!confirmPassword.equals(newPassword)) {
                    ToastUtils.show("确认密码与新密码不一致");
                    return;
                }
                mModel.forget_password(mPhone, code, newPassword, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        ToastUtils.show("密码找回成功,正在跳转登录页面");
                        // Calling onStop ends in finish() once mReset is set, so the screen
                        // closes about 1000 ms after the success toast.
                        mReset = true;
                        postDelayed(() -> onStop(), 1000);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // The server's error text is shown as is, and the inputs stay filled for
                        // another try.
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.forget_code_view:
                String phone = forgetPhone.getText().toString().trim();
                // A number rejected here returns before any request, and mPhone keeps its earlier
                // value.
                if (!JudgeInfoUtils.isMobilePhoneVerify(phone)) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                mModel.forgetIdentifyCode(phone, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        // Stored only on success. If a send to one number worked and a later send
                        // to another fails, the reset still goes to the first number.
                        mPhone = phone;
                        ToastUtils.show("验证码已发送");
                        forgetHintError.setVisibility(View.GONE);
                        // The countdown starts only after a successful send, not on the tap
                        // itself.
                        forgetCodeView.startCountDown();

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // The message is matched exactly with the constant first, so a null
                        // message does not throw here. This one error is shown in the inline hint
                        // instead of a toast.
                        if ("用户名不存在".equals(resultsModel.getErrorMsg())) {
                            forgetHintError.setVisibility(View.VISIBLE);
                            forgetHintText.setText("用户名不存在");
                        } else {
                            ToastUtils.show(resultsModel.getErrorMsg());
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onStop() {
        // super.onStop runs first, as Android requires of this override.
        super.onStop();
        // Leaving the app to read the SMS keeps the screen and its input; only a done reset closes
        // it.
        if (mReset) {
            finish();
        }
    }
}
