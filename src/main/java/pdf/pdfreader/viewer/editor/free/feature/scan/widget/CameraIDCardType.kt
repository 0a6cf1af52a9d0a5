package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import pdf.pdfreader.viewer.editor.free.R

/**
 * The ID card overlay of the scan camera: a frame of the chosen document's shape over the
 * preview, the side to shoot (front or back), an optional level mark, and a strip to choose the
 * document type: 10 universal, 11 ID card, 12 driver's license, 13 passport. Choosing a type
 * tells the listener [OnTypeListener.onTypeChanged]; the confirm button
 * [OnTypeListener.onTypeConfirmed].
 */
class CameraIDCardType @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnTypeListener {
        fun onTypeConfirmed(type: Int, fromUser: Boolean)
        fun onTypeChanged(type: Int)
    }

    var frameView: View? = null
    var typeSelector: View? = null
    @JvmField
    var scrollView: HorizontalScrollView? = null
    var sideText: TextView? = null
    var levelView: View? = null
    var rotateViews: List<View>? = null
    var selectedType = 10
        private set
    var front = true
    var previewSize: Size? = null
    private var listener: OnTypeListener? = null
    private val typeItems = LinkedHashMap<Int, TextView>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        frameView = findViewById(R.id.id_card_frame)
        typeSelector = findViewById(R.id.id_card_type_selector)
        scrollView = findViewById(R.id.id_card_type_scroll)
        sideText = findViewById(R.id.id_card_side_text)
        levelView = findViewById(R.id.id_card_level)
        val list = findViewById<LinearLayout>(R.id.id_card_type_list)
        for ((type, name) in listOf(
            10 to R.string.id_card_type_universal, 11 to R.string.id_card_type_id_card,
            12 to R.string.id_card_type_driver, 13 to R.string.id_card_type_passport
        )) {
            val item = TextView(context)
            item.setText(name)
            item.setPadding(24, 12, 24, 12)
            item.setOnClickListener {
                setCameraType(type)
                listener?.onTypeChanged(type)
            }
            list?.addView(item)
            typeItems[type] = item
        }
        findViewById<View>(R.id.id_card_type_confirm)?.setOnClickListener {
            listener?.onTypeConfirmed(selectedType, true)
        }
        rotateViews = listOfNotNull(sideText, levelView)
        refresh(false)
    }

    fun setOnCameraIDCardTypeListener(listener: OnTypeListener?) {
        this.listener = listener
    }

    /** Chooses the document type without telling the listener. */
    fun setCameraType(type: Int) {
        selectedType = type
        refresh(false)
    }

    /** Shows which side to shoot: the front (true) or the back (false). */
    fun setPageFrontOrBack(isFront: Boolean) {
        front = isFront
        sideText?.setText(if (isFront) R.string.id_card_front_side else R.string.id_card_back_side)
    }

    fun setShowSpiritLevel(show: Boolean) {
        levelView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The camera's preview size, by which the frame is fitted into the shown preview. */
    fun setCameraPreviewSize(size: Size?) {
        previewSize = size
        refresh(false)
    }

    /** Starts over at the front side. */
    fun reset() {
        setPageFrontOrBack(true)
    }

    fun update() {
        refresh(false)
    }

    /**
     * Marks the chosen type and shapes the frame: cards and licences 85.6 x 54 mm, passports
     * 125 x 88 mm, anything else an A4 page, 80 % of the width (90 % of the height at most).
     */
    fun refresh(animate: Boolean) {
        for ((type, item) in typeItems) {
            item.setTextColor(if (type == selectedType) 0xFF2F6BFF.toInt() else Color.WHITE)
        }
        val frame = frameView ?: return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) {
            post { if (width > 0) refresh(animate) }
            return
        }
        val heightPerWidth = when (selectedType) {
            11, 12 -> 54f / 85.6f
            13 -> 88f / 125f
            else -> 297f / 210f
        }
        var frameWidth = w * 0.8f
        var frameHeight = frameWidth * heightPerWidth
        if (frameHeight > h * 0.9f) {
            frameHeight = h * 0.9f
            frameWidth = frameHeight / heightPerWidth
        }
        val params = frame.layoutParams
        params.width = frameWidth.toInt()
        params.height = frameHeight.toInt()
        frame.layoutParams = params
    }
}
