/*
 * Works as an index-keyed factory for startup values, like LazyInitializer. Most slots return a
 * new empty collection, a flag, an executor, a state flow or a Handler, and several return only
 * Unit. Slot 3 compares the app version code with a threshold. Slot 21 builds a per-user path from
 * a persistent id, creating one when needed, and slot 22 releases the TTS helper. Any index
 * without its own branch yields null.
 */
package app.async

import functions.ActionCallback
import loader.EntityMapper
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import analytics.AnalyticsTracker
import app.billing.BillingProducts
import com.zalratec.net.AppConfig as NetConfig
import identity.UserIdHolder
import channels.EmptyModel
import appsettings.AppInfo as AppInfoUtils
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper

class StartupInitializer(val index: Int) : ActionCallback<Any?> {

    /**
     * The mapper is ignored, and this constructor always picks slot 11, which returns Unit.
     */
    constructor(mapper: EntityMapper) : this(11)

    override fun invoke(): Any? {
        val index = index
        when (index) {
            0 -> {
                return Unit

            }
            1 -> {
                return Unit


            }
            2 -> {
                return Unit


            }
            3 -> {
                run {
                    val version = AppInfoUtils.getVersionCode(AnalyticsTracker.context)
                    // Gives true from version code 78 upward: 77 gives false and 78 gives true.
                    return if (version < 78L) false else true
                }

            }
            4 -> {
                return LinkedHashSet<Any>()


            }
            5 -> {
                return true
            }
            6 -> {
                return ArrayList<Any>()

            }
            7 -> {
                return Executors.newFixedThreadPool(1)
            }
            8 -> {
                return ArrayList<Any>()


            }
            9 -> {
                return Any()


            }
            10 -> {
                return AtomicBoolean(false)
            }
            11 -> {
                return Unit


            }
            12 -> {
                run {
                    // One core and one maximum thread with an unbounded deque run tasks in
                    // submission order. CallerRunsPolicy applies only to rejected tasks, and an
                    // unbounded queue rejects only after shutdown.
                    val pool = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        LinkedBlockingDeque<Runnable>())
                    pool.rejectedExecutionHandler = ThreadPoolExecutor.CallerRunsPolicy()
                    return pool
                }

            }
            13 -> {
                return ArrayList<Any>()

            }
            14 -> {
                return ArrayList<Any>()

            }
            15 -> {
                // The flow starts at null and is typed Any?, so any value can be set later.
                return MutableStateFlow<Any?>(null)


            }
            16 -> {
                return MutableStateFlow(BillingProducts.coffeeProduct)


            }
            17 -> {
                return ArrayList<Any>()

            }
            18 -> {
                return Unit


            }
            19 -> {
                run {
                    val urls = ArrayList<String>()
                    return urls
                }

            }
            20 -> {
                return listOf(*arrayOf(""))

            }
            21 -> {
                // Cached id, falling back to the stored one and creating a new one when both are empty
                val id: String?
                if (!TextUtils.isEmpty(UserIdHolder.userId)) {
                    id = UserIdHolder.userId
                } else {
                    // The stored device id is copied into the holder first. When it is empty too,
                    // one new UUID is written to both, so later calls and the config agree, and
                    // the result looks like pdf_structured_translation/ followed by that id.
                    UserIdHolder.userId = NetConfig.deviceId
                    if (TextUtils.isEmpty(UserIdHolder.userId)) {
                        val uuid = UUID.randomUUID().toString()
                        UserIdHolder.userId = uuid
                        NetConfig.deviceId = uuid
                    }
                    id = UserIdHolder.userId
                }
                return "pdf_structured_translation/$id"


            }
            22 -> {
                // Releases the shared TTS helper as a side effect of this call.
                PdfTTSHelper.release()
                return Unit


            }
            23 -> {
                run {
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    return handler
                }

            }
            24 -> {
                run {
                    return ArrayList<String>()
                }

            }
            25 -> {
                return Unit


            }
            26 -> {
                return Unit


            }

            // 0x1b is 27, so this is the slot between 26 and 28.
            0x1b -> {
                return EmptyModel()


            }
            28 -> {
                return Unit

            }
            else -> {
                // Unlike LazyInitializer's fallback, an unknown index here returns null.
                return null
            }
        }
    }
}
