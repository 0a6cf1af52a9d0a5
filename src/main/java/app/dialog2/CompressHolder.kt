/*
 * Inflates a layout of compress options into CompressItemBinding, then shows or hides its badges,
 * icons and page warning according to compressType and entity.page, and wires a click on each
 * option. bindViews reads binding through !!, so it relies on createBinding's result being in
 * place first. The owner must set the nullable callback fields before bindViews runs, or the calls
 * made inside it (onCompressAction, onPageWarning) are skipped silently by ?.invoke. The click
 * handlers defined inline hand entity to sharedState or callbacks and then close the dialog with
 * cancel().
 */
package app.dialog2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.binding.CompressItemBinding
import app.dialog.BaseDialog4
import app.ui.ActionClickListener
import app.ui.ApplyListener
import app.ui.BooleanCallback
import app.ui.ClickActionC
import app.ui.ViewActionHandler3
import android.view.View
import androidx.viewbinding.ViewBindings
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressController
import pdf.pdfreader.viewer.editor.free.feature.compress.PageWarningCallback
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

class CompressHolder(
    val activity: FragmentActivity,
    val entity: PdfPreviewEntity,
    val compressType: CompressType,
    val secondEntity: PdfPreviewEntity
) : BaseDialog4<CompressItemBinding>(activity) {

    var presenter: CompressController? = null
    /**
     * Receives entity when largeBadge or mediumIcon is clicked, just before the dialog cancels.
     */
    var sharedState: ViewActionHandler3? = null
    /**
     * Receives entity when optionRow is clicked, just before the dialog cancels.
     */
    var callbacks: ((Any?) -> Any?)? = null

    /**
     * Invoked with entity while bindViews runs, not on a click, and only for LARGE and MEDIUM.
     */
    var onCompressAction: ApplyListener? = null
    /**
     * Invoked once with entity while bindViews runs, only when the entity has more than 10 pages.
     */
    var onPageWarning: PageWarningCallback? = null

    /**
     * Both overrides return true, so a back press or a touch outside closes the dialog.
     */
    override fun isCancelableByBack() = true

    override fun isCancelableOutside() = true

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CompressItemBinding {
        // attachToRoot is false, so the view is not added to parent here; its root must be a
        // NestedScrollView, or the cast in the return fails with ClassCastException.
        val view = inflater.inflate(2131558816, parent, false)
        // missingId always holds the ID currently being looked up, so after a failed lookup it
        // still names the view that was not found.
        var missingId = 2131362543
        // Each required child is looked up in order; the first one missing ends the lookup.
        run {
            val largeBadge = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362544
            val mediumBadge = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362552
            val optionButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362553
            val optionRow = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362554
            val smallIcon = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131362555
            val smallBadge = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131362556
            val mediumIcon = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362557
            val largeOption = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362558
            val warningText = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131363498
            // These lookups discard their result, but the view must still exist, or creation fails
            // just as it does for the views that are kept.
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363499
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363500
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363501
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363576
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363577
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363578
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363579
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363580
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363581
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131365489
            val largeIcon = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131365551
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365552
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365553
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365554
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365677
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365678
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365679
            val sizeText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            // Reached only when every lookup succeeded; because run is inline, this return leaves
            // createBinding itself, not just the lambda.
            return CompressItemBinding(
                view as NestedScrollView,
                largeBadge,
                mediumBadge,
                optionButton,
                optionRow,
                smallIcon,
                smallBadge,
                mediumIcon,
                largeOption,
                warningText,
                largeIcon,
                sizeText
            )
        }
        // Reached only through return@run; getResourceName turns the failing ID into its resource
        // name for the exception message, and it throws Resources.NotFoundException itself if the
        // ID is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun bindViews() {
        // LARGE shows largeIcon, largeBadge and mediumBadge; MEDIUM shows the same set minus
        // largeBadge; every other type hides all three and never calls onCompressAction.
        if (compressType == CompressType.LARGE) {
            binding!!.largeIcon.isVisible = true
            binding!!.largeBadge.isVisible = true
            binding!!.mediumBadge.isVisible = true
            onCompressAction?.invoke(entity)
        } else if (compressType == CompressType.MEDIUM) {
            binding!!.largeIcon.isVisible = true
            binding!!.mediumBadge.isVisible = true
            binding!!.largeBadge.isVisible = false
            onCompressAction?.invoke(entity)
        } else {
            binding!!.largeIcon.isVisible = false
            binding!!.mediumBadge.isVisible = false
            binding!!.largeBadge.isVisible = false
        }
        // The test is strict: a 10-page file shows no warning, while an 11-page file shows it and
        // calls onPageWarning.
        if (entity.page > 10) {
            onPageWarning?.invoke(entity)
            binding!!.warningText.isVisible = true
            // SMALL shows smallBadge and uses the dp_15 size; any other type shows smallIcon and
            // uses the dp_13 size.
            if (compressType == CompressType.SMALL) {
                binding!!.smallBadge.isVisible = true
                binding!!.smallIcon.isVisible = false
                val padSize = activity.resources.getDimensionPixelSize(R.dimen.dp_15)
                val letterP = padSize.toFloat()
                // getDimensionPixelSize has already converted to pixels, so the unit is
                // COMPLEX_UNIT_PX; if the style applied next defines a text size, that size
                // replaces this one, because it is set later.
                binding!!.sizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterP)
                binding!!.sizeText.setTextAppearance(
                    binding!!.sizeText.context,
                    R.style.text_black_13_65_gray
                )
            } else {
                binding!!.smallIcon.isVisible = true
                binding!!.smallBadge.isVisible = false
                val padSize = activity.resources.getDimensionPixelSize(R.dimen.dp_13)
                val letterP = padSize.toFloat()
                binding!!.sizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, letterP)
                binding!!.sizeText.setTextAppearance(
                    binding!!.sizeText.context,
                    R.style.text_black_12_65_gray
                )
            }
        } else {
            // Below 11 pages the warning and both small indicators are hidden explicitly, so the
            // result does not depend on the layout's defaults.
            binding!!.warningText.isVisible = false
            binding!!.smallIcon.isVisible = false
            binding!!.smallBadge.isVisible = false
        }
        // These listener objects are built from this dialog and an integer; what they do on click
        // is decided inside those classes.
        binding!!.mediumBadge.setOnViewClick(ActionClickListener(this, 4))
        binding!!.largeBadge.setOnViewClick {
            // CallbackDispatcher2 kind 5, copied (the line named kind 3, which casts to
            // PreviewPageHolder; kind 5 is this dialog's); that dispatcher stays out of the build.
            sharedState?.invoke(entity)
            // cancel() runs after the callback, so the callback still sees the dialog while it is
            // showing.
            cancel()
        }
        binding!!.mediumIcon.setOnViewClick {
            // Hands the entity on and closes (copied from app.ui.ActionHandler kind 4, which stays out of the build).
            sharedState?.invoke(entity)
            cancel()
        }
        binding!!.largeOption.setOnViewClick(ClickActionC(this, 5))
        binding!!.optionRow.setOnViewClick {
            // ViewActionHandler2 kind 5, copied; that dispatcher stays out of the build.
            callbacks?.invoke(entity)
            cancel()
        }
        binding!!.optionButton.setOnViewClick(BooleanCallback(this, 5))
    }
}
