/*
 * Centered dialog inflated from popup_update whose two buttons, avatar_paizhao and avatar_xiangce,
 * each do nothing but dismiss it; it takes no data and reports no choice back.
 */
package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;

public class UpdatePopup extends CenterPopupView {
    public UpdatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.avatar_paizhao).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        findViewById(R.id.avatar_xiangce).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_update;
    }
}
