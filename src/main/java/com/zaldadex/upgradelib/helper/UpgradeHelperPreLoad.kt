/*
 * Starts loading update information for the given version, passing the version as a string.
 */
package com.zaldadex.upgradelib.helper

import android.content.Context
import com.zaldadex.upgradelib.data.UpdateInfoFetcher

suspend fun UpgradeHelper.preLoadUpdateInfo(context: Context, version: Int) {
    UpdateInfoFetcher.fetchUpdateInfo(context, version.toString())
}
