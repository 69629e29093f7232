/*
 * Lists location search results, one row per LocationInfo. Each row shows only its address text;
 * the location's other fields are not bound.
 */
package com.example.rayton.electricvehiclecontrol.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.bean.LocationInfo;

import java.util.List;

public class MapSearchLocationAdapter extends BaseQuickAdapter<LocationInfo, BaseViewHolder> {
    public MapSearchLocationAdapter(@Nullable List<LocationInfo> data) {
        super(R.layout.item_map_search, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LocationInfo bean) {
        holder.setText(R.id.tv_location, bean.getAdress());
    }
}
