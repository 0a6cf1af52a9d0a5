/*
 * Builds a compress preview dialog for one PDF entity: it loads the thumbnail, sets the file name
 * trimmed to two lines and the formatted size, and offers three level choices of which one is
 * marked selected. highlightChoice keeps the current choice in the isSelected flags of the three
 * option image views. The upgrade button reads those flags back and reports the chosen
 * CompressType with onPreviewAction. The dismiss button and sizeRow change the choice and report
 * it through listener. bindViews reads binding through !!, so it relies on createBinding's result
 * being in place first.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.binding.CompressBinding
import app.dialog.BaseDialog4
import android.text.StaticLayout
import com.bumptech.glide.signature.ObjectKey
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import app.ui.ClickHandler2
import android.view.View
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.imageview.ShapeableImageView
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * mode picks the level highlighted at first (1 small, 3 large, anything else medium); isFavorite
 * picks which title string is shown.
 */
class PreviewHolder(
    val activity: FragmentActivity,
    val entity: PdfPreviewEntity,
    val isFavorite: Boolean,
    val mode: Int
) : BaseDialog4<CompressBinding>(activity) {

    /**
     * Invoked from upgradeButton with the selected CompressType first and the entity second.
     */
    var onPreviewAction: ((Any?, Any?) -> Any?)? = null
    var onDismiss: ((Any?) -> Any?)? = null

    /** Told the compress level picked by a level row (ClickHandler4 kind 3, ClickDispatcher3 kind 6). */
    var listener: ((CompressType) -> Any?)? = null

    override fun isCancelableByBack() = true

    override fun isCancelableOutside() = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CompressBinding {
        // The root must be a NestedScrollView, or the cast in the return fails; missingId keeps
        // the ID of the view currently being looked up for the error message.
        val view = inflater.inflate(2131558814, parent, false)
        var missingId = 2131362545
        // Each required child is looked up in order; the first one missing ends the lookup.
        run {
            val compressButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362546
            val dismissButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362561
            val upgradeButton = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131363399
            val thumbnail = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView? ?: return@run
            missingId = 2131363475
            val proBadge = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363516
            val largeOption = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = 2131363520
            val mediumOption = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = 2131363601
            val smallOption = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = 2131363743
            val sizeRow = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131364662
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131365490
            val titleText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365578
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365585
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = 2131365602
            val subtitleText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131365714
            val sizeText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131365722
            ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            // Reached only when every lookup succeeded; this return leaves createBinding from
            // inside the inline run lambda.
            return CompressBinding(
                view as NestedScrollView,
                compressButton,
                dismissButton,
                upgradeButton,
                thumbnail,
                proBadge,
                largeOption,
                mediumOption,
                smallOption,
                sizeRow,
                titleText,
                subtitleText,
                sizeText
            )
        }
        // Reached only through return@run, naming the first view that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    override fun bindViews() {
        // The thumbnail request starts before the title, and Glide fills the image view on its own
        // schedule.
        loadThumbnail(entity)
        // Posting defers the work until the view has been laid out, so its width is known when the
        // text is measured.
        binding!!.subtitleText.post {
            val titleView = binding!!.subtitleText
            var name: String? = entity.name
            val path: String? = entity.path
            // A null name becomes empty and gets no suffix; a non-null name with a null path also
            // stays without a suffix.
            if (name == null) {
                name = ""
            } else if (path != null) {
                // substringAfterLast returns the given missing-delimiter value, empty here, when
                // the delimiter is absent, so no suffix is added.
                val extension = path.substringAfterLast(i_2.k("Lg==", "jPLs1Ogm"), "")
                // The suffix is added only when the path has an extension. For example,
                // with name "report" and the extension "pdf", the title is "report.pdf".
                if (extension.length > 0) {
                    name = name + "." + extension
                }
            }
            val text: String = name
            titleView.post {
                val target = titleView
                // Measurement uses only the content width inside the horizontal padding, the same
                // width the text will get.
                val width =
                    target.width - target.paddingLeft - target.paddingRight

                // Check if text fits in 2 lines
                val layout = StaticLayout.Builder.obtain(
                    text, 0, text.length, target.paint, width
                ).setMaxLines(2).build()

                if (layout.lineCount > 2) {
                    // The middle of the text is removed and replaced with an ellipsis. For 20
                    // characters the first try keeps indices 0..8 and 11..19 and drops 9 and 10;
                    // each pass widens the gap by one character on each side.
                    var startIndex = text.length / 2 - 1
                    var endIndex = text.length / 2 + 1
                    // Reduce text until it fits in 2 lines
                    while (startIndex > 0 && endIndex < text.length) {
                        val candidate =
                            text.substring(0, startIndex) + "…" + text.substring(endIndex)
                        val testLayout = StaticLayout.Builder.obtain(
                            candidate, 0, candidate.length,
                            target.paint, width
                        )
                            .setMaxLines(2)
                            .build()
                        // The first candidate that fits is shown, so the name keeps as many
                        // characters from both ends as fit in two lines.
                        if (testLayout.lineCount <= 2) {
                            target.text = candidate
                            break
                        }
                        startIndex--
                        endIndex++
                    }
                    // True only when the loop ran out without a break, because a break leaves both
                    // indices in range. The fallback keeps 4 characters from each end, e.g.
                    // "abcdefghij" becomes "abcd…ghij".
                    if (startIndex <= 0 || endIndex >= text.length) {
                        target.text = text.take(4) + "\u2026" + text.takeLast(4)
                    }
                } else {
                    target.text = text
                }
            }
        }
        entity.path
        val size = entity.size
        // The raw byte count in entity.size is turned into a display string by PdfFileHelper using
        // the activity's context.
        val formatted = PdfFileHelper.formatFileSize(activity, size)
        binding!!.sizeText.text = formatted
        when (mode) {
            1 -> highlightChoice(binding!!.smallOption)
            3 -> highlightChoice(binding!!.largeOption)
            else -> highlightChoice(binding!!.mediumOption)
        }
        if (isFavorite) {
            binding!!.titleText.text = activity.getString(R.string.pdf_viewer3)
        } else {
            binding!!.titleText.text = activity.getString(R.string.bvt_natural_book)
        }
        // proBadge is shown only when billing is available, the user is not premium and
        // canShowProBadge is true; every other combination hides it.
        if (BillingConfigImpl.isBillingAvailable()) {
            if (!BillingConfigImpl.isPremiumUser()) {
                if (BillingConfigImpl.canShowProBadge()) {
                    binding!!.proBadge.isVisible = true
                } else {
                    binding!!.proBadge.isVisible = false
                }
            } else {
                binding!!.proBadge.isVisible = false
            }
        } else {
            binding!!.proBadge.isVisible = false
        }
        binding!!.upgradeButton.setOnClickListener {
            // The first commit started ActionDispatcher3 kind 6 here, which casts the recycle bin's
            // sort dialog; the kind beside it that casts this dialog is 7 (the cast decides),
            // copied; that dispatcher stays out of the build. Its callback is onPreviewAction.
            val holder = this

            // The choice is read back from the isSelected flags set by highlightChoice, checked
            // small, then medium, then large; MEDIUM is the default if none is set.
            val selectedType = when {
                holder.binding!!.smallOption.isSelected -> CompressType.SMALL
                holder.binding!!.mediumOption.isSelected -> CompressType.MEDIUM
                holder.binding!!.largeOption.isSelected -> CompressType.LARGE
                else -> CompressType.MEDIUM
            }
            holder.onPreviewAction?.invoke(selectedType, holder.entity)
        }
        // This button selects the small level and reports SMALL through listener; it does not
        // close the dialog.
        binding!!.dismissButton.setOnClickListener {
            // The first commit started ClickDispatcher3 kind 5 here, which casts the recycle bin's
            // sort dialog; the kind beside it that casts this dialog is 6 (the cast decides),
            // copied; that dispatcher stays out of the build.
            this.highlightChoice((this.binding!! as CompressBinding).smallOption)
            this.listener?.invoke(CompressType.SMALL)
        }
        // ClickHandler2 is built from this dialog and 3; its click behavior is decided inside that
        // class.
        binding!!.compressButton.setOnClickListener(ClickHandler2(this, 3))
        // sizeRow selects the large level and reports LARGE through listener.
        binding!!.sizeRow.setOnViewClick {
            // The first commit started ClickHandler4 kind 7 (the page creator's white page); the kind
            // that casts this dialog is 3, the large level (the cast decides), copied; that
            // dispatcher stays out of the build.
            val binding = this.binding!! as CompressBinding
            this.highlightChoice(binding.largeOption)
            this.listener?.invoke(CompressType.LARGE)
        }
    }

    /**
     * Expects one of the three option views. If it is already selected, this returns early and
     * icons stay as they are; otherwise all three are reset to the normal icon and unselected
     * before the given view gets the selected icon, so only one option holds the flag.
     */
    fun highlightChoice(view: ImageView) {
        if (view.isSelected) {
            return
        }
        binding!!.smallOption.isSelected = false
        binding!!.mediumOption.isSelected = false
        binding!!.largeOption.isSelected = false
        binding!!.smallOption.setImageResource(R.drawable.ic_v13_compress_normal_48)
        binding!!.mediumOption.setImageResource(R.drawable.ic_v13_compress_normal_48)
        binding!!.largeOption.setImageResource(R.drawable.ic_v13_compress_normal_48)
        view.isSelected = true
        view.setImageResource(R.drawable.main_ic_selected_48)
    }

    /**
     * Prefers preRenamePath when it is non-null and non-empty, so the thumbnail stored under the
     * name the file had before a rename is still found; a null path gives an empty load target.
     */
    fun loadThumbnail(entity: PdfPreviewEntity) {
        val path = entity.path
        val thumbnailPath = if (path != null) {
            val preRenamePath = entity.preRenamePath
            val tempPath =
                if (preRenamePath != null && preRenamePath.length != 0) entity.preRenamePath else path
            PdfFileHelper.getThumbnailPath(context, tempPath)
        } else {
            ""
        }
        // The ObjectKey signature is built from the file version, so Glide treats a changed value
        // as a new cache entry and reloads instead of reusing a stale thumbnail.
        val modified = PdfFileHelper.getFileVersion(path)
        val options = Glide.with(context)
            .load(thumbnailPath)
            .signature(ObjectKey(modified))
            .placeholder(ContextCompat.getDrawable(context, R.drawable.bg_thumnail))
            .error(ContextCompat.getDrawable(context, R.drawable.bg_thumnail))
        // sizeMultiplier 0.6 decodes the image at 60% of the target size, e.g. a 200 px view gets
        // a 120 px bitmap that is scaled up.
        options.sizeMultiplier(0.6f)
        // disallowHardwareConfig keeps the decoded bitmap in a software config rather than
        // Bitmap.Config.HARDWARE.
        val request = options.disallowHardwareConfig().priority(Priority.NORMAL)
        request.into(binding!!.thumbnail)
    }
}
