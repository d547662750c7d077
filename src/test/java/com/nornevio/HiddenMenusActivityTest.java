/*
 * Robolectric tests for the hidden-menus screen, each starting it fresh through the package's
 * launcher intent. They check the layout and the shared touch listener, and that each launch
 * button starts a named component with ACTION_MAIN. They also check that failed launches end in a
 * toast, that the secret-code buttons broadcast, and that pressing tints a button without stopping
 * its click. The application's shadow records started activities and sent broadcasts, which the
 * tests read back after clicking.
 */
package com.nornevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenMenusActivityTest {
    /**
     * Every button the screen must show; the first test checks each one for a label and for the
     * shared touch listener.
     */
    private static final int[] BUTTONS = {
            R.id.generalButton, R.id.buttonTest, R.id.buttonQualcomm, R.id.buttonVerizon,
            R.id.buttonVerizon2, R.id.buttonVerizon3, R.id.buttonSamsungEnable, R.id.buttonSamsungIOT,
            R.id.buttonSamsungReset, R.id.buttonSamsungMSL, R.id.buttonSamsungDiag,
            R.id.buttonRevolution, R.id.buttonEnableHiddenMenu, R.id.buttonDiag4_3};

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Resolves the launcher intent and asserts it names HiddenMenusActivity, so a manifest change
     * that moves the launcher entry fails here. setup() then drives the activity through create,
     * start and resume.
     */
    private ActivityController<HiddenMenusActivity> launch() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage("com.nornevio");
        assertEquals(HiddenMenusActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HiddenMenusActivity.class, intent).setup();
    }

    /**
     * Returns the next intent the shadow recorded as started, or null when the click started
     * nothing.
     */
    private Intent clickAndGetStarted(HiddenMenusActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void launcherOpensScreenWithAdAndLabelledButtons() {
        ActivityController<HiddenMenusActivity> controller = launch();
        HiddenMenusActivity activity = controller.get();

        assertTrue(activity.findViewById(R.id.adview) instanceof AdView);
        assertSame(activity.adView, activity.findViewById(R.id.adview));
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        for (int id : BUTTONS) {
            Button button = (Button) activity.findViewById(id);
            assertFalse(button.getText().toString().trim().isEmpty());
            // One listener instance serves every button.
            assertSame(activity.listener, shadowOf(button).getOnTouchListener());
        }
        // Runs the rest of the lifecycle so that the pause, resume, stop and destroy handlers are
        // exercised without throwing.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void launchButtonsStartTheirHiddenScreens() {
        HiddenMenusActivity activity = launch().get();
        // Each row holds a button's id name, then the package and the class its click must start.
        // The ids are looked up by name at run time.
        String[][] targets = {
                {"generalButton", "com.android.settings", "com.android.settings.RadioInfo"},
                {"buttonTest", "com.android.settings", "com.android.settings.TestingSettings"},
                {"buttonQualcomm", "com.qualcomm.qualcommsettings", "com.qualcomm.qualcommsettings.QualcommSettings"},
                {"buttonVerizon", "com.lge.VerizonHiddenMenu", "com.lge.VerizonHiddenMenu.vzwData.DataSetting"},
                {"buttonVerizon2", "com.lge.hiddenmenu", "com.lge.hiddenmenu.HiddenMenu"},
                {"buttonVerizon3", "com.lge.LgHiddenMenu", "com.lge.LgHiddenMenu.Lg_hidden_main"},
                {"buttonSamsungReset", "com.android.hiddenmenu", "com.android.hiddenmenu.RTN"},
                {"buttonSamsungMSL", "com.android.hiddenmenu", "com.android.hiddenmenu.MSL_Checker"},
                {"buttonSamsungDiag", "com.android.hiddenmenu", "com.android.hiddenmenu.PhoneUtil"},
                {"buttonRevolution", "com.lge.VerizonHiddenMenu", "com.lge.VerizonHiddenMenu.Vzw_hidden_main"},
                {"buttonEnableHiddenMenu", "com.android.hiddenmenu", "com.android.hiddenmenu.HiddenmenuEnableSetting"}};
        for (String[] target : targets) {
            int id = activity.getResources().getIdentifier(target[0], "id", "com.nornevio");
            Intent started = clickAndGetStarted(activity, id);
            assertEquals(target[0], Intent.ACTION_MAIN, started.getAction());
            assertEquals(target[0], target[1], started.getComponent().getPackageName());
            assertEquals(target[0], target[2], started.getComponent().getClassName());
            // Only the MSL button carries the keyString extra; every other launch must have none.
            assertEquals(target[0], id == R.id.buttonSamsungMSL ? "PhoneUtil" : null,
                    started.getStringExtra("keyString"));
        }
    }

    @Test
    public void failedLaunchShowsToastInsteadOfCrashing() {
        HiddenMenusActivity activity = launch().get();
        // With checking on, the shadow throws ActivityNotFoundException for intents that no known
        // activity resolves. The click therefore starts nothing, and the screen must show its
        // not-found toast.
        shadowOf(application).checkActivities(true);

        assertNull(clickAndGetStarted(activity, R.id.buttonQualcomm));
        assertEquals("Activity not found.", ShadowToast.getTextOfLatestToast());

        // RefusingActivity throws a different exception from startActivity, and that exception
        // must reach the generic error toast instead.
        HiddenMenusActivity refusing = Robolectric.buildActivity(RefusingActivity.class).setup().get();
        refusing.findViewById(R.id.generalButton).performClick();
        assertEquals("Error launching activity. See stack trace", ShadowToast.getTextOfLatestToast());
    }

    /** A device that refuses the launch for a reason other than a missing target. */
    public static class RefusingActivity extends HiddenMenusActivity {
        @Override
        public void startActivity(Intent intent) {
            throw new SecurityException("not exported");
        }
    }

    @Test
    public void secretCodeButtonsBroadcastTheirCodes() {
        HiddenMenusActivity activity = launch().get();
        activity.findViewById(R.id.buttonSamsungEnable).performClick();
        activity.findViewById(R.id.buttonSamsungIOT).performClick();
        activity.findViewById(R.id.buttonDiag4_3).performClick();

        // Broadcasts come back in send order, and the count of three also shows that the launch
        // itself sent none.
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        String[] codes = {"HIDDENMENUENABLE", "IOTHIDDENMENU", "36633"};
        assertEquals(codes.length, sent.size());
        for (int i = 0; i < codes.length; i++) {
            assertEquals("android.provider.Telephony.SECRET_CODE", sent.get(i).getAction());
            // Each code travels as the host of an android_secret_code URI on the SECRET_CODE
            // action.
            assertEquals("android_secret_code://" + codes[i], sent.get(i).getDataString());
        }
    }

    @Test
    public void pressTintsButtonAndStillClicks() {
        HiddenMenusActivity activity = launch().get();
        Button button = (Button) activity.findViewById(R.id.generalButton);

        // DOWN is still reported as consumed because the listener returns false and the clickable
        // button's own handling takes the event.
        assertTrue(touch(button, MotionEvent.ACTION_DOWN));
        assertNotNull(filterOf(button));
        touch(button, MotionEvent.ACTION_UP);
        assertNull(filterOf(button));
        // The view posts its click on release rather than running it at once, so the main looper
        // must drain before the launch is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(application).getNextStartedActivity());

        // A cancelled press must also clear the tint.
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_CANCEL);
        assertNull(filterOf(button));
    }

    /** The theme's button background is a RippleDrawable, which hands its filter on to its layers. */
    private static ColorFilter filterOf(Button button) {
        // Reads the first layer's filter; the cast fails if the theme gives the button some other
        // kind of background.
        return ((LayerDrawable) button.getBackground()).getDrawable(0).getColorFilter();
    }

    private static boolean touch(Button button, int action) {
        long now = SystemClock.uptimeMillis();
        // The event sits at the button's centre with no meta keys, so DOWN and UP stay inside its
        // bounds and count as a click.
        MotionEvent event = MotionEvent.obtain(now, now, action, button.getWidth() / 2f, button.getHeight() / 2f, 0);
        return button.dispatchTouchEvent(event);
    }
}
