/*
 * Forwards orientation readings either straight to a signature-rectangle view or, for a scan
 * presenter, as a rotation snapped to 0, 90, 180 or 270 degrees. The constructor used sets the
 * mode and target. The presenter path fires its rotation callback only when the snapped value
 * differs from the last reported one.
 */
package app.listeners

import android.content.Context
import android.view.OrientationEventListener
import app.camera.ScanPresenter
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraExtractSignRectView

class ScanOrientationListener : OrientationEventListener {

    val mode: Int
    val target: Any

    constructor(presenter: ScanPresenter, context: Context) : super(context) {
        mode = 1
        target = presenter
    }

    /**
     * Here the second argument to the parent is the sensor rate; the presenter constructor uses
     * the parent's default rate.
     */
    constructor(context: Context, view: CameraExtractSignRectView) : super(context, 3) {
        mode = 0
        target = view
    }

    override fun onOrientationChanged(i: Int) {
        when (mode) {
            0 -> (target as CameraExtractSignRectView).setOrientationChanged(i)
            else -> {
                // Negative readings (the device lying flat, orientation unknown) are ignored.
                if (i >= 0) {
                    val presenter = target as ScanPresenter
                    // Snap the sensor angle to the nearest right angle, ignoring angles in between
                    if (i >= 340 || i <= 20) {
                        presenter.rotation = 0
                    } else if (i >= 70 && i <= 110) {
                        presenter.rotation = 90
                    } else if (i >= 160 && i <= 200) {
                        presenter.rotation = 180
                    } else if (i >= 250 && i <= 290) {
                        presenter.rotation = 270
                    }
                    // reportedRotation is updated after the callback, so repeated readings in the
                    // same band report nothing new.
                    if (presenter.reportedRotation != presenter.rotation) {
                        presenter.rotationCallback?.onRotationChanged(presenter.rotation)
                        presenter.reportedRotation = presenter.rotation
                    }
                }
            }
        }
    }
}
