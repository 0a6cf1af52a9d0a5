/*
 * Boolean callback for the old search screen that returns null. False does nothing. True sets
 * resumeDelete. On Android 11 or later without all-files access, it also opens the manage-storage
 * settings and starts the activity's PendingTask.
 */
package pdf.pdfreader.viewer.editor.free.ui.act;

import android.os.Environment;

import kotlin.jvm.functions.Function1;
import app.ads2.IntentUtils;
import app.ads2.ManageStorageHelper;
import app.ads2.PendingTask;
import app.ads4.AppOpenAdManager;

public final class StoragePermissionListener implements Function1 {
    public final ReaderOldSearchActivity activity;

    public StoragePermissionListener(ReaderOldSearchActivity readerOldSearchActivity) {
        this.activity = readerOldSearchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            ReaderOldSearchActivity readerOldSearchActivity = this.activity;
            readerOldSearchActivity.resumeDelete = true;
            // On earlier versions, or when access is already granted, only resumeDelete is set.
            if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                // Cleared on the shared AppOpenAdManager instance before the settings screen is
                // opened.
                AppOpenAdManager.getInstance().firstForeground = false;
                ManageStorageHelper.openManageStorageSettings(readerOldSearchActivity);
                // The PendingTask is created once and reused on later calls, while start runs on
                // every call that reaches here.
                if (readerOldSearchActivity.pendingLoader == null) {
                    readerOldSearchActivity.pendingLoader = new PendingTask(readerOldSearchActivity, ReaderOldSearchActivity.class, null, null);
                }

                readerOldSearchActivity.pendingLoader.start();
            }
        }
        return null;
    }
}
