/*
 * Bottom sheet with one text field and a send button. The send click trims the text and refuses
 * empty input with a toast. Otherwise it adds a comment for objectId through MemberModel. On
 * success it toasts, posts the refresh string and closes the sheet; on failure it toasts the
 * server message and keeps the sheet open with the text.
 */
package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.torrato.weather.R;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.system.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment box under a news article. Sends through member_comment_add, then posts "删除新闻评论",
 * the event on which NewsDetailWebActivity reloads its comment list.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    /**
     * Id of the item the comment is attached to, fixed for the popup's life.
     */
    private final String objectId;

    public CustomEditTextBottomPopup(@NonNull Context context, String objectId) {
        super(context);
        this.objectId = objectId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText input = findViewById(R.id.comment_input_edit);
        findViewById(R.id.comment_input_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused in the same way.
            if (text.isEmpty()) {
                ToastUtils.show("请输入内容");
                return;
            }
            new MemberModel().member_comment_add(objectId, text, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object o) {
                    ToastUtils.show("评论成功");
                    EventBus.getDefault().post("删除新闻评论");
                    dismiss();
                }

                @Override
                public void failed(ResultsModel m) {
                    ToastUtils.show(m.getErrorMsg());
                }
            });
        });
    }
}
