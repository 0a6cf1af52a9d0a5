/*
 * Runs one of two startup steps on ReaderHomeActivity, chosen by mode. Mode 0 shows the activity's
 * InfoDialog with a fresh InfoDialogCallback. Any other mode reads the current CPU usage and sends
 * message 20 to messageHandler when usage is below the threshold from AppConfig.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import app.ads2.AppConfig;
import app.ads2.CpuUsageMonitor;
import app.timer.AppFlags;
import app.ui.InfoDialog;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class HomeStartupTask implements Runnable {

    public final int mode;
    public final ReaderHomeActivity activity;

    public HomeStartupTask(ReaderHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReaderHomeActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                if (!WindowExtKt.isFinishingOrDestroyed(activity)) {
                    // The dialog is created once and kept on the activity, while the callback is
                    // replaced on every run.
                    if (activity.infoDialog == null) {
                        activity.infoDialog = new InfoDialog(activity);
                    }
                    // This only ever sets the flag to false, never back to true, so on the reused
                    // dialog the setting sticks once applied.
                    if (AppFlags.dialogNotCancelable) {
                        activity.infoDialog.setCanceledOnTouchOutside(false);
                    }
                    InfoDialog dialog = activity.infoDialog;
                    dialog.actionCallback = new ReaderHomeActivity.InfoDialogCallback(activity);
                    dialog.show();
                }
                return;
            default:
                new CpuUsageMonitor();
                float c = CpuUsageMonitor.readUsage();
                int d = AppConfig.getThreshold(activity);
                i_2.k("MG8AZXhtPW0bciotGWkrTTBtOXJLOiA=", "qgPComaG");
                i_2.k("eC0g", "aQ3cWxcg");
                // The int threshold is widened to float for the comparison. For example, usage
                // 12.5 against threshold 30 sends the message, while 30.0 does not.
                if (c < d) {
                    activity.messageHandler.sendEmptyMessage(20);
                    return;
                }
                return;
        }
    }
}
