/*
 * Lists nearby printers and connects to the one the user taps. On setup it takes the shared
 * BluetoothManager, adds its connect and scan callbacks, checks location permissions and starts a
 * scan. Each scan result whose MAC starts with a fixed prefix is added to the adapter once.
 * Tapping a row closes any current link and pairs with that address; on success the printer model
 * is queried on a cached thread pool, and only the expected model keeps the link and pops the
 * page. A broadcast receiver clears the list when Bluetooth turns off and rescans when it turns
 * on, and onDestroyView removes the receiver and both callbacks.
 */
package com.galmedex.tattoprint.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.adapter.BluetoothListAdapter;
import com.galmedex.tattoprint.core.BaseFragment;
import com.galmedex.tattoprint.entity.DeviceBluetooth;
import com.galmedex.tattoprint.utils.XToastUtils;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfInfoManager;
import com.printf.manager.ThreadExecutorManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 蓝牙设备列表
 */
@Page(anim = CoreAnim.slide)
public class BluetoothListFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_recycler_view)
    RecyclerView recyclerView;      //RecyclerView
    @BindView(R.id.srl_swipe_refresh_layout)
    SmartRefreshLayout refreshLayout;           //下拉刷新
    @BindView(R.id.bluetooth_list_titlebar)
    TitleBar bluetoothTitleBar;         //标题栏
    @BindView(R.id.tv_current_connect)
    TextView currentConnectBluetooth;        //当前连接的蓝牙设备名称

    /**
     * Tag for the Log calls in the model-check callbacks.
     */
    private String TAG = BluetoothListFragment.class.getSimpleName();
    BluetoothListAdapter mAdapter;
    BluetoothManager bluetoothManager;
    BluetoothReceiver mBluetoothReceiver;
    MiniLoadingDialog mMiniLoadingDialog;       //加载等待框


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bluetooth_list;
    }

    @Override
    protected TitleBar initTitle() {
        bluetoothTitleBar.setLeftClickListener(view -> popToBack());
        return bluetoothTitleBar;
    }

    @Override
    protected void initViews() {

        // Created here because onDestroyView dismisses it without a null check, so it must exist
        // once the view has been set up.
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        mMiniLoadingDialog.setCancelable(true);
        // The manager is obtained via getInstance and shared with other pages; onDestroyView takes
        // these callbacks off again, since they capture this fragment and its views.
        bluetoothManager = BluetoothManager.getInstance(getContext());
        bluetoothManager.addConnectResultCallBack(connectResultCallBack);
        bluetoothManager.addScanBlueCallBack(scanBlueCallBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The anonymous subclass adds a click handler per bound row, capturing that row's item so
        // the tap pairs with the right address.
        mAdapter = new BluetoothListAdapter() {
            @Override
            protected void bindData(@NonNull RecyclerViewHolder holder, int position, DeviceBluetooth item) {
                super.bindData(holder, position, item);
                // 点击条目连接该设备
                holder.click(R.id.item_device_bluetooth, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast only announces the attempt; the outcome arrives later through
                        // connectResultCallBack.
                        ToastUtils.toast(ResUtils.getString(R.string.connecting));
                        pairBluetooth(item.getMacAddress());
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so scan results reported right away have a list to
        // land in.
        getPermissions();

        // Shows the device name only when the shared manager reports a live link at the moment the
        // page opens; otherwise the "not connected" text.
        if (bluetoothManager.isConnect()) {
            currentConnectBluetooth.setText(bluetoothManager.getCurrentDevice().getName());
        } else {
            currentConnectBluetooth.setText(ResUtils.getString(R.string.not_connected_device));
        }
    }

    @Override
    protected void initListeners() {
        // 注册蓝牙广播
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mBluetoothReceiver = new BluetoothReceiver();
        // Registered on the context rather than the view, so onDestroyView must unregister it.
        requireContext().registerReceiver(mBluetoothReceiver, bluetoothFilter);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing first lets devices that are no longer reported drop out; addBlueToothDevice
            // then dedups against an empty list.
            mAdapter.clear();
            searchBluetooth();
            // The spinner stops right away rather than when scanning ends; devices keep appearing
            // as scanBlueCallBack reports them.
            refreshLayout.finishRefresh();
        });
    }

    /**
     * 获取权限
     */
    private void getPermissions() {
        // hasPermissions is true only when both location permissions are granted; if either is
        // missing, both are requested.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(Objects.requireNonNull(getActivity()), perms)) {
            searchBluetooth();
        } else {
            // Request code 100 must match the checks in onPermissionsGranted and
            // onPermissionsDenied, or the result is ignored.
            EasyPermissions.requestPermissions(this, ResUtils.getString(R.string.location_permission_tip), 100, perms);
        }
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  权限请求的识别码
     * @param permissions  申请的权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 搜索蓝牙设备
     */
    private void searchBluetooth() {
        bluetoothManager.beginSearch(getActivity());
    }

    /**
     * 连接蓝牙设备
     *
     * @param pairMac 蓝牙设备Mac地址
     */
    public void pairBluetooth(String pairMac) {
        // An existing link is closed before pairing, so only one device is connected at a time.
        if (bluetoothManager.isConnect()) {
            bluetoothManager.close();
        }
        bluetoothManager.pairBluetooth(pairMac);
    }

    /**
     * 蓝牙连接回调接口
     */
    private BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {

        @Override
        public void success(BluetoothDevice device) {
            // The device is stored as current before the model check; the error and wrong-model
            // paths close the link again.
            BluetoothManager.getInstance(getContext()).setCurrentDevice(device);
            // The model query is moved onto the cached pool instead of running inside the connect
            // callback.
            ThreadExecutorManager.getInstance(getContext()).getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    PrintfInfoManager.getInstance(getContext()).getPrinterModel(new PrintfInfoManager.GetPrinterCmdCallBack() {
                        @Override
                        public void getComplete() {
                            Log.e(TAG, "获得打印机型号完成");
                        }

                        @Override
                        public void getError(int errMsg) {
                            Log.e(TAG, "得到打印机型号时失败 错误码：" + errMsg);
                            // If the model can't be read, the link is dropped and the user is told
                            // the connection failed.
                            bluetoothManager.close();
                            XToastUtils.error(device.getName() + ResUtils.getString(R.string.connected_fail));
                        }

                        @Override
                        public void getSuccess() {
                            String model = PrintfInfoManager.getInstance(getContext()).getPrinterInfo().getPrinterModel();
                            Log.e(TAG, "打印机型号：" + model);
                            // Only this one fixed model string is accepted. A null model also
                            // takes the failure branch, since equals is called on the literal.
                            if (!"100401".equals(model)) {
                                bluetoothManager.close();
                                XToastUtils.error(device.getName() + ResUtils.getString(R.string.connected_fail));

                            } else {
                                XToastUtils.success(device.getName() + ResUtils.getString(R.string.connect_success));
                                // The page closes only after a connection has passed the model
                                // check.
                                popToBack();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void close(BluetoothDevice device) {
            // Close and fail both clear the stored device; success is the only path here that sets
            // it.
            BluetoothManager.getInstance(getContext()).setCurrentDevice(null);
        }

        @Override
        public void fail(BluetoothDevice device) {
            BluetoothManager.getInstance(getContext()).setCurrentDevice(null);
        }
    };

    private BluetoothManager.ScanBlueCallBack scanBlueCallBack = model -> {
        // Upper-casing first means a lower-case address still matches the upper-case prefix; any
        // other address is ignored.
        if (model.getBluetoothMac().toUpperCase().startsWith("DC:0D:30")) {
            addBlueToothDevice(new DeviceBluetooth(model.getBluetoothName(), model.getBluetoothMac()));
        }
    };

    /**
     * Adds a device unless one with the same MAC is already listed; the check is a linear pass
     * over the adapter data.
     */
    void addBlueToothDevice(DeviceBluetooth deviceBluetooth) {
        // recyclerView is null after the view is unbound.
        if (recyclerView == null || deviceBluetooth == null) {
            return;
        }
        // Example: with A and B listed, a second report of B sets found at index 1 and nothing is
        // added; a new C leaves found false and is appended.
        boolean found = false;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (deviceBluetooth.getMacAddress().equals(mAdapter.getData().get(i).getMacAddress())) {
                found = true;
                break;
            }
        }
        if (!found) {
            mAdapter.add(deviceBluetooth);
        }
    }

    @Override
    public void onDestroyView() {
        mMiniLoadingDialog.dismiss();
        // Pairs with the registration in initListeners; the callbacks are removed next so the
        // shared manager stops calling into this destroyed view.
        requireContext().unregisterReceiver(mBluetoothReceiver);
        bluetoothManager.removeConnectResultCallBack(connectResultCallBack);
        bluetoothManager.removeScanBlueCallBack(scanBlueCallBack);
        super.onDestroyView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Other request codes are ignored.
        if (requestCode == 100) {
            searchBluetooth();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 100) {
            XToastUtils.error("您拒绝了搜索蓝牙的权限");
        }
    }

    /**
     * Non-static inner class, so it can reach mAdapter and searchBluetooth on the enclosing
     * fragment.
     */
    private class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取广播的action
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        // 蓝牙开关广播
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                Logger.i("蓝牙已经关闭");
                                // Turning Bluetooth off empties the list and clears the stored
                                // device, because the listed printers can no longer be reached.
                                mAdapter.clear();
                                BluetoothManager.getInstance(context).setCurrentDevice(null);
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Logger.i("蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Logger.i("蓝牙已经开启");
                                // Turning Bluetooth back on starts a fresh scan without needing a
                                // pull to refresh.
                                searchBluetooth();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Logger.i("蓝牙正在开启");
                                break;
                            case BluetoothAdapter.ERROR:
                                Logger.i("蓝牙状态有误");
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
