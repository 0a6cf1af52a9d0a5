package sensor

import android.content.Context
import android.view.OrientationEventListener
import orientation.OrientationHelper

/** The device-angle listener of an [OrientationHelper]: hands each reading on to the helper. */
class DeviceOrientationListener(val helper: OrientationHelper, context: Context) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        helper.onOrientationChanged(orientation)
    }
}
