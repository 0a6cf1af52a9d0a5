package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Locale;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;

/**
 * The program's own small helpers that the shrinker placed in this package: the user's region,
 * day comparison, rounding, and the file-type icon and lock badge of a document row.
 */
public final class l0_2 {
    private l0_2() {
    }

    /** The user's region: the country of the device's locale, upper case; empty when unknown. */
    public static String j(Context context) {
        String country = Locale.getDefault().getCountry();
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }

    /** Whether the two times fall on the same calendar day. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    /** Shows the icon of the document's type; a locked document's badge is shown by [showLockBadge]. */
    public static void showFileTypeIcon(ImageView view, String path, boolean locked, String typeLabel) {
        if (view == null) return;
        int icon;
        if (PathUtils.isPdf(path)) {
            icon = R.drawable.ic_file_pdf;
        } else if (PathUtils.isWord(path)) {
            icon = R.drawable.ic_word_shortcut;
        } else if (PathUtils.isExcel(path)) {
            icon = R.drawable.ic_xls_shorcut;
        } else {
            icon = R.drawable.widget_big_document;
        }
        view.setImageResource(icon);
    }

    /**
     * The recycle bin's form (FileItemHolder): the icon of the type of the file at [path]; the
     * list shows type icons only, so [thumbnailPath] is not loaded.
     */
    public static void showFileTypeIcon(ImageView view, String extension, String thumbnailPath, String path) {
        showFileTypeIcon(view, path, false, extension);
    }

    /** Shows the lock badge of a password-protected document, hides it otherwise. */
    public static void showLockBadge(View badge, boolean locked) {
        if (badge == null) return;
        badge.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
