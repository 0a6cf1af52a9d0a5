/*
 * Fetches a per-version update description from a remote base URL, caches it as one file under
 * filesDir/update and turns it into an UpdateInfo. Both public functions run on Dispatchers.IO and
 * follow the same flow: build the name ver_ plus version, and reuse the cached file when it is
 * non-empty and the download time stored under pl_lusct is under a day old. Otherwise they empty
 * the directory, download again and record the new time. getUpdateInfoFromS3 then reads, decodes
 * and parses the file, while assertS3FileExist only reports whether a usable file is present;
 * errors are logged and end as null or false.
 */
package upgrade.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.util.PdfUtils
import app.callback.ReaderUtils as Tools
import common.UpgradeSettings
import files.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import prefs.PrefsStore
import upgrade.AppKnowledge

object UpdateInfoFetcher {
    /**
     * Returns null when the download, decoding or parsing fails; a fresh cached file that does not
     * decode also yields null, with no new download tried.
     */
    suspend fun getUpdateInfoFromS3(context: Context, version: String): UpdateInfo? = withContext(Dispatchers.IO) {
        AppKnowledge.getInstance()
        try {
            AppKnowledge.getInstance().checkInit()
            val file_name = "ver_" + version
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            // The configured base URL is joined directly to the file name, so for version 5 the
            // request goes to baseUrl followed by ver_5, with no separator added.
            val UPDATE_URL = (knowledge.config.baseUrl as String) + file_name
            val dir = File(context.getFilesDir(), "update")

            val file = File(dir, file_name)
            // Age of the last successful download; with no stored time the default 0 makes this
            // the whole current epoch time, far over a day, so a download is forced.
            val time_exist = System.currentTimeMillis() -
                PrefsStore.getInstance(UpgradeSettings.getInstance(context).context).prefs.getLong("pl_lusct", 0L)
            if (file.exists() && file.length() > 0) {
                AppKnowledge.getInstance()
                // a downloaded file younger than one day is reused
                if (time_exist < (24 * 60 * 60 * 1000)) {
                    val response = FileUtils.readFirst(file)
                    val dataFull = PdfUtils.decodeServerString(response)
                    if (dataFull != null) return@withContext parseUpdateInfo(dataFull)
                    return@withContext null
                }
            }
            // Removes files left by earlier downloads, such as other versions, before the new file
            // is written.
            if (dir.exists()) clearDirectory(dir) else dir.mkdirs()

            // downloadFile logs its own errors and deletes a partial file, so the size check that
            // follows is what decides success.
            downloadFile(file, UPDATE_URL)
            if (file.exists() && file.length() > 0) {
                // The time is stored only after a non-empty file arrives; after a failed download
                // the file is missing, so the next call downloads again.
                PrefsStore.getInstance(UpgradeSettings.getInstance(context).context).prefs.edit()
                    .putLong("pl_lusct", System.currentTimeMillis()).apply()
                val response = FileUtils.readFirst(file)
                val dataFull = PdfUtils.decodeServerString(response)
                if (dataFull != null) return@withContext parseUpdateInfo(dataFull)
            }
        } catch (e: Throwable) {
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            (knowledge.config.logger as Tools).logError("", e)
        }
        return@withContext null
    }

    /**
     * Follows getUpdateInfoFromS3 up to the download: true for a fresh cached or newly downloaded
     * non-empty file, false otherwise; the contents are never decoded.
     */
    suspend fun assertS3FileExist(activity: FragmentActivity, version: String): Boolean = withContext(Dispatchers.IO) {
        AppKnowledge.getInstance()
        try {
            AppKnowledge.getInstance().checkInit()
            val file_name = "ver_" + version
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            val UPDATE_URL = (knowledge.config.baseUrl as String) + file_name
            val dir = File(activity.getFilesDir(), "update")

            val file = File(dir, file_name)
            val time_exist = System.currentTimeMillis() -
                PrefsStore.getInstance(UpgradeSettings.getInstance(activity).context).prefs.getLong("pl_lusct", 0L)
            if (file.exists() && file.length() > 0) {
                AppKnowledge.getInstance()
                // a downloaded file younger than one day is reused
                if (time_exist < (24 * 60 * 60 * 1000)) {
                    return@withContext true
                }
            }
            if (dir.exists()) clearDirectory(dir) else dir.mkdirs()

            downloadFile(file, UPDATE_URL)
            if (file.exists() && file.length() > 0) {
                PrefsStore.getInstance(UpgradeSettings.getInstance(activity).context).prefs.edit()
                    .putLong("pl_lusct", System.currentTimeMillis()).apply()
                return@withContext true
            }
        } catch (e: Throwable) {
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            (knowledge.config.logger as Tools).logError("", e)
        }
        return@withContext false
    }

