/*
 * Builds the edit-hint overlay from a view stub only when it is first needed, and keeps it across
 * show and hide cycles. inflate() returns the attached binding if there is one. Otherwise it
 * re-adds the views that hide() detached at their saved parent and index, or, on first use,
 * inflates the stub, checks each required child and wires the click and touch listeners. hide()
 * stops the animation, hides the owner's ad mask, removes the root from its parent and parks the
 * binding for reuse. anchorTo() calls inflate() first so the overlay exists, then sizes and places
 * it over a given view.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ReaderEditBinding
import views.ViewLookup
import pdf.pdfreader.viewer.editor.free.utils.extension.applyTextSize
import app.view.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.office.OfficeFindDelegate
import text.span.CenteredImageSpan

/**
 * Overlay hint chỉnh sửa, inflate từ ViewStub khi cần.
 */
class ReaderEditOverlay(val stub: ViewStub) {

    /**
     * Set by callers and read by hide() and the close-button listener to reach the host activity;
     * every hide() clears it.
     */
    var owner: OfficeFindDelegate? = null
    /**
     * Non-null only while the overlay is attached; inflate() and isVisible() test it.
     */
    var binding: ReaderEditBinding? = null
    /**
     * Binding removed by hide(), kept so inflate() can re-attach the same views, since a ViewStub
     * can be inflated only once.
     */
    private var detached: ReaderEditBinding? = null
    /**
     * The parent and child index the stub held, recorded at first inflation so that a re-attach
     * puts the overlay back in the same slot.
     */
    private var hostParent: ViewGroup? = null
    private var hostIndex = 0

