package app.binding

import android.view.View

/** The views of a font list row as FontNameViewHolder reads them: its root, the name text and the name image. */
class IncludeBarBinding(
    @JvmField val root: View,
    @JvmField val text: View,
    @JvmField val icon: View
)
