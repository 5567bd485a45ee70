/*
 * Centered dialog that lets the user pick one of two sex options, sends the choice to the server
 * through MemberModel.member_info_edit, and on success updates the cached member in DatasStore and
 * posts an EventModel on the default EventBus. The selection lives in the sex field shared by the
 * click handlers: each option tap sets it and recolours both labels, and the confirm tap reads it.
 */
package com.torrato.weather.ui.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.torrato.weather.R;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.EventModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.utils.system.DatasStore;
import com.torrato.weather.utils.system.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SexPopup extends CenterPopupView {
    /**
     * 0 means nothing is chosen yet, 1 is the nan option and 2 the nv option; the confirm handler
     * refuses to send anything while it is still 0.
     */
    private int sex = 0;

    public SexPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView nan = findViewById(R.id.sex_nan);
        TextView nv = findViewById(R.id.sex_nv);

        nan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                // Both labels are recoloured on every tap so exactly one shows #4CAFFE; tapping nv
                // afterwards swaps the two colours and sets sex to 2.
                nan.setTextColor(Color.parseColor("#4CAFFE"));
                nv.setTextColor(Color.parseColor("#333333"));
            }
        });

        nv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                nan.setTextColor(Color.parseColor("#333333"));
                nv.setTextColor(Color.parseColor("#4CAFFE"));
            }
        });
        findViewById(R.id.sex_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.sex_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sex == 0) {
                    ToastUtils.show("请先选择性别");
                    return;
                }
                // Only the second argument carries data, the selection as a string such as "1";
                // the other two are passed empty.
                new MemberModel().member_info_edit("", sex + "", "", new BaseModel.BaseModelIB() {
                    @Override
                    public void successful(Object object) {
                        // The cached member is changed only after the server accepts the edit,
                        // mapping 1 and 2 to their text labels, and is written back through
                        // setCurMember before the event is posted.
                        TorratoMemberModel torratoMemberModel = DatasStore.getCurMember();
                        if(sex==1){
                            torratoMemberModel.sex="男";
                        } else if (sex == 2) {
                            torratoMemberModel.sex = "女";
                        }
                        DatasStore.setCurMember(torratoMemberModel);
                        EventBus.getDefault().post(new EventModel(17));
                    }

                    @Override
                    public void failed(ResultsModel resultModel) {
                        ToastUtils.show(resultModel.getErrorMsg());
                    }
                });
                // The dialog closes right after the request is issued rather than inside the
                // callbacks, so a failure is reported only by the toast in failed.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sex;
    }
}
