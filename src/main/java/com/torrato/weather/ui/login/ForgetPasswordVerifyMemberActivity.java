/*
 * First step of password recovery. The user types a phone number and a picture code, and the next
 * button checks the code on the device before asking the server about the account. initView builds
 * the VerificationCodeUtil that onViewClicked relies on, so it must run before any click. A right
 * code calls MemberModel.verifyMember. Its success opens ForgetPasswordVerifyPhoneActivity and
 * closes this screen, and its failure shows a hint.
 */
package com.torrato.weather.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.customtext.EditTextInputHelper;
import com.torrato.foundation.utils.customtext.VerificationCodeUtil;
import com.torrato.foundation.utils.customtext.edit.MaterialClearEditText;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;

public class ForgetPasswordVerifyMemberActivity extends BaseActivity<MemberModel> {


    @BindView(R.id.forget_phone)
    MaterialClearEditText forgetPhone;
    @BindView(R.id.forget_verify)
    MaterialClearEditText forgetVerify;
    @BindView(R.id.forget_verification_code)
    ImageView forgetVerificationCode;
    @BindView(R.id.forget_hint_error)
    LinearLayout forgetHintError;
    @BindView(R.id.forget_next)
    Button forgetNext;
    @BindView(R.id.forget_hint_text)
    TextView forgetHintText;
    private EditTextInputHelper editTextInputHelper;
    /**
     * Created around the code image in initView and asked on each next click whether the typed
     * text matches.
     */
    private VerificationCodeUtil codeUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_verify_member;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("忘记密码")
                .builder();
    }

    @Override
    protected void initView() {
        editTextInputHelper = new EditTextInputHelper(forgetNext);
        editTextInputHelper.addViews(forgetPhone, forgetVerify);
        codeUtil = new VerificationCodeUtil(forgetVerificationCode);
    }


    @OnClick(R.id.forget_next)
    public void onViewClicked() {
        // Both values are trimmed, so spaces typed around the number or the code are ignored.
        String phone = forgetPhone.getText().toString().trim();
        String verify = forgetVerify.getText().toString().trim();
        // A wrong picture code stops here, so it never reaches verifyMember.
        if (codeUtil.isVerifyTrue(verify)) {
            mModel.verifyMember(phone, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object o) {
                    forgetHintError.setVisibility(View.GONE);
                    ForgetPasswordVerifyPhoneActivity.startActivity(ForgetPasswordVerifyMemberActivity.this);
                    // Finishing after starting the next screen drops this one from the back stack,
                    // so Back from the phone step does not return here.
                    finish();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    forgetHintError.setVisibility(View.VISIBLE);
                    // Every failure gives this same text, and resultsModel is not read.
                    forgetHintText.setText("账号不存在,请你再次核实信息.");
                }
            });
        } else {
            forgetHintError.setVisibility(View.VISIBLE);
            forgetHintText.setText("验证码错误,请重新输入");
        }
    }

    /**
     * Opens this screen from any activity with a plain Intent and no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity , ForgetPasswordVerifyMemberActivity.class));
    }
}
