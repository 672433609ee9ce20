package com.galmedex.tattoprint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galmedex.tattoprint.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does: MainActivity launched, views tapped, the main looper idled.
 */
class AppDriver {
    ActivityController<MainActivity> controller;

    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    void close() {
        controller.pause().stop().destroy();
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
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    MainActivity launch(android.content.Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** Whether the image view shows the given drawable resource, pixel for pixel. */
    static boolean shows(ImageView view, int resId) {
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), resId);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /** The item list of the newest dialog; picks an item, and the dialog closes. */
    static void choose(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(which);
        idle();
        assertFalse(dialog.isShowing());
    }

    Fragment page() {
        return controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    View view(int id) {
        return page().requireView().findViewById(id);
    }
}
