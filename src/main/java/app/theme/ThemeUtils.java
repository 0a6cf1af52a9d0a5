/*
 * Gives a view a themed context built from its attributes. It reads an overlay theme id from the
 * attribute set and the default style, and only when that id is nonzero and differs from the
 * context's current wrapper does it create a ThemeContextWrapper. It then applies any extra
 * overlay styles, followed by the view's own theme attribute. wrap is the same call with no extra
 * attributes.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrapper.ThemeContextWrapper;

public final class ThemeUtils {

    /**
     * Index 0 is android:theme, and index 1 is a second attribute that is used only when
     * android:theme is unset.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, 2130970187};
    public static final int[] overlayAttrs = {2130969612};

    public static Context wrap(
            Context context, AttributeSet attributeSet, int themeAttrsIndex, int styleIndex) {
        return wrapWithOverlay(context, attributeSet, themeAttrsIndex, styleIndex, new int[0]);
    }

    // Wraps the context in the overlay theme read from the attributes, unless it already carries that theme.
    public static Context wrapWithOverlay(
            Context context,
            AttributeSet attributeSet,
            int themeAttrsIndex,
            int styleIndex,
            int[] additionalOverlayAttrs) {
        int[] overlayId = {0};
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attributeSet, overlayAttrs, themeAttrsIndex, styleIndex);
        overlayId[0] = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // The context counts as already wrapped only when it is a ThemeContextWrapper with the
        // same theme id. This stops a context from being wrapped twice in the same overlay.
        boolean alreadyWrapped = true;
        if (!(context instanceof ThemeContextWrapper)
                || ((ThemeContextWrapper) context).themeResId != overlayId[0]) {
            alreadyWrapped = false;
        }
        if (overlayId[0] != 0 && !alreadyWrapped) {
            ThemeContextWrapper themeContextWrapper =
                    new ThemeContextWrapper(context, overlayId[0]);
            int length = additionalOverlayAttrs.length;
            int[] additionalStyles = new int[length];
            // With an empty extra-attribute array no attributes are read, and the loop below does
            // nothing.
            if (additionalOverlayAttrs.length > 0) {
                TypedArray overlayArray =
                        context.obtainStyledAttributes(
                                attributeSet,
                                additionalOverlayAttrs,
                                themeAttrsIndex,
                                styleIndex);
                for (int i = 0; i < additionalOverlayAttrs.length; i++) {
                    additionalStyles[i] = overlayArray.getResourceId(i, 0);
                }
                overlayArray.recycle();
            }
            for (int i = 0; i < length; i++) {
                int styleId = additionalStyles[i];
                // A zero id means the attribute was not set and is skipped. Passing force=true
                // lets each style override values the theme already has.
                if (styleId != 0) {
                    themeContextWrapper.getTheme().applyStyle(styleId, true);
                }
            }
            // This read passes no default style indices, so only the attribute set and the context
            // theme supply these two values.
            TypedArray themeArray =
                    context.obtainStyledAttributes(attributeSet, themeAttrs);
            int resourceId = themeArray.getResourceId(0, 0);
            int resourceId2 = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // Fallback example: if android:theme gives 0 and the second attribute gives 5, style 5
            // is applied. If both give 0, nothing is applied.
            if (resourceId == 0) {
                resourceId = resourceId2;
            }
            if (resourceId != 0) {
                themeContextWrapper.getTheme().applyStyle(resourceId, true);
            }
            return themeContextWrapper;
        }
        // The original context comes back unchanged when no overlay is set or it already carries
        // that overlay.
        return context;
    }
}
