/*
 * Drives the app under Robolectric through AppDriver, launching it before each test and closing it
 * after. The image tests answer the app's picker request (code 188) with PNGs written into the
 * cache directory, then read the Drawable in ImagePrintFragment's image view. The print test fakes
 * a Bluetooth printer whose socket output is piped back into the test, and checks the bytes the
 * app writes for each paper setting. imageUtilRules calls ImageUtil directly on small bitmaps.
 */
package com.galmedex.tattoprint;

import static com.galmedex.tattoprint.AppDriver.tap;
import static com.galmedex.tattoprint.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmedex.tattoprint.fragment.BluetoothListFragment;
import com.galmedex.tattoprint.fragment.ImagePrintFragment;
import com.galmedex.tattoprint.utils.ImageUtil;
import com.galmedex.tattoprint.utils.SharePreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * MAC address passed both to found and to printer, so the listed device and the socket the app
     * opens belong to the same printer.
     */
    private static final String PRINTER = "DC:0D:30:00:00:01";
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        app.launch();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** A PNG whose left half is black and right half white. */
    private File png(String name, int width, int height) throws IOException {
        // Example: 40x20 gives black columns 0 to 19 and white columns 20 to 39, so a row's first
        // and last raster bytes show whether the app mirrored it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        // The file is handed over as a file: URI, which the picture selector turns straight into
        // this path.
        File file = new File(app.controller.get().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picker that the app started for request 188 answers with a result. */
    private void pickerAnswers(int resultCode, File file) {
        ShadowActivity activity = shadowOf(app.controller.get());
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        // Only the low 16 bits are compared with 188, so any bits a fragment host puts above them
        // are ignored.
        assertEquals(188, picker.requestCode & 0xffff);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A null file sends no data Intent, as a cancelled picker does; obtainMultipleResult then
        // returns an empty list.
        activity.receiveResult(picker.intent, resultCode, file == null ? null : new Intent().setData(Uri.fromFile(file)));
        // Runs the queued result handling so the caller's checks see its effects.
        AppDriver.idle();
    }

    private Drawable shown() {
        return ((ImageView) app.view(R.id.iv_image)).getDrawable();
    }

    @Test
    public void pickedImageIsShownAndReplaced() throws Exception {
        tap(app.view(R.id.rl_image_print));
        pickerAnswers(Activity.RESULT_OK, png("wide.png", 40, 20));
        assertTrue(app.page() instanceof ImagePrintFragment);
        // Wider than tall identifies the 40x20 PNG, which tells it apart from the 20x40 one picked
        // next.
        waitFor(() -> shown() != null && shown().getIntrinsicWidth() > shown().getIntrinsicHeight());

        tap(app.view(R.id.iv_image));
        pickerAnswers(Activity.RESULT_OK, png("tall.png", 20, 40));
        waitFor(() -> shown() != null && shown().getIntrinsicWidth() < shown().getIntrinsicHeight());

        Drawable tall = shown();
        tap(app.view(R.id.iv_image));
        pickerAnswers(Activity.RESULT_CANCELED, null);
        // Gives any late image load time to run before checking that the cancel kept the shown
        // image.
        Thread.sleep(200);
        AppDriver.idle();
        // Compares identity: the same Drawable object must still be shown, not just an equal one.
        assertTrue(shown() == tall);
    }

    @Test
    public void printSendsTheStencilAtTheHeadWidth() throws Exception {
        tap(app.view(R.id.rl_image_print));
        pickerAnswers(Activity.RESULT_OK, png("stencil.png", 40, 20));
        // The title bar is the page root's first child; its last child is the print action tapped
        // below.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) app.page().requireView()).getChildAt(0);

        // not connected: the print action opens the device list; connecting comes back here
        app.grantLocation();
        tap(titleBar.getChildAt(titleBar.getChildCount() - 1));
        assertTrue(app.page() instanceof BluetoothListFragment);
        app.found("P1", PRINTER);
        BluetoothSocket socket = AppDriver.printer(PRINTER, "100401");
        // One MiB holds the largest job here (11 + 156 * 624 bytes for 1248 dots), so the app's
        // writes never block on an unread pipe.
        PipedInputStream sink = new PipedInputStream(1 << 20);
        shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
        app.connect(0, "P1 connected");
        waitFor(() -> app.page() instanceof ImagePrintFragment);
        // Passing no dialog makes sent stop as soon as any bytes arrive; right after connecting
        // those are the model query GS I C.
        assertArrayEquals(new byte[]{0x1D, 0x49, 0x43}, sent(sink, null));

        // two-inch tattoo paper: 384 dots, mirrored
        SharePreUtil.setPaperSize(1);
        tap(titleBar.getChildAt(titleBar.getChildCount() - 1));
        // Taken before reading, so sent can stop when this dialog is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        byte[] job = sent(sink, loading);
        // No other dialog was opened after the loading one.
        assertTrue(ShadowDialog.getLatestDialog() == loading);
        assertEquals("Printed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Mirrored, the black left half moves right: the row starts with 0x00 and ends with 0xFF.
        // Depth 1 is sent because no depth was set yet.
        assertRaster(job, 384, 1, 0x00, (byte) 0xFF);

        // four-inch thermal paper, thick: 1248 dots, not mirrored
        SharePreUtil.setPaperSize(2);
        SharePreUtil.setPaperType(1);
        SharePreUtil.setPrintDepth(2);
        tap(titleBar.getChildAt(titleBar.getChildCount() - 1));
        // 1248 dots gives 156 bytes per row and 624 rows; unmirrored, the row starts black (0xFF)
        // and ends white.
        assertRaster(sent(sink, ShadowDialog.getLatestDialog()), 1248, 2, (byte) 0xFF, 0x00);
    }

    /** What the app sent on the link, until the dialog (if any) is dismissed. */
    private static byte[] sent(InputStream sink, Dialog dialog) throws InterruptedException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Each poll drains what the pipe holds now; bytes still unread stay in the pipe for the
        // next call.
        waitFor(() -> {
            try {
                byte[] chunk = new byte[sink.available()];
                bytes.write(chunk, 0, sink.read(chunk, 0, chunk.length));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // With no dialog, any bytes end the wait; otherwise the wait lasts until the dialog is
            // gone.
            return dialog == null ? bytes.size() > 0 : !dialog.isShowing();
        });
        return bytes.toByteArray();
    }

    /** DC2 # depth, then GS v 0 with the image width; the first row's outer bytes. */
    private static void assertRaster(byte[] job, int width, int depth, int firstByte, int lastByte) {
        // The height is half the width because the 2:1 stencil is scaled to the head width.
        // Example: 384 gives 48 bytes per row and 192 rows.
        int bytesPerRow = width / 8;
        int height = width / 2;
        // Three bytes DC2 # depth, then eight bytes GS v 0, mode 0, row bytes and rows, each low
        // byte first.
        assertArrayEquals(new byte[]{0x12, 0x23, (byte) depth, 0x1D, 0x76, 0x30, 0, (byte) bytesPerRow, (byte) (bytesPerRow >> 8),
                (byte) height, (byte) (height >> 8)}, Arrays.copyOf(job, 11));
        // Example: 384 dots gives 11 + 48 * 192 = 9227 bytes, so nothing else was sent.
        assertEquals(11 + bytesPerRow * height, job.length);
        assertEquals((byte) firstByte, job[11]);
        assertEquals((byte) lastByte, job[11 + bytesPerRow - 1]);
    }

    @Test
    public void imageUtilRules() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        // Mode 0 moves pixel (0,0) to (3,0), a left-right mirror of the 4x2 bitmap.
        assertEquals(Color.RED, ImageUtil.reverseBitmap(bitmap, 0).getPixel(3, 0));
        // Mode 1 moves it to (0,1) instead, an upside-down flip.
        assertEquals(Color.RED, ImageUtil.reverseBitmap(bitmap, 1).getPixel(0, 1));

        Bitmap scaled = ImageUtil.handleBitmap(384, 192, bitmap, 0);
        assertEquals(384, scaled.getWidth());
        assertEquals(192, scaled.getHeight());

        Bitmap grey = Bitmap.createBitmap(64, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 8; y++) {
                // Each column has one grey, from 0 at x = 0 up to 252 at x = 63.
                grey.setPixel(x, y, Color.rgb(x * 4, x * 4, x * 4));
            }
        }
        Bitmap dithered = ImageUtil.convertGreyImgByFloyd(grey);
        int black = 0;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 8; y++) {
                int pixel = dithered.getPixel(x, y);
                assertTrue(pixel == Color.BLACK || pixel == Color.WHITE);
                black += pixel == Color.BLACK ? 1 : 0;
            }
        }
        // Both colours must appear, so a mid-grey ramp is neither all black nor all white.
        assertTrue(black > 0 && black < 64 * 8);
        // Column 63 is grey 252, nearly white, so its first pixel must come out white.
        assertFalse(dithered.getPixel(63, 0) == Color.BLACK);
    }
}
