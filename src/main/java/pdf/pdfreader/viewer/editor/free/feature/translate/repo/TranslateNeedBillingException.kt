/*
 * Unchecked exception with no message or cause, so callers can tell it apart only by its type.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.repo

class TranslateNeedBillingException : RuntimeException(null, null)
