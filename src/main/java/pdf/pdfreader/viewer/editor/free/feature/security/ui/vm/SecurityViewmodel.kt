/*
 * Holds the security-question choices for the setup screen's popup and checks requests to change
 * or remove a PDF's password before starting that work in viewModelScope, which cancels it when
 * the view model is cleared. An invalid request goes straight to the callback's onError as an
 * IllegalArgumentException, on the caller's thread, and no coroutine starts. The reset activity
 * calls removePsw with its own ResetPswTaskCallback.
 */
package pdf.pdfreader.viewer.editor.free.feature.security.ui.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlin.collections.i_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityOption
import app.security.listener.ResetPswCallback2
import app.security.listener.ResetPswTaskCallback
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import tools.LogTags

class SecurityViewmodel : ViewModel() {
    companion object {
        @JvmField
        val DEFAULT_ACTION: Int = 0

        init {
            i_2.k("", "")
        }
    }

    // app.async.ValueProvider kind 25, copied: six options with codes 100 to 105, in that order.
    // The popup (Java) reads the Lazy itself.
    @JvmField
    val repository: Lazy<Any?> = lazy { mutableListOf(SecurityOption(100), SecurityOption(101), SecurityOption(102), SecurityOption(103), SecurityOption(104), SecurityOption(105)) }
    /**
     * Defaults to 100, the first option in repository; selectedQuestion reads it back.
     */
    @JvmField
    var questionId: Int = 100

    /** The questions offered, for the setup screen's question popup. */
    @Suppress("UNCHECKED_CAST")
    val questionList: StateFlow<List<SecurityOption>> by lazy { MutableStateFlow(repository.value as List<SecurityOption>) }

    /** The question picked last (the popup marks it). */
    val selectedQuestion: Int
        get() = questionId

    public override fun onCleared() {
        i_2.k("", "")
        LogTags.tag
    }

    /**
     * The checks run in order: path null or blank, then file missing, then password blank, then
     * newPassword blank. The first failing check reports its error and returns. For example, an
     * existing file with password "" fails at the third check, and no task is launched.
     */
    fun modifyPsw(
        ctx: Context, 
        pdfPath: String?, 
        password: String, 
        newPassword: String, 
        callback: ResetPswCallback2
    ) {
        if (!pdfPath.isNullOrBlank()) {
            if (!File(pdfPath).exists()) {
                LogTags.tag
                callback.onError(IllegalArgumentException(i_2.k("", "")))
                return
            }
            if (password.isBlank()) {
                i_2.k("", "")
                LogTags.tag
                callback.onError(IllegalArgumentException(i_2.k("", "")))
                return
            }
            if (!newPassword.isBlank()) {
                LogTags.tag
                viewModelScope.launch {
                    modifyPswTask(callback, ctx, pdfPath, password, newPassword, this@SecurityViewmodel)
                }
                return
            }
            i_2.k("", "")
            LogTags.tag
            callback.onError(IllegalArgumentException(i_2.k("", "")))
            return
        }
        i_2.k("", "")
        LogTags.tag
        callback.onError(IllegalArgumentException(i_2.k("", "")))
    }

    /**
     * The same checks as modifyPsw without a new password: path null or blank, file missing, then
     * password blank. Only input that passes all three launches removePswTask.
     */
    fun removePsw(
        activity: SecurityResetPswActivity, 
        pdfPath: String?, 
        password: String, 
        callback: ResetPswTaskCallback
    ) {
        if (!pdfPath.isNullOrBlank()) {
            if (!File(pdfPath).exists()) {
                LogTags.tag
                callback.onError(IllegalArgumentException(i_2.k("", "")))
                return
            }
            if (!password.isBlank()) {
                LogTags.tag
                viewModelScope.launch {
                    removePswTask(callback, activity, pdfPath, password)
                }
                return
            }
            i_2.k("", "")
            LogTags.tag
            callback.onError(IllegalArgumentException(i_2.k("", "")))
            return
        }
        i_2.k("", "")
        LogTags.tag
        callback.onError(IllegalArgumentException(i_2.k("", "")))
    }
}
