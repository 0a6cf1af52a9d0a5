/*
 * Declares an unchecked exception that carries neither a message nor a cause.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.repo

/**
 * Both arguments are null, so the message and cause read back as null.
 */
class TranslateUnSupportException: RuntimeException(null, null)
