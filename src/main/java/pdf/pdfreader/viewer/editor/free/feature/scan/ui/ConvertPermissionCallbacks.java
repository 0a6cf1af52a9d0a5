/*
 * Adapts one IDCardScanConvertActivity to two dialog listener interfaces. A password confirmation
 * reloads the convert view model whatever z is. The share-info action logs an analytics event
 * named by the activity's file name prefix followed by "_space".
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import app.ads2.AnalyticsLogger;
import app.ui.PasswordDialog;
import app.ui.ShareInfoDialog;

public final class ConvertPermissionCallbacks implements ShareInfoDialog.OnActionListener, PasswordDialog.PasswordConfirmListener {
    public final IDCardScanConvertActivity activity;

    public ConvertPermissionCallbacks(IDCardScanConvertActivity convertActivity) {
        this.activity = convertActivity;
    }

    @Override
    public void onConfirm(boolean z) {
        this.activity.getConvertViewModel().reload();
    }

    @Override
    public void onAction() {
        IDCardScanConvertActivity convertActivity = this.activity;
        AnalyticsLogger.logEvent(convertActivity, convertActivity.getFileNamePrefix().concat("_space"));
    }
}
