/*
 * Robolectric tests of the device list: scanning and de-duplication, a refused location
 * permission, rescans after pull-to-refresh or a Bluetooth switch, and connecting, reconnecting or
 * being refused by a printer. Each test starts from a freshly launched app with Bluetooth on, and
 * tearDown also drops the printer link held by the shared BluetoothManager, so no connection
 * carries into the next test.
 */
package com.galmedex.tattoprint;

import static com.galmedex.tattoprint.AppDriver.shows;
import static com.galmedex.tattoprint.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galmedex.tattoprint.activity.MainActivity;
import com.galmedex.tattoprint.fragment.BluetoothListFragment;
import com.galmedex.tattoprint.fragment.HomeFragment;
import com.printf.manager.BluetoothManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {
    /**
     * Printer address used for both the discovery broadcast and the shadow socket, so the found
     * row and the link refer to one device.
     */
    private static final String PRINTER = "DC:0D:30:00:00:01";
    private final AppDriver app = new AppDriver();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        app.launch();
    }

    @After
    public void tearDown() {
        // Closing matters because BluetoothManager is a process-wide instance; without it a
        // connected state would leak into later tests.
        app.close();
    }

    /**
     * Reads the current-connection label, which exists only while the device list page is showing.
     */
    private String currentConnect() {
        return ((TextView) app.view(R.id.tv_current_connect)).getText().toString();
    }

    @Test
    public void scanListsEachPrinterOnce() {
        app.openDeviceList();
        assertTrue(app.page() instanceof BluetoothListFragment);
        assertTrue(adapter.isDiscovering());
        assertEquals("Not connected", currentConnect());
        app.found("P1", PRINTER);
        app.found("Phone", "AA:BB:CC:00:00:02");
        app.found("P1", PRINTER);
        app.found("P2", "DC:0D:30:00:00:03");
        // Two rows in discovery order: the repeated P1 broadcast adds no row, and the device named
        // Phone, with a different address prefix, is not listed.
        assertEquals(Arrays.asList("P1 " + PRINTER, "P2 DC:0D:30:00:00:03"), app.rows());
    }

    @Test
    public void deniedLocationShowsAnError() {
        MainActivity activity = app.controller.get();
        // Tapped without grantLocation, so the app asks for permission instead of scanning.
        tap(app.view(R.id.iv_device_list));
        assertFalse(adapter.isDiscovering());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Answers the pending request with two denials, as the user would in the system dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppDriver.idle();
        assertEquals("您拒绝了搜索蓝牙的权限", ShadowToast.getTextOfLatestToast());
        // The denial toast is the latest one, and discovery still has not begun.
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void pullToRefreshAndBluetoothSwitchScanAgain() throws ReflectiveOperationException {
        app.openDeviceList();
        app.found("P1", PRINTER);
        // Stopping discovery first lets the later isDiscovering check prove that the refresh
        // restarted it.
        adapter.cancelDiscovery();
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.view(R.id.srl_swipe_refresh_layout);
        pull(refresh);
        // The refresh empties the list before scanning again.
        assertEquals(Collections.emptyList(), app.rows());
        assertTrue(adapter.isDiscovering());
        assertFalse(refresh.isRefreshing());

        app.found("P1", PRINTER);
        app.bluetoothState(BluetoothAdapter.STATE_OFF);
        // Turning Bluetooth off clears the rows found so far.
        assertEquals(Collections.emptyList(), app.rows());
        // Stopped again so the next check proves that STATE_ON restarts discovery.
        adapter.cancelDiscovery();
        app.bluetoothState(BluetoothAdapter.STATE_ON);
        assertTrue(adapter.isDiscovering());
        app.found("P1", PRINTER);
        assertEquals(Collections.singletonList("P1 " + PRINTER), app.rows());
    }

    /** A finger drags the list down and lets go. */
    private static void pull(SmartRefreshLayout refresh) throws ReflectiveOperationException {
        // Every event shares down time t, and event times grow with y, so the drag spans 500 ms.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty moves of 20 px each carry the finger from y 20 to 400.
        for (int y = 20; y <= 400; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // Released 390 px below the touch-down point at y 10, the layout is already refreshing.
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation is ended by hand.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // The list itself is skipped; each other child gets onAnimationEnd called directly.
            if (refresh.getChildAt(i) != refresh.findViewById(R.id.rv_recycler_view)) {
                onAnimationEnd.invoke(refresh.getChildAt(i));
            }
        }
        AppDriver.idle();
    }

    @Test
    public void connectingToThePrinterAndAgain() throws Exception {
        // Taken from Home before navigating and re-checked after returning to Home.
        ImageView icon = (ImageView) app.view(R.id.iv_device_list);
        app.openDeviceList();
        app.found("P1", PRINTER);
        // This shadow socket answers the model query with 100401, a model the app accepts.
        BluetoothSocket socket = AppDriver.printer(PRINTER, "100401");
        app.connect(0, "P1 connected");
        app.waitFor(() -> app.page() instanceof HomeFragment);
        assertTrue(socket.isConnected());
        assertTrue(shows(icon, R.mipmap.ic_connect_devices_true));

        app.openDeviceList();
        assertEquals("P1", currentConnect());
        app.found("P1", PRINTER);
        // Clears Robolectric's shared device state before a second socket is prepared for the same
        // address.
        ShadowBluetoothDevice.reset();
        BluetoothSocket second = AppDriver.printer(PRINTER, "100401");
        app.connect(0, "P1 connected");
        app.waitFor(() -> app.page() instanceof HomeFragment);
        // Reconnecting closes the first socket and keeps the second one open.
        assertFalse(socket.isConnected());
        assertTrue(second.isConnected());
        assertTrue(shows(icon, R.mipmap.ic_connect_devices_true));

        app.bluetoothState(BluetoothAdapter.STATE_OFF);
        assertTrue(shows(icon, R.mipmap.ic_connect_devices_false));
        // Bluetooth off both resets the icon and drops the manager's link.
        assertFalse(BluetoothManager.getInstance(null).isConnect());

        // Home's view made anew: Bluetooth news in between reaches no unbound icon
        Fragment home = app.page();
        FragmentManager pages = app.controller.get().getSupportFragmentManager();
        pages.beginTransaction().detach(home).commitNow();
        app.bluetoothState(BluetoothAdapter.STATE_OFF);
        // No assertion follows: the test passes if the broadcast while detached and the re-attach
        // throw nothing.
        pages.beginTransaction().attach(home).commitNow();
    }

    @Test
    public void anotherModelIsRefused() throws Exception {
        app.openDeviceList();
        app.found("P1", PRINTER);
        // Answering 100402 makes the app refuse the printer after opening the link.
        BluetoothSocket socket = AppDriver.printer(PRINTER, "100402");
        app.connect(0, "P1 connection failed");
        app.waitFor(() -> !socket.isConnected());
        // A refused printer leaves the user on the device list.
        assertTrue(app.page() instanceof BluetoothListFragment);
        assertFalse(BluetoothManager.getInstance(null).isConnect());
        // The title bar's first child is its back button, which returns to Home.
        tap(((android.view.ViewGroup) app.view(R.id.bluetooth_list_titlebar)).getChildAt(0));
        assertTrue(shows((ImageView) app.view(R.id.iv_device_list), R.mipmap.ic_connect_devices_false));
    }
}
