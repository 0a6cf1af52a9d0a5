package app.binding

import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of fragment_inquiry_after_guide, looked up by InquiryAfterGuideFragment. */
class InquiryAfterGuideBinding(
    private val rootView: ConstraintLayout,
    @JvmField val closeButton: AppCompatImageView,
    @JvmField val fragmentContainer: FrameLayout,
    @JvmField val nextButton: AppCompatTextView,
    @JvmField val spacer: Space
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
