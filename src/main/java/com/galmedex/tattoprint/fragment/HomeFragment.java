/*
 * Home page with a device icon that shows the connection state, plus entries for the device list,
 * language choice, print settings and image printing. A connect callback on the shared
 * BluetoothManager and a Bluetooth broadcast receiver swap the icon between its connected and
 * not-connected images; both are added in initViews and removed in onDestroyView. Image printing
 * opens a picker with request code 188, and onActivityResult passes the first picked path to
 * ImagePrintFragment.
 */
package com.galmedex.tattoprint.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.tattoprint.R;
import com.galmedex.tattoprint.activity.MainActivity;
import com.galmedex.tattoprint.core.BaseFragment;
import com.galmedex.tattoprint.utils.LocalManageUtil;
import com.galmedex.tattoprint.utils.SPUtil;
import com.galmedex.tattoprint.utils.Utils;
import com.printf.manager.BluetoothManager;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_device_list)
    ImageView ivDeviceList;

    BluetoothReceiver mBluetoothReceiver;
    List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected TitleBar initTitle() {
        // Returning null means this page gets no title bar.
        return null;
    }

    @Override
    protected void initViews() {
        // The callback updates the device icon; onDestroyView takes it off the shared manager
        // again.
        BluetoothManager.getInstance(getContext()).addConnectResultCallBack(connectResultCallBack);
        // 注册蓝牙广播
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mBluetoothReceiver = new BluetoothReceiver();
        // Registered in initViews and unregistered in onDestroyView, so it is active only while
        // the view it updates is bound.
        requireContext().registerReceiver(mBluetoothReceiver, bluetoothFilter);
    }

    /**
     * Swaps the icon for each connect outcome: the connected image on success, the not-connected
     * image on close or fail.
     */
    BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {
        @Override
        public void success(BluetoothDevice device) {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_true);
        }

        @Override
        public void close(BluetoothDevice device) {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
        }

        @Override
        public void fail(BluetoothDevice device) {
            ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
        }
    };

    /**
     * SingleClick drops rapid repeat taps, so a double tap doesn't open two pages or dialogs.
     */
    @SingleClick
    @OnClick({R.id.iv_device_list, R.id.rl_multilanguages, R.id.rl_print_setup,R.id.rl_image_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_device_list:
                openNewPage(BluetoothListFragment.class);
                break;
            case R.id.rl_multilanguages:
                new MaterialDialog.Builder(getContext())
                        .title(ResUtils.getString(R.string.multi_languages))
                        .items(R.array.languages)
                        .itemsCallbackSingleChoice(SPUtil.getInstance(getContext()).getSelectLanguage(), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                selectLanguage(position);
                                // Returning true accepts the tapped choice in the single-choice
                                // list.
                                return true;
                            }
                        })
                        .show();
                break;
            case R.id.rl_print_setup:
                openNewPage(PrintSettingFragment.class);
                break;
            case R.id.rl_image_print:
                Utils.getPictureSelector(this)
                        .isCamera(false)
                        .selectionMedia(mSelectList)
                        .imageSpanCount(3)
                        .forResult(188);
                break;
            default:
                break;
        }
    }

    /**
     * 设置语言类型
     */
    final void selectLanguage(int which) {
        // The choice is saved before the restart, so the restarted activity reads the new
        // language.
        LocalManageUtil.saveSelectLanguage(getContext(), which);
        MainActivity.reStart(getContext());
    }

    /**
     * 照片回调监听
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked item is used; its path goes to ImagePrintFragment
                    // under the IMAGEPATH key.
                    openPage(ImagePrintFragment.class, ImagePrintFragment.IMAGEPATH, PictureSelector.obtainMultipleResult(data).get(0).getPath());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Removing the callback and receiver here stops them from setting an icon on a view that
        // is no longer bound.
        super.onDestroyView();
        BluetoothManager.getInstance(getContext()).removeConnectResultCallBack(connectResultCallBack);
        requireContext().unregisterReceiver(mBluetoothReceiver);
    }

    /**
     * Non-static inner class, so it can update ivDeviceList on the enclosing fragment.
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
                                // When Bluetooth goes off, the stored device is cleared and the
                                // icon is reset, since no link can survive the adapter turning
                                // off.
                                BluetoothManager.getInstance(context).setCurrentDevice(null);
                                ivDeviceList.setImageResource(R.mipmap.ic_connect_devices_false);
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Logger.i("蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Logger.i("蓝牙已经开启");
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
                    }
                    // This break sits after the case block but still ends the ACTION_STATE_CHANGED
                    // case, so it does not fall into default.
                    break;
                    default:
                        break;
                }
            }
        }
    }
}
