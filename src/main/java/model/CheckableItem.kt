package model

/** A rule of a debug check list: its text labels and tags its check box, and checked follows the box. */
class CheckableItem(val text: String) {
    val tag: String get() = text
    var checked = false
}
