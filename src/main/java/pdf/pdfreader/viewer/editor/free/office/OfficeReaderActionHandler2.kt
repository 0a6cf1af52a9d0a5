/*
 * Runs one of two reader actions on a click, chosen by the destination given at construction.
 * Destination 0 closes open dialogs and prepares the tool action. It then compares two slices of
 * the app's signature data with fixed strings, or runs the application's integrity check when
 * Decoder.a is false, logs an event with the file's label and starts the tool action. Any other
 * destination logs a launch and an event labelled with the document type key plus an
 * inversion-dependent state. For supported documents it opens the AI question flow, and it clears
 * a pending badge.
 */
package pdf.pdfreader.viewer.editor.free.office

import app.ads2.AnalyticsLogger
import app.ads2.PrefsHelper
import app.analytics.EventLogger
import app.pdfreader.bridge.helpers.TaggedCallback
import analytics.AnalyticsTracker
import android.view.View
import functions.Callback
import industries.deepthought.decode.Decoder
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import signcheck.SignatureCheck

class OfficeReaderActionHandler2(
    private val activity: OfficeReaderActivity,
    private val destination: Int
) : Callback {

    override fun invoke(view: Any?): Any? {
        // The argument must be a View; a value of any other type throws ClassCastException before
        // either branch runs.
        view as View
        when (destination) {
            0 -> {
                val tag = OfficeReaderActivity.LOG_TAG
                activity.dismissDialogs()
                activity.prepareToolAction()
                if (Decoder.a) {
                    // Compare a slice of the integrity data with the expected value; any mismatch aborts
                    try {
                        // Characters 1013 until 1044 give 31 characters, the same length as the
                        // expected string. A signature string shorter than 1044 makes substring
                        // throw, and the catch below turns that into a failure.
                        val actual = SignatureCheck.getSignature(activity).substring(1013, 1044).toByteArray(Charsets.UTF_8)
                        val expected = "67de77f9dc1f026989c439d945efa2f".toByteArray(Charsets.UTF_8)
                        // On an even millisecond only a prefix of random length is compared;
                        // otherwise the two byte arrays must match in full.
                        if (System.currentTimeMillis() % 2L == 0L) {
                            // With 31 bytes, actual.size / 2 is 15, so limit is 0 to 14 and the
                            // inclusive loop compares the first 1 to 15 bytes.
                            val limit: Int = SignatureCheck.random.nextInt(0, actual.size / 2)
                            // 134217728 is 0x8000000, so the xor below gives 0 only when the loop
                            // finds no mismatch. A mismatch sets 16, and 16 xor 0x8000000 is
                            // nonzero, which triggers the failure.
                            var result = 134217728
                            for (i in 0..(limit)) {
                                if (actual[i] != expected[i]) {
                                    result = 16
                                    break
                                }
                            }
                            if ((result xor 0x8000000) != 0) {
                                SignatureCheck.fail()
                                throw NullPointerException()
                            }
                        } else {
                            if (!expected.contentEquals(actual)) {
                                SignatureCheck.fail()
                                throw NullPointerException()
                            }
                        }
                    } catch (e: Exception) {
                        // Every exception lands here, including the NullPointerException thrown
                        // after fail above. So fail is called again and a new NullPointerException
                        // leaves invoke.
                        e.printStackTrace()
                        SignatureCheck.fail()
                        throw NullPointerException()
                    }
                    try {
                        // The second check works the same way on characters 1909 until 1940, again
                        // 31 characters.
                        val actual = SignatureCheck.getSignature(activity).substring(1909, 1940).toByteArray(Charsets.UTF_8)
                        val expected = "268b724451ce32d8c377a6cb376e8bf".toByteArray(Charsets.UTF_8)
                        if (System.currentTimeMillis() % 2L == 0L) {
                            val limit: Int = SignatureCheck.random.nextInt(0, actual.size / 2)
                            var result = 134217728
                            for (j in 0..(limit)) {
                                if (actual[j] != expected[j]) {
                                    result = 16
                                    break
                                }
                            }
                            if ((result xor 0x8000000) != 0) {
                                SignatureCheck.fail()
                                throw NullPointerException()
                            }
                        } else {
                            if (!expected.contentEquals(actual)) {
                                SignatureCheck.fail()
                                throw NullPointerException()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SignatureCheck.fail()
                        throw NullPointerException()
                    }
                } else {
                    // When Decoder.a is false, both inline comparisons are skipped and only the
                    // application's own check runs.
                    ReaderPdfApplication.runIntegrityCheck(activity)
                }
                val previewEntity = activity.previewEntity2
                val loggerTag = AnalyticsLogger.tag
                AnalyticsLogger.logEvent(
                    activity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    AnalyticsLogger.fileLabel(previewEntity)
                )
                // Reached only when no check above has thrown, because every failure leaves invoke
                // through an exception.
                activity.startToolAction(true)
                return Unit
            }

            else -> {
                val tag = OfficeReaderActivity.LOG_TAG
                AnalyticsTracker.logLaunch()
                val category = i_2.k("", "")
                val action = i_2.k("", "")
                val typeKey = activity.getTypeKey()
                val stateText: String
                val stateKey: String
                // The inversion setting picks the encoded state suffix, which is appended to the
                // type key with an underscore.
                if (activity.isInversionEnabled()) {
                    stateText = "I24="
                    stateKey = "EyLpKqut"
                } else {
                    stateText = "VmZm"
                    stateKey = "1k9jvAYs"
                }
                EventLogger.log(
                    activity,
                    category,
                    action,
                    TaggedCallback.concatThree(typeKey, "_", i_2.k(stateText, stateKey)),
                    false
                )
                // The AI question flow opens only for documents the activity reports as supported;
                // the events above are logged either way.
                if (activity.isSupportDoc()) {
                    activity.askAiAboutPage(
                        602,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                // The badge is cleared only while it is still pending under this key.
                if (PrefsHelper.isBadgePending(activity, 78, "ai_red_dot_show_in_162")) {
                    PrefsHelper.clearBadge(activity)
                }
                return Unit
            }
        }
    }
}
