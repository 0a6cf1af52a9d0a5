/*
 * Combines accelerometer and magnetometer readings into device orientation angles for layouts that
 * react to tilt. Each sensor event copies its three values into the matching array, then both
 * arrays feed a rotation matrix and the matrix yields the angles. Subclasses are then told through
 * onOrientationUpdated and read the shared arrays themselves.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseLevelConstraintLayout : ConstraintLayout, SensorEventListener {
    val accelerometerValues = FloatArray(3)
    val magnetometerValues = FloatArray(3)
    /**
     * 3x3 matrix in row-major order, rebuilt on every event from the two latest readings.
     */
    val rotationMatrix = FloatArray(9)
    /**
     * Filled by SensorManager.getOrientation in radians: index 0 azimuth, 1 pitch, 2 roll.
     */
    val orientationAngles = FloatArray(3)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    final override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    final override fun onSensorChanged(event: SensorEvent) {
        val magneticFieldValues = magnetometerValues
        val accelerometerValues = accelerometerValues
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values are copied, so each array holds the latest reading of
            // its sensor and an event of one type reuses the last stored reading of the other.
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.size)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magneticFieldValues, 0, magneticFieldValues.size)
        }
        val rotationMatrix = rotationMatrix
        run {
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticFieldValues)
        }
        val orientationAngles = orientationAngles
        run {
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
        }
        val kiltAngle = orientationAngles[2]
        val bankedAngle = orientationAngles[1]
        // Called after every event of either sensor type, once the matrix and angles have been
        // recomputed.
        onOrientationUpdated()
    }

    abstract fun onOrientationUpdated()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

    }

}
