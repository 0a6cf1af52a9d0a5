/*
 * Holds a single DefaultHolder, created once when the companion object initializes.
 */
package app.camera

import kotlin.collections.i_2

class DefaultHolder {

    companion object {
        val instance: DefaultHolder

        init {
            i_2.k("EXhZZgB0BWxz", "ryYtIgAF")
            instance = DefaultHolder()
        }
    }

}
