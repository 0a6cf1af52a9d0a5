package com.zaldadex.upgradelib.helper

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity

/**
 * The answer of the file picker started from a home tab ("import files"): the picked document opens
 * as a document sent from another app does, through the splash.
 */
class UpgradeResultCallback(private val fragment: Fragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val context = fragment.context
        if (result != null && context != null) {
            fragment.startActivity(
                Intent(Intent.ACTION_VIEW, result).setClass(context, ReaderSplashActivity::class.java)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }
}
