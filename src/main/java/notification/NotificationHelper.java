package notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;

/**
 * The program's notifications about files: the paths that a new-file notification named, until
 * each is opened, and the cancelling of a file's notification by its id.
 */
public final class NotificationHelper {
    private static final String PREFS = "file_notifications";
    private static final String NEW_FILES = "new_files";

    private NotificationHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** How many files a new-file notification names that are not opened yet. */
    public static int getNewFileCount(Context context) {
        return prefs(context).getStringSet(NEW_FILES, new HashSet<>()).size();
    }

    /** The file at [path] was opened: it is no longer new. */
    public static void markOpened(String path) {
        SharedPreferences prefs = prefs(ReaderPdfApplication.getContext());
        Set<String> paths = new HashSet<>(prefs.getStringSet(NEW_FILES, new HashSet<>()));
        if (paths.remove(path)) {
            prefs.edit().putStringSet(NEW_FILES, paths).apply();
        }
    }

    /** Takes the notification with [id] away. */
    public static void cancelNotification(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }
}
