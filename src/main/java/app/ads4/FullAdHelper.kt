package app.ads4

import android.app.Activity
import app.callback.DispatchCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions as AdAvailability
import app.ads2.Logger2
import events.ConvertFullAdEvent
import kotlin.collections.StringCodec
import net.ixrino.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl

object FullAdHelper {

    private val TAG = StringCodec.decode("", "")

    private fun log(message: String) {
        Logger2.log(message)
    }



    /**
     * 预加载插屏广告
     */
    fun preloadFullAd(activity: Activity?, onClose: (() -> Unit)?, onAdSuccess: (() -> Unit)?) {
        if (BillingConfigImpl.isPro) {
            release()
            log(StringCodec.decode("", ""))
            return
        }
        if (activity == null) {
            return
        }
        if (AdAvailability.isAvailable(activity)
            && AdLoadGate.skipIfAdReused(activity, 4, false)
        ) {
            InterstitialAdLoader.getInstance().showWithDialog(activity, ActivityDialogListener(activity, onAdSuccess, onClose))
        }
    }


    fun release() {
        log(StringCodec.decode("", ""))
        AdLoadGate.cancelDelayedLoad(4)
        EventBus.getDefault().unregister(this)
    }

    fun canShowFullAd(activity: Activity?): Boolean {
        if (BillingConfigImpl.isPro) {
            log(StringCodec.decode("", ""))
            return false
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            log(StringCodec.decode("", ""))
            EventBus.getDefault().register(this)
        }
        if(activity!=null){
            if(NetworkUtils.isNetworkAvailable(activity)){
                return AdLoadGate.loadAd(activity, null, 4, true)
            }else{
                log(StringCodec.decode("", ""))
            }
        }
        return false
    }

    fun showFullAd(activity: Activity?, onClose: () -> Any?, onAdSuccess: () -> Any?) {
        release()
        if (BillingConfigImpl.isPro) {
            log(StringCodec.decode("", ""))
            onClose.invoke()
        } else if (activity != null) {
            if (AdAvailability.isAvailable(activity) && AdLoadGate.skipIfAdReused(activity, 4, false)) {
                InterstitialAdLoader.getInstance().showAd(activity, DispatchCallback(8, onAdSuccess, activity))
            } else {
                onClose.invoke()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConvertFullAd(event: ConvertFullAdEvent) {
        log(StringCodec.decode("", ""))
        val activity = ReaderPdfApplication.getCurrentActivity() ?: return
        canShowFullAd(activity)
    }

    class AdCloseCallback(private val onClose: (() -> Unit)?, private val onAdSuccess: (() -> Unit)?) : InterstitialAdManager.AdEventListener {

        override fun onAdOpened() {

        }

        override fun onAdLoaded() {

        }

        override fun close() {
            onClose?.invoke()
        }

        override fun onAdResult(success: Boolean) {
            if (success) {
                onAdSuccess?.invoke()
            }
        }

        override fun onAdFailed() {

        }
    }
}
