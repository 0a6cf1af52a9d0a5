/*
 * Holds a maximum concurrency together with a batch size as one immutable value.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.helper

data class ConcurrencyConfig(
    val maxConcurrent: Int,
    val batchSize: Int,
)
