package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db2.FileTypeChecker;
import app.imageconfig.ImageConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import model.FolderItem;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * Helpers the screens share: screen and bar sizes, crop corners, the rows of the document
 * lists (found, matched and removed by id or path), loader concurrency and event logging.
 * An instance fills in the directory of a row before it is stored.
 */
public final class PdfUtils {
    private static volatile PdfUtils instance;

    public final int kind;

    public PdfUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Shows the PDF-to-image guide (GuideDialog) over [activity] the first time it is asked for on
     * this install; true when it shows, and the screen then waits for the guide to end.
     */
    public static boolean showGuideIfNeeded(androidx.fragment.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        android.content.SharedPreferences prefs = activity.getSharedPreferences(
                pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog.TAG, Context.MODE_PRIVATE);
        if (prefs.getBoolean("shown", false) || activity.getSupportFragmentManager().isStateSaved()) {
            return false;
        }
        prefs.edit().putBoolean("shown", true).apply();
        new pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog()
                .show(activity.getSupportFragmentManager(), pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog.TAG);
        return true;
    }

    public static PdfUtils getInstance() {
        if (instance == null) {
            synchronized (PdfUtils.class) {
                if (instance == null) {
                    instance = new PdfUtils(0);
                }
            }
        }
        return instance;
    }

    /** Thread counts of the file loaders: [0] reading, [1] writing (at least one each). */
    public int[] getLoadConcurrency(Context context) {
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        boolean lowRam = false;
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            lowRam = manager != null && manager.isLowRamDevice();
        }
        int read = lowRam ? Math.max(1, cores / 2) : cores;
        int write = Math.max(1, read / 2);
        return new int[]{read, write};
    }

    /** A row to be stored gets the folder it lies in (otherStrOne) when it has none yet. */
    public void encodePath(PdfPreviewEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getPath())) {
            return;
        }
        if (TextUtils.isEmpty(entity.getOtherStrOne())) {
            entity.setOtherStrOne(new File(entity.getPath()).getParent());
        }
    }

    /**
     * The crop corners of a config in the pixels of a width x height picture: its eight fractions
     * (x and y of the left-top, right-top, right-bottom and left-bottom corners) scaled.
     */
    public static ArrayList<Point> toPoints(ImageConfig config, int width, int height) {
        List<Float> fractions = config.getCropList();
        ArrayList<Point> points = new ArrayList<>(4);
        for (int i = 0; i + 1 < fractions.size(); i += 2) {
            points.add(new Point(Math.round(fractions.get(i) * width), Math.round(fractions.get(i + 1) * height)));
        }
        return points;
    }

    public static int getActionBarSize(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static int getStatusBarHeight(Context context) {
        return FileTypeChecker.getStatusBarHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The image's size in pixels as stored, read without decoding the pixels. */
    public static Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }


    private static boolean matches(FolderItem item, long id, String path) {
        if (item == null) {
            return false;
        }
        if (id != 0L && item.getEntityId() == id) {
            return true;
        }
        return path != null && path.equals(item.getFilePath());
    }

    public static boolean containsEntityByIdOrPath(long id, String path, List<? extends FolderItem> list) {
        if (list == null) {
            return false;
        }
        for (FolderItem item : list) {
            if (matches(item, id, path)) {
                return true;
            }
        }
        return false;
    }

    public static boolean removeEntityByIdOrPath(long id, String path, List<? extends FolderItem> list) {
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (matches(list.get(i), id, path)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    public static PdfPreviewEntity findEntityById(List<PdfPreviewEntity> list, PdfPreviewEntity entity) {
        if (list == null || entity == null) {
            return null;
        }
        synchronized (list) {
            for (PdfPreviewEntity item : list) {
                if (matches(item, entity.getId(), entity.getPath())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static PdfPreviewEntity findEntityById(List<PdfPreviewEntity> list, String path) {
        if (list == null || path == null) {
            return null;
        }
        synchronized (list) {
            for (PdfPreviewEntity item : list) {
                if (item != null && path.equals(item.getPath())) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Takes the list's row of the entity (same id or path) out of it; true when one was there. */
    public static boolean replaceEntity(List<PdfPreviewEntity> list, PdfPreviewEntity entity) {
        PdfPreviewEntity found = findEntityById(list, entity);
        return found != null && list.remove(found);
    }

    /** A copy of the row for another file (a decrypted copy...): its path, size and date. */
    public static PdfPreviewEntity copyEntityWithPath(String path, PdfPreviewEntity entity) {
        PdfPreviewEntity copy = FileTypeChecker.copyEntity(entity);
        File file = new File(path);
        copy.setPath(file.getAbsolutePath());
        copy.setSize(file.length());
        copy.setDate(file.lastModified());
        return copy;
    }


    public static void logAnalyticsEvent(Context context, String name, Bundle bundle, boolean flag) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    /** The text of a server answer, or null when there is none. */
    public static String decodeServerString(String response) {
        if (response == null) {
            return null;
        }
        String text = response.trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * Shows the guide that waits for a screen (GuideManager's pending request, as the reader does
     * when it opens) on [activity] as it resumes: true when it was shown, so the caller stops.
     */
    public static boolean showGuideIfNeeded(android.app.Activity activity) {
        guide.GuideManager manager = guide.GuideManager.getInstance(activity);
        if (!manager.pendingShow) {
            return false;
        }
        manager.show(activity);
        return true;
    }
}
