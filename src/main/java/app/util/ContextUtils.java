package app.util;

import android.content.Context;

import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;

/** Layout direction checks of the subscription screens' SKU layouts. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * Whether layoutContext lays out right to left. The two text arguments are the hidden event
     * strings that the callers pass along; they take no part.
     */
    public static boolean isRtl(Context context, Context layoutContext, String tag, String value) {
        return ContextExtensions.isRtl(layoutContext);
    }
}
