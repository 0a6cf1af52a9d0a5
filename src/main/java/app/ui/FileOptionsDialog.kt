package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import analytics.EventFrequencyTracker
import app.dialog.BaseDialog
import app.ads2.AdConfigPrefs
import app.ads2.AnalyticsLogger
import app.ads2.FileShare
import app.ads2.PrefsHelper
import app.ads2.ReaderLauncher
import app.ads2.ViewClickListener
import app.analytics.EventLogger
import app.db2.FileTypeChecker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.ActivityHolder
import pdf.pdfreader.viewer.editor.free.office.RenameCallback
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.setTextWithSuffix
import kotlin.collections.i_2

class FileOptionsDialog(activity: OfficeReaderActivity, val entity: PdfPreviewEntity,
    val mode: Int, val host: ActivityHolder?) : BaseDialog(activity) {
	companion object {
		init {
			i_2.k("", "")
		}
	}

	lateinit var nameView: TextView
	lateinit var infoView: TextView
	lateinit var favoriteIcon: ImageView
	lateinit var thumbnailView: ImageView
	var openButton: TextView? = null
	lateinit var renameButton: LinearLayout
	lateinit var primaryActionButton: ImageView
	lateinit var primaryActionLabel: TextView
	lateinit var shareButton: ImageView
	lateinit var shareLabel: TextView
	lateinit var fileInfoLayout: LinearLayout
	lateinit var printButton: ImageView
	lateinit var printLabel: TextView
	var dividerView: View? = null
	lateinit var cancelLayout: ConstraintLayout
	var aiLayout: ConstraintLayout? = null // AI 功能布局
	var aiRedDot: View? = null // AI 红点
	var dateFormat: SimpleDateFormat? = null
	var listener: OfficeReaderActivity? = null
	@JvmField
	var isFavorite: Boolean = false
	override fun bindViews() {
		val v = contentRoot()
		nameView = v.findViewById(R.id.file_name_71519)
		infoView = v.findViewById(R.id.file_info_70920)
		favoriteIcon = v.findViewById(R.id.iv_favorite)
		thumbnailView = v.findViewById(R.id.file_icon_60006)
		openButton = v.findViewById(R.id.tv_open)
		v.findViewById<LinearLayout>(R.id.ly_open)
		primaryActionButton = v.findViewById(R.id.iv_copy)
		primaryActionLabel = v.findViewById(R.id.tv_copy)
		v.findViewById<LinearLayout>(R.id.ly_share)
		shareButton = v.findViewById(R.id.iv_share)
		shareLabel = v.findViewById(R.id.tv_share)
		fileInfoLayout = v.findViewById(R.id.ly_file_info)
		printButton = v.findViewById(R.id.iv_print)
		printLabel = v.findViewById(R.id.tv_print)
		renameButton = v.findViewById(R.id.ly_rename)
		dividerView = findViewById(R.id.divider)
		aiLayout = findViewById(R.id.cl_ai) // AI 功能布局
		aiRedDot = findViewById(R.id.id_red_dot_ai_dialog) // AI 红点
		cancelLayout = v.findViewById(R.id.ly_cancel)
		val favoriteButton = v.findViewById<View>(R.id.ll_favorite2)
		favoriteButton.setOnClickListener(FavoriteClickListener(this))
		val entity = this.entity
		val file = entity.file
		if (file != null) {
			if (FileTypeChecker.isSupported(file)) {
				fileInfoLayout.visibility = View.VISIBLE
			} else {
				fileInfoLayout.visibility = View.GONE
			}
		} else {
			fileInfoLayout.visibility = View.GONE
		}
		updateInfoText()
		com.google.android.play.core.assetpacks.l0_2.showFileTypeIcon(
			thumbnailView, entity.path, entity.isOtherBoolOne,
			entity.otherStrOne
		)
		val isFavorite = entity.favorite == 1
		if (isFavorite) {
			favoriteIcon.setImageResource(R.drawable.ic_set_favorite_19677)
		} else {
			favoriteIcon.setImageResource(R.drawable.ic_no_favorite_19677)
		}
		nameView.setTextWithSuffix(entity.name, entity.path)
		// 控制 AI 功能布局的显示和隐藏
		if (AdConfigPrefs.isAdEnabled(context) && mode == 0 &&
			(!AiHelper2.sizeLimitEnabled || entity.size <= AdConfigPrefs.getSizeLimitMb(context) * 1024 * 1024) &&
			!entity.isOtherBoolOne
		) {
			aiLayout!!.visibility = View.VISIBLE
			updateAiRedDot() // 更新红点显示状态
		} else {
			aiLayout!!.visibility = View.GONE
			aiRedDot!!.visibility = View.GONE
		}
		openButton!!.visibility = if (mode == 1) View.GONE else View.VISIBLE
		openButton!!.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				val activityHolder = this@FileOptionsDialog.host
				if (activityHolder != null) {
					val activity = activityHolder.activity
					val view = activity.documentControl?.getView()
					if (view is Word) {
						activity.showPageJumpDialog(0, true)
					} else if (view is Presentation) {
						activity.showPageJumpDialog(1, true)
					}
					val entity = activity.previewEntity2
					AnalyticsLogger.logEvent(
						activity, i_2.k(
							"",
							""
						),
						i_2.k(
							"",
							""
						), AnalyticsLogger.buildParams(entity)
					)
				}
				this@FileOptionsDialog.cancel()
			}
		})
		renameButton.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				val activityHolder = this@FileOptionsDialog.host
				if (activityHolder != null) {
					val context = view.getContext()
					val currentActivity = ContextExtensions.getActivity(this@FileOptionsDialog.getContext())
				EventLogger.logEvent(
					context, i_2.k("", ""),
					i_2.k(
							"",
							""
						),
					if (currentActivity is OfficeReaderActivity && currentActivity.isVisibleToUser)
						i_2.k(
							"", ""
						)
					else PathUtils.extensionOf(this@FileOptionsDialog.entity.otherStrOne).lowercase(Locale.getDefault()), false
				)
					val activity = activityHolder.activity
					val entity = activity.previewEntity2
					if (entity != null) {
						val renameDialog = RenameDialog2(activity, entity.path)
						activity.renameDialog = renameDialog
						renameDialog.fileName = entity.name
						val currentDialog = activity.renameDialog
						currentDialog?.callback =
							RenameCallback(entity, activity)
						currentDialog?.show()
					}
					EventLogger.logEvent(
						activity, i_2.k("", ""),
						i_2.k(
							"",
							""
						), activity.getTypeKey(), false
					)
				}

				this@FileOptionsDialog.cancel()
			}
		})
		shareButton.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				val activityHolder = this@FileOptionsDialog.host
				if (activityHolder != null) {
					val activity = activityHolder.activity
					AnalyticsLogger.logEvent(
						activity, i_2.k("", ""),
						i_2.k(
							"",
							""
						), AnalyticsLogger.buildParams(this@FileOptionsDialog.entity)
					)
					val file = File(activity.filePath3)
					FileShare.shareFile(activityHolder.shareHost, file)
				}
				this@FileOptionsDialog.cancel()
			}
		})
		shareLabel.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				this@FileOptionsDialog.shareButton.performClick()
			}
		})
		printButton.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				val activityHolder = this@FileOptionsDialog.host
				if (activityHolder != null) {
					val entity = this@FileOptionsDialog.entity
					val activity = activityHolder.activity
					if (entity != null) {
					AnalyticsLogger.logEvent(
						activity, i_2.k("", ""),
						i_2.k(
								"",
								""
							),
						AnalyticsLogger.buildParams(entity)
					)
						EventFrequencyTracker.trackDaily(
							i_2.k(
								"",
								""
							)
						)
					}
					ReaderLauncher.instance().launch(
						activity, activity.uri,
						activity.filePath3.orEmpty()
					)
				}
				this@FileOptionsDialog.cancel()
			}
		})
		printLabel.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				this@FileOptionsDialog.printButton.performClick()
			}
		})
		this.isFavorite = isFavorite
		primaryActionButton.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				this@FileOptionsDialog.listener?.showEntityDialog()
				this@FileOptionsDialog.cancel()
			}
		})
		primaryActionLabel.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				this@FileOptionsDialog.primaryActionButton.performClick()
			}
		})
		cancelLayout.setOnClickListener(object : ViewClickListener() {
			override fun onViewClick(view: View) {
				val listener = this@FileOptionsDialog.listener
				listener?.showEntityDialog()
				this@FileOptionsDialog.cancel()
			}
		})
		aiLayout!!.setOnClickListener(object : ViewClickListener() {
			// AI 布局的点击事件
			override fun onViewClick(view: View) {
				val context = this@FileOptionsDialog.context
				AnalyticsLogger.logEvent(
					context, i_2.k(
						"",
						""
					),
					i_2.k(
						"",
						""
					), AnalyticsLogger.buildParams(this@FileOptionsDialog.entity)
				)
				AnalyticsTracker.logDailyUsage()
				val activityHolder = this@FileOptionsDialog.host
				if (activityHolder != null) {
					val activity = activityHolder.activity
					if (activity.isSupportDoc()) {
						activity.askAiAboutPage(
							601, i_2.k(
								"",
								""
							),
							i_2.k(
								"",
								""
							)
						)
					}
					if (PrefsHelper.hasFlag(activity, 78, "ai_red_dot_show_in_162")) {
						PrefsHelper.clearFlag(activity) // 点击后隐藏红点
					}
				}
				if (aiRedDot!!.getVisibility() == View.VISIBLE) {
					aiRedDot!!.setVisibility(View.GONE)
					PrefsHelper.clearFlag(this@FileOptionsDialog.getContext())
				}
				this@FileOptionsDialog.cancel()
			}
		})
		updateDividerVisibility()
	}

	fun updateAiRedDot() { // AI 红点显示
		if (aiRedDot != null) {
			if (PrefsHelper.hasFlag(
					this.context, 78,
					"ai_red_dot_show_in_162"
				)
			) {
				if (AdConfigPrefs.isAdEnabled(context) && mode == 0 &&
					(!AiHelper2.sizeLimitEnabled || entity.size <= AdConfigPrefs.getSizeLimitMb(context) * 1024 * 1024) &&
					!entity.isOtherBoolOne
				) {
					aiRedDot!!.visibility = View.VISIBLE // 根据偏好设置显示红点
				} else {
					aiRedDot!!.visibility = View.GONE
				}
			} else {
				aiRedDot!!.visibility = View.GONE
			}
		}
	}

	override fun isCancelableOnBack(): Boolean {
		return true
	}

	override fun getLayoutId(): Int {
		return R.layout.dialog_pdf_doc_options3
	}

	override fun isCanceledOnTouchOutside(): Boolean {
		return true
	}

	override fun show() {
		if (AdConfigPrefs.isAdEnabled(context) && mode == 0 &&
			(!AiHelper2.sizeLimitEnabled || entity.size <= AdConfigPrefs.getSizeLimitMb(context) * 1024 * 1024) &&
			!entity.isOtherBoolOne
		) {
			AnalyticsLogger.logEvent(
				context, i_2.k("", ""),
				i_2.k(
					"",
					""
				), AnalyticsLogger.buildParams(entity)
			)
			AnalyticsTracker.logLaunch()
		}
		updateAiRedDot()
		super.show()
	}

	override fun refreshContent() {
		updateInfoText()
		nameView.setText(entity.name)
	}

	fun updateInfoText() {
		val entity = this.entity
		if (dateFormat == null) {
			dateFormat = SimpleDateFormat(
				i_2.k("", ""),
				context.resources.configuration.locale
			)
		}
		val dateString = dateFormat!!.format(entity.date)
		entity.path
		val sizeString = PdfFileHelper.formatFileSize(context, entity.size)
		infoView.text =
			StringBuilder(dateString).append(
				i_2.k(
					"",
					""
				)
			)
				.append(sizeString).toString()
	}

	fun updateDividerVisibility() {
		if (dividerView != null) {
			if ((aiLayout != null && aiLayout!!.getVisibility() == View.VISIBLE) ||
				(openButton != null && openButton!!.getVisibility() == View.VISIBLE)
			) {
				dividerView!!.setVisibility(View.VISIBLE)
			} else {
				dividerView!!.setVisibility(View.GONE)
			}
		}
	}
}
