package app.consent

import app.bridge.CrashLogger
import android.content.Context
import app.consent.base.BaseCallbacks
import config.AppConfig
import app.common.AppUtils
import consent.ConsentManager
import app.privacy.FormDismissListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

class ConsentCheckLink : BaseCallbacks() {

    var checked = false
    var consentGiven = false

    override fun invokeAction() {}

    override fun isSkippable(): Boolean = true

    override fun canShow(context: Context): Boolean {
        val activity = ContextExtensions.findActivity(context) ?: return false

        if (checked) return consentGiven
        checked = true

        i_2.k("", "")
        val tag = AppConfig.decodedKey
        // A refused or failed consent closes this link and moves the chain on.
        AppUtils.consentCallback = {
            consentGiven = false
            ConsentChain.ChainEvents.postChain(this)
        }

        ConsentManager.getInstance()
        val consentStatus =
            try {
                UserMessagingPlatform.getConsentInformation(activity).consentStatus
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN
            || consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        ) {
            if (AppUtils.consentFormAvailable) {
                val manager = ConsentManager.getInstance()
                val applicationContext = activity.applicationContext
                try {
                    val form = manager.consentForm
                    if (form != null) {
                        form.show(activity, FormDismissListener(manager, applicationContext))
                    } else {
                        manager.listener?.onComplete()
                    }
                } catch (e: Throwable) {
                    CrashLogger.obtainIdle().reportError(e)
                    val listener = manager.listener
                    if (listener != null) {
                        e.message
                        listener.onComplete()
                    }
                }
            }
            if (AppUtils.consentFormAvailable) {
                consentGiven = true
                return true
            }
        }
        return false
    }

    override fun isAllowed(): Boolean = consentGiven
}
