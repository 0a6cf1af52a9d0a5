package app.pooling

/**
 * Stand-in for androidx poolingcontainer's per-view listener holder (README, Stand-ins), kept in a
 * view's tag: AppUtils.clearViewTags releases its listeners when the views leave their pool.
 */
class ListenerHolder {
    val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun release()
    }
}
