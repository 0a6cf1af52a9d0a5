/*
 * Adapts many unrelated callback interfaces onto one object that holds a target and a kind code.
 * Most overrides cast target to the type their caller expects, so a target of the wrong type for
 * the interface in use throws ClassCastException on the first call. The methods c, d, fillIntent,
 * j, k, m and then choose a branch by kind, and any kind they do not match falls to their else
 * branch. Both fields are fixed at construction, and no method relies on another having run first.
 */
package app.callbacks

import Af.X_2

import Df.k_2

import Ff.f_2

import Gc.o_2

import L0.h_2

import Tf.F0_2
import Tf.k0_2
import Tf.l

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.view.c0_2
import androidx.core.view.v_2
import androidx.media3.common.u_2
import androidx.media3.common.z_2
import androidx.media3.exoplayer.W_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import fa.i_2

import industries.deepthought.core.activity.PolicyActivity

import io.flutter.plugins.pathprovider.Messages

import java.io.File
import java.io.IOException
import java.util.regex.Pattern

import lib.zj.office.wp.control.Word
import lib.zj.pdfeditor.PageView
import lib.zj.pdfeditor.q0_2
import lib.zj.pdfeditor.s0_2

import org.json.JSONException
import org.json.JSONObject

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.SafUriUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.hideSoftInput
import pdf.pdfreader.viewer.editor.free.utils.extension.isFeatureUnlocked

/**
 * Shared callback whose behaviour depends on [kind]; [target] is the object the callback acts on.
 */
