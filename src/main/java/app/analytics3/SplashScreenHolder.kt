package app.analytics3

import app.async.StartupInitializer
import channels.EmptyModel
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import core.LazyValue

interface SplashScreenHolder {
    companion object SplashScreenHolderImpl {
        var currentActivity: ReaderSplashActivity? = null
        val clientLazy: LazyValue<EmptyModel> =
            kotlin.a_2.a(StartupInitializer(27))
    }
}
