package app.analytics3

import channels.EmptyModel
import pdf.pdfreader.viewer.editor.free.office.ReaderLazyInitializer
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity

interface LanguageScreenHolder {
    companion object LanguageScreenHolderImpl {
        var currentActivity: LanguageChooseActivity? = null
        val clientLazy: Lazy<EmptyModel> =
            lazy<Any?>(ReaderLazyInitializer(8)) as Lazy<EmptyModel>
    }
}
