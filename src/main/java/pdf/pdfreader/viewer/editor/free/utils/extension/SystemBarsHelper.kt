/*
 * Extension functions on Window control the system bars: icon appearance, bar colors, hiding and
 * showing the status and navigation bars, and immersive mode. They are built on
 * WindowInsetsControllerCompat, with legacy systemUiVisibility flags added on some API levels.
 * enterImmersiveMode clears the legacy flags and then calls hideSystemBars. hideSystemBars,
 * showSystemBars and applySystemBarsVisibility each set swipe-to-reveal transient behavior and, on
 * R and above, add IMMERSIVE_STICKY through addSystemUiFlags before they change visibility.
 * Navigation bars get extra handling below O and O_MR1 around FLAG_TRANSLUCENT_NAVIGATION and the
 * decor's navigation bar background view, and SystemBarsHelper exposes the same functions as
 * static methods that take the window first.
 */
package pdf.pdfreader.viewer.editor.free.utils.extension

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import compat.WindowLayoutHelper
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * true asks for dark status bar icons suited to a light background; false asks for light icons.
 */
fun Window.setLightStatusBars(isLightBars: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = isLightBars  // 设置状态栏文字/图标颜色
}

fun Window.setLightNavigationBars(isLightBars: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = isLightBars  // 设置导航栏图标颜色
}

/**
 * Only the navigation bar is touched; the status bar keeps its current visibility.
 */
fun Window.setNavigationBarHidden(hide: Boolean) {
    if (hide) hideSystemBars(decorView, WindowInsetsCompat.Type.navigationBars())
    else showSystemBars(decorView, WindowInsetsCompat.Type.navigationBars())
}

fun Window.enterImmersiveMode() {

    // On P and above, the window's layout params go through WindowLayoutHelper and are then
    // assigned back to attributes, because edits to the returned params only reach the window when
    // they are reassigned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val lp = attributes
        WindowLayoutHelper.updateLayoutParams(lp)
        attributes = lp
    }

    // Clearing every legacy systemUiVisibility flag first keeps stale flags from earlier calls out
    // of the hide below; hideSystemBars then adds IMMERSIVE_STICKY back on R and above.
    decorView.systemUiVisibility = 0
    hideSystemBars(
        decorView,
        WindowInsetsCompat.Type.statusBars(),
        WindowInsetsCompat.Type.navigationBars()
    )
}

/**
 * Hides each requested inset type one at a time. The controller is built on the view argument,
 * while the transient behavior and the IMMERSIVE_STICKY flag are applied to the window's own decor
 * view.
 */
fun Window.hideSystemBars(view: View, vararg types: Int) {
    val controller = WindowInsetsControllerCompat(this, view)
    kotlin.collections.i_2.k("M2VESTtzCXQSQwpuJHIabDhlRyhMLkkp", "ztwRO8gz")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    // 切换为粘性交互
    WindowInsetsControllerCompat(this, decorView).systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    // Example: below O, hiding navigationBars() when the decor has no navigationBarBackground
    // child first clears FLAG_TRANSLUCENT_NAVIGATION; status bars are hidden with no flag change.
    for (type in types) {
        if (type == WindowInsetsCompat.Type.navigationBars() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            && decorView.findViewById<View>(android.R.id.navigationBarBackground) == null
        ) {
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        controller.hide(type)
    }
}

/**
 * Shows each requested type through a controller on the decorView argument, after the same
 * sticky-flag and transient-behavior setup as hideSystemBars.
 */
fun Window.showSystemBars(decorView: View, vararg types: Int) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    kotlin.collections.i_2.k("P2UZSTZzPXQHQzxuAHIqbDllJCgcLmMp", "RsiIp07W")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    WindowInsetsControllerCompat(this, this.decorView).systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    for (type in types) {
        // For navigation bars, the translucent flag is cleared below O_MR1. Below O, if the decor
        // has no navigationBarBackground view, this type is skipped and stays hidden while the
        // other types are still shown.
        if (type == WindowInsetsCompat.Type.navigationBars()) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }

            // 没有导航栏背景时不显示导航栏
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && this.decorView.findViewById<View>(
                    android.R.id.navigationBarBackground
                ) == null
            ) continue
        }
        controller.show(type)
    }
}

fun Window.addSystemUiFlags(flags: Int) {
    if (decorView == null) {
        return
    }
    // ORs in the new bits so that flags already set stay set; nothing is cleared here.
    decorView.systemUiVisibility = decorView.systemUiVisibility or flags
}

/**
 * Sets the bar background colors by API level, then lets the decor fit system windows so that
 * content is laid out inside the bars rather than behind them.
 */
