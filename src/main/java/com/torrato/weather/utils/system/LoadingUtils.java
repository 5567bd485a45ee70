/*
 * Loading dialog that inflates R.layout.loading_view on a transparent window, shows a text message
 * and closes when touched outside. show(String) displays it only while the context behind the text
 * view is an Activity that is not finishing; empty text falls back to a default message.
 */
package com.torrato.weather.utils.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrato.foundation.utils.LogUtil;
import com.torrato.weather.R;

public class LoadingUtils extends Dialog {
    private Context mContext;
    private TextView load_tv;

    public LoadingUtils(@NonNull Context context) {
        this(context, R.style.progress_dialog);
    }

    public LoadingUtils(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.loading_view, null);
        setContentView(view);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setCanceledOnTouchOutside(true);
        load_tv = view.findViewById(R.id.load_tv);
    }

    /**
     * @param msg 显示的文字
     */
    public void show(String msg) {
        try {
            // If the dialog was built with a context that is not an Activity, this cast throws,
            // the catch below logs it and the dialog stays hidden.
            Activity activity = (Activity) load_tv.getContext();
            if (null != activity && !activity.isFinishing()) {
                if (TextUtils.isEmpty(msg)) {
                    load_tv.setText("正在努力加载...");
                } else {
                    load_tv.setText(msg);
                }
                super.show();
            }
        } catch (Exception e) {
            LogUtil.e(this.getClass().getName());
            e.printStackTrace();
        }
    }
}
