package app.text

/** A span that marks text measured by a fixed width. */
class WidthSpan
