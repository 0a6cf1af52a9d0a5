package views

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view; it keeps its room in the layout. */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** Hides the view and gives up its room in the layout. */
fun View.gone() {
    visibility = View.GONE
}
