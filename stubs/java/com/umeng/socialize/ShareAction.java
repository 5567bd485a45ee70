// Stand-in for Umeng share ShareAction: hands the link to the system share sheet instead of a
// WeChat SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Opens the chooser with "title url" as text; onResult once it opened, onError if nothing can share. */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, (web.title == null ? "" : web.title + " ") + web.url);
        if (listener != null) listener.onStart(platform);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
            if (listener != null) main.post(() -> listener.onResult(platform));
        } catch (ActivityNotFoundException e) {
            if (listener != null) main.post(() -> listener.onError(platform, e));
        }
    }
}
