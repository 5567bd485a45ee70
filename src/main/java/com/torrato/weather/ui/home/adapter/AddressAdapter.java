/*
 * Lists weather stations in item_address rows, showing each one's name; a null name prints as the
 * text null because of the string concatenation.
 */
package com.torrato.weather.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.weather.R;
import com.torrato.weather.model.bean.TorratoWeatherStationModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<TorratoWeatherStationModel, BaseViewHolder> {
    public AddressAdapter(List<TorratoWeatherStationModel> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TorratoWeatherStationModel item) {
        helper.setText(R.id.address_address,item.name+"");

    }


}
