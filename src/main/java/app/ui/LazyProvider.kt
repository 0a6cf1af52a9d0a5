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
	 * return Unit. Every index outside 0..28, including negatives, falls through to the
	 * PopupHelper branch.
	 */
	override fun invoke(): Any? {
		// Stays empty unless a lookup succeeds, so branches 5 and 18 produce "" instead of null.
		var s = ""
		when (index) {
			0 -> {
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
			4 -> {
				val activity = source as SecurityCreateActivity
				val viewModelStore = activity.viewModelStore
				val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
				val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
				val provider = androidx.lifecycle.ViewModelProvider(viewModelStore,
						defaultViewModelProviderFactory, defaultViewModelCreationExtras)
				val modelClass = SecurityCreateViewModel::class
				// Local and anonymous classes have no qualified name and are rejected, because the
				// key cannot be built without one.
				val qualifiedName = modelClass.qualifiedName
						?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
				// The key follows androidx's default ViewModelProvider key format, so lookups made
				// the standard way for this class get the same instance.
				return provider.get(
						"androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java) as SecurityCreateViewModel
			}
			5 -> {
				val metaKey = ReferrerManager.metaKey
				val context = source as Context
				val referrer = MetaReader.read(context, metaKey)
				// A missing referrer is stored as "" rather than left unchanged.
				if (referrer != null) {
					s = referrer
				}
				ReferrerManager.referrer = s
				// The value is persisted even when empty, which overwrites any earlier stored
				// referrer.
				ReferrerManager.editor(context).putString("fl_meta_referrer", s).apply()
				// Reporting and the source update happen only for a non-empty referrer.
				if (TextUtil.hasText(ReferrerManager.referrer)) {
					ReferrerReporter.report(ReferrerManager.reporter.value as ReferrerReporter,
							3, ReferrerManager.referrer, 1, 24)
					ReferrerManager.updateSource(context, 3)
				}
				// The cache is updated on every call, empty or not.
				ReferrerCache.put(ReferrerManager.cacheKey, ReferrerManager.referrer)
				return Unit
			}
			6 -> {
				val adapter = (source as AIHistoryActivity).historyAdapter
				// With no adapter, this branch does nothing.
				if (adapter != null) {
					val items = adapter.items
					val selectedItems = adapter.selectedItems
					// Selected items must be removed before the selection is cleared; clearing
					// first would remove nothing.
					items.removeAll(selectedItems)
					selectedItems.clear()
					val onSelectionChanged = adapter.onSelectionChanged
					if (onSelectionChanged != null) {
						// The listener is told that zero items are now selected.
						onSelectionChanged.invoke(0)
					}
					// A full refresh is used because the removed positions are not tracked.
					adapter.notifyDataSetChanged()
				}
				return Unit
			}
			7 -> {
				(source as ImageMindPreviewActivity).callbackInvoked = true
				return Unit
			}
			8 -> {
				val encoded: String
				val key: String
				if ((source as FolderNewFragment).isSelectMode()) {
					encoded = "ElJ_TQpTKUEzQ0g="
					key = "wKidIvJn"
				} else {
					encoded = "JG8CZDdy"
					key = "n7BnRnfp"
				}
				return kotlin.collections.i_2.k(encoded, key)
			}
			9 -> {
				val activity = source as OCRSelectPDFPageActivity
				val message = activity.getString(R.string.txt_sprease_pages_to_files)
				TipToast.show(activity, message, true, -1, activity.resources.getDimensionPixelSize(R.dimen.px18))
				return Unit
			}
			10 -> {
				(source as Pdf2ImagePicPreviewActivity).isAdShown = true
				return Unit
			}
			11 -> {
				val intent: Intent? = (source as ImageTextEditorActivity).intent
				// Returns 0.0 when the intent is null or the extra is absent.
				return intent?.getFloatExtra(ImageTextEditorActivity.EXTRA_FLOAT_VALUE, 0.0f) ?: 0.0f
			}
			12 -> {
				val adapter = source as CropImagePagerAdapter
				// Reading diffCallback.value here creates the callback if it does not exist yet;
				// the differ is tied to this adapter.
				return AsyncListDiffer(adapter, adapter.diffCallback.value)
			}
			13 -> {
				val helper = source as PDFAutoCaptureHelper
				val options = arrayOf(
						helper.context.getString(R.string.auto_crop),
						helper.context.getString(R.string.border_crop),
						helper.context.getString(R.string.no_crop)
				)
				return listOf(*options)
			}
			14 -> {
				val activity = source as CameraActivity
				// The views are listed in this order.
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
			15 -> {
				// Binds the extract-sign camera layout; a missing required child ends in an exception naming it.
				val view = (source as ExtractSignCameraActivity).layoutInflater.inflate(2131558447, null, false)
				// Holds the id of the child being looked up, and is set before each lookup. When a
				// lookup returns null, the id names the first missing child for the exception
				// below.
				var id = 2131362156
				val lightButton = ViewLookup.findChild(2131362156, view) as AppCompatImageView?
				if (lightButton != null) {
					id = 2131362223
					if (ViewLookup.findChild(2131362223, view) as Guideline? != null) {
						id = 2131362227
						val bottomBackground = ViewLookup.findChild(2131362227, view)
						if (bottomBackground != null) {
							id = 2131362351
							val cameraGridView = ViewLookup.findChild(2131362351, view) as CameraGridView?
							if (cameraGridView != null) {
								id = 2131362353
								val levelView = ViewLookup.findChild(2131362353, view) as R2LevelView?
								if (levelView != null) {
									id = 2131362354
									val cameraView = ViewLookup.findChild(2131362354, view) as CameraView?
									if (cameraView != null) {
										id = 2131362355
										val cameraCover = ViewLookup.findChild(2131362355, view)
										if (cameraCover != null) {
											id = 2131362925
											val signRectView = ViewLookup.findChild(2131362925, view) as CameraExtractSignRectView?
											if (signRectView != null) {
												id = 2131363006
												val topContainer = ViewLookup.findChild(2131363006, view) as FrameLayout?
												if (topContainer != null) {
													id = 2131363007
													val bottomContainer = ViewLookup.findChild(2131363007, view) as FrameLayout?
													if (bottomContainer != null) {
														id = 2131363288
														if (ViewLookup.findChild(2131363288, view) as ImageView? != null) {
															id = 2131363289
															if (ViewLookup.findChild(2131363289, view) as ImageView? != null) {
																id = 2131363949
																val galleryButton = ViewLookup.findChild(2131363949, view) as AppCompatImageView?
																if (galleryButton != null) {
																	id = 2131363950
																	val toolbarView = ViewLookup.findChild(2131363950, view)
																	if (toolbarView != null) {
																		// The toolbar child becomes a nested binding rather
																		// than a plain view.
																		val toolbarBinding = CameraToolbarBinding.bind(toolbarView)
																		id = 2131363952
																		val toolbarDivider = ViewLookup.findChild(2131363952, view)
																		if (toolbarDivider != null) {
																			id = 2131364474
																			val progressView = ViewLookup.findChild(2131364474, view) as ProgressView?
																			if (progressView != null) {
																				// The root is cast to ConstraintLayout and passed
																				// twice: once as the binding root and once as a
																				// field.
																				val rootLayout = view as ConstraintLayout
																				id = 2131364841
																				val shotButton = ViewLookup.findChild(2131364841, view) as ShotButtonView?
																				if (shotButton != null) {
																					id = 2131365248
																					if (ViewLookup.findChild(2131365248, view) as Guideline? != null) {
																						return ActivityExtractSignCameraBinding(rootLayout, lightButton,
																								bottomBackground, cameraGridView, levelView, cameraView,
																								cameraCover, signRectView, topContainer, bottomContainer,
																								galleryButton, toolbarBinding, toolbarDivider, progressView,
																								rootLayout, shotButton)
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached only when some required child was missing; the message ends with that
				// child's resource name.
				val resourceName = view.resources.getResourceName(id)
				throw NullPointerException(kotlin.collections.i_2.k("FWkeczFuPyAGZSJ1HXIgZHV2P2VFIDppRGhwSX06IA==",
						"0P9GVGbZ") + resourceName)
			}
			16 -> {
				(source as IDCardScanConvertActivity).callbackInvoked = true
				return Unit
			}
			17 -> {
				(source as ImageAdjustActivity).callbackInvoked = true
				return Unit
			}
			18 -> {
				val arguments = (source as MultiReaderFragment).arguments
				if (arguments != null) {
					// Returns "" when there are no arguments or no path.
					val value = arguments.getString(MultiReaderFragment.ARG_PATH)
					if (value != null) {
						s = value
					}
				}
				return s
			}
			19 -> {
				val loader = source as MultiDocLoader
				// Clears both page collections, so nothing loaded or pending remains.
				loader.loadedPages.clear()
				loader.pendingPages.clear()
				return Unit
			}
			20 -> {
				val activity = source as TranslatePDFResultActivity
				val guide = TranslateGuideBinding.bind(activity.requireBinding().guideStub.inflate())
				// A ViewStub can be inflated only once, because it removes itself from its parent,
				// so running this branch twice for one activity fails at the inflate call.
				activity.guideShown = true
				val rootLayout = activity.requireBinding().rootLayout
				guide.blurContainer.setupWith(rootLayout).blurRadius = 6.0f
				val title = activity.getString(R.string.translate_combine, activity.getString(R.string.menu_create))
				guide.titleView.setText(title)
				val configuration = activity.resources.configuration
				TranslatePDFResultActivity.adjustGuideLayout(configuration, guide)
				kotlin.collections.i_2.k("FWxcc2U=", "uqv3RrtQ")
				guide.closeButton.setOnViewClick(TranslateResultAction(activity, 0))
				val blurView: BlurView = guide.blurView
				blurView.setOnViewClick(ClickAction(2))
				return guide
			}
			21 -> {
				val activity = source as OfficeReaderActivity
				// Errors during release are printed, not rethrown.
				try {
					activity.dispose()
					val loadTask = activity.loadTask
					if (loadTask != null) {
						// cancel(true) allows interrupting a task that is already running.
						loadTask.cancel(true)
					}
					activity.loadTask = null
				} catch (t: Throwable) {
					t.printStackTrace()
				} finally {
					// Runs even if dispose or cancel throws, so the release flag is always
					// cleared.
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
				return (source as RecentAddedActivity).findViewById<ImageView>(R.id.clEmptyView)
			}
			27 -> {
				return ActivityTranslateDebugBinding.inflate((source as TranslatePDFFileDebugActivity).layoutInflater)
			}
			28 -> {
				val chatFragment = source as ChatFragment
				// The menu is dismissed whether or not a resend follows.
				chatFragment.dismissMenu()
				val message = chatFragment.pendingMessage
				// Resends only when there is a pending message, its index is non-negative and the
				// fragment is not busy.
				if (message != null && chatFragment.pendingIndex >= 0 && !chatFragment.isBusy()) {
					if (message.isLocal) {
						// Local messages are resent directly, with no network check.
						chatFragment.resend(message, chatFragment.pendingIndex, null)
					} else {
						val i = chatFragment.pendingIndex
						// While a send is already in progress, nothing happens.
						if (!chatFragment.isSending()) {
							// When offline, an error is shown instead of attempting the send.
							if (!NetworkUtil.isConnected(chatFragment.currentContext())) {
								chatFragment.showNetworkError()
							} else {
								chatFragment.sendWithRetry(message, i, RetryAction(7, chatFragment, message))
							}
						}
					}
				}
				return Unit
			}
			else -> {
				return (source as PopupHelper).context.resources.getDimensionPixelSize(2131165863)
			}
		}
	}
}