    /**
     * Deletes only the direct children; a single failed delete is ignored, since File.delete
     * returns false rather than throwing.
     */
    private fun clearDirectory(dir: File) {
        try {
            if (dir.isDirectory()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
            }
        } catch (e: Throwable) {
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            (knowledge.config.logger as Tools).logError("", e)
        }
    }

    /**
     * Synchronized on the object, so concurrent calls from both public functions never write the
     * same file at once.
     */
    @Synchronized
    private fun downloadFile(file: File, url: String) {
        var conn: HttpURLConnection? = null
        try {
            val aURL = URL(url)
            conn = aURL.openConnection() as HttpURLConnection
            // Connecting and reading each give up after 5000 ms, which surfaces as an exception
            // caught below.
            conn.setConnectTimeout(5000)
            conn.setReadTimeout(5000)
            conn.connect()
            val inputStream_2 = conn.getInputStream()
            try {
                val fileOutputStream = FileOutputStream(file)
                try {
                    val buffer = ByteArray(1024)
                    var byteRead: Int
                    byteRead = 0
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; byteRead
                    // keeps the last chunk, which may be shorter, from writing stale bytes.
                    while ((inputStream_2.read(buffer).also { byteRead = it }) != -1
                    ) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileOutputStream.flush()
                } finally {
                    fileOutputStream.close()
                }
            } finally {
                inputStream_2.close()
            }
        } catch (e: Throwable) {
            // Removes a partly written file, so a truncated download is not later taken as a valid
            // cache.
            file.delete()
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            (knowledge.config.logger as Tools).logError("", e)
        } finally {
            // Runs after success or failure; conn is null only when building the URL or opening
            // the connection threw.
            conn?.disconnect()
        }
    }

    /**
     * Uses opt calls, so missing fields become empty strings, zero or empty collections; invalid
     * JSON, or a list entry that is not an object making obj null, reaches the catch and returns
     * null.
     */
    private fun parseUpdateInfo(jsonString: String): UpdateInfo? {
        return try {
            val root = JSONObject(jsonString)
            val name = root.optString("name")
            val plan = root.optString("plan")
            val planAObj = root.optJSONObject("planA")
            val title = planAObj?.optString("title")
            val listArr = planAObj?.optJSONArray("list")
            val planAList = ArrayList<UpdateItemA>()
            if (listArr != null) {
                for (i in 0 until listArr.length()) {
                    val obj = listArr.optJSONObject(i)
                    val id = obj.optInt("id")
                    val content = obj.optString("content")
                    planAList.add(UpdateItemA(id, content))
                }
            }
            // Without a planA object the title falls back to an empty string and the list stays
            // empty, so planA is never null in the result.
            val planA = PlanA(title ?: "", planAList)
            val planBObj = root.optJSONObject("planB")
            val lanObj = planBObj?.optJSONObject("lan")
            val map = HashMap<String, ArrayList<String>>()
            if (lanObj != null) {
                // Each lan key maps to its array as strings, so lan {en: [a, b]} gives en mapped
                // to [a, b]; a key whose value is not an array maps to an empty list.
                for (key in lanObj.keys()) {
                    val arr = lanObj.optJSONArray(key)
                    val list = ArrayList<String>()
                    if (arr != null) {
                        for (i in 0 until arr.length()) {
                            list.add(arr.optString(i))
                        }
                    }
                    map[key] = list
                }
            }
            // planB and its Language are always built, holding an empty map when planB or lan is
            // absent.
            val planB = PlanB(Language(map))
            UpdateInfo(name, plan, planA, planB)
        } catch (e: Throwable) {
            val knowledge = AppKnowledge.getInstance()
            knowledge.checkInit()
            (knowledge.config.logger as Tools).logError("", e)
            null
        }
    }
}
