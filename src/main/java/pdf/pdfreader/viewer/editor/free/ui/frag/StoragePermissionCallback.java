package pdf.pdfreader.viewer.editor.free.ui.frag;

import app.ads4.AppOpenAdManager;
import analytics.AnalyticsLogger;
import app.ads2.IntentUtils;
import app.ads2.ManageStorageHelper;
import app.ads2.PendingTask;

import android.app.Activity;
import android.os.Environment;

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * Handles the outcome of a storage permission request, given as a Boolean. When access is granted,
 * it records a flag chosen by the action code. Then, on Android 11 and later without all-files
 * access, it opens the manage-storage settings and starts a PendingTask that carries a
 * FragmentAction for this fragment and action. A false result does nothing.
 */
public final class StoragePermissionCallback
        implements functions.ValueFunction {

    public final DocumentListFragment fragment;
    public final int action;
    public final Activity activity;

    public StoragePermissionCallback(
            DocumentListFragment fragment,
            int action,
            Activity activity
    ) {
        this.fragment = fragment;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object granted) {

        // A null argument throws NullPointerException on unboxing.
        boolean ok = (Boolean) granted;

        if (ok) {

            DocumentListFragment f = fragment;

            // Action 2 only sets permissionGranted. Action 3 logs and sets
            // storagePermissionRequested. Any other code sets neither flag but still goes on to
            // the checks below.
            if (action == 2) {

                f.permissionGranted = true;

            } else if (action == 3) {

                String obf1 = kotlin.collections.i_2.k("KGUfbTFzK2kbbgwxMQ==", "Zal9cB6m");
                String obf2 = kotlin.collections.i_2.k("MG8AZWkxB3MVdjZfFWwpbyJfNWxbY2s=", "KHfsmyP5");

                AnalyticsLogger.logAction(activity, obf1, obf2);

                f.storagePermissionRequested = true;
            }

            f.getClass();

            // Returns early when the device is below Android 11 or the app already manages
            // external storage.
            if (!IntentUtils.isAndroid11OrLater() || Environment.isExternalStorageManager()) {
                return null;
            }

            if (f.getActivity() == null) {
                return null;
            }

            AppOpenAdManager om = AppOpenAdManager.getInstance();
            om.firstForeground = false;

            ManageStorageHelper.openManageStorageSettings(f.getActivity());

            if (f.getActivity() instanceof ReaderHomeActivity) {

                PendingTask task = f.pendingTask;

                // The task is created only once and then reused. A later call with a different
                // action keeps the FragmentAction from the first call.
                if (task == null) {

                    Activity a = f.getActivity();

                    Class host = ReaderHomeActivity.class;

                    FragmentAction act = new FragmentAction(f, action);

                    f.pendingTask = new PendingTask(a, host, act, null);
                }

                // Starts the pending task on every pass that reaches this point, whether it was
                // just created or already existed.
                f.pendingTask.start();
            }
        }

        return null;
    }
}
