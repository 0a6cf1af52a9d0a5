/*
 * Background job that acts only while the ad frequency limiter allows an ad and this job's id
 * equals AdEventLogger.pendingId. In that case it clears the id, may advance the limiter's shown
 * record, then calls AdEventLogger.handleRecall. Otherwise it only clears the pending id, and no
 * branch returns failure or retry.
 */
package pdf.pdfreader.viewer.editor.free.service

import app.settings.AdFrequencyLimiter
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.play.core.assetpacks.l0_2
import kotlin.collections.i_2

class InterstitialRecallWork(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val limiter = AdFrequencyLimiter

        if (limiter.shouldShowAd()){
            val workId = id
            // A job whose id differs from the stored pending id skips all work and still succeeds.
            if (workId == AdEventLogger.pendingId) {
                AdEventLogger.pendingId = null
                // Flag from the input data; when set, the shown record is left unchanged
                val skipShownRecord = inputData.getBoolean(i_2.k("", ""), false)

                if (!skipShownRecord){
                    val frequencyLimits = limiter.getFrequencyLimits()
                    val intervDurationIndex = frequencyLimits.first
                    val interDailyLimitIndex = frequencyLimits.second
                    val interTotalLimitIndex = frequencyLimits.third
                    val currentTime = System.currentTimeMillis()
                    val sameDay = l0_2.isSameDay(currentTime, intervDurationIndex)
                    // The daily count restarts at 0 when isSameDay is false. Example: limits (t,
                    // 3, 10) on the same day give the record now_4_11, and on a later day
                    // now_1_11.
                    val dailyCount = if (sameDay) interDailyLimitIndex else 0
                    val totalCount = interTotalLimitIndex
                    val newDailyShownCount = dailyCount + 1
                    val newTotalShownCount = totalCount + 1
                    val newShownRecord = "${currentTime}_${newDailyShownCount}_$newTotalShownCount"
                    limiter.shownRecord = newShownRecord
                }

                AdEventLogger.handleRecall(applicationContext, skipShownRecord)
            }
        }else{
            // Clears the pending id no matter which job this is.
            AdEventLogger.pendingId = null
        }


        // Indicate work completion
        return Result.success()
    }
}
