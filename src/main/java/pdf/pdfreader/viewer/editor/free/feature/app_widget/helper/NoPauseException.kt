/*
 * Unchecked exception type whose fixed message is the result of k on two strings.
 */
package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

class NoPauseException : RuntimeException(kotlin.collections.i_2.k("eW9IcDV1KWUXZRFlXHQ=", "vU7hTZ1l"))
