/*
 * Passes every orientation reading from the device sensor, unchanged, to an ID-card cover view at
 * the normal sensor delay.
 */
package app.listeners

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraIDCardCoverView

class CoverOrientationListener(context: Context, val coverView: CameraIDCardCoverView) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(i: Int) {
        coverView.setOrientationChanged(i)
    }
}
