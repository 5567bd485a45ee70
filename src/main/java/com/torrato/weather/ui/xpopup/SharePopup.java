/*
 * Bottom sheet that shares the ShareModel passed in as a web link to SHARE_MEDIA.WEIXIN or
 * SHARE_MEDIA.WEIXIN_CIRCLE through the Umeng ShareAction, or copies its url to the system
 * clipboard. Each share tap builds a fresh UMWeb from url, title, content and image, starts the
 * share from the stored Activity and closes the sheet at once; the shared listener reports the
 * result as a toast. The static returnBitmap is independent of the popup and downloads and decodes
 * an image over HTTP.
 */
package com.torrato.weather.ui.xpopup;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.core.BottomPopupView;
import com.torrato.foundation.utils.LogUtil;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.ShareModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SharePopup extends BottomPopupView {
    private Activity activity;
    private ShareModel shareModel;

    public SharePopup(@NonNull Context context, Activity activity, ShareModel shareModel) {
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
                UMWeb web = new UMWeb(shareModel.url);
                web.setTitle(shareModel.title);//标题
                // A null or empty image falls back to the bundled icon_ic_launcher; otherwise the
                // image string is handed to UMImage as is.
                if (TextUtils.isEmpty(shareModel.image)) {
                    web.setThumb(new UMImage(getContext(), R.mipmap.icon_ic_launcher));  //缩略图
                } else {
                    web.setThumb(new UMImage(getContext(), shareModel.image));  //缩略图
                }
                web.setDescription(shareModel.content);//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dismiss();
            }
        });
        findViewById(R.id.share_moments).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the handler above, differing only in the target platform.
                UMWeb web = new UMWeb(shareModel.url);
                web.setTitle(shareModel.title);//标题
                if (TextUtils.isEmpty(shareModel.image)) {
                    web.setThumb(new UMImage(getContext(), R.mipmap.icon_ic_launcher));  //缩略图
                } else {
                    web.setThumb(new UMImage(getContext(), shareModel.image));  //缩略图
                }
                web.setDescription(shareModel.content);//描述
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                dismiss();
            }
        });
        findViewById(R.id.share_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the url is copied, not the title or content, and the toast confirms it
                // before the sheet closes.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareModel.url);
                Toast.makeText(getContext(), "复制成功!", Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    /**
     * onStart only logs; result, error and cancel each show a long toast, the error one with the
     * throwable's message appended.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.i("shareListener->onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Returns null when the url cannot be parsed, the response code is not HTTP_OK, the data
     * cannot be decoded, or an IOException is thrown before decoding finishes; it blocks on the
     * network, so on Android it has to be called off the main thread.
     */
    public static Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return bitmap;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            // Connect and read are each capped at 5000 ms, so a stalled server ends in an
            // IOException and a null result rather than a hang.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.connect();
            // Read before the response code is checked; for example a reported length of 2048
            // gives a 2048-byte buffer below.
            final int length = conn.getContentLength();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                // the content length is -1 when the server does not send it
                BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                // decodeStream yields null for data that is not a decodable image, and that null
                // is what the method then returns.
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
