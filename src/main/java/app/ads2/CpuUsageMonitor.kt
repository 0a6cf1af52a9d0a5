package app.ads2

import android.os.Environment

/**
 * The free space of the device's storage, which the save, share, print and compress steps check
 * before they write: in megabytes, or in bytes.
 */
class CpuUsageMonitor {

    /** The free space in megabytes. */
    fun sample(): Float = measure()

    fun getUsage(): Float = measure()

    companion object {
        /** The free space in bytes. */
        @JvmStatic
        fun getAvailableBytes(): Long = Environment.getExternalStorageDirectory().usableSpace

        @JvmStatic
        fun freeSpace(): Long = getAvailableBytes()

        /** The free space in megabytes. */
        @JvmStatic
        fun measure(): Float = getAvailableBytes() / 1024f / 1024f

        @JvmStatic
        fun readUsage(): Float = measure()

        @JvmStatic
        fun getAvailableStorage(): Float = measure()

        @JvmStatic
        fun currentPercent(): Float = measure()
    }
}
