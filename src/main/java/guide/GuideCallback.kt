package guide

/** Guide callback of kind [kind] for [host]; OfficeReaderActivity keeps one (guideCallback) that nothing hands on yet. */
class GuideCallback(val host: Any, val kind: Int)
