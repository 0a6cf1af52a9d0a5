/*
 * Dispatches on an integer index to one of many small actions, each run against an untyped source
 * object that the branch casts to the one type it expects. A branch either looks something up and
 * returns it (a view, a flag, a string or a float), builds and returns a new object (an adapter, a
 * differ, a binding or a list), or changes the source's own state and returns Unit. There is no
 * state between calls: each branch reads or writes only its source, and the referrer branch also
 * writes to ReferrerManager, its preferences and ReferrerCache. The caller must pair each index
 * with a source of the matching type.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.AsyncListDiffer

import eightbitlab.com.blurview.BlurView

import com.google.android.tools.ClickAction
import com.google.android.tools.ReferrerCache
import com.google.android.tools.ReferrerManager
import com.google.android.tools.ReferrerReporter

import app.adapter.MergeChooserAdapter
import app.binding.ActivityExtractSignCameraBinding
import app.binding.ActivityTranslateDebugBinding
import views.ViewLookup
import app.binding.CameraToolbarBinding
import app.binding.TranslateGuideBinding
import app.callback.ActionCallback
import app.chat.RetryAction
import app.meta.MetaReader
import app.net.NetworkUtil
import app.popup.PopupHelper
import app.search.SearchCallback
import app.text.TextUtil
import app.tools.ChatFragment
import app.widget.TipToast

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.widget.CameraView
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.CropImagePagerAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraExtractSignRectView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraIDCardType
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ShotButtonView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.SecurityCreateViewModel
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateResultAction
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.TranslatePDFFileDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick

/**
 * Runs one of several deferred actions, chosen by [index], against [source].
 */
class LazyProvider(@JvmField val source: Any?, @JvmField val index: Int) : ActionCallback {

