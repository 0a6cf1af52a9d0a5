/*
 * LaterClickListener handles the Later button: it writes update_later_count as 1 to the
 * PrefsReader preferences and dismisses the dialog. The value is set rather than incremented, so
 * repeated taps leave it at 1.
 */
package app.update;

import android.app.Activity;
import android.content.DialogInterface;

import app.pdf.util.PrefsReader;

public final class LaterClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public LaterClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PrefsReader.getPreferences(this.activity).edit().putInt("update_later_count", 1).apply();
        dialogInterface.dismiss();
    }
}
