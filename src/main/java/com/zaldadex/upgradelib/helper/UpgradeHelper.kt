package com.zaldadex.upgradelib.helper

import android.app.Activity
import android.app.Dialog
import app.callback.InAppUpdateManager

/**
 * The update library's entry for one screen (the settings' "check for updates" row): it owns the
 * screen's update [prompt]. A check asks the store (InAppUpdateManager) for an update and hands the
 * answer to the caller's callback, which shows the update dialog when there is one.
 */
class UpgradeHelper {
    private val prompt = Prompt()

    fun prompt(): Prompt = prompt

    /** The update prompt of one screen; [showing] while its dialog is on screen. */
    class Prompt {
        /** The update dialog shown last. */
        var dialog: Dialog? = null

        val showing: Boolean
            get() = dialog?.isShowing == true

        /** Checks for an update; [callback] is told the update found (null: none). */
        fun show(activity: Activity, callback: InAppUpdateManager.UpdateResultCallback) {
            InAppUpdateManager().checkForUpdateWithCallback(activity, callback)
        }
    }
}
