/*
 * Assembles a feedback report and hands it to another app through an Intent. The user's text,
 * optionally preceded by a tag, is followed by app version, device make and model, OS release,
 * screen size and density, memory, language, locale, time zone and a registration value. A crash
 * log in the app's subdirectory, caller-supplied URIs and the files of any preview entities that
 * still exist are gathered into one URI list for the intent. The intent is pinned to the first of
 * two checked packages that is installed, or left open if neither is. If building or starting it
 * throws an Exception, a second intent without a package is tried, and a failure there is only
 * printed.
 */
package app.feedback

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter

import app.ads2.AppChecker
import app.ads2.BuildConstants
import app.ads2.IntentUtils
import app.ads2.LocaleUtils
import app.ads2.Logger2
import app.timer.TimerConstants

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * Holds no state of its own; all the work is done by the companion's sendFeedback.
 */
class FeedbackMailer {

    companion object Sender {
        init {
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
            i_2.k("", "")
        }

        /**
         * Builds a feedback message with device details and attached files and starts an activity to send it.
         */
        fun sendFeedback(
            context: Context,
            feedbackContent: String,
            filePathList: ArrayList<Uri>?,
            slowStrTag: String,
            entities: ArrayList<PdfPreviewEntity>?
        ) {
            // Collects every attachment URI in order: crash log first, then caller URIs, then
            // entity files. All of them are sent together as one list extra.
            val streams = ArrayList<Uri>()
            val dir = PdfFileHelper.externalDirCache
            // The crash log is attached only when the file exists and a content URI can be made
            // for it; a null URI is skipped without notice.
            File(PdfFileHelper.getAppSubDirPath(i_2.k("", "")) + "/crash.log").also { crashFile ->
                if (crashFile.exists()) {
                    PdfFileHelper.getUriForFile(context, crashFile)?.let { streams.add(it) }
                }
            }

            // Read once here and appended near the end of the body only when it is not empty.
            val register = BuildConstants.register
            val content = StringBuffer()
            // An empty tag adds nothing, so the body then starts directly with the user's text.
            if (slowStrTag.isNotEmpty()) {
                content.append(slowStrTag).append("\n\n\n")
            }
            content.append(feedbackContent)
            content.append("\n\n\n")
            content.append(i_2.k("", ""))
            // The version label is cached in IntentUtils, so the package lookup runs only while it
            // is still empty. If the lookup fails, the label stays empty and the line shows
            // nothing after "App".
            if (TextUtils.isEmpty(IntentUtils.lastPackageName)) {
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    IntentUtils.lastPackageName = i_2.k("", "") + packageInfo.versionName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            content.append("( App ").append(IntentUtils.lastPackageName)
            // Manufacturer and brand both appear only when they differ: manufacturer "A" with
            // brand "B" gives "A B", while equal values give just the brand.
            content.append(", Model ").append(Build.MANUFACTURER.let { manufacturer ->
                Build.BRAND.let { brand ->
                    if (manufacturer != brand) "$manufacturer $brand" else brand
                }
            }).append(" " + Build.MODEL)
                .append("" + Build.VERSION.RELEASE)
                .append(i_2.k("", ""))
                .append(context.resources.displayMetrics.widthPixels.toString() + "" + context.resources.displayMetrics.heightPixels.toString())
                .append(i_2.k("", ""))
                .append(context.resources.displayMetrics.densityDpi)
                .append(i_2.k("", ""))
                .append(i_2.k("", ""))
            val ram = TimerConstants.state
            var ramValue = ""
            try {
                val activityManager = context.getSystemService(i_2.k("", "")) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // Formats available memory and then total memory as readable sizes. If the service
                // lookup or the cast fails, ramValue stays empty and the memory part is left out
                // of the report.
                ramValue = memoryInfo.totalMem.let { total ->
                    memoryInfo.availMem.let { available ->
                        i_2.k("", "") + Formatter.formatFileSize(context, available) + i_2.k("", "") + Formatter.formatFileSize(context, total)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            content.append(ramValue)
                .append(i_2.k("", ""))
            val storedLanguage = LocaleUtils.getStoredLanguage(context)
            // Falls back to fixed text only when both the stored language and the resource string
            // are empty; otherwise the stored value is used, even if that value is empty.
            content.append(if (TextUtils.isEmpty(storedLanguage) && TextUtils.isEmpty(context.getString(2131952537))) i_2.k("", "") else storedLanguage)
                .append(i_2.k("", ""))
                .append(Locale.getDefault().language + " _ " + Locale.getDefault().country)
            // Catches both Exception and Error, so a time-zone failure drops only that part while
            // the rest of the report is still sent.
            try {
                content.append(i_2.k("", ""))
                    .append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }

            if (!TextUtils.isEmpty(register)) {
                content.append(i_2.k("", ""))
                    .append(register)
            }

            content.append(i_2.k("", ""))

            // The subject is one string resource formatted with a second resource as its argument.
            val subject = context.getString(2131953291, context.getString(2131953144)).let { tryIt ->
                if (!TextUtils.isEmpty("")) {
                    "$tryIt "
                } else {
                    tryIt
                }
            }

            try {
                val intentToDev = Intent(i_2.k("", "")).apply {
                    type = i_2.k("", "")
                    putExtra(i_2.k("", ""), arrayOf(i_2.k("", "")))
                    putExtra(i_2.k("", ""), subject)
                    putExtra(i_2.k("", ""), content.toString())
                    // Caller URIs are added as given, with no existence check, unlike the entity
                    // files below.
                    if (filePathList != null) {
                        for (filePath in filePathList) {
                            streams.add(filePath)
                        }
                    }
                    // Entity files that are missing or have no URI are skipped. A failed
                    // permission grant is ignored, and the URI is still attached.
                    if (entities != null) {
                        for (entity in entities) {
                            val file = File(entity.path)
                            if (file.exists()) {
                                val uri = PdfFileHelper.getUriForFile(context, file)
                                if (uri != null) {
                                    try {
                                        context.grantUriPermission(i_2.k("", ""),
                                            uri,
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    } catch (e: Exception) {
                                    }
                                    streams.add(uri)
                                }
                            }
                        }
                    }
                    // Lets the receiving app read the content URIs passed in the stream list.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The stream extra is added only when at least one URI was collected.
                    if (streams.size > 0) {
                        putParcelableArrayListExtra(i_2.k("", ""), streams)
                    }

                }
                // Prefer the first installed of two mail packages
                AppChecker.getInstance()
                val preferredPackage = i_2.k("", "")
                // getPackageInfo throws when the package is not installed, so any Throwable counts
                // as not installed.
                val preferredInstalled = try {
                    context.packageManager.getPackageInfo(preferredPackage, 8192) != null
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                // The second package is checked only when the first is missing. If neither is
                // installed, no package is set and the system resolves the intent.
                if (preferredInstalled) {
                    intentToDev.setPackage(i_2.k("", ""))
                } else {
                    AppChecker.getInstance()
                    val fallbackPackage = i_2.k("", "")
                    val fallbackInstalled = try {
                        context.packageManager.getPackageInfo(fallbackPackage, 8192) != null
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                    if (fallbackInstalled) {
                        intentToDev.setPackage(i_2.k("", ""))
                    }
                }

                // NEW_TASK is required because the context passed in may not be an Activity.
                intentToDev.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentToDev.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intentToDev)
            } catch (e: Exception) {
                // Any Exception from the primary attempt, including a missing handler for the
                // pinned package, falls through to this second attempt.
                Logger2.logException(i_2.k("", ""), e)
                e.printStackTrace()
                try {
                    // Uses the same subject and body with no package and no entity loop. streams
                    // still holds whatever was added before the failure.
                    val intentCompat = Intent(i_2.k("", "")).apply {
                        type = i_2.k("", "")
                        putExtra(i_2.k("", ""),
                            arrayOf(i_2.k("", "")))
                        putExtra(i_2.k("", ""), subject)
                        putExtra(i_2.k("", ""), content.toString())
                        if (filePathList != null) {
                            for (filePath in filePathList) {
                                streams.add(filePath)
                            }
                        }
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if (streams.size > 0) {
                            putParcelableArrayListExtra(i_2.k("", ""), streams)
                        }
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    context.startActivity(intentCompat)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } catch (e: Error) {
                Logger2.log("sendFeedback: " + e.message)
                e.printStackTrace()
            }
        }
    }
}
