/*
 * Shows one message's time and body from the MessageModel that start puts in the intent. It tells
 * the server the message was read when message_open is "0". The read call's answer is ignored, so
 * nothing on screen depends on it.
 */
package com.torrato.weather.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.method.MessageModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailsActivity extends UiActivity {
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_content)
    TextView messageContent;

    private MessageModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedetails;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("消息详情").builder();
    }

    @Override
    protected void initView() {
        // The extra must be present: the next lines read its fields without a null check.
        model = (MessageModel) getIntent().getSerializableExtra("messageModel");
        if (!StringUtils.isEmpty(model.message_time)) {
            // message_time holds whole seconds as digits; times 1000 gives millis, so "60" becomes
            // "60000", which timeToString then formats.
            messageTime.setText("" + timeToString("" + Long.parseLong(model.message_time) * 1000));
        }

        messageContent.setText("" + model.message_body);
        if ("0".equals(model.message_open)) {
            readMessage(model.message_id);
        }
    }

    private void readMessage(String message_id) {
        // An empty id skips the request altogether.
        if (TextUtils.isEmpty(message_id)) {
            return;
        }
        new MemberModel().readMessage(message_id, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {

            }

            @Override
            public void failed(ResultsModel m) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 毫秒时间戳转为 yyyy.MM.dd HH:mm，解析失败返回 null
     */
    public static String timeToString(String time) {
        // Uses the default locale and time zone; a new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        try {
            long millis = Long.valueOf(time);
            // Formatting, parsing back and formatting again gives the same minute-precision text,
            // so in practice only a non-numeric input reaches a catch.
            Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date(millis)));
            return simpleDateFormat.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void start(Context context, MessageModel messageModel) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("messageModel", messageModel);
        context.startActivity(intent);
    }
}
