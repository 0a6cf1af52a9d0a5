/*
 * Turns each filtered translate UI state into activity updates. Progress states mark the task
 * running and move the stage indicator through changeSegment with indices 0 to 4. SUCCESS stores a
 * RemoteInfo record built from TranslateTasksRepository.uploadInfo on the disk IO executor, and
 * insertDbFlag makes this happen at most once per run. ERROR stops progress, flags the task for
 * NetworkCollector to retry, marks the failed stage with the current network status, and may show
 * an error dialog.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import app.data.RemoteInfo
import app.ui.SwitchCallback
import app.data.TranslateDbHolder
import kotlinx.coroutines.flow.FlowCollector
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.feature.translate.FeatureConfig
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel.PDFTranslateErrCode
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel.PDFTranslateState
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

class ProgressCollector(private val activity: TranslatePDFFileActivity) :
    FlowCollector<PDFTranslateViewModel.TranslateUiState> {
    override suspend fun emit(value: PDFTranslateViewModel.TranslateUiState) {
        // Each progress state sets progress, refreshes the UI, and calls changeSegment with the
        // stage index and status 0. Paired QUERYING and DOWNLOADING states share one index, for
        // example QUERYING_2 and DOWNLOADING_2 both map to index 3.
        when (value.state) {
            PDFTranslateState.UPLOADING -> {
                activity.progress = true
                activity.updateFunc()
                activity.changeSegment(0, 0)
            }
            PDFTranslateState.TRANSLATING -> {
                activity.progress = true
                activity.updateFunc()
                activity.changeSegment(1, 0)
            }
            PDFTranslateState.QUERYING_1, PDFTranslateState.DOWNLOADING_1 -> {
                activity.progress = true
                activity.updateFunc()
                activity.changeSegment(2, 0)
            }
            PDFTranslateState.QUERYING_2, PDFTranslateState.DOWNLOADING_2 -> {
                activity.progress = true
                activity.updateFunc()
                activity.changeSegment(3, 0)
            }
            PDFTranslateState.QUERYING_3, PDFTranslateState.DOWNLOADING_3 -> {
                activity.progress = true
                activity.updateFunc()
                activity.changeSegment(4, 0)
            }
            PDFTranslateState.SUCCESS -> {
                // SUCCESS can be emitted more than once. Without this guard, each emission would
                // insert another record.
                if (activity.insertDbFlag) {
                    return
                }
                activity.insertDbFlag = true
                activity.changeSegment(4, 1)
                // The language is saved before the null check, so it is kept even when no record
                // is written.
                FeatureConfig.lastSelectedLanguage = activity.selectedLanguage
                val translateMode = activity.translateMode.value
                val needInsert = activity.needInsert
                val callback = InsertCallback(activity, 1)
                val uploadInfo = TranslateTasksRepository.uploadInfo
                // If uploadInfo is null, the success count is not changed and nothing is written
                // to the database.
                if (uploadInfo != null) {
                    // the success counter stops at 3
                    if (FeatureConfig.successCount < 3) {
                        FeatureConfig.successCount += 1
                    }
                    // The record copies the upload details and the source and target languages
                    // from TranslateTasksRepository, plus the mode and needInsert value captured
                    // above.
                    val info = RemoteInfo()
                    info.path = uploadInfo.path
                    info.cachePath = uploadInfo.cachePath
                    info.originName = TranslateTasksRepository.originName
                    info.originLastModified = uploadInfo.originLastModified
                    info.uniqueName = uploadInfo.uniqueName
                    info.uploadUrl = uploadInfo.uploadUrl
                    info.buck = uploadInfo.buck
                    info.pack = uploadInfo.pack
                    info.area = uploadInfo.area
                    info.add = uploadInfo.add
                    info.oth = uploadInfo.oth
                    if (needInsert) {
                        // needInsert is set only when true. Otherwise the field keeps whatever
                        // value RemoteInfo starts with.
                        info.needInsert = 1
                    }
                    info.createTime = System.currentTimeMillis()
                    info.sourceLanguage = TranslateTasksRepository.sourceLanguage
                    info.targetLanguage = TranslateTasksRepository.targetLanguage
                    info.translateMode = translateMode
                    val insertCallback = SwitchCallback(callback, 29)
                    // The record is built here but inserted on the disk IO executor; its result
                    // reaches InsertCallback through SwitchCallback.
                    AppExecutors.get().diskIO.execute {
                        // The page count is read on the IO thread just before the insert rather
                        // than when the record is built.
                        info.pageCount = activity.sourcePageCount()
                        val item = TranslateDbHolder.translateDb.uploadDao().insert(info)
                        insertCallback.invoke(item)
                    }
                }
            }
            PDFTranslateState.ERROR -> {
                activity.progress = false
                activity.updateFunc()
                val errorInfo = value.errCode
                // shouldRetry being true, with progress false, lets NetworkCollector restart the
                // last step when the network reports back.
                activity.hasError = true
                activity.shouldRetry = true
                // 2: network available, 3: offline
                val networkStatus =
                    if (NetworkUtils.isNetworkAvailable(activity)) 2 else 3
                // Errors map to the same stage indices as the progress states. For example,
                // QUERY_ERR_2 while offline gives changeSegment(3, 3).
                when (errorInfo) {
                    PDFTranslateErrCode.UPLOAD_ERR -> {
                        activity.changeSegment(0, networkStatus)
                    }
                    PDFTranslateErrCode.TRANSLATE_ERR -> {
                        activity.changeSegment(1, networkStatus)
                    }
                    PDFTranslateErrCode.QUERY_ERR_1, PDFTranslateErrCode.DOWNLOAD_ERR_1 -> {
                        activity.changeSegment(2, networkStatus)
                    }
                    PDFTranslateErrCode.QUERY_ERR_2, PDFTranslateErrCode.DOWNLOAD_ERR_2 -> {
                        activity.changeSegment(3, networkStatus)
                    }
                    PDFTranslateErrCode.QUERY_ERR_3, PDFTranslateErrCode.DOWNLOAD_ERR_3 -> {
                        activity.changeSegment(4, networkStatus)
                    }
                    else -> {
                        // Any other error code is shown against the first stage.
                        activity.changeSegment(0, networkStatus)
                    }
                }

                // Runs after the failed stage has been marked.
                activity.tryShowErrorDialog()
            }
            else -> {
            }
        }
    }
}
