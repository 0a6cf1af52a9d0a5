package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ads2.PrefsHelper2
import app.analytics.EventLogger
import app.callback.ResultCallback
import app.dialog.BaseDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import kotlin.collections.i_2
import kotlin.math.min

/**
 * 默认应用设置弹窗
 */
class DefaultAppDialog(context: Context, val defaultAppType: Int) : BaseDialog(context, 0) {

    /** 结果回调 */
    var onResult: ResultCallback<Boolean, DefaultAppDialog>? = null

    /** 请求标记，show() 时重置 */
    var isRequested = false

    /** 解析到的处理该类型的应用包名 */
    var packageName: String = ""

    /** 当前窗口方向，用于检测转屏 */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /** Whether the dialog's window is attached; updateLayout only resizes an attached dialog. */
    var attached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    private val openButton by lazy { findViewById<View>(R.id.open_button)!! }
    private val cancelButton by lazy { findViewById<View>(R.id.cancel_button)!! }
    private val appIcon by lazy { findViewById<ImageView>(R.id.app_icon)!! }
    private val appName by lazy { findViewById<TextView>(R.id.app_name)!! }
    val summaryText by lazy { findViewById<TextView>(R.id.summaryText)!! }
    private val descriptionText by lazy { findViewById<TextView>(R.id.description_text)!! }
    private val containerView by lazy { findViewById<ViewGroup>(R.id.rootview)!! }
    val cardImage by lazy { findViewById<ImageView>(R.id.cardImage)!! }

    var activityInfo: ActivityInfo? = null

    init {
        val pm = (ReaderPdfApplication.getAppContext() as ContextWrapper).packageManager
        val intent = ConsentBottomSheet.testIntent(defaultAppType)
        val ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val activityInfo = ri?.activityInfo
        if (activityInfo != null) {
            packageName = activityInfo.packageName
            this.activityInfo = activityInfo
        }
    }

    override fun bindViews() {
        // 绑定应用信息
        activityInfo?.also { info ->
            appName.text = info.loadLabel(context.packageManager)
            appIcon.setImageDrawable(info.loadIcon(context.packageManager))
        }

        // 点击按钮 → 唤起系统设置
        openButton.setOnClickListener {
            if (!isRequested) {
                isRequested = true
                context.startActivity(ConsentBottomSheet.testIntent(defaultAppType))
            }
            cancel()
        }

        cancelButton.setOnClickListener {
            cancel()
        }

        //设置标题文字 - 根据类型显示对应的文字
        val formatName = when (defaultAppType) {
            1 -> i_2.k("", "")
            2 -> i_2.k("", "")
            3 -> i_2.k("", "")
            4 -> i_2.k("", "")
            5 -> i_2.k("", "")
            6 -> i_2.k("", "")
            7 -> i_2.k("", "")
            else -> i_2.k("", "")
        }
        summaryText.text = context.getString(
            2131953489, formatName
        )

        // 设置描述文字
        descriptionText.text = context.getString(2131953488, context.getString(2131951657))

        setOnCancelListener {
            onResult?.accept(isRequested, this)
        }

        /**
         *  尺寸设置 - 根据设备分辨率动态调整尺寸
         */
        fun calculateAdaptiveSize(): Int {
            val metrics = context.resources.displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            val smallerSide = min(width, height)

            val scaleFactor = 0.72f
            val calculatedSize = (smallerSide * scaleFactor).toInt()
            val maxSize = context.resources.getDimensionPixelSize(2131165801)

            return if (calculatedSize > maxSize) maxSize else calculatedSize
        }

        fun setupImageDimensions() {
            val size = calculateAdaptiveSize()
            cardImage.layoutParams.apply {
                width = size
                height = (size * 2) / 3
            }.also {
                cardImage.layoutParams = it
            }
        }

        setupImageDimensions()

        // 防止滑动关闭，保留点击取消
        behavior.apply {
            isDraggable = false
        }

        // 初始化时调整一次，确保初始状态正确
        updateLayout()
    }

    /**
     * 更新布局，确保在转屏时正确缩放且居中
     */
    fun updateLayout() {
        if (context.resources.configuration.orientation != orientation && attached) {
            orientation = context.resources.configuration.orientation

            // 1. 弹窗宽度设为屏幕短边
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            containerView.layoutParams?.let { layoutParams ->
                layoutParams.width = screenWidth
                containerView.layoutParams = layoutParams
            }

            when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // 竖屏模式：调整cardImage的边距
                    cardImage.layoutParams?.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            val marginSize = context.resources.getDimensionPixelSize(2131165868)
                            marginStart = marginSize
                            marginEnd = marginSize
                            topMargin = context.resources.getDimensionPixelSize(2131165842)
                            cardImage.layoutParams = this
                        }
                    }

                    // 竖屏模式：调整summaryText的topMargin
                    summaryText.layoutParams?.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            topMargin = context.resources.getDimensionPixelSize(2131165782)
                            summaryText.layoutParams = this
                        }
                    }
                }
                else -> {
                    // 横屏模式：调整cardImage的边距
                    cardImage.layoutParams?.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            val marginSize = context.resources.getDimensionPixelSize(2131165929)
                            marginStart = marginSize
                            marginEnd = marginSize
                            topMargin = context.resources.getDimensionPixelSize(2131165824)
                            cardImage.layoutParams = this
                        }
                    }

                    // 横屏模式：调整summaryText的topMargin
                    summaryText.layoutParams?.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            topMargin = context.resources.getDimensionPixelSize(2131165758)
                            summaryText.layoutParams = this
                        }
                    }
                }
            }
        }
    }

    fun buildTrackingKey(): String {
        return ConsentBottomSheet.typeName(defaultAppType) + "_" + packageName
    }

    override fun getLayoutId(): Int = 2131558577

    override fun show() {
        super.show()
        PrefsHelper2.getInstance(context)
            .putBoolean("KEY_TYPE_SET_DEFAULT_SHOW_$defaultAppType", true)
        isRequested = false
        EventLogger.logEvent(
            context,
            i_2.k("", ""),
            i_2.k("", ""),
            buildTrackingKey(),
            false
        )
    }
}
