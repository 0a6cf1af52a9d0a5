package clicks

/** The base of a click listener that keeps the time of its last click (ViewPredicateHolder resets it to 0). */
abstract class ThrottledPredicateListener {
    @JvmField
    var lastClickTime = 0L
}
