/*
 * Shows a centered share dialog whose two share buttons send the same web link, built from the
 * ShareModel passed in, through the Umeng ShareAction to SHARE_MEDIA.WEIXIN or
 * SHARE_MEDIA.WEIXIN_CIRCLE, and whose third button only closes it. Each share reports its outcome
 * as a long toast through the one shared listener, and the dialog closes as soon as the share has
 * been started.
 */
package com.torrato.weather.ui.xpopup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.ShareModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class NewsSharePopup extends CenterPopupView {
    /**
     * Share actions are started from this Activity rather than from the popup's own context; a new
     * ShareAction is built with it on every tap.
     */
    private Activity activity;
    private ShareModel shareModel;

    public NewsSharePopup(@NonNull Context context, Activity activity, ShareModel shareModel) {
        super(context);
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.share_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card takes url, title and content from shareModel and always uses the
                // launcher icon as its thumbnail, whatever image the model carries.
                UMWeb web = new UMWeb(shareModel.url);
                web.setTitle(shareModel.title);//标题
                web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));  //缩略图
                web.setDescription(shareModel.content);//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                // Dismissal happens right after share() is called and does not wait for the
                // listener's result.
                dismiss();
            }
        });
        findViewById(R.id.share_moments).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(shareModel.url);
                web.setTitle(shareModel.title);//标题
                web.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));  //缩略图
                web.setDescription(shareModel.content);//描述
                // Identical to the handler above except for the target platform.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dismiss();
            }
        });
        findViewById(R.id.share_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_news;
    }

    /**
     * The field is initialised at construction, before onCreate wires the buttons, so both share
     * handlers pass this same listener; onStart is left empty.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended directly after the failure text with no
            // separator.
            Toast.makeText(getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };
}
