package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * The auto capture's steadiness check: the accelerometer listener that PDFAutoCaptureHelper
 * registers while the camera shows. The phone counts as steady once no reading has moved more
 * than [MOVE_THRESHOLD] on any axis for [STEADY_MILLIS]; before any reading it counts as steady.
 */
class ActivityContext(val context: Context) : SensorEventListener {

    var manager: SensorManager? = null
    var accelerometer: Sensor? = null
    private var last: FloatArray? = null
    private var lastMoveTime = 0L

    fun isStable(): Boolean = System.currentTimeMillis() - lastMoveTime >= STEADY_MILLIS

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        val previous = last
        if (previous != null && (0..2).any { abs(values[it] - previous[it]) > MOVE_THRESHOLD }) {
            lastMoveTime = System.currentTimeMillis()
        }
        last = values.copyOf(3)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val MOVE_THRESHOLD = 0.5f
        const val STEADY_MILLIS = 500L
    }
}