fun Window.setBarColors(statusBarColor: Int, navigationBarColor: Int) {
    if (decorView == null) {
        return
    }

    //6.0及以上，设置状态栏背景色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setStatusBarColor(statusBarColor)
    } else {
        // Below M, the status bar color is set to Int.MIN_VALUE instead of the requested color.
        this.setStatusBarColor(Int.MIN_VALUE)
    }
    //8.1及以上，设置导航栏背景色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        // Below O_MR1, the navigation color argument is ignored and the bar is made translucent
        // instead.
        setNavigationBarColor(navigationBarColor)
    } else {
        //8.1之前，设置导航栏透明
        this.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
    WindowCompat.setDecorFitsSystemWindows(this, true)
}

/**
 * Applies one value to both bars, so status and navigation icons share one appearance.
 */
fun Window.setLightBarIcons(isLightBars: Boolean) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    controller.isAppearanceLightNavigationBars = isLightBars
    controller.isAppearanceLightStatusBars = isLightBars
}

/**
 * Makes INVISIBLE each direct decor child that has an ID whose resource entry name equals the
 * string compared below. It then adds legacy flags that hide the navigation bar, lay content out
 * as if the bar were hidden, and keep that sticky.
 */
fun Window.hideDecorChildren() {
    run {
        val decorChild: ViewGroup = getDecorView() as ViewGroup
        var index = 0
        val n: Int = decorChild.childCount
        while (index < n) {
            val child = decorChild.getChildAt(index)
            val id = child.getId()
            if (id != View.NO_ID) {
                val context: Context = ReaderPdfApplication.getAppContext()
                // IDs without a resource entry throw here; the catch substitutes an empty name and
                // the loop carries on to the next child.
                val resourceEntryName: String = try {
                    context.getResources().getResourceEntryName(id)
                } catch (e: Exception) {
                    ""
                }
                if (kotlin.collections.i_2.k("OWEnaS9hQGlYbiVhQEJXYzpnGm8FbmQ=", "7yWQH4uy") == (resourceEntryName)) {
                    child.setVisibility(android.view.View.INVISIBLE)
                }
            }
            index++
        }
        decorChild.setSystemUiVisibility(
            decorChild.getSystemUiVisibility() or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
    }
}

/**
 * Hides every type in hideTypes, then shows every type in showTypes. Because the shows run last, a
 * type in both arrays ends up shown: hiding [statusBars, navigationBars] while showing
 * [navigationBars] leaves only the status bar hidden.
 */
fun Window.applySystemBarsVisibility(decorView: View, hideTypes: Array<Int>, showTypes: Array<Int>) {
    val controller = WindowInsetsControllerCompat(this, decorView)
    kotlin.collections.i_2.k("P2UZSTZzPXQHQzxuAHIqbDllJCgcLmMp", "aVFSRHFg")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    // 切换为粘性交互
    WindowInsetsControllerCompat(this, this.decorView).systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    // Below O_MR1, when navigation bars are among the types to show, the translucent navigation
    // flag is cleared first, as in showSystemBars.
    if (WindowInsetsCompat.Type.navigationBars() in showTypes && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
        this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
    for (type in hideTypes) {
        controller.hide(type)
    }
    for (type in showTypes) {
        controller.show(type)
    }
}

/** The same window helpers, called with the window as their first argument. */
object SystemBarsHelper {
    @JvmStatic fun setLightStatusBars(window: Window, isLightBars: Boolean) = window.setLightStatusBars(isLightBars)

    @JvmStatic fun setLightNavigationBars(window: Window, isLightBars: Boolean) = window.setLightNavigationBars(isLightBars)

    @JvmStatic fun setNavigationBarHidden(window: Window, hide: Boolean) = window.setNavigationBarHidden(hide)

    @JvmStatic fun enterImmersiveMode(window: Window) = window.enterImmersiveMode()

    @JvmStatic fun showSystemBars(window: Window, decorView: View, vararg types: Int) = window.showSystemBars(decorView, *types)

    /** Shows the status and navigation bars again after a full-screen page hid them (the debug screen's retain page). */
    @JvmStatic fun resetSystemBars(window: Window) =
        window.showSystemBars(window.decorView, WindowInsetsCompat.Type.statusBars(), WindowInsetsCompat.Type.navigationBars())

    @JvmStatic fun addSystemUiFlags(window: Window, flags: Int) = window.addSystemUiFlags(flags)

    @JvmStatic fun setBarColors(window: Window, statusBarColor: Int, navigationBarColor: Int) =
        window.setBarColors(statusBarColor, navigationBarColor)

    @JvmStatic fun setLightBarIcons(window: Window, isLightBars: Boolean) = window.setLightBarIcons(isLightBars)

    @JvmStatic fun hideDecorChildren(window: Window) = window.hideDecorChildren()

    @JvmStatic fun applySystemBarsVisibility(window: Window, decorView: View, hideTypes: Array<Int>, showTypes: Array<Int>) =
        window.applySystemBarsVisibility(decorView, hideTypes, showTypes)
}
