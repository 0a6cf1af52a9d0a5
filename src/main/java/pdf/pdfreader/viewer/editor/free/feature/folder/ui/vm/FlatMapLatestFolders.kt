/*
 * Bridges a (path, sort, refreshTick) triple into the folder flow by unpacking it and re-emitting
 * whatever emitFoldersFor produces, so one triple yields one FolderListState.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import model.FolderListState
import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<FolderListState>.collectFoldersFor(
    triple: Triple<String, FolderNewViewModel.FolderState, Int>,
    model: FolderNewViewModel,
) {
    val path = triple.first
    val sort = triple.second
    val refreshTick = triple.third
    emitAll(
        flow {
            emitFoldersFor(path, sort, refreshTick, model)
        }
    )
}
