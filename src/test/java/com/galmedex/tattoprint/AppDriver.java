package com.galmedex.tattoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.tattoprint.activity.MainActivity;
import com.printf.manager.BluetoothManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does: MainActivity launched, views tapped, the main looper idled.
 */
class AppDriver {
    ActivityController<MainActivity> controller;

    /** Starts the app as the launcher does, on a phone whose Bluetooth is on. */
    MainActivity launch() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Ends the app, and the printer link that outlives it in the shared manager. */
    void close() {
        controller.pause().stop().destroy();
        BluetoothManager.getInstance(null).close();
        BluetoothManager.getInstance(null).setCurrentDevice(null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, a second later than the last tap, as a person would. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    MainActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Whether the image view shows the given drawable resource, pixel for pixel. */
    static boolean shows(ImageView view, int resId) {
        Bitmap expected = ((BitmapDrawable) view.getResources().getDrawable(resId, null)).getBitmap();
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /** The item list of the newest dialog; picks an item, and the dialog closes. */
    static void choose(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
        idle();
        assertFalse(dialog.isShowing());
    }

    void grantLocation() {
        shadowOf(controller.get().getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Location permission, then Home's device icon opens the device list. */
    void openDeviceList() {
        grantLocation();
        tap(view(R.id.iv_device_list));
    }

    /** Bluetooth discovery finds a device. */
    void found(String name, String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        controller.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    void bluetoothState(int state) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON);
        controller.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        idle();
    }

    /** The rows the device list shows, "name mac" each. */
    List<String> rows() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) view(R.id.rv_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_mac)).getText());
        }
        return rows;
    }

    /** The printer behind the link: the shadow socket, which answers the model query with model. */
    static BluetoothSocket printer(String mac, String model) throws IOException {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).getInputStreamFeeder().write(model.getBytes(StandardCharsets.US_ASCII));
        return socket;
    }

    /** Taps a row of the device list, then waits for the result toast. */
    void connect(int row, String expectedToast) throws InterruptedException {
        tap(((RecyclerView) view(R.id.rv_recycler_view)).getChildAt(row).findViewById(R.id.item_device_bluetooth));
        assertTrue(ShadowToast.showedToast("Connecting…"));
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    Fragment page() {
        return controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    View view(int id) {
        return page().requireView().findViewById(id);
    }
}
