/*
 * Printer settings and the paired Bluetooth device are stored as static get/set pairs over the
 * default MMKV instance, each under a fixed key. Unset strings read as an empty string and unset
 * ints read as -1, so -1 means the value was never chosen. MMKV must already be initialised, which
 * TokenUtils.init does.
 */
package com.galmedex.tattoprint.utils;

import com.tencent.mmkv.MMKV;

public class SharePreUtil {

    /**
     * 蓝牙设备的名称
     */
    public static void setBluetoothName(String bluetoothName) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString("bluetooth_name", bluetoothName);
    }

    public static String getBluetoothName() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getString("bluetooth_name", "");
    }

    /**
     * 蓝牙设备的地址
     */
    public static void setBluetoothAddress(String bluetoothAddress) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The key is spelled "bluetooth_adress" and must stay unchanged, or addresses saved
        // earlier will no longer be found.
        mmkv.putString("bluetooth_adress", bluetoothAddress);
    }

    public static String getBluetoothAddress() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getString("bluetooth_adress", "");
    }

    /**
     * 设置纸张大小
     */
    public static int getPaperSize() {
        MMKV mmkv = MMKV.defaultMMKV();
        // This returns -1 until setPaperSize has run once.
        return mmkv.getInt("paper_size", -1);
    }

    public static void setPaperSize(int size) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt("paper_size", size);
    }

    /**
     * 设置打印份数
     */
    public static int getPrintNumber() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.getInt("print_number", -1);
    }

    public static void setPrintNumber(int number) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt("print_number", number);
    }

    /**
     * 设置纸张类型
     */
    public static int getPaperType() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Callers must handle -1 before treating the result as a chosen type.
        return mmkv.getInt("paper_type", -1);
    }

    public static void setPaperType(int type) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt("paper_type", type);
    }

    /**
     * 设置打印深度
     */
    public static int getPrintDepth() {
        MMKV mmkv = MMKV.defaultMMKV();
        // PrintfManager passes this value straight to the printer, so an unset depth arrives there
        // as -1.
        return mmkv.getInt("print_depth", -1);
    }

    public static void setPrintDepth(int depth) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt("print_depth", depth);
    }
}
