package app.feedback

/** One reason offered on the feedback screen: its text, and whether the user ticked it. */
class FeedbackItem(val title: String, var checked: Boolean)
