/*
 * Binds one row per weather index: its name, hint and description as text, and an icon chosen by
 * matching the name against six fixed labels.
 */
package com.torrato.weather.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherIndexModel;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<TorratoWeatherIndexModel, BaseViewHolder> {
    public InfoAdapter(List<TorratoWeatherIndexModel> data) {
        super(R.layout.item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TorratoWeatherIndexModel item) {
        ImageView info_img = helper.getView(R.id.info_img);



        // Each field is concatenated with an empty string, so a null value appears as the text
        // null.
        helper.setText(R.id.info_zhishu,item.name+"");
        helper.setText(R.id.info_title,item.hint+"");
        helper.setText(R.id.info_content, item.description + "");


        // A null name reads as "null", as above. Names with no case clear the image, so a recycled
        // row keeps no previous icon.
        switch (item.name + "") {
            // Matching is exact on the whole name, so extra whitespace or any other label falls to
            // the default.
            case "感冒指数":
                info_img.setImageResource(R.mipmap.icon_xuetang);
                break;
            case "洗车指数":
                info_img.setImageResource(R.mipmap.icon_xiche);
                break;
            case "紫外线指数":
                info_img.setImageResource(R.mipmap.icon_ziwaixian);
                break;
            case "污染扩散指数":
                info_img.setImageResource(R.mipmap.icon_wuran);
                break;
            case "穿衣指数":
                info_img.setImageResource(R.mipmap.icon_chuanyi);
                break;
            case "运动指数":
                info_img.setImageResource(R.mipmap.icon_yundong);
                break;
            default:
                info_img.setImageDrawable(null);
                break;
        }


    }


}
