/*
 * Decides whether the running device matches one brand and model pattern. Build constants are read
 * once, when the object is first used, and compared case-insensitively with values from i_2.k.
 */
package app.device

import android.os.Build
import kotlin.collections.i_2

object DeviceInfo {
    private val brandNameOne = i_2.k("", "")
    private val brandNameTwo = i_2.k("", "")
    private val manufacturerName = i_2.k("", "")
    /**
     * Build.BRAND replaces Build.MANUFACTURER only when the manufacturer equals one particular
     * i_2.k value.
     */
    private val brandName =
        if (i_2.k("", "") == Build.MANUFACTURER) Build.BRAND else Build.MANUFACTURER
    private val modelPart = i_2.k("", "")
    private val modelName = Build.MODEL
    /**
     * True only if the brand matches, the model contains one value and the model lacks another.
     */
    fun isTargetDevice(): Boolean =
        brandName.equals(
            manufacturerName,
            true,
        ) && modelName.contains(
            modelPart,
            true,
        ) && !modelName.contains(
            i_2.k("", ""),
            true,
        )
}
