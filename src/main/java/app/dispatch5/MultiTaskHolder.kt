/*
 * Holds up to three untyped slots whose meaning is fixed by the type code each constructor sets,
 * so one class serves as a view binding, an upload-result callback, a component provider, a keyed
 * state stack, a per-mask list pair and an append-only file writer. Each method casts the slots to
 * what its own constructor stored, so a method reached on an instance built for another purpose
 * can hit a failing cast. The file writer needs openFile before writing and closeWriter
 * afterwards, and the state stack is driven through putOrMoveItem.
 */
package app.dispatch5

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.airbnb.lottie.model.content.Mask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.gms.measurement.internal.zzgy
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.gms.measurement.internal.zzpi
import holder.CounterHolder
import javax.inject.Provider
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.StandardCharsets
import jobs.CallbackComponent
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import scoped.provider.ComponentHolder
import scoped.provider.ScopedProvider
import store.EventStore
import upload.AdGroupC
import upload.UploadQueueStore
import androidx.viewbinding.ViewBindings

class MultiTaskHolder : ScopedProvider<Any>, LayoutBinding, AdGroupC {
    /**
     * Set once by each constructor: 1 for the empty one, 3 from bind, 4 for the three layouts, 5
     * for an upload result, 6 for masks, 7 for a matcher, and any value through the general
     * constructor; getView only checks for 3.
     */
    val type: Int
    var first: Any? = null;
    var second: Any? = null;
    var third: Any? = null;

    constructor() {
        type = 1;
    }

    /**
     * Type 3 instances come from bind and keep a LinearLayout in first; every other type is
     * assumed to hold a ConstraintLayout there, as the four-layout constructor does.
     */
    override fun getView(): View {
        if (type == 3) {
            return first as LinearLayout;
        } else {
            return first as ConstraintLayout;
        }
    }

    /**
     * Expects an instance from the upload constructor: first the app id, second the batch whose a
     * value keys deleteBatch and markForRetry, third the uploader.
     */
    override fun onUploadResult(name: String?, status: Int, error: IOException?, data: ByteArray?, map: Map<*, *>?) {
        val uploader: zzpf = third as zzpf
        uploader.c().s()
        uploader.j0()
        // A null response body is treated as empty so the failure path can still decode it.
        val bArr = data ?: ByteArray(0)
        val a: Long = (second as zzpi).a
        val appId = first as String
        try {
            // Only 200 or 204 with no IOException counts as success; a 204 that arrives with an
            // error still goes down the retry path.
            if ((status == 200 || status == 204) && error == null) {
                val c: UploadQueueStore = uploader.c
                zzpf.R(c)
                c.deleteBatch(a)
                uploader.a().o.c(appId, "Successfully uploaded batch from upload queue. appId, status", status)
                val b: zzgy = uploader.b
                zzpf.R(b)

                // When b.w() holds and more batches are queued for this app id, the next upload
                // starts at once through s and the method returns before K runs; otherwise K runs.
                if (b.w()) {
                    val c2: UploadQueueStore = uploader.c
                    zzpf.R(c2)

                    if (c2.hasQueuedBatches(appId)) {
                        uploader.s(appId)
                        return
                    }
                }
                uploader.K()
                return
            }
            // For logging, the body is decoded as UTF-8 and cut to 32 characters: a 100-character
            // body logs its first 32, a 10-character one logs all 10; when an error is present it
            // is logged instead.
            val str = String(bArr, StandardCharsets.UTF_8)
            val trim = str.substring(0, Math.min(32, str.length))
            uploader.a().l.d(appId, "Network upload failed. Will retry later. appId, status, error", status,
                if (error == null) trim else error)
            val c3 = uploader.c
            zzpf.R(c3)
            // The batch stays queued and is marked for a later attempt rather than deleted.
            c3.markForRetry(a)
            uploader.K()
        } finally {
            // Runs on every exit, including both early returns, so u is cleared and L called
            // whether the upload succeeded, failed or threw.
            uploader.u = false
            uploader.L()
        }
    }

    /**
     * The slot order here must match the casts in onUploadResult.
     */
    constructor(uploader: zzpf, appId: String, batch: zzpi) {
        type = 5;
        first = appId;
        second = batch;
        third = uploader;
    }

    /**
     * Sets up putOrMoveItem: first is the key-equality test, second the ordered key stack, third
     * the map from key to stored state.
     */
    constructor(matcher: Function2<Any?, Any?, Any?>) {
        type = 7;
        first = matcher;
        second = ArrayList<Any>();
        third = HashMap<Any, Any>();
    }

    /**
     * Builds two lists parallel to the masks, each sized to their count: index i of first comes
     * from mask i's b and of second from its c, with the masks kept in third.
     */
    constructor(arrayList: List<Mask>) {
        type = 6;
        third = arrayList
        first = ArrayList<Any>(arrayList.size)
        second = ArrayList<Any>(arrayList.size)
        for (i in arrayList.indices) {
            (first as ArrayList<Any>).add(arrayList[i].b.m())
            (second as ArrayList<Any>).add(arrayList[i].c.m())
        }
    }

