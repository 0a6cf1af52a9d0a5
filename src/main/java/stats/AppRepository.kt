package stats

import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * What the screens share while the program runs: how many documents were read, whether one is
 * being opened and from where, the home tab to show, and the file that a document sent by another
 * app was copied to.
 */
object AppRepository {
    @JvmField
    var readFileCount = 0

    /** The home tab to show next: 1 is the tab of recent files. */
    @JvmField
    val homeTabIndex = TabIndex()

    /** The local copy of a document another app sent, once it is made (null when it failed). */
    @JvmField
    val thirdParseResult = MutableLiveData<Uri?>()

    /** Where the document being opened was chosen ("home", "recent" ...). */
    var openSource: String = ""

    var isOpening = false
        private set

    fun updateOpenState(opening: Boolean) {
        isOpening = opening
    }

    class TabIndex : MutableLiveData<Int>() {
        /** Sets the tab from any thread. */
        fun post(index: Int) = postValue(index)
    }
}
