package rollouts

import encoders.CrashlyticsReport
import encoders.ProcessInfo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoProvider {
    fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int = 0,
    ): ProcessInfo {
        val builder = ProcessInfo.Builder()
        builder.processName = processName
        builder.pid = pid
        // Each bit of fieldsSet marks a required builder field as set.
        val flags = (builder.fieldsSet.toInt() or 1).toByte()
        builder.importance = importance
        builder.defaultProcess = false
        builder.fieldsSet = (flags.toInt() or 2 or 4).toByte()
        return builder.build()
    }

    @JvmStatic
    fun getSameUidProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val currentProcess = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { rapi ->
                val builder = ProcessInfo.Builder()
                val name = rapi.processName ?: throw NullPointerException("Null processName")
                builder.processName = name
                builder.pid = rapi.pid
                val flags = (builder.fieldsSet.toInt() or 1).toByte()
                builder.importance = rapi.importance
                builder.fieldsSet = (flags.toInt() or 2).toByte()
                builder.defaultProcess = name == currentProcess
                builder.fieldsSet = (builder.fieldsSet.toInt() or 4).toByte()
                builder.build()
            }
    }

    fun getCurrentProcess(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        // Prefer the RunningAppProcessInfo entry for this PID (may carry importance).
        return getSameUidProcesses(context).firstOrNull { it.pid == pid } ?: buildProcessInfo(
            processName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName().orEmpty()
            } else {
                ""
            },
            pid = pid,
        )
    }
}
