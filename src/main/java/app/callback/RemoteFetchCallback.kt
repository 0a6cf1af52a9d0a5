package app.callback

import android.view.View
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

import kotlin.collections.i_2

import app.callback2.SchedulerCore
import app.guard.SyncGuard
import app.imageconfig.ImageItem
import app.scheduling.BatchContext
import pdf.pdfreader.viewer.editor.free.base.BaseHolder
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuideFragment
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Shared callback holding two captured values; each implemented interface uses them its own way.
 */
class RemoteFetchCallback(
    val target: Any?,
    val arg: Any?,
) :
    OnFailureListener,
    SyncGuard.Executable,
    Continuation<Any?, Task<Void?>>,
    BasePdfActivity.PermissionCallback,
    OnApplyWindowInsetsListener,
    CropImageView2.AdjustListener {
    override fun execute(): Any? {
        return (target as SchedulerCore).store.load(arg as BatchContext)
    }

    // The started kinds stand with their callers: the crop view's close icon in
    // ImageAdjustPreviewViewHolder, the spacer's inset in InquiryAfterGuideFragment.
    override fun applyAdjustment() {
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat =
        windowInsetsCompat

    override fun onPermissionResult(granted: Boolean) {
        val holder = target as BaseHolder
        if (granted) {
            val activity = holder.activity
            if (!activity.isFinishingOrDestroyed()) {
                val progressDialog = activity.progressDialog
                if (progressDialog != null && progressDialog.isShowing) {
                    activity.progressDialog.dismiss()
                }
                (arg as BasePdfActivity.CompletionCallback).onComplete2()
            }
        }
    }

    override fun onFailure(e: Exception) {
        InAppUpdateManager.initializeSdk()
        (arg as InAppUpdateManager.UpdateResultCallback).onResult(null)
    }

    // Reads the opened realtime connection, listens for updates on HTTP 200,
    // then closes the streams and either schedules a retry or reports the error.
    override fun then(task: Task<Any?>): Task<Void?> {
        val connectionTask = arg as Task<*>
        val client = target as com.google.firebase.remoteconfig.internal.c_2
        val clock = client.o
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            client.f = connectionTask.result as HttpURLConnection
            responseCode = client.f.responseCode
            inputStream = client.f.inputStream
            errorStream = client.f.errorStream
            if (responseCode == 200) {
                synchronized(client) {
                    client.c = 8
                }
                client.p.f(0, com.google.firebase.remoteconfig.internal.d_2.f)
                val autoFetch = client.m(client.f)
                val connection = autoFetch.b_4
                if (connection != null) {
                    var notificationStream: InputStream? = null
                    try {
                        notificationStream = connection.inputStream
                        autoFetch.b(notificationStream)
                    } catch (e: IOException) {
                        // A broken notification stream ends listening quietly
                    } finally {
                        if (notificationStream != null) {
                            try {
                                notificationStream.close()
                            } catch (e: IOException) {
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            if (client.e) {
                client.h()
            }
        } finally {
            client.b(inputStream, errorStream)
            client.j(false)
            val canRetry = !client.e &&
                (responseCode == null || com.google.firebase.remoteconfig.internal.c_2.d(responseCode))
            if (canRetry) {
                client.n(Date(clock.currentTimeMillis()))
            }
            if (!canRetry && responseCode != null && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode,
                )
                val errorMessage = if (responseCode == 403) {
                    com.google.firebase.remoteconfig.internal.c_2.f(client.f.errorStream)
                } else {
                    message
                }
                client.g(
                    FirebaseRemoteConfigServerException(
                        responseCode,
                        errorMessage,
                        FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR,
                    ),
                )
            } else {
                client.i()
            }
        }
        client.f = null
        return Tasks.forResult(null)
    }
}
