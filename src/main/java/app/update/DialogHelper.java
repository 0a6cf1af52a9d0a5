/*
 * DialogHelper builds an update alert from a title, release notes and a version. It wires an
 * UpdateClickListener and a LaterClickListener to the Update and Later labels, then shows the
 * dialog. Any exception while building or showing it is reported through CrashLogger instead of
 * propagating.
 */
package app.update;

import app.bridge.CrashLogger;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import pdf.pdfreader.viewer.editor.free.R;

public final class DialogHelper {

    public static void showUpdateDialog(
            final Activity activity,
            final String url,
            final String maybeNameOrTitle,
            final String releaseNotes,
            final int version) {
        try {
            androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(activity, R.style.DialogTheme);
            AlertController.b alertParams = builder.a;

            // TextUtils.isEmpty treats null and "" alike, so both fall back to the
            // new_version_available string.
            if (TextUtils.isEmpty(maybeNameOrTitle)) {
                alertParams.d = alertParams.a.getText(R.string.new_version_available);
            } else {
                alertParams.d = maybeNameOrTitle;
            }
            alertParams.f = releaseNotes;
            // The listener receives the version and url so it can record the version and open the
            // link when tapped.
            UpdateClickListener updateClickListener = new UpdateClickListener(version, activity, url);
            alertParams.g = alertParams.a.getText(R.string.update);
            alertParams.h = updateClickListener;
            LaterClickListener laterClickListener = new LaterClickListener(activity);
            alertParams.i = alertParams.a.getText(R.string.later);
            alertParams.j = laterClickListener;
            Dialog mAlertDialog = builder.a();
            // A tap outside the dialog does not close it, so the user has to choose one of the
            // buttons.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        } catch (Exception e) {
            CrashLogger.obtainIdle().reportError(e);
        }
    }
}