    constructor(type: Int, first: Any?, second: Any?, third: Any?) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    constructor(progressWebView: ConstraintLayout, recoverCover: ConstraintLayout, webView: ConstraintLayout, constraintLayout: AppCompatTextView
    ) {
        type = 4;
        first = progressWebView
        second = recoverCover
        third = webView
    }

    /**
     * Closing errors are printed and swallowed; afterwards all three slots are nulled so a later
     * openFile starts from a clean state.
     */
    fun closeWriter() {
        val writer = this.third as BufferedWriter?
        if (writer != null) {
            try {
                writer.close();
            } catch (e2: Exception) {
                e2.printStackTrace();
            }
        }
        third = null;
        first = null;
        second = null;
    }

    // Going back to a key already in the stack drops every key stacked after it
    fun putOrMoveItem(prev_key: Any?, new_value: FolderNewViewModel.FolderState) {
        // Keys are compared only through the matcher in first; with stack [A, B, C], passing B
        // finds index 1, the stack becomes [A, B], and B's stored state is kept.
        val prev_key_index: Int = (second as ArrayList<Any?>)
            .indexOfFirst { (first as Function2<Any?, Any?, Any?>)
                .invoke(it, prev_key) as Boolean
            }

        // A key not on the stack is pushed; if the map already holds a matching key its state is
        // moved under prev_key and new_value is ignored, otherwise new_value is stored.
        if (prev_key_index < 0) {
            var new_key: Any? = (third as HashMap<Any?, Any?>)
                .keys
                .firstOrNull {  (first as Function2<Any?, Any?, Any?>)
                    .invoke(it, prev_key) as Boolean
                }

            if (new_key != null) {
                (second as ArrayList<Any?>).add(prev_key)
                // This check uses equals, so a key the matcher accepts but equals rejects has its
                // state re-filed under prev_key.
                if (new_key != prev_key)
                    (third as HashMap<Any?, Any?>)
                        .remove(new_key)
                        ?.let {
                            (third as HashMap<Any?, Any?>)[prev_key] = it
                        }
                return
            }

            (second as ArrayList<Any?>).add(prev_key)
            (third as HashMap<Any?, Any?>)[prev_key] = new_value
            return
        }

        ((second as ArrayList<Any?>)
                .subList(prev_key_index + 1, (second as ArrayList<Any?>).size)).toMutableList()

        (second as ArrayList<Any?>)
            .subList(prev_key_index + 1, (second as ArrayList<Any?>).size)
            .clear()

        // After trimming, new_value is stored only if no map key matches, so returning to a known
        // key keeps its earlier state.
        if ((third as HashMap<Any?, Any?>)
                .keys
                .firstOrNull { (first as Function2<Any?, Any?, Any?>)
                .invoke(it, prev_key) as Boolean } == null
        )
            (third as HashMap<Any?, Any?>).put(prev_key, new_value)
    }

    /**
     * Remembers the name and file in first and second, creates missing parent folders and the file
     * itself, then opens a writer into third; returns false after clearing the slots if any step
     * throws.
     */
    fun openFile(file: File): Boolean {
        this.first = file.name
        this.second = file
        if (!file.exists()) {
            try {
                val parentFile = (this.second as File).parentFile
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                (this.second as File).createNewFile()
            } catch (e:Exception) {
                e.printStackTrace()
                closeWriter()
                return false
            }
        }
        try {
            // Append mode keeps whatever the file already holds.
            this.third = BufferedWriter(FileWriter(this.second as File, true))
        } catch (e:Exception) {
            e.printStackTrace()
            closeWriter()
            return false
        }
        return true
    }

    /**
     * Each call builds a new CallbackComponent, reading the context from the holder's target and
     * calling get on both providers.
     */
    override fun get(): Any {
        return (CallbackComponent(
            (first as ComponentHolder).target as Context,
            (second as Provider<*>).get() as EventStore,
            (third as CounterHolder).get() as SchedulerConfig
        ));
    }

    companion object {
        /**
         * Throws ClassCastException unless view is a LinearLayout, and NullPointerException ending
         * with the resource name when the child text view is missing; the layout fills first and
         * second and the text view third, with type 3 so getView returns the LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): MultiTaskHolder {
            val layout = view as LinearLayout
            val textView = ViewBindings.findChildViewById<View>(view, 2131365609) as AppCompatTextView?
            if (textView == null) {
                val resourceName = view.resources.getResourceName(2131365609)
                throw NullPointerException(i_2.k("", "") + resourceName)
            }
            return MultiTaskHolder(3, layout, layout, textView)
        }
    }
}
