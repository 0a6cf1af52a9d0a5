/*
 * Runs one of many unrelated deferred actions from a single Runnable by switching on an integer
 * kind and casting its two untyped arguments to the types that branch expects. Callers choose the
 * kind and must pass arguments of matching types in matching order, because a mismatch only shows
 * up as a ClassCastException when run executes, not when the task is built. The task keeps no
 * state beyond its three constructor values, so it can be posted to any handler or executor. Each
 * branch touches only the objects passed in and the shared singletons it names, such as
 * FileRepository and PdfPreviewCache.
 */
package app.ui

import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.SpecialEffectsController
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.media.Ib_2
import com.inmobi.media.U3
import com.inmobi.media.Yd_2
import com.inmobi.media.we_2
import com.inmobi.media.z5_2
import lib.zj.pdfeditor.text.editor.FillFormEditor
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ChatScrollTask
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import app.dispatch.DispatchRunnable
import app.callbacks2.SelectionSnapshot
import app.notify.RecentAddedNotifier
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import ads.banner.ServiceProvider
import crashshield.CrashShieldHandler
import app.cursor.CursorIndex
import db.CursorConsumer

/**
 * Runs one of several deferred actions, chosen by [kind], on the two given arguments. The started
 * kinds stand with their callers: 0 PreviewPageHolder's single-file load, 5 FetchIntegerTask's
 * answer, 6 SwitchTask 9's signature removal, 7 ReaderTask's encryption result, 8 PageRotateTask's
 * bitmap release, 22 PreviewTaskRunnable's watermark guide, 23 RewardAdController's load timeout,
 * 28 Pdf2ImageLongPicPreviewActivity's first load.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
        1 -> {
            val self = first as ViewCutoutDialog
            val view = second as View
            // Passes the size from the view's last measure pass; both values are zero if the view
            // has not been measured yet.
            self.revealView(
                view,
                view.measuredWidth,
                view.measuredHeight)
        }

        2 -> {
            val listener = first as androidx.media3.exoplayer.audio.a_2
            val counters = second as androidx.media3.exoplayer.g_2
            // The empty block only takes and releases the lock on counters, so writes made under
            // that lock on another thread are visible before counters is passed on.
            synchronized(counters) {}
            val componentListener = listener.b
            componentListener.`this$0`.r.G(counters)
        }

        3 -> {
            val fillFormEditor = first as FillFormEditor
            val snapshot = second as SelectionSnapshot?
            val formView = fillFormEditor.formView
            // A null snapshot keeps the form view's current selection, but the selection is
            // refreshed in both cases.
            if (snapshot != null) {
                formView.selectionSnapshot = snapshot
            }
            formView.refreshSelection()
        }

        4 -> {
            val service = first as JobInfoSchedulerService
            val params = second as JobParameters
            // Passing false tells the job scheduler the work is done and should not be
            // rescheduled.
            service.jobFinished(params, false)
        }

        9 -> {
            val self = first as androidx.fragment.app.d_2
            val operation = second as SpecialEffectsController.Operation
            self.a(operation)
        }

        10 -> {
            val callback = first as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
            val value = second as WindowLayoutInfo
            SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(callback, value)
        }

        11 -> {
            val self = first as ActivityHandler
            val message = second as String
            ActivityHandler.o(message, self)
        }

        12 -> {
            val self = first as ActivityHandler
            val config = second as AdjustConfig
            ActivityHandler.g(self, config)
        }

        13 -> {
            val context = first as Context
            val logger = second as com.facebook.appevents.h_2

            val parameters = Bundle()
            val kitPackages = arrayOf(
                "com.facebook.core.Core",
                "com.facebook.login.Login",
                "com.facebook.share.Share",
                "com.facebook.places.Places",
                "com.facebook.messenger.Messenger",
                "com.facebook.applinks.AppLinks",
                "com.facebook.marketing.Marketing",
                "com.facebook.gamingservices.GamingServices",
                "com.facebook.all.All",
                "com.android.billingclient.api.BillingClient",
                "com.android.vending.billing.IInAppBillingService"
            )
            val parameterNames = arrayOf(
                "core_lib_included",
                "login_lib_included",
                "share_lib_included",
                "places_lib_included",
                "messenger_lib_included",
                "applinks_lib_included",
                "marketing_lib_included",
                "gamingservices_lib_included",
                "all_lib_included",
                "billing_client_lib_included",
                "billing_service_lib_included"
            )

            // Bit i is set when kitPackages[i] loads. For example, if only the Core and Login
            // classes are present, bits 0 and 1 are set and bitmask is 3.
            var bitmask = 0
            for (i in kitPackages.indices) {
                val packageName = kitPackages[i]
                val parameterName = parameterNames[i]
                try {
                    // Class.forName is used only to test whether the class is present; a missing
                    // class leaves both its parameter and its bit unset.
                    Class.forName(packageName)
                    parameters.putInt(parameterName, 1)
                    bitmask = bitmask or (1 shl i)
                } catch (_: ClassNotFoundException) {
                }
            }

            val preferences = context.getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            // Logs only when the set of present kits differs from the stored one, so later runs
            // with unchanged dependencies log nothing. If no kit is present the bitmask is 0, the
            // same as the default, so nothing is written or logged even on the first run.
            if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                preferences.edit().putInt("kitsBitmask", bitmask).apply()
                logger.h(parameters, "fb_sdk_initialize")
            }
        }

        14 -> {
            val self = first as CursorConsumer
            val cursor = second as CursorIndex
            self.accept(cursor)
        }

        15 -> {
            val activity = first as ReaderPreviewActivity
            if (activity.isActiveAndAlive()) {
                val recyclerView = activity.recyclerView
                if (recyclerView != null) {
                    // A null second argument removes the item animator, which turns off item
                    // animations for this list.
                    recyclerView.itemAnimator = second as RecyclerView.ItemAnimator?
                }
            }
        }

        16 -> {
            val applicationId = first as String
            val event = second as AppEvent
            // Each layer first checks whether its class is already marked as crashing and skips
            // the work if so. A throwable is passed to CrashShieldHandler for the class where it
            // arose instead of propagating out of run.
            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.a_2::class.java)) {
                try {
                    val values = listOf(event)
                    if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                        try {
                            // Sends the single event, wrapped in a one-element list, as a custom
                            // app event for applicationId.
                            RemoteServiceWrapper.a.b(
                                RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                applicationId,
                                values
                            )
                        } catch (throwable: Throwable) {
                            CrashShieldHandler.handleThrowable(RemoteServiceWrapper::class.java, throwable)
                        }
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(
                        com.facebook.appevents.ondeviceprocessing.a_2::class.java,
                        throwable
                    )
                }
            }
        }

        17 -> {
            val context = first as Context
            val items = second as List<*>
            // Only the number of items reaches the notification; the items themselves are not
            // read.
            RecentAddedNotifier.showNotification(context, items.size)
        }

        18 -> {
            val map = first as LinkedHashMap<*, *>
            val context = second as Context
            U3.a(map, context)
        }

        19 -> {
            val self = first as z5_2
            val networkRequest = second as Ib_2
            com.inmobi.media.s_2.d(self, networkRequest)
        }

        20 -> {
            val self = first as we_2
            val asset = second as Yd_2
            we_2.a(self, asset)
        }

        21 -> {
            val self = first as we_2
            val assetUrl = second as String
            we_2.a(self, assetUrl)
        }

        24 -> {
            val task = first as Runnable
            val callback = second as FileTypeChecker
            // Pending folders are flushed before the task runs, so the task works on current
            // folder data.
            FileRepository.flushPendingFolders()
            try {
                try {
                    SystemClock.elapsedRealtime()
                    task.run()
                    SystemClock.elapsedRealtime()
                } catch (e: Exception) {
                    kotlin.collections.i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY")
                    // Only an Exception gets here; it is reported by posting a ServiceProvider for
                    // the callback to the main thread instead of being rethrown.
                    FileRepository.postToMainThread(
                        ServiceProvider(callback)
                    )
                }
            } finally {
                // Runs whether the task succeeded or threw. It copies the current folder entities
                // into a new mutable list and hands them, with the same callback, to the IO
                // executor.
                val folderList = FileRepository.getFolderEntities().toMutableList()
                FileRepository.getIoExecutor().execute(
                    DispatchRunnable(23, folderList, callback)
                )
                // The scan flag is cleared on every exit path, so an exception cannot leave it
                // stuck at true.
                FileRepository.getScanFlag().set(false)
            }
        }

        25 -> {
            val activity = first as AIChatActivity
            if (activity.isSingleFile) {
                val offset = second as Int?
                if (offset != null) {
                    val recyclerView = activity.chatRecyclerView
                    if (recyclerView != null) {
                        recyclerView.scrollToOffsetDelayed(offset)
                    }
                }
                // Posted after 200 ms whenever the activity is in single-file mode, giving the
                // list time to lay out before the follow-up scroll.
                activity.mainHandler2.postDelayed(
                    ChatScrollTask(activity, 1),
                    200L)
            }
        }

        26 -> {
            val activity = first as OfficeAIReaderActivity
            val filePath = second as String
            // If the path has no cached preview entity, nothing is changed.
            val entity = PdfPreviewCache.getInstance(activity).findByPath(filePath)
            if (entity != null) {
                // Marks the file as recent and stamps it with the current time in milliseconds, so
                // it can be ordered among recent files.
                entity.recent = 1
                entity.recentDate = System.currentTimeMillis()
                // The change is persisted through the repository with no callback, then the cache
                // is synced so both hold the same recent state.
                FileRepository.updatePreviewWithCallback(entity, null)
                PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
            }
        }

        27 -> {
            val view = first as View
            val params = second as ViewGroup.MarginLayoutParams
            // Setting layoutParams makes the view request a new layout, so the new margins apply
            // on the next layout pass.
            view.layoutParams = params
        }

        else -> {
            // Every kind without its own branch above ends here, applying the given edit data to
            // the image text editor.
            val activity = first as ImageTextEditorActivity
            val data = second as ImageEditData
            activity.applyEditData(data)
        }
    }
    }
}
