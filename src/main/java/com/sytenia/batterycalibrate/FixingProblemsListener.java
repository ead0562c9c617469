package com.sytenia.batterycalibrate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;

/**
 * Highlights the drawn indicator when its animation ends, moves on to the next drawn position, and
 * shows the interstitial ad after the last one.
 */
final class FixingProblemsListener extends AnimatorListenerAdapter {
    final CalibrationFragment calibrationFragment;

    FixingProblemsListener(CalibrationFragment calibrationFragment) {
        this.calibrationFragment = calibrationFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int position = calibrationFragment.randomIndices.get(calibrationFragment.selectedIndex);
        calibrationFragment.indicators.get(position).setImageDrawable(
                ContextCompat.getDrawable(calibrationFragment.getContext(), R.drawable.highlight));
        calibrationFragment.selectedIndex++;
        if (calibrationFragment.selectedIndex < calibrationFragment.randomIndices.size()) {
            calibrationFragment.showFixingProblems();
        } else {
            calibrationFragment.interstitialAd.b();
        }
    }
}
