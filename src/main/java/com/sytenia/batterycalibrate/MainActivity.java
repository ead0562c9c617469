/*
 * Shows the calibration screen by adding a CalibrationFragment to the window content.
 */
package com.sytenia.batterycalibrate;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity: hosts the calibration screen.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CalibrationFragment())
                    .commit();
        }
    }
}
