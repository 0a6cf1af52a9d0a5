/*
 * Groups several single-method callbacks in one class, and the kind value fixed at construction
 * picks the branch taken by create, n and run. create supplies either the A/B testing component or
 * a scheduled executor. n reacts to a feature being enabled by starting crash-report registration,
 * purchase logging or model work. run adjusts a reader view, while then and j ignore kind, and the
 * extra constructor arguments are dropped.
 */
package app.handlers

import android.view.View
import androidx.core.view.c0_2
import billingsupport.BillingSupport
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.Container
import components.Factory
import crashshield.CrashShieldHandler
import errorcallbacks.ErrorReportCallback
import featurecallbacks.ReportCallback
import java.util.concurrent.ScheduledExecutorService
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderViewAction
import listeners.ListenerSet
import modeltasks.ModelTask

class SwitchCallbacks(@JvmField val kind: Int) :
    ListenerSet.Event, FeatureManager.a_2, Continuation<Any?, Any?>,
    ReaderViewAction, Factory, androidx.core.view.v_2 {

    constructor(eventInfo: Listener.EventInfo, value: Any?, kind: Int) : this(kind)

    constructor(eventInfo: Listener.EventInfo, value: Any?, other: Any?, kind: Int) : this(kind)

    /**
     * Every branch is the same cast, so kind has no effect here, and an argument that is not a
     * Listener throws ClassCastException.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                p as Listener
            }
            1 -> {
                p as Listener
            }
            2 -> {
                p as Listener
            }
            else -> {
                p as Listener
            }
        }
    }

    /**
     * Returns -1 for every task, successful or not, without reading its result.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    override fun create(container: Container): Any? {
        // Kind 16 builds the A/B testing component; every other kind returns the executor held by
        // ExecutorsRegistrar.a rather than the ExecutorsRegistrar.b one that CallbackDispatcher
        // uses.
        return if (kind == 16) {
            AbtRegistrar.a(container)
        } else {
            ExecutorsRegistrar.a.get() as ScheduledExecutorService
        }
    }

    /**
     * Both branches do the same thing: they keep the left, top and right padding, replace only the
     * bottom padding with a value read from the insets, and return the insets unmodified.
     */
    override fun j(view: View, windowInsets: c0_2): c0_2 {
        if (kind == 18) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                windowInsets.a.f(2).d,
            )
        } else {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                windowInsets.a.f(2).d,
            )
        }
        return windowInsets
    }

    override fun n(enabled: Boolean) {
        when (kind) {
            // Registers three report callbacks, one per feature, only when enabled and n_2.c()
            // both hold.
            6 -> if (enabled && com.facebook.n_2.c()) {
                FeatureManager.a(ReportCallback(19), FeatureManager.Feature.CrashReport)
                FeatureManager.a(ErrorReportCallback(20), FeatureManager.Feature.ErrorReport)
                FeatureManager.a(androidx.core.view.d_2(18), FeatureManager.Feature.AnrReport)
            }
            12 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.g_2::class.java)) {
                        try {
                            // Without billing support it calls f_2.g(); with support it sets g_2.e
                            // to true before calling g_2.d().
                            if (!BillingSupport.isSupported()) {
                                com.facebook.appevents.iap.f_2.g()
                            } else {
                                com.facebook.appevents.iap.g_2.e.set(true)
                                com.facebook.appevents.iap.g_2.d()
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(com.facebook.appevents.iap.g_2::class.java, th)
                        }
                    }
                }
            }
            else -> {
                // Any other kind, when enabled, hands a ModelTask of kind 0 to
                // com.facebook.internal.m.z, guarded by the crash shield for ModelManager.
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                        try {
                            com.facebook.internal.m.z(ModelTask(0))
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(ModelManager::class.java, th)
                        }
                    }
                }
            }
        }
    }

    override fun run(view: PDFReaderView) {
        // Kind 14 re-lays out the view, and every other kind resets its scale.
        when (kind) {
            14 -> {
                view.relayout()
            }
            else -> {
                view.resetScale()
            }
        }
    }

}
