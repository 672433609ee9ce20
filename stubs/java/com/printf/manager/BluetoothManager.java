// Stand-in for the printer maker's SDK (not served by any registry here), over android.bluetooth:
// discovery through BluetoothAdapter's ACTION_FOUND broadcasts, and the printer link, an RFCOMM
// (SPP) socket opened off the main thread. Connect and scan callbacks run on the main thread.
package com.printf.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/**
 * A single shared instance holds the open socket and the chosen device, whatever context
 * getInstance is given. pairBluetooth first closes any earlier socket, then connects on the shared
 * thread pool, and only publishes the new socket once connect succeeds. PrintfESCManager and
 * PrintfInfoManager read that socket through the package-private getSocket. isConnect needs both
 * the socket and a device given to setCurrentDevice, and pairing does not set that device itself.
 * close reports to the connect callbacks only when a socket was actually open. The receiver is
 * registered again only when the application context changes.
 */
public class BluetoothManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final BluetoothManager INSTANCE = new BluetoothManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<ConnectResultCallBack> connectResultCallBacks = new CopyOnWriteArraySet<>();
    private final Set<ScanBlueCallBack> scanBlueCallBacks = new CopyOnWriteArraySet<>();
    private Context receiverContext;
    private volatile BluetoothSocket socket;
    private volatile BluetoothDevice currentDevice;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                ScanDevice scanDevice = new ScanDevice(device.getName(), device.getAddress());
                for (ScanBlueCallBack callBack : scanBlueCallBacks) {
                    callBack.scanBlue(scanDevice);
                }
            }
        }
    };

    public static BluetoothManager getInstance(Context context) {
        return INSTANCE;
    }

    public void addConnectResultCallBack(ConnectResultCallBack callBack) {
        connectResultCallBacks.add(callBack);
    }

    public void removeConnectResultCallBack(ConnectResultCallBack callBack) {
        connectResultCallBacks.remove(callBack);
    }

    public void addScanBlueCallBack(ScanBlueCallBack callBack) {
        scanBlueCallBacks.add(callBack);
    }

    public void removeScanBlueCallBack(ScanBlueCallBack callBack) {
        scanBlueCallBacks.remove(callBack);
    }

    /**
     * Starts (or restarts) discovery; found devices go to the scan callbacks.
     */
    public void beginSearch(Activity activity) {
        Context context = activity.getApplicationContext();
        if (receiverContext != context) {
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            receiverContext = context;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    /**
     * Opens the link to the device with this MAC address, then reports success or fail.
     */
    public void pairBluetooth(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ThreadExecutorManager.getInstance(null).getCachedThreadPool().execute(() -> {
            adapter.cancelDiscovery();
            closeSocket();
            try {
                BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                newSocket.connect();
                socket = newSocket;
                report(callBack -> callBack.success(device));
            } catch (IOException e) {
                report(callBack -> callBack.fail(device));
            }
        });
    }

    public boolean isConnect() {
        return socket != null && currentDevice != null;
    }

    public BluetoothDevice getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(BluetoothDevice device) {
        currentDevice = device;
    }

    BluetoothSocket getSocket() {
        return socket;
    }

    /**
     * Closes the link and reports it to the connect callbacks.
     */
    public void close() {
        BluetoothDevice device = currentDevice;
        if (closeSocket()) {
            report(callBack -> callBack.close(device));
        }
    }

    private void report(Consumer<ConnectResultCallBack> event) {
        mainHandler.post(() -> connectResultCallBacks.forEach(event));
    }

    private synchronized boolean closeSocket() {
        BluetoothSocket old = socket;
        socket = null;
        if (old == null) {
            return false;
        }
        try {
            old.close();
        } catch (IOException ignored) {
            // the link is gone either way
        }
        return true;
    }

    public interface ConnectResultCallBack {
        void success(BluetoothDevice device);

        void close(BluetoothDevice device);

        void fail(BluetoothDevice device);
    }

    public interface ScanBlueCallBack {
        void scanBlue(ScanDevice device);
    }

    public static class ScanDevice {
        private final String bluetoothName;
        private final String bluetoothMac;

        ScanDevice(String bluetoothName, String bluetoothMac) {
            this.bluetoothName = bluetoothName;
            this.bluetoothMac = bluetoothMac;
        }

        public String getBluetoothName() {
            return bluetoothName;
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }
    }
}
