/*
 * Sets calibrationFragment.adClosed to true when its a() callback runs, so the next
 * CalibrationFragment.onResume shows a ResultDialog.
 */
package com.sytenia.batterycalibrate;

final class AdLoadedListener extends com.google.android.gms.ads.a_2{
    final CalibrationFragment calibrationFragment;
        AdLoadedListener(CalibrationFragment calibrationFragment){
        this.calibrationFragment=calibrationFragment;
        }
        @Override
        public final void a(){
        calibrationFragment.adClosed=true;
        }
        }
