/*
 * Runs sign-in and sign-up on one screen by swapping two form layouts, and sends each through the
 * MemberModel that createModel supplies. Each form's fields are tied to its own button through
 * EditTextInputHelper. The code button checks the number first and starts a countdown only once
 * the code is sent. Both submit paths share one callback: on success it stores the member, posts
 * event 17 on the EventBus and closes the screen, and on failure it shows the error message.
 */
package com.torrato.weather.ui.login;

import android.content.Context;
import android.content.Intent;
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
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone or user name and password, and registration with mobile, SMS code and password
 * on the same screen. Either way the returned member is stored and the screen closes, so the
 * screen that sent the user here goes on.
 */
public class LoginActivity extends BaseActivity<MemberModel> {

    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.login_account)
    MaterialClearEditText loginAccount;
    @BindView(R.id.login_password)
    MaterialClearEditText loginPassword;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.register_layout)
    LinearLayout registerLayout;
    @BindView(R.id.register_phone)
    MaterialClearEditText registerPhone;
    @BindView(R.id.register_code)
    MaterialClearEditText registerCode;
    @BindView(R.id.register_code_view)
    CountdownView registerCodeView;
    @BindView(R.id.register_password)
    MaterialClearEditText registerPassword;
    @BindView(R.id.register_button)
    Button registerButton;
    @BindView(R.id.login_switch)
    TextView loginSwitch;

    /**
     * Kept so that the switch case can change the centre title later.
     */
    private NavigationBar navigationBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setTitleBar() {
        navigationBar = NavigationBar.getInstance(this)
                .setTitle("登录")
                .builder();
    }

    @Override
    protected void initView() {
        // There is one helper per form, tying each button to that form's fields only.
        new EditTextInputHelper(loginButton).addViews(loginAccount, loginPassword);
        new EditTextInputHelper(registerButton).addViews(registerPhone, registerCode, registerPassword);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.login_button, R.id.register_code_view, R.id.register_button, R.id.login_switch, R.id.login_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                // Login sends the trimmed account and password with no local check.
                mModel.toLogin(loginAccount.getText().toString().trim(), loginPassword.getText().toString().trim(), memberCallback);
                break;
            case R.id.register_code_view:
                String mobile = registerPhone.getText().toString().trim();
                // The number is checked locally before any request, so an invalid one only shows a
                // toast.
                if (!JudgeInfoUtils.isMobilePhoneVerify(mobile)) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                mModel.registidentifycode(mobile, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        ToastUtils.show("验证码已发送");
                        // The countdown starts only after the request succeeds, not on the tap
                        // itself.
                        registerCodeView.startCountDown();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtils.show(resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.register_button:
                String phone = registerPhone.getText().toString().trim();
                if (!JudgeInfoUtils.isMobilePhoneVerify(phone)) {
                    ToastUtils.show("请输入正确的手机号码");
                    return;
                }
                // The arguments go in the order phone, password, code, which differs from the
                // form's order of phone, code, password.
                mModel.to_register(phone, registerPassword.getText().toString().trim(), registerCode.getText().toString().trim(), memberCallback);
                break;
            case R.id.login_switch:
                // The link names the other form: "注册" while logging in, "登录" while registering.
                boolean toRegister = loginLayout.getVisibility() == View.VISIBLE;
                // toRegister is true while the login form shows; for example, a tap during login
                // hides loginLayout, shows registerLayout, sets the link to 登录 and sets the title
                // to 注册.
                loginLayout.setVisibility(toRegister ? View.GONE : View.VISIBLE);
                registerLayout.setVisibility(toRegister ? View.VISIBLE : View.GONE);
                loginSwitch.setText(toRegister ? "登录" : "注册");
                navigationBar.setText(R.id.center_title, toRegister ? "注册" : "登录");
                break;
            case R.id.login_forget:
                // Forgotten password opens its own screen, and this one stays underneath.
                ForgetPasswordVerifyMemberActivity.startActivity(this);
                break;
        }
    }

    /**
     * Login and registration both answer with the member.
     */
    private final BaseModel.BaseModelIB memberCallback = new BaseModel.BaseModelIB() {
        @Override
        public void successful(Object o) {
            // The member is stored before the event is posted, so subscribers reacting to event 17
            // can read it.
            DatasStore.setCurMember((TorratoMemberModel) o);
            EventBus.getDefault().post(new EventModel(17));
            // Closing returns to the screen underneath instead of opening a new one.
            finish();
        }

        @Override
        public void failed(ResultsModel resultsModel) {
            // A failure leaves both forms as filled, so the user can retry at once.
            ToastUtils.show(resultsModel.getErrorMsg());
        }
    };
}
