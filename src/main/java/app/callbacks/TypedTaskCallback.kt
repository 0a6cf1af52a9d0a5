/*
 * Routes several callback interfaces to one object holding a target and a kind code, casting
 * target to the type that each call expects. onApplyWindowInsets and B branch on kind; the other
 * methods ignore it. In AI chat, window insets set the bottom padding, and the keyboard state is
 * sent through a runnable posted with a delay that a newer insets pass replaces. Folder screens
 * size a navigation spacer from the insets. Unmatched kinds return the insets untouched.
 */
package app.callbacks

import E4.i_2

import Z6.I_2

import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.adjust.sdk.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import app.binding.g2_2

import io.flutter.plugins.pathprovider.Messages

import kotlin.math.abs
import kotlin.math.max

import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.AppWidgetResultHelper
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2
import pdf.pdfreader.viewer.editor.free.ui.act.BaseEdgeToEdgeActivity

/**
 * Shared callback whose behaviour depends on [kind]; [target] is the object the callback acts on.
 */
class TypedTaskCallback(
    val target: Any,
    val kind: Int
) : Continuation<Any?, Any?>, G4.a_2.a_3<Any?>, OnCompleteListener<Any?>, g9.b.c_2<Any?>, OnApplyWindowInsetsListener, h.b<Any?>,
    CropImageView2.OnImageReadyListener {

    /**
     * Runs the target Runnable whether the task succeeded or failed, then returns a completed null
     * task.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as Runnable).run()
        return Tasks.forResult(null)
    }

    /**
     * Replies with a one-element list holding the context's cache directory path, or with the list
     * from Messages.a if reading it throws.
     */
    override fun l(message: Any?, reply: g9.a_2) {
        val a = target as io.flutter.plugins.pathprovider.a_2
        var ret: ArrayList<Any?> = ArrayList()
        try {
            ret.add(0, a.a_5.cacheDir.path)
        } catch (e: Throwable) {
            ret = Messages.a(e)
        }
        reply.d(ret)
    }

    /**
     * Kind 1 returns z() from the target. Any other kind calls i.c.a(entry, 1) for each entry from
     * i.b.I() and yields null.
     */
    override fun B(): Any? {
        return when (kind) {
            1 -> {
                (target as F4.d_2).z()
            }
            else -> {
                val i = target as i_2
                for (entry in i.b.I()) {
                    i.c.a(entry, 1)
                }
                null
            }
        }
    }

    /**
     * A holder position below 0 means it is no longer bound to an adapter item, so the view is
     * left alone. Visibility is written only when it differs.
     */
    override fun onImageReady() {
        val holder = target as ImageAdjustFilterViewHolder
        if (holder.bindingAdapterPosition >= 0) {
            val binding = holder.binding
            if ((binding.c as g2_2).a.visibility != View.VISIBLE) {
                (binding.c as g2_2).a.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The bottom padding takes the larger of the two insets, so ime 900 and navigation 48 give
     * 900. With threshold 100, a padding of 900 and a new 880 differ by 20 and are skipped, while
     * a new value of 48 is applied.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            6 -> {
                val impl = insets
                val imeBottom = impl.getInsets(8).bottom
                val navigationBottom = impl.getInsets(2).bottom
                val bottomInsetBT = max(imeBottom, navigationBottom)
                val initialBottomPadding = view.paddingBottom

                val activity = target as AIChatActivity
                val threshold = max(navigationBottom, activity.minKeyboardOffset)
                // Small differences between the current padding and the new inset are ignored
                val isBotOffsetGlitch = initialBottomPadding > threshold && bottomInsetBT > threshold
                        && abs(bottomInsetBT - initialBottomPadding) < threshold

                if (bottomInsetBT != initialBottomPadding && !isBotOffsetGlitch) {
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInsetBT)
                }

                // The keyboard counts as shown only while type 8 is visible and its bottom inset
                // is positive.
                val keyboardVisible = impl.isVisible(8) && imeBottom > 0

                // Any queued keyboard-state runnable is removed before a new one is posted 100 ms
                // later, so quick insets changes deliver only the last state.
                val pending = activity.keyboardStateRunnable
                val handler = activity.mainHandler
                if (pending != null) {
                    handler.removeCallbacks(pending)
                }

                val runnable = p_2(3, activity, keyboardVisible)
                activity.keyboardStateRunnable = runnable
                handler.postDelayed(runnable, 100L)

                insets
            }
            // The spacer height follows the type 2 bottom inset on every insets pass.
            8 -> {
                val activity = target as ReaderFolderActivity
                val space = activity.binding.navigationBarSpace
                val layoutParams = space.layoutParams as ViewGroup.LayoutParams

                layoutParams.height = insets.getInsets(2).bottom
                space.layoutParams = layoutParams

                insets
            }
            // The edge-to-edge screens' padding (kind 10) stands in BaseEdgeToEdgeActivity.
            else -> insets
        }
    }

    /**
     * Hands the stored intent to I_2.b once the task finishes, whatever its outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val i = target as Intent
        I_2.b(i)
    }

    /**
     * Forwards the result unchanged to the helper's resultCallback.
     */
    override fun c(result: Any?) {
        val x = result as h.a_2
        val p = target as AppWidgetResultHelper
        p.resultCallback.c(x)
    }
}
