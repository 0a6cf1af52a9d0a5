package lj

import android.content.Context
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/** The smile image drawn in place of the last character of the tools page's "new feature" title. */
class LottieSmileSpan(context: Context, @DrawableRes resourceId: Int) :
    ImageSpan(context, resourceId, DynamicDrawableSpan.ALIGN_BASELINE)
