package app.ui

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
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
import java.io.File
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.FillFormEditor
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ChatScrollTask
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageEditData
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isPdfFile
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import app.mapper.toPdfItem
import app.dispatch.DispatchRunnable
import app.callbacks2.SelectionSnapshot
import app.ads2.ViewModelCallback
import app.notify.RecentAddedNotifier
import app.db2.FileTypeChecker
import app.db2.PdfPreviewCache
import app.progress.UiActionRunnable
import app.binding.WatermarkGuideBinding
import app.debug.DebugLog
import ads.banner.ServiceProvider
import selection.AiPicker
import crashshield.CrashShieldHandler
import app.cursor.CursorIndex
import app.model.FileListItem
import errors.AdError
import functions.Callback
import db.CursorConsumer
import app.binding.ProfileCardBinding
import app.font.keys.PdfItem

/**
 * Runs one of several deferred actions, chosen by [kind], on the two given arguments.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    /**
     * Each kind fixes the types of first and second, so a wrong pairing throws ClassCastException
     * here. Any kind not listed, including negative ones, falls through to the last branch.
     */
    override fun run() {
        when (kind) {
        0 -> {
            val entity = first as PdfPreviewEntity?
            val holder = second as PreviewPageHolder

            if (entity != null) {
                val item = entity.toPdfItem()

                val path = entity.path
                val canRender = path != null && path.isPdfFile()

                if (canRender) {
                    try {
                        // If the core cannot be opened, the error is swallowed and holder.pdfCore
                        // keeps whatever it held before. The background task is still queued
                        // either way.
                        holder.pdfCore = ReaderPDFCore(holder.context, entity.path)
                    } catch (_: Exception) {
                    }
                    AppExecutors.getInstance().ioExecutor.execute {
                        val holder = holder as PreviewPageHolder
                        // pdfCore is the first source for the page count. A null core or zero pages falls
                        // through to the stored PdfItem count below.
                        var pagesCount = holder.pdfCore?.countPages() ?: 0
                        if (pagesCount > 0) {
                            holder.showCountLayout(pagesCount)
                            // Thumbnails are loaded only when the document does not need a password; the
                            // count layout is still shown either way.
                            if (holder.pdfCore?.needsPassword() == false) {
                                // At most four thumbnails exist, so any document with four or more pages
                                // loads indexes 0 to 3.
                                when (pagesCount) {
                                    1 -> {
                                        holder.loadThumbnail(
                                            0,
                                            (holder.binding as ProfileCardBinding).imageOne,
                                            (holder.binding as ProfileCardBinding).dividerView
                                        )
                                    }
                                    2 -> {
                                        holder.loadThumbnail(
                                            0,
                                            (holder.binding as ProfileCardBinding).imageOne,
                                            (holder.binding as ProfileCardBinding).dividerView
                                        )
                                        holder.loadThumbnail(
                                            1,
                                            (holder.binding as ProfileCardBinding).imageTwo,
                                            (holder.binding as ProfileCardBinding).dividerTwo
                                        )
                                    }

                                    3 -> {
                                        holder.loadThumbnail(
                                            0,
                                            (holder.binding as ProfileCardBinding).imageOne,
                                            (holder.binding as ProfileCardBinding).dividerView
                                        )
                                        holder.loadThumbnail(
                                            1,
                                            (holder.binding as ProfileCardBinding).imageTwo,
                                            (holder.binding as ProfileCardBinding).dividerTwo
                                        )
                                        holder.loadThumbnail(
                                            2,
                                            (holder.binding as ProfileCardBinding).imageThree,
                                            (holder.binding as ProfileCardBinding).dividerThree
                                        )
                                    }

                                    else -> {
                                        holder.loadThumbnail(
                                            0,
                                            (holder.binding as ProfileCardBinding).imageOne,
                                            (holder.binding as ProfileCardBinding).dividerView
                                        )
                                        holder.loadThumbnail(
                                            1,
                                            (holder.binding as ProfileCardBinding).imageTwo,
                                            (holder.binding as ProfileCardBinding).dividerTwo
                                        )
                                        holder.loadThumbnail(
                                            2,
                                            (holder.binding as ProfileCardBinding).imageThree,
                                            (holder.binding as ProfileCardBinding).dividerThree
                                        )
                                        holder.loadThumbnail(
                                            3,
                                            (holder.binding as ProfileCardBinding).imageFour,
                                            (holder.binding as ProfileCardBinding).dividerFour
                                        )
                                    }
                                }
                            }
                        } else {
                            pagesCount = (item as PdfItem).pageCount
                            if (pagesCount > 0) {
                                holder.showCountLayout(pagesCount)
                            } else {
                                // The count layout always shows at least 1, even when neither source knows
                                // the page count.
                                holder.showCountLayout(1)
                            }
                        }
                    }
                } else {
                    val pageCount = item.pageCount
                    // A page count of zero or less is shown as 1, so the layout never displays an
                    // empty count.
                    holder.showCountLayout(if (pageCount > 0) pageCount else 1)
                }
            } else {
                // A missing entity shows the empty state instead of any count or preview.
                holder.showEmptyState()
            }
        }

        1 -> {
            val self = first as ViewCutoutDialog
            val view = second as View
            self.revealView(
                view,
                view.measuredWidth,
                view.measuredHeight)
        }

        2 -> {
            val listener = first as androidx.media3.exoplayer.audio.a_2
            val counters = second as androidx.media3.exoplayer.g_2
            synchronized(counters) {}
            val componentListener = listener.b
            componentListener.`this$0`.r.G(counters)
        }

        3 -> {
            val fillFormEditor = first as FillFormEditor
            val snapshot = second as SelectionSnapshot?
            val formView = fillFormEditor.formView
            if (snapshot != null) {
                formView.selectionSnapshot = snapshot
            }
            formView.refreshSelection()
        }

        4 -> {
            val service = first as JobInfoSchedulerService
            val params = second as JobParameters
            // Passing false tells the JobScheduler that the job is done and should not be
            // rescheduled.
            service.jobFinished(params, false)
        }

        5 -> {
            val callback = first as Callback
            val value = second as Int?
            callback.invoke(value)
        }

        6 -> {
            val view = first as SignCreateView
            val info = second as SignPathActionInfo?
            val targetAdapter = view.pathAdapter
            // A null info leaves the list untouched. Otherwise the whole list is redrawn, because
            // the position of the removed item is not tracked.
            if (info != null) {
                targetAdapter.items.remove(info)
                targetAdapter.notifyDataSetChanged()
            }
        }

        7 -> {
            val callback = first as ViewModelCallback
            val file = second as File
            callback.onFinish(file)
        }

        8 -> {
            val items = first as ArrayList<FileListItem>
            val activity = second as PDFPageManagerActivity

            // Both bitmaps are recycled and both references cleared, so no item keeps a handle to
            // a recycled bitmap.
            for (item in items) {
                val largeRef = item.bitmapRef
                if (largeRef != null) {
                    val bitmap = largeRef.get() as Bitmap?
                    bitmap?.recycle()
                }
                item.bitmapRef = null

                val smallRef = item.thumbnailRef
                if (smallRef != null) {
                    val bitmap = smallRef.get() as Bitmap?
                    bitmap?.recycle()
                }
                item.thumbnailRef = null

                // pageIndex is used directly as the adapter position.
                activity.pageAdapter.notifyItemChanged(item.pageIndex)
            }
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
            // This array must match kitPackages in length and order, because bit i and parameter i
            // both describe kitPackages[i].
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

            var bitmask = 0
            for (i in kitPackages.indices) {
                val packageName = kitPackages[i]
                val parameterName = parameterNames[i]
                try {
                    // The class is only looked up to test whether that library is present.
                    // ClassNotFoundException just means the library is absent, and other failures
                    // propagate.
                    Class.forName(packageName)
                    parameters.putInt(parameterName, 1)
                    // For example, if only the first two classes load, the bitmask is 1 | 2 = 3.
                    bitmask = bitmask or (1 shl i)
                } catch (_: ClassNotFoundException) {
                }
            }

            val preferences = context.getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            // The event is logged only when the set of present libraries differs from the stored
            // one. Because the stored default is 0, a first run that finds no libraries logs
            // nothing.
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
                    // A null second argument removes the item animator.
                    recyclerView.itemAnimator = second as RecyclerView.ItemAnimator?
                }
            }
        }

        16 -> {
            val applicationId = first as String
            val event = second as AppEvent
            // Each stage is skipped when its class is flagged as crashing. Any throwable is
            // reported to the runner instead of escaping this task.
            if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.a_2::class.java)) {
                try {
                    val values = listOf(event)
                    if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                        try {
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
            // Only the number of items reaches the notification, not the items themselves.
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

        22 -> {
            val view = first as PreviewWatermarkGuideView
            val binding = second as WatermarkGuideBinding
            view.visibility = View.VISIBLE
            // The animation is reset to its first frame and plays once with no repeats.
            binding.animationView.setFrame(0)
            val animationView = binding.animationView
            animationView.repeatCount = 0
            animationView.i()
            val content = binding.cardView
            // The guide content stays invisible until the posted action runs after the view has
            // been laid out.
            content.alpha = 0f
            content.post(
                UiActionRunnable(binding, 2))
        }

        23 -> {
            val controller = first as RewardAdController
            val activity = second as Activity
            // The dismissed flag is set before the result is handled, so handleAdResult already
            // sees it.
            controller.dismissed = true
            val message = kotlin.collections.i_2.k("OG9RZANpCGUOQQEgPm8zdThsdGRCbwlBXExeYRdUE20xb0V0", "YTIQ81sz")
            DebugLog.log(RewardAdController.TAG, message)
            val error = AdError(kotlin.collections.i_2.k("Hm4yZBRvDGRjaQplXXV0", "tHqsXmFH"), 2)
            controller.handleAdResult(activity, error)
        }

        24 -> {
            val task = first as Runnable
            val callback = second as FileTypeChecker
            // Pending folders are flushed before the task runs.
            FileRepository.flushPendingFolders()
            try {
                try {
                    SystemClock.elapsedRealtime()
                    task.run()
                    SystemClock.elapsedRealtime()
                } catch (e: Exception) {
                    kotlin.collections.i_2.k("NG8KRSBjPXAAaTxuTiA=", "jcBOFxSY")
                    // When the task throws an Exception, the callback is notified on the main
                    // thread. Errors are not caught and still propagate, but the finally block
                    // runs in both cases.
                    FileRepository.postToMainThread(
                        ServiceProvider(callback)
                    )
                }
            } finally {
                // This runs whether the task succeeded or failed, so the folder entities are
                // always dispatched to the callback.
                val folderList = FileRepository.getFolderEntities().toMutableList()
                FileRepository.getIoExecutor().execute(
                    DispatchRunnable(23, folderList, callback)
                )
                // The scan flag is cleared last, after the follow-up work has been queued.
                FileRepository.getScanFlag().set(false)
            }
        }

        25 -> {
            val activity = first as AIChatActivity
            // Only single-file chats scroll. The 200 ms delayed task is posted even when offset is
            // null.
            if (activity.isSingleFile) {
                val offset = second as Int?
                if (offset != null) {
                    val recyclerView = activity.chatRecyclerView
                    if (recyclerView != null) {
                        recyclerView.scrollToOffsetDelayed(offset)
                    }
                }
                activity.mainHandler2.postDelayed(
                    ChatScrollTask(activity, 1),
                    200L)
            }
        }

        26 -> {
            val activity = first as OfficeAIReaderActivity
            val filePath = second as String
            val entity = PdfPreviewCache.getInstance(activity).findByPath(filePath)
            if (entity != null) {
                // The entity is marked recent with the current time, persisted, and then mirrored
                // into the cache so both agree.
                entity.recent = 1
                entity.recentDate = System.currentTimeMillis()
                FileRepository.updatePreviewWithCallback(entity, null)
                PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
            }
        }

        27 -> {
            val view = first as View
            val params = second as ViewGroup.MarginLayoutParams
            view.layoutParams = params
        }

        28 -> {
            val activity = first as Pdf2ImageLongPicPreviewActivity

            // Views are touched only while the activity is alive. If no page images are available,
            // nothing changes, including pdfCore.
            if (activity.isActiveAndAlive()) {
                val images = AiPicker.allPages.value as ArrayList<Bitmap>?
                if (images != null) {
                    // The core is set before the items are replaced, so rebinding rows already
                    // sees it.
                    activity.adapter.pdfCore = second as ReaderPDFCore
                    val adapter = activity.adapter
                    val items = adapter.items
                    items.clear()
                    items.addAll(images)
                    adapter.notifyDataSetChanged()

                    // The saved scroll position is restored only after the items are in place, so
                    // it refers to the loaded rows.
                    if (activity.savedLayoutState != null) {
                        val layoutManager = activity.binding.imageList.layoutManager
                        layoutManager?.onRestoreInstanceState(activity.savedLayoutState)
                    }
                }
            }
        }

        else -> {
            val activity = first as ImageTextEditorActivity
            val data = second as ImageEditData
            activity.applyEditData(data)
        }
    }
    }
}
