/*
 * Maps an integer kind to one action over a single stored object, so one callback class can serve
 * many call sites. invoke casts the stored object to the type that kind expects. It then either
 * returns a built value or runs a side effect and returns Unit. Built values include a view found
 * by id, a view binding inflated from a layout, a dialog, a route parameter, a differ and a view
 * model. The binding branches inflate a layout, check each required child in a fixed order, and
 * either return the binding or throw with the first missing child's resource name. invoke keeps no
 * state of its own between calls, and the two constructor fields are its only inputs.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionCallback
import app.binding.AiSelfInfoBinding
import app.binding.ExtractSignCropBinding
import app.binding.FaqDetailBinding
import app.binding.SecurityResetPswBinding
import app.binding.SubscriptionBlackFridayBinding
import app.binding.TranslateHistoryBinding
import app.delegate.DelegateFactory
import dialogs.LoadingDialog as DialogBuilder
import app.font.keys.FontKeys
import views.ViewLookup
import app.viewmodel.DocumentViewModel
import app.binding.ScanViewBinding
import analytics.EventLogger
import settings.ReaderSettings
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISelfInfoActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.TypingTextView
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.widget.BillingIntroduceDetailView
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.ThumbAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CropSignatureImageView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateDownloader
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import pdf.pdfreader.viewer.editor.free.widget.progress.ImageProgressView

/**
 * Shared callback that produces a value or runs an action for [initializer],
 * chosen by [kind].
 */
