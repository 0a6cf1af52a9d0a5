package pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.collections.StringDecoder
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.R

/**
 * The read-aloud speed sheet: shows the current speed and sets one of the preset speeds
 * (ClickHandler4 15: 1.2, its own listener: 1.5, ClickHandler2 19: 2.0); [onSpeedChanged] hears
 * each new speed.
 */
class TTSSpeedBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The sheet's views that the speed handlers read. */
    class Binding(val speedText: TextView)

    var binding: Binding? = null
    var onSpeedChanged: ((Float) -> Unit)? = null
    var currentSpeed = 1.0f

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.tts_speed_sheet, this, true)
        binding = Binding(root.findViewById(R.id.tts_speed_text))
        root.findViewById<TextView>(R.id.tts_speed_1_2).setOnClickListener {
            // copied from app.ui.ClickHandler4 kind 15, which stays out of the build
            try {
                setCurrentSpeed(1.2f)
            } catch (e: Exception) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }
        }
        root.findViewById<TextView>(R.id.tts_speed_1_5).setOnClickListener {
            // copied from app.action.ClickHandler kind 23, which stays out of the build
            try {
                setCurrentSpeed(1.5f)
            } catch (e: Exception) {
            }
        }
        root.findViewById<TextView>(R.id.tts_speed_2_0).setOnClickListener {
            // ClickHandler2 kind 19, copied; that dispatcher stays out of the build.
            try {
                setCurrentSpeed(2.0f)
            } catch (e: Exception) {
            }
        }
        binding?.speedText?.text = formatSpeed(currentSpeed)
    }

    /** The speed as the sheet shows it, e.g. "1.5x". */
    fun formatSpeed(speed: Float): String = String.format(Locale.US, "%.1fx", speed)

    fun setCurrentSpeed(speed: Float) {
        currentSpeed = speed
        binding?.speedText?.text = formatSpeed(speed)
        onSpeedChanged?.invoke(speed)
    }
}
