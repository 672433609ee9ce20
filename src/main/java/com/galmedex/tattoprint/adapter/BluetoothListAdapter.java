/*
 * Shows DeviceBluetooth items in RecyclerView rows, each row built from one layout and filled with
 * the item's name and address.
 */
package com.galmedex.tattoprint.adapter;

import androidx.annotation.NonNull;

import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.entity.DeviceBluetooth;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 蓝牙设备列表：每行显示名称和 MAC 地址
 */
public class BluetoothListAdapter extends BaseRecyclerAdapter<DeviceBluetooth> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_bluetooth_list_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DeviceBluetooth item) {
        // Both text views are set on every bind, so a recycled row never keeps an earlier device's
        // values.
        holder.text(R.id.tv_name, item.getName())
                .text(R.id.tv_mac, item.getMacAddress());
    }
}
