/*
 * Unchecked exception with no message or cause, so catch blocks can tell it apart only by its
 * class.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.repo

class TranslateTokenLimitException : RuntimeException(null, null)
