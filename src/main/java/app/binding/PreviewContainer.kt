package app.binding

import android.view.View

/** The views of the preview's main tab bar as CenterOnLayoutListener reads them: the tab indicator. */
class PreviewContainer(@JvmField val indicator: View)