    /**
     * Returns the cached binding when there is one, re-attaches an overlay detached by hide(), or
     * otherwise inflates the stub and looks up every child.
     */
    fun inflate(): ReaderEditBinding {
        var b = binding
        val old = detached
        // This re-attach path runs only when nothing is attached and hide() left a detached
        // binding. Listeners set at first inflation are still on the views, so they are not wired
        // again.
        if (b == null && old != null) {
            detached = null
            old.root.visibility = View.VISIBLE
            // The saved index is clamped to the current child count so addView never gets an index
            // out of range; for example, index 5 with 3 children adds at 3. If no parent was
            // recorded, the view is not added back.
            hostParent?.let { it.addView(old.root, minOf(hostIndex, it.childCount)) }
            binding = old
            return old
        }
        if (b == null) {
            // Parent and index must be read before stub.inflate(), which replaces the stub in its
            // parent.
            val parent = stub.parent as ViewGroup?
            hostParent = parent
            hostIndex = parent?.indexOfChild(stub) ?: 0
            val view = stub.inflate()
            // id của view con đầu tiên không tìm thấy
            var missingId = 2131362026
            // Children are checked in a fixed order, and missingId always holds the id being
            // checked so that a failure can report it.
            val textView = ViewLookup.find(2131362026, view) as AppCompatTextView?
            if (textView != null) {
                missingId = 2131363638
                val closeHintButton = ViewLookup.find(2131363638, view) as AppCompatImageView?
                if (closeHintButton != null) {
                    missingId = 2131364307
                    val btnOk = ViewLookup.find(2131364307, view) as AppCompatImageView?
                    if (btnOk != null) {
                        missingId = 2131365872
                        val frameView1 = ViewLookup.find(2131365872, view)
                        if (frameView1 != null) {
                            missingId = 2131365873
                            val frameView2 = ViewLookup.find(2131365873, view)
                            if (frameView2 != null) {
                                missingId = 2131365874
                                val frameView3 = ViewLookup.find(2131365874, view)
                                if (frameView3 != null) {
                                    missingId = 2131365875
                                    val frameView4 = ViewLookup.find(2131365875, view)
                                    if (frameView4 != null) {
                                        // The inflated root is cast to ConstraintLayout; a
                                        // different root type would throw ClassCastException here.
                                        val root = view as ConstraintLayout
                                        val animationView = ViewLookup.find(2131366115, view) as LottieAnimationView?
                                        if (animationView != null) {
                                            b = ReaderEditBinding(
                                                frameView1, frameView2, frameView3, frameView4,
                                                closeHintButton, btnOk, textView, root, animationView
                                            )
                                            binding = b

                                            // A clickable root consumes touch events itself
                                            // instead of passing them to the views behind it.
                                            root.setClickable(true)
                                            root.setFocusable(true)

                                            // vẽ drawable ở cuối chuỗi
                                            val context = stub.context
                                            val tip = context.getString(R.string.tap_to_edit) + " "

                                            // A second space is added so the last character can
                                            // carry the image span. For a 10-character tip the
                                            // string has 12 characters, and the span covers index
                                            // 11 to 12, so the edit icon is drawn in place of the
                                            // final space while the first space separates it from
                                            // the text.
                                            val text = SpannableString("$tip ")
                                            text.setSpan(CenteredImageSpan(context, R.drawable.v_ic_menu_edit), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                            textView.setText(text)
                                            textView.applyTextSize(TypedValue.COMPLEX_UNIT_SP, 2131166835)

                                            // The close button only hides the root and leaves the
                                            // binding attached, while OK calls hide(), which also
                                            // detaches and stores the binding.
                                            closeHintButton.setOnClickListener(HideOnClickListener(b, this))
                                            btnOk.setOnClickListener { hide() }
                                            root.setOnTouchListener(OverlayTouchListener(b, this))
                                            return b
                                        }
                                        // Reached only when the animation view is missing, so the
                                        // error names its id.
                                        missingId = 2131366115
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A missing child ends with an exception carrying that id's resource name, and binding
            // stays null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(
                kotlin.collections.i_2.k("AGk7cxpuNSBFZRZ1W3JTZHF2AWUHICdpP2gRSQA6IA==", "lzMHsR4A") + resourceName
            )
        }
        // An already attached binding is returned unchanged.
        return b
    }

    /** Ẩn hint và giải phóng binding. */
    fun hide() {
        // With no binding attached, no view is touched, but owner and binding are still cleared
        // below.
        val b = binding
        if (b != null) {
            val hintView = b.root
            hintView.visibility = View.GONE
            val av = b.animationView
            // Cancelling and rewinding to frame 0 leaves the animation at its first frame for the
            // next time the hint is shown.
            av.cancelAnimation()
            av.setFrame(0)
            val host = owner
            if (host != null) {
                val adMask = host.activity.adMask
                if (adMask != null) {
                    adMask.visibility = View.GONE
                }
            }
            // Because the root leaves its parent here, inflate() must add it back on re-attach.
            ViewUtils.removeFromParent(hintView)
            detached = b
        }
        owner = null
        binding = null
    }

    fun isVisible(): Boolean {
        val b = binding
        // True only when a binding is attached and its root is VISIBLE. After a close-button click
        // the binding is still set but the root is GONE, so this returns false.
        if (b != null && b.root != null && b.root.visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    /** Định vị overlay trùng với vị trí và kích thước của anchorView. */
    fun anchorTo(anchorView: View?) {
        // Inflating first means that even a null anchor creates or re-attaches the overlay before
        // the method returns.
        val binding = inflate()
        if (anchorView == null) {
            return
        }
        val overlay = binding.root
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val w = anchorView.width
        val h = anchorView.height
        val parent = overlay.parent as ViewGroup
        val parentLoc = IntArray(2)
        parent.getLocationOnScreen(parentLoc)
        // The anchor's screen position minus the parent's screen position gives the offset inside
        // the parent. For example, an anchor at (120, 400) and a parent at (0, 80) give a left
        // margin of 120 and a top margin of 320.
        val left = anchorLoc[0] - parentLoc[0]
        val top = anchorLoc[1] - parentLoc[1]
        // The overlay's layout params must be margin params. The overlay takes the anchor's width
        // and height so that it covers the anchor exactly.
        val lp = overlay.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = w
        lp.height = h
        lp.leftMargin = left
        lp.topMargin = top
        overlay.layoutParams = lp
    }
}
