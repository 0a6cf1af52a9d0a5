package toolbar

/** Whether the office reader's bars are slid out ([hidden]) and in which [mode] (1: by the toggle). */
class ToolbarState {
    var hidden = false
    var mode = 0

    /** The toggle's label: the mode the bars are in. */
    fun label(): String = mode.toString()

    object Holder {
        @JvmField
        val instance = ToolbarState()
    }
}
