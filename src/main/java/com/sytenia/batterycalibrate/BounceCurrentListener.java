package com.sytenia.batterycalibrate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Moves the bounce on to the next indicator when one ends, and starts the fixing phase after the
 * last one.
 */
final class BounceCurrentListener extends AnimatorListenerAdapter {
    final CalibrationFragment calibrationFragment;

    BounceCurrentListener(CalibrationFragment calibrationFragment) {
        this.calibrationFragment = calibrationFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        calibrationFragment.imageIndex++;
        if (calibrationFragment.imageIndex < calibrationFragment.indicators.size()) {
            calibrationFragment.bounceCurrentImage();
        } else {
            calibrationFragment.showFixingProblems();
        }
    }
}
