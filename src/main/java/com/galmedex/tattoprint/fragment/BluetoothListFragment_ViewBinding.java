/*
 * Fills the four view fields of BluetoothListFragment from its layout and nulls them again on
 * unbind. findRequiredViewAsType fails if an id is missing or the view has the wrong type.
 */
package com.galmedex.tattoprint.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.tattoprint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class BluetoothListFragment_ViewBinding implements Unbinder {
  private BluetoothListFragment target;

  @UiThread
  public BluetoothListFragment_ViewBinding(BluetoothListFragment target, View source) {
    // Kept so that unbind can later reach the same fragment and null its fields.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bluetoothTitleBar = Utils.findRequiredViewAsType(source, R.id.bluetooth_list_titlebar, "field 'bluetoothTitleBar'", TitleBar.class);
    target.currentConnectBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_current_connect, "field 'currentConnectBluetooth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, recyclerView is null; addBlueToothDevice checks for that before touching the
    // list.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bluetoothTitleBar = null;
    target.currentConnectBluetooth = null;
  }
}
