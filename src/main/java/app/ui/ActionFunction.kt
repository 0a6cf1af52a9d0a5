/*
 * Implements one Function1 whose kind, fixed at construction, picks what to do with the single
 * argument: check for a PDF file, read text from a TTS block, mark a font, write a boolean to
 * preferences or a static setting, or open the scan settings screen. The argument is cast to the
 * type each branch expects, so a mismatched kind and argument throw ClassCastException. Branches
 * that only cause a side effect return Unit, so callers get a value only from kinds 0, 2 and 3.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.ads2.AppPrefs
import analytics.EditorHelper
import analytics.EventTracker
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.font.PDFFont
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import kotlin.collections.i_2

class ActionFunction(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Appends ".pdf" to the given name, so "report" is checked as "report.pdf".
                return MediaFileManager.fileExists((arg as String) + ".pdf", i_2.k("HWUnZwdk", "twpUbqT6"))
            }
            1 -> {
                (arg as PDFFont).selected = true
                return Unit
            }
            2 -> {
                return (arg as LocalTTSBlockInfo).text
            }
            3 -> {
                return (arg as LocalTTSBlockInfo).text
            }
            4 -> {
                // Each preference branch opens a fresh editor from AppPrefs.prefs and passes it to
                // putBooleanPref along with its pair of key strings.
                EditorHelper.putBooleanPref("PGUPdT9fNWEdbgxiFW4rZSdfN2RtYyVlN2s=", "T7yMhkKa", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            5 -> {
                EditorHelper.putBooleanPref("OWQyaStfN3ARbgxzBGUgZA==", "fbFawqVl", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            6 -> {
                EditorHelper.putBooleanPref("A2VUeS5sIkRSYhJndmVaYXk=", "ngq7MGP9", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            7 -> {
                AiSettings.enabled = arg as Boolean
                return Unit
            }
            8 -> {
                EditorHelper.putBooleanPref("PGUPdT9BNHcVeSBTHG8yUjBmOm9FRzhpHmU=", "zZlZaOvw", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            9 -> {
                EditorHelper.putBooleanPref("PGUPdT9fK2MVbgxzGG8yXzZoM2Nr", "l9QXFaNa", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            10 -> {
                ReaderDebugActivity.debugXi = arg as Boolean
                return Unit
            }
            11 -> {
                AppPrefs.flag = arg as Boolean
                return Unit
            }
            12 -> {
                EditorHelper.putBooleanPref("PGUPdT9fN3ARbgxhBHAacDByO2FcZSN0Nm44dF5mWWM5dARvbg==", "iW702XzC", AppPrefs.prefs.edit(), arg as Boolean)
                return Unit
            }
            13 -> {
                arg as Boolean
                return Unit
            }
            14 -> {
                val view = arg as View
                // The event is logged before the screen starts, so it is recorded even if
                // startActivity throws.
                EventTracker.logEvent(i_2.k("K2UZdDFuZw==", "yiHAwJSv"), i_2.k("FmU3dCZuHV9EYwZubWNaaTJr", "CXeCOzq9"))
                val context = view.context
                // Uses the clicked view's context, so the screen is launched from whatever hosts
                // that view.
                context.startActivity(Intent(context, ScanSettingActivity::class.java))
                return Unit
            }
            else -> {
                arg as Int
                return Unit
            }
        }
    }
}
