package androidx.appcompat.libconvert.helper

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the download of the native PDF-to-Word library. The converter's stand-in
 * (androidx.appcompat.libconvert.c) is plain Java compiled into this build, so there is nothing to
 * download: a requested download ends at once as downloaded, and loading hands on to the converter.
 */
object NativeSoLoaderHelper {
    const val a = "NativeSoLoaderHelper"

    /** Download states. */
    const val STATE_NONE = -1
    const val d = 0
    const val f = 1
    const val e = 2
    const val STATE_DOWNLOADING = d
    const val STATE_DOWNLOADED = e

    /** The download state, one of the states above. */
    @JvmField
    val k = MutableLiveData(STATE_NONE)

    val downloadState: MutableLiveData<Int>
        get() = k

    /** Set to stop a running load. */
    @JvmField
    val m = AtomicBoolean(false)

    /** Whether the library is loaded. */
    @JvmField
    val o = AtomicBoolean(false)

    @JvmField
    var p: DownloadListener? = null

    interface DownloadListener {
        fun onDownloadRequested()
    }

    /** Hears a load: a() loaded, b() download failed, c() load failed, d() progress, e() download done. */
    interface b {
        fun a()
        fun b(code: DynamicErrorCode)
        fun c(code: DynamicErrorCode)
        fun d(progress: Float)
        fun e()
    }

    enum class DynamicErrorCode(val value: Int) {
        UnknownException(-1),
        NetworkException(-2),
        NoSpaceException(-3)
    }

    enum class DownloadSource {
        FromApp,
        FromAppForeground,
        FromHome,
        FromTools,
        FromMore,
        FromPreview
    }

    /** Whether the last download failed. */
    fun g(): Boolean = k.value == f

    /** Whether no download was asked for yet. */
    fun e(): Boolean = k.value == null || k.value == STATE_NONE

    /** Starts the download of the library. */
    @JvmStatic
    fun d(context: Context?, silent: Boolean, callback: Any?, source: DownloadSource) {
        k.postValue(e)
    }

    /** Loads the library, downloading it first if needed. */
    @JvmStatic
    fun h(context: Context, uid: String?, callback: b) {
        m.set(false)
        k.postValue(e)
        callback.d(100f)
        callback.e()
        o.set(true)
        callback.a()
    }

    /** After a failed load: the next request downloads again. */
    @JvmStatic
    fun c(context: Context?) {
        o.set(false)
        k.postValue(f)
    }
}
