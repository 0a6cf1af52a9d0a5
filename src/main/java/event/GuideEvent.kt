package event

/** What the first-start guide tells its screen (UserGuideViewModel's events). */
sealed class GuideEvent {
    /** The guide pages are done. */
    object GuideFinishEvent : GuideEvent()

    /** The inquiry after the guide is done. */
    object InquiryFinishEvent : GuideEvent()
}
