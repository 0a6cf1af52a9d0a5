/*
 * Holds two untyped values, view and context, and casts them differently for each role it plays.
 * As an update UI holder, it treats context as a FragmentActivity and shows a toast when onResult
 * receives false. As a ViewBinding, its root is view cast to LottieAnimationView. As an
 * OnPaidEventListener, it reads ad fields from context and forwards them with view as the Context.
 */
package app.callback

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import config.AppConfig
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

class AdListenerWrapper(
    @JvmField val view: Any,
    @JvmField val context: Any
) : OnPaidEventListener, ViewBinding {

    constructor() : this(ByteArrayOutputStream(512))

    private constructor(stream: ByteArrayOutputStream) : this(stream, DataOutputStream(stream))

    /**
     * Swaps the order, so the loader becomes context and the Context becomes view, which is what
     * onPaidEvent casts them to.
     */
    constructor(adLoader: com.obrobex.admob.r_2, context: Context) : this(context, adLoader)

    /**
     * true shows nothing; only false produces the toast.
     */
    fun onResult(z: Boolean) {
        val activity: Context = context as FragmentActivity
        if (!z) {
            val string = activity.getString(2131952580)
            val a_ = AppConfig.getInstance()
            a_.checkInit()
            val utils = a_.components.readerUtils as ReaderUtils
            val a_1 = AppConfig.getInstance()
            a_1.checkInit()
            utils.showToast(a_1.context, string)
        }
    }

    /**
     * Valid only when view holds a LottieAnimationView; any other value throws ClassCastException.
     */
    override fun getRoot(): View {
        return view as LottieAnimationView
    }

    override fun onPaidEvent(value: AdValue) {
        val adLoader = context as com.obrobex.admob.r_2
        val adUnit = adLoader.h
        // Falls back to an empty response id when the loader has no response info.
        val responseId = if (adLoader.b.responseInfo != null) {
            adLoader.b.responseInfo.a()
        } else ""
        val adSource = adLoader.g
        // Passes the fixed label "AdmobVideo" along with the ad unit, response id and source read
        // from the loader.
        com.obrobex.admob.a_2.d(view as Context, value, adUnit, responseId, "AdmobVideo", adSource)
    }
}
