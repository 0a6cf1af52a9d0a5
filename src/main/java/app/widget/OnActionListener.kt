package app.widget

/** Answer of a permission prompt started through ClickTracker: -1 or 5 close the task, 5 also shows the reminder. */
fun interface OnActionListener {
    fun onAction(i: Int)
}
