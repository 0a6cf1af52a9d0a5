package app.text

import android.text.Layout
import java.lang.ref.WeakReference

/** A span that holds the layout its text was laid out in. */
class LayoutSpan(@JvmField val layoutRef: WeakReference<Layout>)
