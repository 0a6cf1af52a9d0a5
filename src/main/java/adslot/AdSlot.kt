package adslot

/** A place that holds an ad: shown or hidden, readied, loaded, reset and destroyed by its owner. */
interface AdSlot {
    fun setVisible(visible: Boolean): AdSlot

    fun prepare()

    fun load()

    fun reset()

    fun destroy()
}
