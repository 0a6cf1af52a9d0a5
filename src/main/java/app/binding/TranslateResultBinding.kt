package app.binding

/** The translate result screen's binding, under the name ActionWrapper 20 builds it by. */
typealias TranslateResultBinding = pdf.pdfreader.viewer.editor.free.feature.translate.ui.ActivityTranslatePdfResultBinding
