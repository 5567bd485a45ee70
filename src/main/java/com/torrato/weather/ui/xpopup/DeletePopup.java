/*
 * Centred dialog for deleting one comment. Cancel only closes it, and confirm calls
 * member_comment_cancel with the comment id. Success posts the refresh string and closes the
 * dialog. Failure shows the server message and also closes, so a retry means opening the dialog
 * again.
 */
package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.utils.system.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms and deletes one news comment (not DetelePopup, which only confirms). On success it posts
 * "删除新闻评论", on which NewsDetailWebActivity reloads the comments.
 */
public class DeletePopup extends CenterPopupView {
    /**
     * Identifies the single comment to delete; it is set once in the constructor.
     */
    private final String commentId;

    public DeletePopup(@NonNull Context context, String commentId) {
        super(context);
        this.commentId = commentId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_delete_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.delete_comment_cancel).setOnClickListener(v -> dismiss());
        // No event is posted on failure, so the comment list is not reloaded in that case.
        findViewById(R.id.delete_comment_sure).setOnClickListener(v ->
                new MemberModel().member_comment_cancel(commentId, new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object o) {
                        EventBus.getDefault().post("删除新闻评论");
                        dismiss();
                    }

                    @Override
                    public void failed(ResultsModel m) {
                        ToastUtils.show(m.getErrorMsg());
                        dismiss();
                    }
                }));
    }
}
