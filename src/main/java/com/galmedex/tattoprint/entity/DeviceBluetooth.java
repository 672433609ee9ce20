/*
 * Immutable pair of a device name and MAC address, set once in the constructor and read by the
 * device list adapter.
 */
package com.galmedex.tattoprint.entity;

/**
 * 扫描到的蓝牙设备
 */
public class DeviceBluetooth {
    private final String name;
    private final String macAddress;

    public DeviceBluetooth(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
