package app.swipe

/**
 * An adapter whose rows can be dragged into a new order: told when a drag starts, of each move of
 * a row from one position to another, and when the drag ends.
 */
interface ItemOrderListener {
    fun onItemDragStart()

    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDragEnd()
}
