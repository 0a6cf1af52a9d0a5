package layouts

import android.view.View
import android.widget.TextView

/** The auto-capture guide inflated from the camera's guide stub (layout_camera_auto_guide). */
class GuideBinding(
    val root: View,
    val guideLayout: View,
    val guideContainer: View,
    val guideText: TextView,
)
