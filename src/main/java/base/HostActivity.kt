package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the program's activities: an AppCompat activity that the other bases and the
 * single screens extend.
 */
open class HostActivity : AppCompatActivity() {
    /** The screen keeps the navigation bar hidden where the device lets it (read when it sets up its bars). */
    @JvmField
    var hideNavigationBar = false
}
