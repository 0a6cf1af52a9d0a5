package orientation

/**
 * Told when the device is held at another quarter turn: 0, 90, 180 or 270 degrees clockwise from
 * its natural position (the scan camera turns its controls against it).
 */
interface BaseDebugFragment {
    fun onDeviceRotated(orientation: Int)
}
