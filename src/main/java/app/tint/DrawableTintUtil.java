/*
 * Each setter forwards directly to the matching Drawable tint method. unwrap returns the drawable
 * held by a TintWrapper, or returns the argument unchanged.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Static helpers for tinting drawables and unwrapping {@link TintWrapper} instances.
 */
public final class DrawableTintUtil {
    public static void setTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    public static void setTintList(Drawable drawable, ColorStateList colorStateList) {
        drawable.setTintList(colorStateList);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Drawable> T unwrap(Drawable drawable) {
        if (drawable instanceof TintWrapper) {
            return (T) ((TintWrapper) drawable).getWrappedDrawable();
        }
        return (T) drawable;
    }
}
