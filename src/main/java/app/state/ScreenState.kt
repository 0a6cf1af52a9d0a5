package app.state

import holders.IndexHolder
import holders.SectionSpec

class ScreenState {
    var config: SectionSpec? = null
    /**
     * Starts at 0, while config and handler stay null until they are assigned.
     */
    var index: Int = 0
    var handler: IndexHolder? = null
}
