/*
 * Declares an empty singleton that ReaderConfig uses as its default fitModeStrategy.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.loader

object FitModeStrategy
