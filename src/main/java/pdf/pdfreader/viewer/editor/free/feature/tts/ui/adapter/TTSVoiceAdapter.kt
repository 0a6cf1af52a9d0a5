package pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo

/**
 * The read-aloud voice list of [pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView]:
 * one row a server voice, its name and its sample button (iv_voice_pause, where the voice guide
 * points).
 */
class TTSVoiceAdapter : RecyclerView.Adapter<TTSVoiceAdapter.VoiceHolder>() {

    class VoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tts_voice_name)
    }

    val items: MutableList<TTSVoiceInfo> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceHolder =
        VoiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.tts_voice_item, parent, false))

    override fun onBindViewHolder(holder: VoiceHolder, position: Int) {
        holder.nameText.text = items[position].name
    }
}
