package pdf.pdfreader.viewer.editor.free.office

import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType

/** Orders the office reader's queued guides by the rank that [rank] gives each, lowest first. */
class GuideTypeComparator(val rank: (PreviewGuideType) -> Int) : Comparator<PreviewGuideType> {
    override fun compare(a: PreviewGuideType, b: PreviewGuideType): Int = rank(a).compareTo(rank(b))
}
