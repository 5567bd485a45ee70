/*
 * Feedback screen. BaseActivity gets its model, layout and title from the overrides, and the
 * submit button is the only action. onViewClicked trims the field and stops with a toast on empty
 * text; otherwise it hands the text to MemberModel.feedback. On success it toasts and closes; on
 * failure it toasts the server's error message and keeps the screen open.
 */
package com.torrato.weather.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.BaseActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.system.ToastUtils;

/**
 * Sends the member's feedback text. Empty text is refused before anything is sent.
 */
public class SuggestActivity extends BaseActivity<MemberModel> {

    @BindView(R.id.suggest_input)
    EditText suggestInput;

    /**
     * Launches the screen with no extras; it reads nothing from the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    @Override
    protected MemberModel createModel() {
        return new MemberModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this)
                .setTitle("意见反馈")
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.suggest_submit)
    public void onViewClicked() {
        // Because of the trim, input of only spaces such as "   " becomes "" and is refused by the
        // check below.
        String text = suggestInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入内容");
            return;
        }
        mModel.feedback(text, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                ToastUtils.show("提交成功");
                // finish runs only on success, so a failed send leaves the typed text in place for
                // another try.
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtils.show(resultsModel.getErrorMsg());
            }
        });
    }
}
