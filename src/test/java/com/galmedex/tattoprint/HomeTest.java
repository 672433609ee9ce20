/*
 * Robolectric tests of Home and what it opens: the start screen, stored print settings, a language
 * switch that restarts the app, and the TokenUtils store. There is no shared setup, because each
 * test launches the app itself, and the language test launches it twice from a restart intent;
 * tearDown closes whichever run is current.
 */
package com.galmedex.tattoprint;

import static com.galmedex.tattoprint.AppDriver.choose;
import static com.galmedex.tattoprint.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmedex.tattoprint.activity.MainActivity;
import com.galmedex.tattoprint.fragment.HomeFragment;
import com.galmedex.tattoprint.fragment.PrintSettingFragment;
import com.galmedex.tattoprint.utils.SharePreUtil;
import com.galmedex.tattoprint.utils.TokenUtils;
import com.xuexiang.xui.utils.ResUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The start: the launcher activity shows Home; README's start command prints it. */
    @Test
    public void start() {
        // On a fresh install the labels are English and the device icon shows no connection.
        app.launch();
        assertTrue(app.page() instanceof HomeFragment);
        boolean connected = AppDriver.shows((ImageView) app.view(R.id.iv_device_list), R.mipmap.ic_connect_devices_true);
        String screen = "Home screen:\n  [device icon: " + (connected ? "connected" : "not connected") + "]\n  "
                + text(R.id.rl_multilanguages) + "\n  " + text(R.id.rl_print_setup) + "\n  " + text(R.id.rl_image_print) + "\n";
        System.out.print(screen);
        assertEquals("Home screen:\n  [device icon: not connected]\n  Language\n  Print settings\n  Image print\n", screen);
    }

    @Test
    public void printSettingsAreStoredShownAndKept() {
        app.launch();
        tap(app.view(R.id.rl_print_setup));
        assertTrue(app.page() instanceof PrintSettingFragment);
        // Before any choice the labels show the defaults.
        assertEquals("Paper size    A4", text(R.id.paper_size));
        assertEquals("Paper type    Tattoo paper", text(R.id.paper_type));
        assertEquals("Print depth    Standard", text(R.id.print_depth));

        tap(app.view(R.id.paper_size));
        // Each choose picks a list index, and that index is what SharePreUtil stores, as the
        // asserts below show.
        choose(1);
        tap(app.view(R.id.paper_type));
        choose(1);
        tap(app.view(R.id.print_depth));
        // The depth dialog opens on index 1, the Standard shown before.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        choose(2);
        assertEquals(1, SharePreUtil.getPaperSize());
        assertEquals(1, SharePreUtil.getPaperType());
        assertEquals(2, SharePreUtil.getPrintDepth());

        // Spaces around the number are ignored, and a blank entry leaves the stored 3 unchanged.
        enterCopies(" 3 ");
        enterCopies("  ");
        assertEquals(3, SharePreUtil.getPrintNumber());

        // back through the title bar, then the page again
        tap(((ViewGroup) ((ViewGroup) app.page().getView()).getChildAt(0)).getChildAt(0));
        assertTrue(app.page() instanceof HomeFragment);
        tap(app.view(R.id.rl_print_setup));
        // Labels reopened from storage show the values picked above.
        assertEquals("Paper size    Two-inch", text(R.id.paper_size));
        assertEquals("Paper type    Thermal paper", text(R.id.paper_type));
        assertEquals("Print depth    Thick", text(R.id.print_depth));
        assertEquals("Copies    3", text(R.id.print_nubmer));
        tap(app.view(R.id.paper_size));
        // The paper size dialog pre-selects the stored index.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    private void enterCopies(String input) {
        // Checks the label after each entry, so it only suits inputs that end with 3 stored.
        tap(app.view(R.id.print_nubmer));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.input)).setText(input);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Copies    3", text(R.id.print_nubmer));
    }

    @Test
    public void languageChoiceRestartsTheAppInThatLanguage() {
        MainActivity activity = app.launch();
        tap(app.view(R.id.rl_multilanguages));
        // Index 0 is the follow-system choice, checked when nothing is saved.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        // Index 1 stores Simplified Chinese and starts MainActivity anew.
        choose(1);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Ends the current run so the restart intent can launch a fresh one.
        app.close();

        app.launch(restart);
        assertEquals("多语言", text(R.id.rl_multilanguages));
        assertEquals("图片打印", text(R.id.rl_image_print));
        // ResUtils reads application-level resources, so the switch reached them as well as the
        // page.
        assertEquals("打印设置", ResUtils.getString(R.string.print_setting));
        tap(app.view(R.id.rl_multilanguages));
        // Now index 1 is checked, matching the saved choice.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
        choose(2);
        app.close();
        // The same intent works again, since only the saved language changed between launches.
        app.launch(restart);
        assertEquals("Language", text(R.id.rl_multilanguages));
        assertEquals("Print settings", ResUtils.getString(R.string.print_setting));
    }

    @Test
    public void tokenStore() {
        app.launch();
        // TokenUtils.init ran at start: nothing stored yet loads as empty strings
        assertEquals("", TokenUtils.getToken());
        assertFalse(TokenUtils.hasToken());

        // A non-empty token is accepted and stored with the user name.
        assertTrue(TokenUtils.handleLoginSuccess("t0ken", "ann"));
        AppDriver.idle();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(TokenUtils.hasToken());
        assertEquals("t0ken", TokenUtils.getToken());
        assertEquals("ann", TokenUtils.getUserName());

        // An empty token is refused, and the stored user name stays.
        assertFalse(TokenUtils.handleLoginSuccess("", "bob"));
        AppDriver.idle();
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("ann", TokenUtils.getUserName());

        TokenUtils.clearToken();
        assertFalse(TokenUtils.hasToken());
        // After clearing, getToken gives null rather than the empty string it gave before any
        // login.
        assertNull(TokenUtils.getToken());

        // With no printer saved, the address reads as empty.
        assertEquals("", SharePreUtil.getBluetoothAddress());
        SharePreUtil.setBluetoothName("P1");
        SharePreUtil.setBluetoothAddress("DC:0D:30:00:00:01");
        // Running init again keeps the saved printer name and address.
        TokenUtils.init(app.controller.get());
        assertEquals("P1", SharePreUtil.getBluetoothName());
        assertEquals("DC:0D:30:00:00:01", SharePreUtil.getBluetoothAddress());
    }
}
