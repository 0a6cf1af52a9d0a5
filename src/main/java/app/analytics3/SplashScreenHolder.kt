package app.analytics3

import app.async.StartupInitializer
import channels.EmptyModel
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity

/** The splash as the Flutter side sees it: it tells the splash to go on (proceed). */
interface SplashScreenHolder {
    fun proceed()

    companion object SplashScreenHolderImpl {
        var currentActivity: ReaderSplashActivity? = null
        val clientLazy: Lazy<EmptyModel> =
            lazy<Any?>(StartupInitializer(27)) as Lazy<EmptyModel>
    }
}
