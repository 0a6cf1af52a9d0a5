/*
 * Carries out an FAQ detail intention: a toast or the pro version flow, the feedback screen, or a
 * toast or security setup. Any other intention does nothing.
 */
package app.feature.intent

import app.ads2.ToastHelper

import android.content.Context
import android.content.Intent

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqDetailIntention
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity

object IntentionRouter {

    @JvmStatic
    fun route(context: Context, intention: FaqDetailIntention, signedIn: Boolean?) {
        when (intention) {
            FaqDetailIntention.ProVersionToast -> {
                // Premium users only see a toast. Everyone else gets openProVersion set, the FAQ
                // screens closed and, unless signed in, the subscription screen.
                if (BillingConfigImpl.isPremium()) {
                    ToastHelper.showToastAtOffset(
                        context, context.getString(2131951787), true, null, -1
                    )
                } else {
                    val model = ReaderPdfApplication.appViewModel()
                    model.openProVersion.value = true
                    // Only FAQ home and detail activities in the tracked list are finished; the
                    // rest stay open.
                    ReaderPdfApplication.activities.forEach { activity ->
                        when (activity) {
                            is FAQHomeActivity -> activity.finish()
                            is FAQDetailActivity -> activity.finish()
                        }
                    }
                    // Both false and null launch the subscription screen; only true skips it.
                    if (signedIn != true) {
                        BaseSubscriptionActivity.launchDarkTest(context, i_2.k("", ""))
                    }
                }
            }
            FaqDetailIntention.Feedback -> {
                val intent = Intent(context, ReaderFeedbackActivity::class.java)
                intent.putExtra(i_2.k("", ""), i_2.k("", ""))
                context.startActivity(intent)
            }
            FaqDetailIntention.SecurityQuestion -> {
                // Once security is set up, the user gets a toast with an icon instead of a second
                // setup screen.
                if (SecurityData.getInstance(context).isSetUp) {
                    ToastHelper.showToastWithIconRes(
                        context, context.getString(2131953453), true, 2131232286
                    )
                } else {
                    SecurityCreateActivity.launch(
                        context, i_2.k("", "")
                    )
                }
            }
            else -> {
            }
        }
    }
}
