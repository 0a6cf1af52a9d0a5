package com.applovin.exoplayer2.b

import android.app.Activity
import android.content.Intent

/** The launcher's hand-over: starts [intent] from [activity], then closes [activity]. */
class LaunchHandOverTask(private val activity: Activity, private val intent: Intent, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startActivity(intent)
        activity.finish()
    }
}
