package spans

import android.content.Context
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/** An icon drawn in place of a guide text's trailing character, sitting on the text's baseline. */
class GuideIconSpan(context: Context, drawableRes: Int) :
    ImageSpan(context, drawableRes, DynamicDrawableSpan.ALIGN_BASELINE)
