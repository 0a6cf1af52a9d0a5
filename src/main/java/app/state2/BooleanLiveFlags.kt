/*
 * Holds shared flags: mainFlag and secondaryFlag are LiveData booleans starting at false, and
 * extraFlag is a plain field. Only mainFlag has a setter, and isFlagSet reads it back.
 */
package app.state2

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object BooleanLiveFlags {
    var extraFlag: Boolean = false
    val mainFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val secondaryFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val isFlagSet: Boolean
        get() = mainFlag.value ?: false

    fun setFlag(value: Boolean) {
        // LiveData.setValue throws off the main thread, so other threads post instead. A posted
        // value becomes visible to isFlagSet only once the main looper runs it.
        if (Thread.currentThread() === Looper.getMainLooper().getThread()) {
            mainFlag.value = value
        } else {
            mainFlag.postValue(value)
        }
    }
}
