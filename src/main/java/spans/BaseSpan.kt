package spans

import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/** A character style that repaints its text (its subclasses set the paint in updateDrawState). */
abstract class BaseSpan : CharacterStyle(), UpdateAppearance
