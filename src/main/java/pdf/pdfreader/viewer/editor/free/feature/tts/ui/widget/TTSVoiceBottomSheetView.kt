package pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.TTSVoiceAdapter

/**
 * The read-aloud voice sheet: the list of voices ([voiceAdapter]); [guidePopup] holds the voice
 * guide shown beside a row's sample button (app.progress.UiActionRunnable kind 13).
 */
class TTSVoiceBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The sheet's views that the voice handlers read. */
    class Binding(val voiceList: RecyclerView)

    var binding: Binding? = null
    var voiceAdapter: TTSVoiceAdapter? = null
    var guidePopup: PopupWindow? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.tts_voice_sheet, this, true)
        val list = root.findViewById<RecyclerView>(R.id.tts_voice_list)
        val adapter = TTSVoiceAdapter()
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        voiceAdapter = adapter
        binding = Binding(list)
    }
}
