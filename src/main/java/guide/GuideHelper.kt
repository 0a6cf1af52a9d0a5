package guide

/**
 * The guide helper; OfficeReaderActivity keeps a slot for one (guideHelper), which nothing fills
 * yet. The scan camera implements [Callback], which names no member.
 */
class GuideHelper {
    interface Callback
}
