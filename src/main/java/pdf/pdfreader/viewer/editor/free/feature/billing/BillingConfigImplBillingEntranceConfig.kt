/*
 * Combines three entrance flags: true only if enabled, unblocked and allowed.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing

internal fun combineEntranceFlags(
    enabled: Boolean,
    blocked: Boolean,
    allowed: Boolean
): Boolean {
    return enabled && !blocked && allowed
}
