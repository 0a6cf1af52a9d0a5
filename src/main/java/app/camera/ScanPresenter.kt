package app.camera

/**
 * The scan camera's device rotation: ScanOrientationListener snaps each sensor angle to a right
 * angle into [rotation] and tells [rotationCallback] when it differs from the one last reported.
 */
class ScanPresenter {
    @JvmField var rotation = 0
    @JvmField var reportedRotation = -1
    @JvmField var rotationCallback: RotationCallback? = null

    fun interface RotationCallback {
        fun onRotationChanged(rotation: Int)
    }
}
