/*
 * Runs one `Callback.invoke` as one of many small actions, picked by the index fixed when the
 * instance is made. Index 0 reads every row of a query on a `SQLiteConnection` into `RemoteInfo`
 * objects and returns the list. Indices 3 and 4 return a TTS block's text, and unlisted indices
 * return true. The remaining indices set a flag or preference and return `Unit`. Each branch casts
 * `arg` to the type it expects, so an argument of the wrong type throws `ClassCastException`.
 */
package app.data

import android.view.View
import androidx.activity.t_2
import app.ads2.AppPrefs
import app.ads2.AppUtils
import app.ads2.PrefsHelper
import app.ads3.AppAdConfig
import app.callback.ReaderUtils
import functions.Callback
import analytics.EditorHelper
import app.settings.AdFrequencyLimiter
import androidx.sqlite.SQLiteConnection
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.font.PDFFont
import pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo
import pdf.pdfreader.viewer.editor.free.ui.act.PreInstallOpenAdActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import kotlin.collections.i_2

/**
 * The index cannot change after construction, so one instance always runs the same branch; another
 * action needs another instance.
 */
class LambdaDispatcher(private val index: Int) : Callback {
    /**
     * The return type is `Any?` because branches yield a `List`, a text value, `Unit` or true,
     * depending on the index.
     */
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                // The statement is prepared before the try block. From here on, the finally block
                // closes it whether the loop ends normally or a column lookup or read throws.
                val st = (arg as SQLiteConnection).prepare(i_2.k("", ""))
                val list = mutableListOf<RemoteInfo>()
                try {
                    // All column positions are resolved once, before any row is stepped, so the
                    // loop reads only by these stored indices.
                    val colId = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colPath = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colTitle = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colFolder = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colThumb = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colUri = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colMime = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colHash = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colSource = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colOwner = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colNote = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colPages = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colRot = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colExtra = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colTag = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colSize = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colModified = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colLabel = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colLabelSec = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colCaption = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colDesc = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colComment = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colWidth = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colHeight = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colDpi = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colFav1 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colFav2 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    val colFav3 = ReaderUtils.getColumnIndexOrThrow(st, i_2.k("", ""))
                    // `step()` advances one row per pass and returns false after the last one; an
                    // empty result leaves the list empty, not null.
                    while (st.step()) {
                        val r = RemoteInfo()
                        // The id, integer and flag columns are read without an `isNull` check,
                        // while every text column maps SQL NULL to a Kotlin null.
                        r.id = st.getLong(colId)
                        // Which column fills which field is set by the pairing in these
                        // assignments, not by the local variable names, so edits must keep the
                        // pairs together.
                        r.path = if (st.isNull(colPath)) null else st.getText(colPath)
                        r.cachePath = if (st.isNull(colTitle)) null else st.getText(colTitle)
                        r.originName = if (st.isNull(colFolder)) null else st.getText(colFolder)
                        r.uniqueName = if (st.isNull(colThumb)) null else st.getText(colThumb)
                        r.uploadUrl = if (st.isNull(colUri)) null else st.getText(colUri)
                        r.buck = if (st.isNull(colMime)) null else st.getText(colMime)
                        r.pack = if (st.isNull(colHash)) null else st.getText(colHash)
                        r.area = if (st.isNull(colSource)) null else st.getText(colSource)
                        r.add = if (st.isNull(colOwner)) null else st.getText(colOwner)
                        r.oth = if (st.isNull(colNote)) null else st.getText(colNote)
                        // `toInt()` keeps only the low 32 bits, so a stored 4294967297 becomes 1.
                        r.needInsert = st.getLong(colPages).toInt()
                        r.translateMode = st.getLong(colRot).toInt()
                        r.sourceLanguage = if (st.isNull(colExtra)) null else st.getText(colExtra)
                        r.targetLanguage = if (st.isNull(colTag)) null else st.getText(colTag)
                        r.originLastModified = st.getLong(colSize)
                        r.createTime = st.getLong(colModified)
                        r.remoteId = if (st.isNull(colLabel)) null else st.getText(colLabel)
                        r.language = if (st.isNull(colLabelSec)) null else st.getText(colLabelSec)
                        r.extendedFieldsOne = if (st.isNull(colCaption)) null else st.getText(colCaption)
                        r.extendedFieldsTwo = if (st.isNull(colDesc)) null else st.getText(colDesc)
                        r.extendedFieldsThree = if (st.isNull(colComment)) null else st.getText(colComment)
                        r.pageCount = st.getLong(colWidth).toInt()
                        r.extendedIntFieldsOne = st.getLong(colHeight).toInt()
                        r.extendedIntFieldsTwo = st.getLong(colDpi).toInt()
                        // A flag reads as true when the low 32 bits of the stored value are
                        // nonzero: 1 or 2 give true, 0 gives false.
                        r.extendedBooleanFieldsOne = st.getLong(colFav1).toInt() != 0
                        r.extendedBooleanFieldsTwo = st.getLong(colFav2).toInt() != 0
                        r.extendedBooleanFieldsThree = st.getLong(colFav3).toInt() != 0
                        list.add(r)
                    }
                } finally {
                    st.close()
                }
                // The branch's result is the list, in the order the query returned its rows.
                list
            }
            1 -> {
                (arg as Int).let {
                    val fragment = FolderNewFragment
                    AppUtils.logDebug(i_2.k("", ""), "")
                }
                Unit
            }
            2 -> {
                val v = arg as PDFFont
                // Sets the italic-ready flag on the passed font object in place.
                v.isItalicReady = true
                Unit
            }
            // Indices 3 and 4 behave the same: both return the block's text.
            3 -> { val v = arg as LocalTTSBlockInfo; v.text }
            4 -> { val v = arg as LocalTTSBlockInfo; v.text }
            5 -> {
                val v = arg as t_2
                val defaultFlags = PreInstallOpenAdActivity.defaultFlags
                Unit
            }
            6 -> {
                (arg as Int).let {
                    val companion = ReaderSearchActivity
                    AppUtils.logDebug(i_2.k("", ""), "")
                }
                Unit
            }
            // Each preference branch takes a new editor from `AppPrefs.prefs.edit()` and passes
            // it, with the new value and two fixed strings, to `EditorHelper.putBooleanPref`.
            // Indices 8, 12, 15 and 16 follow the same shape with their own strings.
            7 -> { val v = arg as Boolean; EditorHelper.putBooleanPref("VWU1dQ5fAXJSdg5lRV9UYT9uDXIvYTRfKGhUY2s=", "pQ1WiqUd", AppPrefs.prefs.edit(), v); Unit }
            8 -> { val v = arg as Boolean; EditorHelper.putBooleanPref("MGVSdTJfBXM-cw1vJ18GYzVuW2UQXwZkEDFbNQ==", "sUp3OoAG", AppPrefs.prefs.edit(), v); Unit }
            // Indices 9 to 11, 14 and 17 to 22 assign the Boolean straight to a property on a
            // holder object instead of going through `EditorHelper`.
            9 -> { PrefsHelper.optionEnabled = arg as Boolean; Unit }
            10 -> { PrefsHelper.featureEnabled = arg as Boolean; Unit }
            11 -> { val v = arg as Boolean; AppAdConfig.configEnabled = v; Unit }
            12 -> { val v = arg as Boolean; EditorHelper.putBooleanPref("MGVSdTJBAHcAeRZTOG8CRTBpQUcXaQNl", "mCcB3RzE", AppPrefs.prefs.edit(), v); Unit }
            // Whatever `View` is passed, `consentFlag` is set to false.
            13 -> { val v = arg as View; AdFrequencyLimiter.consentFlag = false; Unit }
            14 -> { val v = arg as Boolean; AppPrefs.prefEnabled = v; Unit }
            15 -> { val v = arg as Boolean; EditorHelper.putBooleanPref("EEVyVRJfP0guVzpIEVAlWQtOcFc9WSJBIl9qMEY1E1AVR0U=", "KmrhpXtL", AppPrefs.prefs.edit(), v); Unit }
            16 -> { val v = arg as Boolean; EditorHelper.putBooleanPref("PGUPdT9fN3ARbgxuEXcpeQphMmRtZiRsBF8jb0NpMGk7YRlpN24=", "aM7VabeM", AppPrefs.prefs.edit(), v); Unit }
            // Indices 17 to 22 each set one debug toggle on `ReaderDebugActivity`; a non-Boolean
            // `arg` throws before the assignment.
            17 -> { ReaderDebugActivity.debugSigma = arg as Boolean; Unit }
            18 -> { ReaderDebugActivity.debugTau = arg as Boolean; Unit }
            19 -> { ReaderDebugActivity.debugAlpha = arg as Boolean; Unit }
            20 -> { ReaderDebugActivity.debugBeta = arg as Boolean; Unit }
            21 -> { ReaderDebugActivity.debugGamma = arg as Boolean; Unit }
            22 -> { ReaderDebugActivity.debugDelta = arg as Boolean; Unit }
            else -> { arg as PdfPreviewEntity; true }
        }
    }
}
