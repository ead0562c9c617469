package components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.sytenia.batterycalibrate.R;

/**
 * Tells the user that the calibration is done; its OK button closes it.
 */
public final class ResultDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.battery_calibrated)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