	/**
	 * Picks one branch by index and casts source to the type that branch expects, so a source of
	 * the wrong type throws ClassCastException. Branches run only for their side effects and
	 * return Unit. An index without a branch does nothing. The started indexes stand with their
	 * callers: 4 SecurityCreateActivity.viewModel, 7 ActionCallback's image load, 9 OCRSelectPDFPageActivity's
	 * page preview (and LambdaFactory's), 10 Pdf2ImagePicPreviewActivity's ad, 15
	 * ExtractSignCameraActivity.inflateBinding, 17 ImageAdjustBackAction, 28 PopupRunnable's
	 * resend link, 29 ThumbAdapter2.pad1.
	 */
	override fun invoke(): Any? {
		// Default result for branches 5 and 18, used when their lookup yields null.
		var s = ""
		when (index) {
			0 -> {
				// findViewById returns null when no view with this id exists, so this branch and
				// the other lookups can return null.
				return (source as BaseFragment2).requireContentView().findViewById<TextView>(R.id.tvAdmobNativeAd)
			}
			1 -> {
				return (source as BaseScreen).requireContentView().findViewById<View>(R.id.bannerAdsContainer)
			}
			2 -> {
				(source as CameraIDCardType).update()
				return Unit
			}
			3 -> {
				return (source as ReaderEditChooserActivity).findViewById<TextView>(R.id.titleFilePick)
			}
			5 -> {
				val metaKey = ReferrerManager.metaKey
				val context = source as Context
				// A null result leaves s empty, so the stored referrer is still overwritten, never
				// left as before.
				val referrer = MetaReader.read(context, metaKey)
				if (referrer != null) {
					s = referrer
				}
				ReferrerManager.referrer = s
				// apply() writes the preference asynchronously; the in-memory field above is what
				// later code in this branch reads.
				ReferrerManager.editor(context).putString("fl_meta_referrer", s).apply()
				// Reporting and the source update happen only for a non-empty referrer, but the
				// cache put below runs either way.
				if (TextUtil.hasText(ReferrerManager.referrer)) {
					ReferrerReporter.report(ReferrerManager.reporter.value as ReferrerReporter,
							3, ReferrerManager.referrer, 1, 24)
					ReferrerManager.updateSource(context, 3)
				}
				ReferrerCache.put(ReferrerManager.cacheKey, ReferrerManager.referrer)
				return Unit
			}
			6 -> {
				val adapter = (source as AIHistoryActivity).historyAdapter
				// With no adapter nothing changes, but the branch still returns Unit.
				if (adapter != null) {
					val items = adapter.items
					val selectedItems = adapter.selectedItems
					// removeAll must run before clear; clearing first would leave nothing to
					// remove.
					items.removeAll(selectedItems)
					selectedItems.clear()
					val onSelectionChanged = adapter.onSelectionChanged
					if (onSelectionChanged != null) {
						// The listener gets 0 because the selection was just emptied.
						onSelectionChanged.invoke(0)
					}
					// A full refresh, since several rows may have gone at once.
					adapter.notifyDataSetChanged()
				}
				return Unit
			}
			8 -> {
				val encoded: String
				val key: String
				// Chooses one of two argument pairs by select mode and returns the result of i_2.k
				// for that pair.
				if ((source as FolderNewFragment).isSelectMode()) {
					encoded = "ElJ_TQpTKUEzQ0g="
					key = "wKidIvJn"
				} else {
					encoded = "JG8CZDdy"
					key = "n7BnRnfp"
				}
				return kotlin.collections.i_2.k(encoded, key)
			}
			11 -> {
				val intent: Intent? = (source as ImageTextEditorActivity).intent
				// Gives 0.0f when the activity has no intent or the intent lacks the extra.
				return intent?.getFloatExtra(ImageTextEditorActivity.EXTRA_FLOAT_VALUE, 0.0f) ?: 0.0f
			}
			12 -> {
				val adapter = source as CropImagePagerAdapter
				// Builds a new differ on every call, bound to this adapter and its diffCallback
				// value, so callers should keep the one they get.
				return AsyncListDiffer(adapter, adapter.diffCallback.value)
			}
			13 -> {
				val helper = source as PDFAutoCaptureHelper
				// Option order here (auto, border, none) is the order of the returned list.
				val options = arrayOf(
						helper.context.getString(R.string.auto_crop),
						helper.context.getString(R.string.border_crop),
						helper.context.getString(R.string.no_crop)
				)
				return listOf(*options)
			}
			14 -> {
				val activity = source as CameraActivity
				// Returns a mutable list of eight camera controls; requireBinding is called once
				// per entry.
				return mutableListOf(*arrayOf<View>(
						activity.requireBinding().btnClose,
						activity.requireBinding().btnFlash,
						activity.requireBinding().btnGrid,
						activity.requireBinding().btnSettings,
						activity.requireBinding().bottomPanel.btnGallery,
						activity.requireBinding().btnImport,
						activity.requireBinding().btnAlbum,
						activity.requireBinding().btnDone
				))
			}
			16 -> {
				(source as IDCardScanConvertActivity).callbackInvoked = true
				return Unit
			}
			18 -> {
				// Gives the path argument, or the empty default when there are no arguments or no
				// path.
				val arguments = (source as MultiReaderFragment).arguments
				if (arguments != null) {
					val value = arguments.getString(MultiReaderFragment.ARG_PATH)
					if (value != null) {
						s = value
					}
				}
				return s
			}
			19 -> {
				val loader = source as MultiDocLoader
				// Both page collections are cleared together so neither keeps pages the other has
				// dropped.
				loader.loadedPages.clear()
				loader.pendingPages.clear()
				return Unit
			}
			20 -> {
				val activity = source as TranslatePDFResultActivity
				// A ViewStub can be inflated only once, since it removes itself from its parent,
				// so a second run of this branch throws IllegalStateException; guideShown records
				// that the guide now exists.
				val guide = TranslateGuideBinding.bind(activity.requireBinding().guideStub.inflate())
				activity.guideShown = true
				val rootLayout = activity.requireBinding().rootLayout
				// Blurs the content of rootLayout behind the guide at radius 6.
				guide.blurContainer.setupWith(rootLayout).blurRadius = 6.0f
				val title = activity.getString(R.string.translate_combine, activity.getString(R.string.menu_create))
				guide.titleView.setText(title)
				val configuration = activity.resources.configuration
				// Fits the guide layout to the current configuration.
				TranslatePDFResultActivity.adjustGuideLayout(configuration, guide)
				kotlin.collections.i_2.k("FWxcc2U=", "uqv3RrtQ")
				// Close runs TranslateResultAction with code 0; the blur view gets its own click
				// handler.
				guide.closeButton.setOnViewClick(TranslateResultAction(activity, 0))
				val blurView: BlurView = guide.blurView
				blurView.setOnViewClick(ClickAction(2))
				return guide
			}
			21 -> {
				val activity = source as OfficeReaderActivity
				// Any throwable from dispose or cancel is printed and swallowed, so this branch
				// never throws past its cast.
				try {
					activity.dispose()
					val loadTask = activity.loadTask
					if (loadTask != null) {
						// cancel(true) allows the running task to be interrupted.
						loadTask.cancel(true)
					}
					activity.loadTask = null
				} catch (t: Throwable) {
					t.printStackTrace()
				} finally {
					// Runs even after a failure, so isReleasing never stays true once this branch
					// has run.
					activity.isReleasing = false
				}
				return Unit
			}
			22 -> {
				// True only for VISIBLE; INVISIBLE and GONE both give false.
				return (source as ReaderHomeActivity).binding.tipView.visibility == View.VISIBLE
			}
			23 -> {
				val activity = source as ReaderMergeChooserActivity
				// The activity fills both constructor parameters.
				return MergeChooserAdapter(activity, activity)
			}
			24 -> {
				return SearchCallback(source as ReaderSearchActivity, 9)
			}
			25 -> {
				(source as ReaderSplitPdfActivity).callbackInvoked = true
				return Unit
			}
			26 -> {
				// The view is requested as an ImageView, so the found view is returned with that
				// type.
				return (source as RecentAddedActivity).findViewById<ImageView>(R.id.clEmptyView)
			}
			27 -> {
				// Inflates a new binding on every call, not attached to a parent; the caller must
				// set it as content.
				return ActivityTranslateDebugBinding.inflate((source as TranslatePDFFileDebugActivity).layoutInflater)
			}
			else -> {
				// An index without a branch does nothing and returns Unit.
				return Unit
			}
		}
	}
}
