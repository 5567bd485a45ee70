/*
 * Shows one weather alarm. start() puts the alarm id into the intent, initData reads it back and
 * asks MemberModel for the detail, and the success callback stores the model and fills the views.
 * model stays null until that reply arrives, so both share entry points do nothing before then. A
 * tap on the image opens the larger view only after showData has set pictureUrl.
 */
package com.torrato.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.torrato.foundation.utils.format.TimeUtils;
import com.torrato.foundation.utils.imageloader.ImageLoader;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.ShareModel;
import com.torrato.weather.model.bean.TorratoWeatherAlarmModel;
import com.torrato.weather.ui.xpopup.SharePopup;
import com.torrato.weather.utils.system.ToastUtils;

public class AlarmActivity extends UiActivity {

    @BindView(R.id.alarm_publish_time)
    TextView alarmPublishTime;
    @BindView(R.id.alarm_news_image)
    ImageView alarmNewsImage;
    @BindView(R.id.alarm_news_content)
    TextView alarmNewsContent;
    /**
     * Set only by a successful detail request. showData and toShareAlarm read it.
     */
    private TorratoWeatherAlarmModel model;
    /**
     * Stays null when the alarm has no images, and the image click checks for that with
     * TextUtils.isEmpty.
     */
    private String pictureUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消息详情").setRightIcon(R.mipmap.news_share)
                .setRightClickListener(view -> toShareAlarm()).builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The cast works because start() stores a String, which is Serializable, under this key.
        getAlarmDetail((String) getIntent().getSerializableExtra("alarmId"));
    }

    private void getAlarmDetail(String alarmId) {
        new MemberModel().weather_alarm_detail(alarmId, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object data) {
                // The cast assumes weather_alarm_detail delivers a TorratoWeatherAlarmModel. Any
                // other type throws ClassCastException inside this callback.
                model = (TorratoWeatherAlarmModel) data;
                showData();
            }

            @Override
            public void failed(ResultsModel data) {
                ToastUtils.show(data.getErrorMsg());
            }
        });
    }

    private void showData() {
        try {
            // An exception anywhere in this block, for example from parsing message_update_time,
            // skips the remaining steps. The user then sees only the toast below.
            alarmPublishTime.setText("发布于：" + TimeUtils.transferStringToDate("yyyy-MM-dd HH:mm:ss", model.message_update_time));

            if (model.message_img != null && model.message_img.size() > 0) {
                // Only the first image is used. Appending the current milliseconds as id gives
                // each load a different URL.
                pictureUrl = model.message_img.get(0) + "?id=" + System.currentTimeMillis();
            }
            // Runs whether or not an image URL was set.
            ImageLoader.loadImage(alarmNewsImage, pictureUrl);

            // transparent leading characters act as an indent
            SpannableStringBuilder text = new SpannableStringBuilder("缩进" + model.message_body);
            // End index 2 matches the two-character prefix, so changing the prefix length requires
            // changing this index.
            text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            alarmNewsContent.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("显示异常，请重试");
        }
    }

    /**
     * The id travels under the key "alarmId", which initData reads.
     */
    public static void start(Context context, String alarmId) {
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra("alarmId", alarmId);
        context.startActivity(intent);
    }

    @OnClick({R.id.alarm_news_share, R.id.alarm_news_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 分享
            case R.id.alarm_news_share:
                toShareAlarm();
                break;
            case R.id.alarm_news_image:
                if (!TextUtils.isEmpty(pictureUrl)) {
                    LargerPictureActivity.startActivity(this, pictureUrl);
                }
                break;
        }
    }

    /**
     * 分享
     **/
    private void toShareAlarm() {
        // Returns silently until the detail has loaded.
        if (model == null) {
            return;
        }
        ShareModel shareModel = new ShareModel(model.message_title, model.head_img, model.message_body, model.share_url);
        new XPopup.Builder(this).asCustom(new SharePopup(this, this, shareModel)).show();
    }
}
