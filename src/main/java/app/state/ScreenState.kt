/*
 * A mutable holder of a screen's index and two optional IndexHolder references.
 */
package app.state

import holders.IndexHolder

class ScreenState {
    var config: IndexHolder? = null
    var index: Int = 0
    var handler: IndexHolder? = null
}