class LazyInitializer(
    val initializer: Any,
    val kind: Int,
) : ActionCallback {
    /**
     * The result depends only on kind and on the state of initializer at call time. Each branch
     * casts initializer with as, so pairing a kind with an object of another type throws
     * ClassCastException before any work is done. Kinds 0 to 27 each have a branch, and every
     * other value, negatives included, takes the else branch. Branches that only cause side
     * effects return Unit, and several can return null, so callers must cast the result to what
     * their kind produces.
     */
    override fun invoke(): Any? {
        val value = initializer
        return when (kind) {
            // Returns the toggle view from the dialog's content root, or null when that id is not
            // in the tree, because the lookup is typed View?.
            0 -> (value as DefaultAppDialog).contentRoot().findViewById<View?>(R.id.iv_default_setting_toggle)
            // Same lookup against the consent sheet's content root, with the same null outcome
            // when the id is absent.
            1 -> (value as ConsentBottomSheet).contentRoot().findViewById<View?>(R.id.btn_reject_all)
            2 -> {
                // Inflating with a null parent returns the root unattached, and the root's layout_
                // attributes are not applied until something adds it to a parent.
                val view = (value as SecurityResetPswActivity).layoutInflater.inflate(2131558487, null, false)
                // Id of the child being looked up; reported when it is missing.
                var missingId = 2131362838
                // The labelled run gives a block that return@bind can leave early. Falling out of
                // it means some lookup failed, while success returns from invoke directly with the
                // binding.
                run bind@{
                    // Each cast is to a nullable type: a null result ends the block, but a view of
                    // the wrong type throws ClassCastException instead of reaching the
                    // missing-child report.
                    val text = ViewLookup.findChildViewById(2131362838, view) as AppCompatEditText? ?: return@bind
                    // missingId moves to the next id before each lookup, so when the block is left
                    // it holds exactly the id that came back null. Example: if the first edit text
                    // is found and the second is not, missingId is 2131362840 at exit.
                    missingId = 2131362840
                    val text1 = ViewLookup.findChildViewById(2131362840, view) as AppCompatEditText? ?: return@bind
                    missingId = 2131363016
                    val layout = ViewLookup.findChildViewById(2131363016, view) as FrameLayout? ?: return@bind
                    missingId = 2131363017
                    val layout1 = ViewLookup.findChildViewById(2131363017, view) as FrameLayout? ?: return@bind
                    missingId = 2131363018
                    val layout2 = ViewLookup.findChildViewById(2131363018, view) as FrameLayout? ?: return@bind
                    missingId = 2131363454
                    val view1 = ViewLookup.findChildViewById(2131363454, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363574
                    val view2 = ViewLookup.findChildViewById(2131363574, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363589
                    val view3 = ViewLookup.findChildViewById(2131363589, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363802
                    val layout3 = ViewLookup.findChildViewById(2131363802, view) as LinearLayout? ?: return@bind
                    missingId = 2131363803
                    val layout4 = ViewLookup.findChildViewById(2131363803, view) as LinearLayout? ?: return@bind
                    missingId = 2131364125
                    val view4 = ViewLookup.findChildViewById(2131364125, view) as ProgressView? ?: return@bind
                    missingId = 2131364590
                    val view5 = ViewLookup.findChildViewById(2131364590, view) as ProgressView? ?: return@bind
                    missingId = 2131364705
                    val view6 = ViewLookup.findChildViewById(2131364705, view) as ProgressView? ?: return@bind
                    missingId = 2131365686
                    val view7 = ViewLookup.findChildViewById(2131365686, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365687
                    val view8 = ViewLookup.findChildViewById(2131365687, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365688
                    val view9 = ViewLookup.findChildViewById(2131365688, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365689
                    val view10 = ViewLookup.findChildViewById(2131365689, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365690
                    val view11 = ViewLookup.findChildViewById(2131365690, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365692
                    val view12 = ViewLookup.findChildViewById(2131365692, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365693
                    val view13 = ViewLookup.findChildViewById(2131365693, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365832
                    // This child is taken as a plain View with no cast, so any view type under
                    // this id is accepted.
                    val view14 = ViewLookup.findChildViewById(2131365832, view) ?: return@bind
                    // The inflated root must be a LinearLayout; a root of another type throws
                    // ClassCastException rather than being reported through missingId.
                    val layout5 = view as LinearLayout
                    // Reached only when every child was found. The binding receives the root first
                    // and then the children in the same order they were looked up.
                    return SecurityResetPswBinding(
                        layout5, text, text1, layout, layout1, layout2, view1, view2, view3,
                        layout3, layout4, view4, view5, view6, view7, view8, view9, view10, view11,
                        view12, view13, view14
                    )
                }
                // Reached only after an early exit. getResourceName turns the id into its
                // package:type/entry name and throws Resources.NotFoundException if these
                // resources do not know the id.
                val resourceName = view.resources.getResourceName(missingId)
                // The message ends with that resource name, so the failing child can be identified
                // from the exception alone.
                throw NullPointerException(
                    kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppMGhzSSU6IA==", "DSabeEnu") + resourceName
                )
            }
            // Builds a new DialogBuilder on every call, passing the stored object as its Context
            // together with two false flags.
            3 -> DialogBuilder(value as Context, false, false)
            4 -> {
                // If toolsRouteParm.value is null, the safe call skips checkGetFileTargetSaveDir
                // and the branch returns null. Otherwise the branch returns that call's result; a
                // value of another type makes the cast throw.
                val activity = value as PDFCreatorActivity
                (activity.toolsRouteParm.value as ToolsRouteParm?)?.checkGetFileTargetSaveDir()
            }
            // dismissPopup always runs, but the answer is retried only when a chat session exists
            // and the focused position is usable.
            5 -> (value as AIChatActivity).let { chat ->
                chat.dismissPopup()
                val session = chat.currentChatInfo
                if (session != null) {
                    val index = chat.focusedPosition
                    // A negative index such as -1 means nothing is retried. Position 0 passes the
                    // check and does retry.
                    if (index >= 0) {
                        chat.retryAnswer(index, session)
                    }
                }
            }
            6 -> {
                // Same inflate-then-verify pattern as kind 2, here for a layout whose root must be
                // a ConstraintLayout.
                val view = (value as AISelfInfoActivity).layoutInflater.inflate(2131558434, null, false)
                var missingId = 2131362154
                run bind@{
                    val view1 = ViewLookup.findChildViewById(2131362154, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363181
                    // Some lookups keep no reference. Their result only has to be non-null and of
                    // the right type, and a null still stops the block and is reported through
                    // missingId like the rest.
                    ViewLookup.findChildViewById(2131363181, view) as Guideline? ?: return@bind
                    missingId = 2131363441
                    val view2 = ViewLookup.findChildViewById(2131363441, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363448
                    val view3 = ViewLookup.findChildViewById(2131363448, view) as LottieAnimationView? ?: return@bind
                    missingId = 2131363449
                    val view4 = ViewLookup.findChildViewById(2131363449, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363450
                    val view5 = ViewLookup.findChildViewById(2131363450, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363451
                    val view6 = ViewLookup.findChildViewById(2131363451, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363452
                    val view7 = ViewLookup.findChildViewById(2131363452, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131364655
                    val layout = ViewLookup.findChildViewById(2131364655, view) as RelativeLayout? ?: return@bind
                    // The root cast happens partway through the lookups, so a root of the wrong
                    // type throws before the later children are checked.
                    val root = view as ConstraintLayout
                    missingId = 2131365446
                    val view8 = ViewLookup.findChildViewById(2131365446, view) as TypingTextView? ?: return@bind
                    missingId = 2131365447
                    ViewLookup.findChildViewById(2131365447, view) as TextView? ?: return@bind
                    missingId = 2131365454
                    val view9 = ViewLookup.findChildViewById(2131365454, view) as TypingTextView? ?: return@bind
                    missingId = 2131365455
                    val view10 = ViewLookup.findChildViewById(2131365455, view) as TypingTextView? ?: return@bind
                    missingId = 2131365456
                    val view11 = ViewLookup.findChildViewById(2131365456, view) as TypingTextView? ?: return@bind
                    missingId = 2131365457
                    val view12 = ViewLookup.findChildViewById(2131365457, view) as TypingTextView? ?: return@bind
                    missingId = 2131365458
                    ViewLookup.findChildViewById(2131365458, view) as TextView? ?: return@bind
                    missingId = 2131365460
                    val view13 = ViewLookup.findChildViewById(2131365460, view) as TypingTextView? ?: return@bind
                    missingId = 2131365461
                    ViewLookup.findChildViewById(2131365461, view) as TextView? ?: return@bind
                    missingId = 2131365464
                    val view14 = ViewLookup.findChildViewById(2131365464, view) as TypingTextView? ?: return@bind
                    missingId = 2131365465
                    ViewLookup.findChildViewById(2131365465, view) as TextView? ?: return@bind
                    missingId = 2131365720
                    val view15 = ViewLookup.findChildViewById(2131365720, view) as TextView? ?: return@bind
                    missingId = 2131365969
                    val view16 = ViewLookup.findChildViewById(2131365969, view) ?: return@bind
                    // root is passed twice, once as the binding's root and once in the slot after
                    // the relative layout.
                    return AiSelfInfoBinding(
                        root, view1, view2, view3, view4, view5, view6, view7, layout,
                        root, view8, view9, view10, view11, view12, view13, view14, view15, view16
                    )
                }
                // Same failure path as kind 2: the first child found missing, in check order, is
                // named in the exception.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpE2hMSTc6IA==", "121lglsf") + resourceName
                )
            }
            7 -> {
                // Inflates the layout unattached, as in kind 2, before checking its children.
                val view = (value as SubscriptionBlackFridayActivity).layoutInflater
                    .inflate(2131558494, null, false)
                var missingId = 2131362232
                run bind@{
                    // The first child is only checked for presence, and its reference is not kept.
                    ViewLookup.findChildViewById(2131362232, view) as TextView? ?: return@bind
                    missingId = 2131362360
                    val view1 = ViewLookup.findChildViewById(2131362360, view) as TextView? ?: return@bind
                    missingId = 2131362509
                    val view2 = ViewLookup.findChildViewById(2131362509, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131362592
                    val view3 = ViewLookup.findChildViewById(2131362592, view) as LottieAnimationView? ?: return@bind
                    missingId = 2131362615
                    val view4 = ViewLookup.findChildViewById(2131362615, view) as TextView? ?: return@bind
                    missingId = 2131363838
                    // The ViewStub itself is found here; content it would inflate does not exist
                    // yet and is not part of this check.
                    val stub = ViewLookup.findChildViewById(2131363838, view) as ViewStub? ?: return@bind
                    missingId = 2131364335
                    // This and the next four Space children are only checked for presence.
                    ViewLookup.findChildViewById(2131364335, view) as Space? ?: return@bind
                    missingId = 2131364336
                    ViewLookup.findChildViewById(2131364336, view) as Space? ?: return@bind
                    missingId = 2131364337
                    ViewLookup.findChildViewById(2131364337, view) as Space? ?: return@bind
                    missingId = 2131364338
                    ViewLookup.findChildViewById(2131364338, view) as Space? ?: return@bind
                    missingId = 2131364339
                    ViewLookup.findChildViewById(2131364339, view) as Space? ?: return@bind
                    missingId = 2131364434
                    val view5 = ViewLookup.findChildViewById(2131364434, view) as TextView? ?: return@bind
                    missingId = 2131364607
                    val view6 = ViewLookup.findChildViewById(2131364607, view) as TextView? ?: return@bind
                    missingId = 2131364746
                    ViewLookup.findChildViewById(2131364746, view) as BillingIntroduceDetailView? ?: return@bind
                    missingId = 2131364979
                    ViewLookup.findChildViewById(2131364979, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131364980
                    ViewLookup.findChildViewById(2131364980, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131364981
                    val view7 = ViewLookup.findChildViewById(2131364981, view) as TextView? ?: return@bind
                    missingId = 2131365083
                    val view8 = ViewLookup.findChildViewById(2131365083, view) as TextView? ?: return@bind
                    missingId = 2131365130
                    val view9 = ViewLookup.findChildViewById(2131365130, view) as TextView? ?: return@bind
                    missingId = 2131365254
                    val space = ViewLookup.findChildViewById(2131365254, view) as Space? ?: return@bind
                    missingId = 2131366128
                    val view10 = ViewLookup.findChildViewById(2131366128, view) as TextView? ?: return@bind
                    missingId = 2131366131
                    val layout = ViewLookup.findChildViewById(2131366131, view) as ConstraintLayout? ?: return@bind
                    missingId = 2131366132
                    val view11 = ViewLookup.findChildViewById(2131366132, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131366133
                    val view12 = ViewLookup.findChildViewById(2131366133, view) as TextView? ?: return@bind
                    missingId = 2131366134
                    val view13 = ViewLookup.findChildViewById(2131366134, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131366135
                    val view14 = ViewLookup.findChildViewById(2131366135, view) as TextView? ?: return@bind
                    // This id is checked last even though it is smaller than the three ids before
                    // it. When several children are missing, the one reported is the first in this
                    // check order, not the lowest id.
                    missingId = 2131366130
                    ViewLookup.findChildViewById(2131366130, view) as TextView? ?: return@bind
                    // Here the root cast comes after every lookup, so a missing child is reported
                    // before a root of the wrong type is detected.
                    val root = view as ConstraintLayout
                    return SubscriptionBlackFridayBinding(
                        root, view1, view2, view3, view4, stub, view5, view6, view7, view8,
                        view9, space, view10, layout, view11, view12, view13, view14
                    )
                }
                // Same failure path as the other bindings, naming the first missing child.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpMGhZSQM6IA==", "UjRrDyGE") + resourceName
                )
            }
            8 -> {
                // extras is null when the intent carries no bundle, and in that case the branch
                // returns null.
                val bundle = (value as CompressPdfActivity).intent.extras
                var routeParm: ToolsRouteParm? = null
                if (bundle != null) {
                    // getSerializable returns null when the key is absent. The is-check below then
                    // filters out any stored value that is not a ToolsRouteParm.
                    val resolved = bundle.getSerializable(kotlin.collections.i_2.k("DG8CbCtSN3UAZQNhBm0=", "tQ5mcZf2"))
                    if (resolved is ToolsRouteParm) {
                        routeParm = resolved
                    }
                }
                // Example: a String stored under this key gives null here, not a
                // ClassCastException, because of the is-check above.
                routeParm
            }
            9 -> {
                // Inflates the layout and checks nine children, eight of which go into the binding
                // alongside the ConstraintLayout root.
                val view = (value as FAQDetailActivity).layoutInflater.inflate(2131558449, null, false)
                var missingId = 2131362937
                run bind@{
                    val view1 = ViewLookup.findChildViewById(2131362937, view) as RecyclerView? ?: return@bind
                    missingId = 2131362940
                    val layout = ViewLookup.findChildViewById(2131362940, view) as FrameLayout? ?: return@bind
                    missingId = 2131362944
                    val view2 = ViewLookup.findChildViewById(2131362944, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131362945
                    val view3 = ViewLookup.findChildViewById(2131362945, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131362946
                    val layout1 = ViewLookup.findChildViewById(2131362946, view) as LinearLayout? ?: return@bind
                    missingId = 2131362949
                    val view4 = ViewLookup.findChildViewById(2131362949, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131362950
                    val view5 = ViewLookup.findChildViewById(2131362950, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131363463
                    val view6 = ViewLookup.findChildViewById(2131363463, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131365203
                    // Presence-only check, and the last lookup before the root cast.
                    ViewLookup.findChildViewById(2131365203, view) as TextView? ?: return@bind
                    val root = view as ConstraintLayout
                    return FaqDetailBinding(root, view1, layout, view2, view3, layout1, view4, view5, view6)
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppQWhGSXE6IA==", "5f5P4720") + resourceName
                )
            }
            // Returns FontKeys.resolve applied to the value sourcePath holds at call time.
            10 -> (value as MoveDestinationSelectActivity).let { filter ->
                FontKeys.resolve(filter.sourcePath.value)
            }
            // Creates a new factory on each call, with the activity filling the first two
            // arguments. The font size is read from ReaderSettings at this moment, so a later size
            // change is only seen by a later call.
            11 -> (value as ReaderFolderActivity).let { folder ->
                FolderViewModelFactory(folder, folder, 2, ReaderSettings.getInstance(folder).fontSize)
            }
            // Sets the flag and returns Unit; no other state is touched here.
            12 -> {
                (value as Pdf2ImageLongPicPreviewActivity).isAdShown = true
                Unit
            }
            13 -> {
                // The stored object is a zero-argument function. The as cast checks only that it
                // is a Function0, and the function's own result is discarded in favor of Unit.
                @Suppress("UNCHECKED_CAST")
                (value as () -> Any?).invoke()
                Unit
            }
            14 -> (value as ImageTextEditorActivity).let {
                // 216 is returned both when the activity has no intent and when the intent lacks
                // the extra.
                it.intent?.getIntExtra(ImageTextEditorActivity.EXTRA_KEY, 216) ?: 216
            }
            15 -> (value as ThumbAdapter).let {
                // AsyncListDiffer computes differences between submitted lists on a background
                // thread using the item callback, and dispatches the resulting updates to this
                // adapter. Each call builds a separate differ with its own list.
                AsyncListDiffer(it, it.diffCallback.value)
            }
            16 -> {
                // Inflates the layout and checks its children. Unlike the other bindings, one
                // child is wrapped through DelegateFactory before the binding is built.
                val view = (value as ExtractSignCropActivity).layoutInflater.inflate(2131558448, null, false)
                var missingId = 2131361927
                run bind@{
                    val layout = ViewLookup.findChildViewById(2131361927, view) as LinearLayout? ?: return@bind
                    missingId = 2131361928
                    val view1 = ViewLookup.findChildViewById(2131361928, view) ?: return@bind
                    // This child is cast with a non-null as, so a view of another type throws
                    // ClassCastException instead of the missing-child exception.
                    val layout1 = view1 as FrameLayout
                    // The FrameLayout is wrapped with DelegateFactory and the constant 5, and the
                    // wrapper takes that child's place in the binding.
                    val include = DelegateFactory(layout1, 5)
                    missingId = 2131361924
                    ViewLookup.findChildViewById(2131361924, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131362644
                    ViewLookup.findChildViewById(2131362644, view) as LinearLayout? ?: return@bind
                    missingId = 2131362646
                    val view2 = ViewLookup.findChildViewById(2131362646, view) as CropSignatureImageView? ?: return@bind
                    missingId = 2131362656
                    val layout2 = ViewLookup.findChildViewById(2131362656, view) as LinearLayout? ?: return@bind
                    missingId = 2131362657
                    val layout3 = ViewLookup.findChildViewById(2131362657, view) as LinearLayout? ?: return@bind
                    missingId = 2131363471
                    val view3 = ViewLookup.findChildViewById(2131363471, view) as AppCompatImageView? ?: return@bind
                    missingId = 2131363517
                    val view4 = ViewLookup.findChildViewById(2131363517, view) as ImageProgressView? ?: return@bind
                    missingId = 2131363737
                    ViewLookup.findChildViewById(2131363737, view) as ConstraintLayout? ?: return@bind
                    val root = view as ConstraintLayout
                    missingId = 2131365506
                    ViewLookup.findChildViewById(2131365506, view) as AppCompatTextView? ?: return@bind
                    missingId = 2131365958
                    // This child and the next are taken as plain Views with no type check.
                    val view5 = ViewLookup.findChildViewById(2131365958, view) ?: return@bind
                    missingId = 2131365969
                    val view6 = ViewLookup.findChildViewById(2131365969, view) ?: return@bind
                    // The binding gets the root, the checked children and the wrapper, but not the
                    // presence-only lookups.
                    return ExtractSignCropBinding(root, layout, include, view2, layout2, layout3, view3, view4, view5, view6)
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    kotlin.collections.i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpJmhkSXY6IA==", "lTt6RD2V") + resourceName
                )
            }
            17 -> (value as IDCardScanConvertActivity).let {
                // Returns null when the activity has no route parameter, otherwise the result of
                // checkGetFileTargetSaveDir.
                it.getRouteParm()?.checkGetFileTargetSaveDir()
            }
            18 -> (value as ImageAdjustActivity).let {
                // Reports the network error only once per activity.
                if (!it.hasReportFromScanResult) {
                    // The flag is set only after the log call returns, so if logging throws, the
                    // next call logs again.
                    EventLogger.logPrimary(ImageAdjustActivity.ocrErrorMessage(OcrUploadResult.NETWORK_ERROR))
                    it.hasReportFromScanResult = true
                }
            }
            // Builds a new downloader from the loader's config, the result of its cacheManager()
            // call and the current cacheFirstStrategy value.
            19 -> (value as MultiDocLoader).let { translateApiReader ->
                TranslateDownloader(translateApiReader.config, translateApiReader.cacheManager(), translateApiReader.cacheFirstStrategy.value)
            }
            // Inflates through TranslateHistoryBinding.inflate rather than through the inline
            // lookups used by the other binding branches.
            20 -> TranslateHistoryBinding.inflate((value as TranslateHistoryActivity).layoutInflater)
            // Returns the type extra, or 1 when the intent lacks it.
            21 -> (value as TranslatePDFResultActivity).let { ac ->
                ac.intent.getIntExtra(TranslatePDFResultActivity.EXTRA_TYPE, 1)
            }
            // The binding's root view must be a LottieAnimationView, or the cast throws before the
            // call is made.
            22 -> {
                ((value as ScanViewBinding).rootView as LottieAnimationView).i()
                Unit
            }
            23 -> {
                val entity = value as FolderEntity
                // The insert runs on the repository's I/O executor, so this branch returns Unit at
                // once without waiting. A failure in that task is thrown on the executor's thread,
                // not to the caller of invoke.
                FileRepository.ioExecutor.execute { FileRepository.addFolderIfAbsent(entity, null) }
                Unit
            }
            24 -> (value as OfficeReaderActivity).let {
                // Builds a new RotationObserver for the activity, together with a fresh
                // RotationListener, and returns it.
                RotationObserver(it, OfficeReaderActivity.RotationListener(it))
            }
            // Only sets pendingNavigate and returns Unit; nothing else happens in this branch.
            25 -> {
                (value as Word2PDFConvertActivity).pendingNavigate = true
                Unit
            }
            // finish returns Unit, which becomes the result.
            26 -> (value as ReaderSplitPdfActivity).finish()
            // Re-enables the guide close view; setEnabled returns Unit.
            27 -> (value as ReaderImg2PDFConvertActivity)
                .guideCloseView.setEnabled(true)
            else -> {
                // Every kind without its own branch lands here, so an unexpected kind fails with
                // ClassCastException unless initializer is this activity.
                val activity = value as ReaderSelectImagePreviewActivity
                // ViewModelProvider returns the DocumentViewModel already kept in the activity's
                // store. It creates the view model through the default factory and creation extras
                // only the first time, so repeated calls share one instance.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                ).get(DocumentViewModel::class.java)
            }
        }
    }
}
