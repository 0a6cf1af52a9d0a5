package callback

import android.view.View

/** The binding of a list row holding one Lottie view (app.animation3.AnimationViewHolder reads it as view). */
class ConvertSettings(val view: View)
