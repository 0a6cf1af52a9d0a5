/*
 * Shows a centered dialog with a text field, a drop-down list of format options and cancel and
 * confirm actions. Confirming non-blank text stores the chosen option's id in preferences and
 * passes the text to the InsertCallback with a flag that is true when the text differs from
 * originalText. Blank text shakes the field instead. Dismissing without confirming reports
 * originalText, flagged as unchanged, but only when lastInsertTime is positive. FormatAdapter rows
 * highlight the option whose id equals selectedIndex and route their clicks through
 * ActionClickListener6 with kind 0. The sizing helpers place the popup just below the field and
 * cap the list height to the space left on screen.
 */
package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.LocaleUtils
import app.ads2.PrefsHelper
import app.ads2.ShakeAnimations
import app.ads2.ViewClickListener
import app.callbacks.InsertCallback
import app.view.ViewInflater
import java.text.SimpleDateFormat
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.widget.MaxHeightRecycleview
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

class FillFormDialog(
    private val context: Context,
    val initialId: Int,
    val insertType: Int
) : ComponentDialog(context, R.style.FullScreenDialog) {

    /**
     * -1 marks that no time is set; the dismiss listener reports back only when this value is
     * above 0.
     */
    var lastInsertTime: Long = -1L
    @JvmField
    var editText: EditText? = null
    /**
     * Set only by confirm, just before dismiss, so that the dismiss listener does not report the
     * text a second time.
     */
    var confirmed = false
    @JvmField
    var dataSource: FillFormLayoutListener? = null

    /**
     * 选项适配器
     */
    var formatAdapter: FormatAdapter? = null
    var insertCallback: InsertCallback? = null

    /**
     * Fixed from initialId at construction and passed unchanged to every onInsert call.
     */
    val currentId: Int
    /**
     * Compared with FormatOption.id and not with a list position, so a row is highlighted when its
     * id equals this value.
     */
    var selectedIndex: Int = 1
    var shakeAnimator: ObjectAnimator? = null

    /**
     * Baseline for the changed flag sent on confirm, and the text reported when the dialog is
     * dismissed unconfirmed.
     */
    var originalText = ""
    var contentParent: View? = null
    @JvmField
    var dropdownArrow: ImageView? = null
    var popupWindow: PopupWindow? = null
    var formatList: MaxHeightRecycleview? = null
    /**
     * Set by a row click in ActionClickListener6; when it is non-null on confirm, its id is
     * written to preferences.
     */
    var selectedFormat: FormatOption? = null

    /**
     * Reading any of these formatters before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shortDateFormat: SimpleDateFormat
    lateinit var monthDayYearFormat: SimpleDateFormat
    lateinit var dayMonthYearFormat: SimpleDateFormat
    lateinit var yearMonthDayFormat: SimpleDateFormat
    lateinit var timeFormat: SimpleDateFormat
    lateinit var compactDateFormat: SimpleDateFormat

    init {
        this.currentId = initialId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fill_form)

        // 设置基本属性
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            // 居中显示
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // softInputMode 设置为 stateAlwaysHidden，打开时不弹出输入法
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            // The width, height and soft-input changes take effect on the window only when the
            // attributes are assigned back.
            window.attributes = params
        }

        // 设置对话框宽度（横屏固定，竖屏铺满）
        val contentView = findViewById<View>(R.id.dialogContentParent)
        if (contentView != null) {
            contentParent = contentView
            applyDialogWidth(contentView)
        }

        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // Cancel only dismisses, so the dismiss listener still decides whether
                // originalText is reported.
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val text = editText?.text?.toString()
                // Null, empty or whitespace-only text never confirms and only starts the shake
                // animation.
                if (!text.isNullOrBlank()) {
                    confirmed = true
                    // 保存当前选中的格式
                    val option = selectedFormat
                    if (option != null) {
                        PrefsHelper.putInt(
                            context,
                            option.id,
                            "fill_form_last_insert_date_in_191"
                        )
                    }
                    // The last argument is true only when the final text differs from
                    // originalText; a missing field sends an empty string.
                    insertCallback?.onInsert(
                        currentId,
                        insertType,
                        lastInsertTime,
                        editText?.text?.toString() ?: "",
                        editText?.text?.toString() != originalText
                    )
                    dismiss()
                } else {
                    if (editText != null) {
                        if (shakeAnimator == null) {
                            // The animator is created on the first failed confirm and reused
                            // afterwards; the dismiss listener cancels it.
                            shakeAnimator = ShakeAnimations.createShakeAnimator(editText!!)
                        }
                        shakeAnimator?.start()
                    }
                }
            }
        })

        // 箭头点击事件
        dropdownArrow = findViewById(R.id.dropdown_arrow)
        dropdownArrow?.setOnClickListener(ArrowClickListener(this, 0))
        // 输入框不显示回车符
        editText = findViewById(R.id.editText)
        editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()


        setOnDismissListener {
            // The package's first-commit dismiss dispatcher, kind 0, copied; that file stays out
            // of the build.
            val formDialog = this
            // A confirmed dialog has already reported through onInsert, so only an unconfirmed
            // dismissal reaches this check.
            if (!formDialog.confirmed) {
                val fieldHandle = formDialog.lastInsertTime
                if (fieldHandle > 0L) {
                    val loadImgHelper = formDialog.insertCallback
                    if (loadImgHelper != null) {
                        val path = formDialog.originalText
                        // Reports the unedited originalText with the changed flag false, using the
                        // stored positive time.
                        loadImgHelper.onInsert(formDialog.currentId, formDialog.insertType, fieldHandle, path, false)
                    }
                } else {
                    val loadImgHelper = formDialog.insertCallback
                    if (loadImgHelper != null) {
                        val context = loadImgHelper.host
                        (context as ReaderPreviewActivity)
                    }
                }
            }
            val animator: Animator? = formDialog.shakeAnimator
            if (animator != null) {
                animator.cancel()
            }
        }
    }

    /**
     * 应用对话框宽度（横屏固定宽度，竖屏铺满）
     *
     * @param contentView 对话框内容视图
     */
    fun applyDialogWidth(contentView: View) {
        // The view must already have layout params, because the cast fails on null; the view found
        // in onCreate has them once it is part of the inflated layout.
        val params = contentView.layoutParams as ViewGroup.LayoutParams
        val isLandscape =
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscape) {
            // 横屏时使用固定宽度
            params.width = context.resources.getDimensionPixelSize(R.dimen.dialog_landscape_width)
        } else {
            // 竖屏时铺满宽度
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Assigning the params back makes the view lay itself out again with the new width.
        contentView.layoutParams = params
    }

    /**
     * 适配器类
     */
    inner class FormatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Entries can be null; a null entry is skipped both when binding and when clicked.
         */
        val items = ArrayList<FormatOption?>()

        // 选中格式后的处理
        var selectedOption: ((Any?) -> Any?)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView =
                ViewInflater.inflate(parent, R.layout.item_format_suggestion, parent, false)
            return FormatViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as FormatViewHolder
            val option = items.getOrNull(position)
            if (option != null) {
                // 比较实际的 ID 值而不是整个对象
                val isSelected = selectedIndex == option.id
                viewHolder.textView.text = option.title
                viewHolder.textView.isSelected = isSelected
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * ViewHolder 类
         */
        inner class FormatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: AppCompatTextView

            init {
                this.textView = itemView.findViewById(R.id.tv_format)
                // The argument order (adapter, holder, dialog) is the order the kind 0 branch of
                // ActionClickListener6 casts them back in.
                itemView.setOnClickListener(ActionClickListener6(this@FormatAdapter, this, this@FillFormDialog, 0))
            }
        }
    }

    /**
     * 锚点位置数据类
     */
    data class AnchorPosition(
        val xInWindow: Int,
        val yInWindow: Int,
        val yOnScreen: Int,
        val yGap: Int
    )

    /**
     * Window and screen coordinates are taken separately because they can differ by the window's
     * own offset on screen; x and y in the window position the popup, while the gap comes from the
     * dp_8 dimension.
     */
    fun getAnchorPosition(anchor: View): AnchorPosition {
        val locationInWindow = IntArray(2)
        val locationOnScreen = IntArray(2)
        anchor.getLocationInWindow(locationInWindow)
        anchor.getLocationOnScreen(locationOnScreen)
        val yGap = context.resources.getDimensionPixelSize(R.dimen.dp_8) // anchor y + gap

        return AnchorPosition(
            locationInWindow[0],
            locationInWindow[1],
            locationOnScreen[1],
            yGap
        )
    }

    /**
     * 获取锚点宽度
     */
    fun getAnchorWidth(anchor: View?): Int {
        val res = context.resources
        val margin = res.getDimensionPixelSize(R.dimen.current_page_num_width)

        var anchorWidth: Int = anchor?.width ?: 0
        // A view that is null or not yet measured has width 0, so the popup uses the screen width
        // less the current_page_num_width dimension instead; for example, 1080 px less a 100 px
        // margin gives 980.
        if (anchor == null || anchorWidth <= 0) {
            anchorWidth = res.displayMetrics.widthPixels - margin
        }

        return anchorWidth
    }

    /**
     * 获取可用高度
     */
    fun getAvailableHeight(yGap: Int, anchor: View): Int {
        val res = context.resources
        val screenHeight = res.displayMetrics.heightPixels
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorYTop = location[1]
        val anchorHeight = anchor.height
        val anchorYBottom = anchorYTop + anchorHeight
        // Space from the anchor's bottom edge to the screen's bottom edge, less the gap; for
        // example, a 2000 px screen with the anchor's top at 1500, a height of 100 and a 40 px gap
        // gives 360.
        val availableHeight = screenHeight - anchorYBottom - yGap

        var height = availableHeight
        if (height < 0) {
            height = 0
        }

        // The result is clamped to the range from 0 to the dp_88 dimension; with a 264 px cap, the
        // 360 above becomes 264, and a negative value becomes 0.
        val max = res.getDimensionPixelSize(R.dimen.dp_88)
        if (height > max) {
            height = max
        }

        return height
    }

    /**
     * 根据格式类型创建日期格式
     */
    fun createDateFormat(formatType: Int): SimpleDateFormat {
        // Types 2 to 6 each select their own pattern, and any other value, including 0 and 1,
        // falls through to the default pattern.
        val formatString =
            when (formatType) {
                2 -> kotlin.collections.i_2.k("GU0fZDEvFXkYeQ==", "FWfFjRm8")
                3 -> kotlin.collections.i_2.k("HmRCTSYvNnlOeQ==", "9EzmkOBu")
                4 -> kotlin.collections.i_2.k("FU0gTXhkPCxUeSp5eQ==", "k0Rb0C24")
                5 -> kotlin.collections.i_2.k("FU0gIDxkdCANeSp5", "5B8kd9t9")
                6 -> kotlin.collections.i_2.k("MGQdTRgtFXkYeQ==", "8ADMPJQc")
                else -> kotlin.collections.i_2.k("LXlJeXhNIS0FZA==", "CX8Kf3gR")
            }
        // The formatter is built with the locale from LocaleUtils, so its month and day names
        // follow that locale.
        val locale = LocaleUtils.resolveLocale(context)
        return SimpleDateFormat(formatString, locale)
    }

    /**
     * 更新弹窗大小
     */
    fun updatePopupSize() {
        // Nothing is resized until the text field exists, because it is the anchor for every
        // measurement.
        val anchor = editText ?: return

        // 获取锚点相关信息
        val anchorPosition = getAnchorPosition(anchor)
        val anchorWidth = getAnchorWidth(anchor)

        // === 使用动态最大高度 ===
        val anchorYGap = context.resources.getDimensionPixelSize(R.dimen.default_font_size_value)
        // The gap used for the height limit adds the default_font_size_value dimension to the dp_8
        // gap, so the list stops short of the screen bottom by more than the popup's offset below
        // the field.
        val dynamicMaxHeight = getAvailableHeight(anchorYGap + anchorPosition.yGap, anchor)

        popupWindow?.apply {

            // Moves the popup to the field's x position and just below its bottom edge, at the
            // anchor width; the height of -1 tells PopupWindow to leave the current height as it
            // is.
            update(
                anchorPosition.xInWindow,
                anchorPosition.yInWindow + anchor.height + anchorPosition.yGap,
                anchorWidth,
                -1
            )
        }

        // The list's maximum height limits the popup's height, since the update above leaves the
        // height unchanged.
        formatList?.maxHeight = dynamicMaxHeight.toFloat()
        formatList?.requestLayout()
        popupWindow?.contentView?.requestLayout()
        // The final update() applies the new layout of the list and the content to the popup after
        // both have requested layout.
        popupWindow?.update()

    }
}
