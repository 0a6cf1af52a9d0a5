package app.ads2

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** Runs a task that the file scan's pool turns away on the calling thread, so no folder is skipped. */
class AiUploader : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        if (!executor.isShutdown) task.run()
    }
}
