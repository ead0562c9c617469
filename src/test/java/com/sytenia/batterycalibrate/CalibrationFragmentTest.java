/*
 * Robolectric tests that drive MainActivity through its controller and check CalibrationFragment's
 * state and views from outside. Each test starts the activity, reads the saved flag "key2" and
 * taps the calibrate button. It then advances the main looper to play out the bounce and highlight
 * animations. With the stub interstitial, showing the ad reports it closed at once, so a pause and
 * resume afterwards brings up the result dialog.
 */
package com.sytenia.batterycalibrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalibrationFragmentTest {
    /**
     * JUnit makes a new test instance per method, so each test drives its own activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private CalibrationFragment start() {
        controller.setup();
        // The cast holds because MainActivity adds a CalibrationFragment at android.R.id.content
        // on a fresh start.
        return (CalibrationFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private SharedPreferences preferences() {
        return controller.get().getSharedPreferences("com.sytenia.batterycalibrate", Context.MODE_PRIVATE);
    }

    private Button button() {
        return controller.get().findViewById(R.id.buttonCalibrate);
    }

    private static void assertVisible(MainActivity activity, int shownId, int hiddenId) {
        assertEquals(View.VISIBLE, activity.findViewById(shownId).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(hiddenId).getVisibility());
    }

    /** Lets the main looper run the whole bounce and fixing phase: 120 x 0.8 s, then 13 x 1 s. */
    private static void runAnimations() {
        // The comment's figures add up to 96 s plus 13 s, or 109 s, so 120 s covers both phases
        // with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
    }

    /** Reads the image of the shown view with id i(position+1). */
    private static int drawableOf(CalibrationFragment fragment, int position) {
        // Position 0 maps to the id named "i1" and position 119 to "i120".
        int id = fragment.getResources().getIdentifier("i" + (position + 1), "id", fragment.getContext().getPackageName());
        return shadowOf(((ImageView) fragment.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertAllNeutral(CalibrationFragment fragment) {
        assertEquals(120, fragment.indicators.size());
        for (int position = 0; position < 120; position++) {
            assertEquals(R.drawable.neutral, drawableOf(fragment, position));
        }
    }

    @Test
    public void startOpensTheLayoutThatKey2Picks() {
        assertAllNeutral(start());
        assertVisible(controller.get(), R.id.firstlayout, R.id.counterlayout);

        // commit() writes synchronously, so the second activity reads the flag as true.
        preferences().edit().putBoolean("key2", true).commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertVisible(again, R.id.counterlayout, R.id.firstlayout);
    }

    @Test
    public void tapStartsTheRunOnce() {
        CalibrationFragment fragment = start();
        button().performClick();
        assertTrue(preferences().getBoolean("key2", false));
        assertVisible(controller.get(), R.id.counterlayout, R.id.firstlayout);

        // The stub interstitial class is named i, so it is written with its full package.
        com.google.android.gms.ads.i interstitialAd = fragment.interstitialAd;
        button().performClick();
        // The same instance shows that a second tap does not build a new ad.
        assertSame(interstitialAd, fragment.interstitialAd);
    }

    @Test
    public void runBouncesAllThenHighlightsTheDrawnPositions() {
        CalibrationFragment fragment = start();
        // The same instance gets a new view, as when it comes back from the back stack.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        // commitNow() runs at once, so button() below finds the button in the freshly built view.
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        button().performClick();
        runAnimations();
        // BounceCurrentListener increments imageIndex after each bounce, so it stops at 120, the
        // indicator count.
        assertEquals(120, fragment.imageIndex);
        assertEquals(fragment.getString(R.string.fixing_problems), button().getText().toString());
        for (int position = 0; position < 120; position++) {
            // Only the drawn positions get the highlight drawable, and every other indicator stays
            // neutral.
            int expected = fragment.randomIndices.contains(position) ? R.drawable.highlight : R.drawable.neutral;
            assertEquals("indicator " + position, expected, drawableOf(fragment, position));
        }
    }

    @Test
    public void resumeAfterTheAdClosedShowsTheResultDialog() {
        CalibrationFragment fragment = start();
        controller.pause().resume();
        // Resuming before any run must not show the result dialog.
        assertNull(fragment.getFragmentManager().findFragmentByTag("dialogue finale"));

        button().performClick();
        runAnimations();
        controller.pause().resume();
        // Lets the queued dialog transaction run before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment resultDialog = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("dialogue finale");
        AlertDialog dialog = (AlertDialog) resultDialog.getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The indicators are expected to be back to neutral once the result is shown.
        assertAllNeutral(fragment);

        assertEquals(fragment.getString(R.string.battery_calibrated), shadowOf(dialog).getMessage().toString());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // Runs the queued dismissal so isShowing() reflects the OK tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