class MultiTypeCallback(
    val target: Any,
    val kind: Int
) : Continuation<Any?, Any?>, Ff.a_2, G4.a_2.a_3<Any?>, h_2.h_3.a_2<h_2.b>, v_2, i_2, x0.h_2.a_2,
    SuccessContinuation<Any?, Any?>, f_2, g9.b.d_2<Any?>, g9.b.c_2<Any?>, q0_2, h.b<Any?>, Tf.q0_2.c_2,
    pdf.pdfreader.viewer.editor.free.base.ActivityLauncher.IntentCallback, o_2, sb.a_2.a_3, S6.a_2.a_3<Any?> {

    /**
     * Returns whatever e() gives on the target, read as F4.c_2.
     */
    override fun B(): Any? {
        val r = target as F4.c_2
        return r.e()
    }

    /**
     * Wraps the code 13, the view and the item in a C0.h_2 and hands it to View.post, so the work
     * runs later on the view's UI thread, not inside this call.
     */
    override fun a(item: s0_2) {
        val v = target as PageView
        v.post(C0.h_2(13, v, item))
    }

    /**
     * Counts the home activity's preview list and reports 0 while that list is still null.
     */
    override fun b(): Int {
        val q = target as ReaderHomeActivity.PreviewCallback
        val qq = q.`this$0`.previewList
        return qq?.size ?: 0
    }

    /**
     * Kind 14 handles a folder-pick result, kind 15 forwards an intent, and every other kind reads
     * result as a permission map.
     */
    override fun c(result: Any?) {
        when (kind) {
            14 -> {
                val x = result as h.a_2
                val base = target as BaseToolsInteractionActivity
                // The whole folder-pick branch runs only when x.a is -1 and the returned intent
                // carries a data URI; anything else leaves the activity untouched.
                if (x.a == -1) {
                    val data = x.b
                    if (data != null && data.data != null) {
                        var u: String
                        try {
                            // Takes the nine characters at indices 9 to 17, so a path of 12
                            // characters throws, u becomes empty, and the else branch below marks
                            // the URI as direct.
                            u = base.sdCardPath.substring(9, 18)
                        } catch (_: Exception) {
                            u = ""
                        }
                        // The check pattern is compiled from a string that
                        // kotlin.collections.i_2.k produces from two fixed arguments.
                        val uR: Pattern = Pattern.compile(
                            kotlin.collections.i_2.k("BlssLQJhdXpELWpdDzQ4LQ5Be1pTLTcwWzkOe1h9JA==", "vSl1oKw2")
                        )
                        // A valid segment must appear in the picked URI; without one any URI is accepted
                        var isDirectUrl = false
                        if (u.isNotEmpty() && uR.matcher(u).matches()) {
                            if (uR.matcher(u).matches() && data.dataString != null) {
                                val dataString = data.dataString
                                // isDirectUrl turns true here only if p_2.F accepts the data
                                // string with u; otherwise it stays false and the error path below
                                // runs.
                                if (dataString != null && kotlin.text.p_2.F(dataString, u, false)) {
                                    isDirectUrl = true
                                }
                            }
                        } else {
                            isDirectUrl = true
                        }
                        val editType = base.pendingEditType
                        // With no pending edit type nothing happens at all, not even the error
                        // message.
                        if (data.data != null && editType != null) {
                            val uri = data.data!!
                            // Only a tree URI that passed the segment check is saved for this
                            // activity; startEdit then runs with the pending edit type.
                            if (SafUriUtils.isTreeUri(uri) && isDirectUrl) {
                                SafUriUtils.saveTreeUri(base, data)
                                base.startEdit(editType)
                            } else { // User chosen wrong folder
                                // Shows the permission error, then starts sdCardPermissionLauncher
                                // again with an intent whose action comes from a fixed string, so
                                // the user can pick another folder.
                                F0_2.f(base, base.getString(R.string.can_not_get_saf_permission), true, null, -1)
                                val action = kotlin.collections.i_2.k(
                                    "IG4mcippLC5ebhNlXHQYYTJ0AW8eLh9QDk5uRAtDGk0EThZfEVINRQ==",
                                    "mnABEHsA"
                                )
                                base.sdCardPermissionLauncher.a(Intent(action))
                            }
                        }
                    }
                }
            }
            // A null intent is ignored; a non-null one goes to l.a together with a result callback
            // bound to the FAQ activity.
            15 -> {
                val intent = result as Intent?
                if (intent != null) {
                    val activity = target as FAQDetailActivity
                    l.a(activity, intent, FAQDetailActivity.IntentResultCallback(activity))
                }
            }
            else -> {
                // The pending runnable is removed from the main handler as soon as any permission
                // result arrives, granted or not.
                val permissions = result as Map<*, *>
                val activity = target as Word2PDFConvertActivity
                activity.mainHandler.removeCallbacks(activity.pendingRunnable)
                // An empty map counts as all granted and changes nothing; a value that is not a
                // Boolean throws ClassCastException.
                val allGranted = permissions.all { it.value as Boolean }
                if (!allGranted) {
                    // onPermissionDenied gets true only when L.a_2.b returns false for both fixed
                    // strings; if either returns true it gets false.
                    if (!L.a_2.b(
                            kotlin.collections.i_2.k(
                                "NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfF1gQRSVOC0wLU2RPB0ErRQ==",
                                "VFklRDwJ"
                            ), activity
                        )
                        && !L.a_2.b(
                            kotlin.collections.i_2.k(
                                "KW4Qch5pKy5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUEEXydUPlIOR0U=",
                                "xEHtqOKB"
                            ), activity
                        )
                    )
                        activity.onPermissionDenied(true)
                    else
                        activity.onPermissionDenied(false)
                }
            }
        }
    }

    /**
     * For kind 10, a null reply, a missing "handled" key or a non-boolean value all leave
     * isConsumed false, because the JSONException is caught. Any other kind ignores the reply and
     * just invokes target as a function.
     */
    override fun d(reply: Any?) {
        when (kind) {
            10 -> {
                var isConsumed = false
                if (reply != null) {
                    try {
                        isConsumed = (reply as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        e.toString()
                    }
                }
                ((target as X_2).b_4 as io.flutter.embedding.android.c_2.b.a_2).a(isConsumed)
            }
            else -> {
                (target as Function0<*>).invoke()
            }
        }
    }

    /**
     * Adds one h_2.b per track, so a group with a of 3 yields entries for indices 0, 1 and 2, each
     * paired with support[i]. support must hold at least group.a values, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun e(rendererIndex: Int, group: z_2, support: IntArray): ImmutableList<h_2.b> {
        val builder = ImmutableList.builder<h_2.b>()
        for (i in 0 until group.a) {
            val trackSupport = support[i]
            val parameters = target as h_2.d_2
            builder.add(h_2.b(rendererIndex, group, i, parameters, trackSupport))
        }
        return builder.build()
    }

    override fun f(): Int = (target as Word).getPageCount()

    /**
     * Ignores the incoming result and returns an already completed task that holds the target
     * itself.
     */
    override fun h(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as ConfigFetchHandler.a_2)
    }

    /**
     * Kind 16 passes the intent to the picker activity; any other kind adds the chooser's
     * chooseType as an extra.
     */
    override fun fillIntent(intent: Intent) {
        when (kind) {
            16 -> {
                val m = target as LocalFilePickerActivity
                m.handlePickedIntent(intent)
            }
            else -> {
                val r = target as ReaderImg2PDFChooseActivity
                intent.putExtra(ReaderImg2PDFChooseActivity.EXTRA_CHOOSE_TYPE, r.chooseType)
            }
        }
    }

    override fun invoke(listener: Any?) {
        val d = target as W_2
        val r = listener as u_2
        r.b(d.f)
    }

    /**
     * For OCR, padding changes only while the window has focus or the bottom padding is still 0.
     * The top padding is forced to 0 and the bottom becomes 0 when ignoreBottomInset is set. The
     * insets are returned as received.
     */
    override fun j(view: View, insets: c0_2): c0_2 {
        return when (kind) {
            4 -> {
                val x = target as PolicyActivity
                PolicyActivity.n1(x, view, insets)
            }
            else -> {
                val activity = target as OCRPreviewActivity
                if (activity.hasWindowFocus() || view.paddingBottom == 0) {
                    val p = insets.a.f(7)
                    val bottom = if (activity.ignoreBottomInset) 0 else p.d
                    view.setPadding(p.a, 0, p.c, bottom)
                }
                insets
            }
        }
    }

    /**
     * A successful save reports a fixed key through k0_2.B. The counting block runs once per armed
     * save, because shouldCountSave is cleared at the end. For a locked feature a stored count of
     * 2 becomes 3, and a count of 3 is not written again.
     */
    override fun j0(isSuccess: Boolean) {
        val activity = target as ImageTextEditorActivity
        if (isSuccess) {
            val s = kotlin.collections.i_2.k("JGVCbTxzH2kObjoxYF8GYSJlRW8SdRdfXG8oZQ==", "jzrI8FDC")
            k0_2.B(s)
        }
        if (activity.shouldCountSave) {
            activity.onSaveFinished()
            if (!activity.isFeatureUnlocked()) {
                val prefs = xe.a_2.c
                var count = prefs.i()
                // The stored counter stops at 3
                if (count < 3) {
                    count++
                    val property = xe.a_2.d[0]
                    xe.a_2.e.c(prefs, property, count)
                }
            }
            activity.shouldCountSave = false
        }
    }

    /**
     * For kind 1, b.c is cleared first and Df.e_2.a_2.a(b) runs only when value is false. Any
     * other kind calls x0(0) on the home file list.
     */
    override fun k(value: Any?) {
        when (kind) {
            1 -> {
                val b = target as k_2
                val w = value as Boolean
                b.c = null
                if (!w) {
                    Df.e_2.a_2.a(b)
                }
            }
            else -> {
                (target as ReaderHomeActivity).fileListView.x0(0)
            }
        }
    }

    /**
     * Replies with a one-element list holding the path of Context.getDir("flutter", 0). If that is
     * null, the path of an "app_flutter" file under the folder from j9.a_2.a is used instead. Any
     * Throwable turns the reply into the list built by Messages.a, so reply.d runs once on either
     * path.
     */
    override fun l(message: Any?, reply: g9.a_2) {
        val a = target as io.flutter.plugins.pathprovider.a_2
        var ret: ArrayList<Any?> = ArrayList()
        try {
            val context = a.a_5
            val dir = context.getDir("flutter", 0)
            ret.add(0, (dir ?: File(j9.a_2.a(context), "app_flutter")).path)
        } catch (e: Throwable) {
            ret = Messages.a(e)
        }
        reply.d(ret)
    }

    /**
     * Any kind other than 9 hides the soft keyboard from the chooser's search field.
     */
    override fun m(event: MotionEvent?) {
        when (kind) {
            9 -> {
                if (event != null) {
                    event.actionMasked
                }
            }
            else -> {
                val text = (target as PDFChooseActivity).searchEditText
                text.hideSoftInput()
            }
        }
    }

    /**
     * Gets the provided object, casts it to f7.a_2 and passes the target to its a.
     */
    override fun o(provider: S6.b<Any?>) {
        val r = target as w6.c_2
        (provider.get() as f7.a_2).a(r)
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * Kind 0 ignores the incoming task and returns the task produced by calling the target. The
     * else branch turns the bundle into a token. Task.getResult with IOException rethrows a
     * failure of that class directly. A missing bundle, or a bundle with neither a token nor an
     * error, throws SERVICE_NOT_AVAILABLE. The error "RST" becomes INSTANCE_ID_RESET, and any
     * other error text becomes the exception message.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> {
                (target as z6.k_2).call() as Task<*>
            }
            else -> {
                val r = task.getResult(IOException::class.java) as Bundle?
                r ?: throw IOException("SERVICE_NOT_AVAILABLE")
                val token = r.getString("registration_id") ?: r.getString("unregistered")
                if (token == null) {
                    val err = r.getString("error")
                    if ("RST" == err) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (err == null) {
                        r.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                    throw IOException(err)
                }
                token
            }
        }
    }
}
