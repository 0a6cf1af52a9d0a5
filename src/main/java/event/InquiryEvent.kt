package event

/** What the question pages after the guide ask their host fragment to do. */
sealed interface InquiryEvent {
    /** Go on to the next question page. */
    data object ShowNext : InquiryEvent

    /** Go back to the previous page. */
    data object PreviousClick : InquiryEvent
}
