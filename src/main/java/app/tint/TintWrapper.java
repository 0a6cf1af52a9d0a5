/*
 * Lets a drawable wrapper expose and replace its inner drawable; DrawableTintUtil.unwrap reads it.
 */
package app.tint;

import android.graphics.drawable.Drawable;

public interface TintWrapper {
    Drawable getWrappedDrawable();

    void setWrappedDrawable(Drawable wrapped);
}
