package pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget

import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType

/** A guide's rank in the office reader's guide queue: its place in [PreviewGuideType]. */
class PriorityFunction(val kind: Int) : (PreviewGuideType) -> Int {
    override fun invoke(type: PreviewGuideType): Int = type.ordinal
}
