package accounts

import android.os.Bundle
import app.state.ScreenState
import com.google.android.play.core.assetpacks.H_2
import kotlin.collections.i_2
import groups.InlineGroupsA
import requests.AccountRequest
import org.json.JSONArray
import org.json.JSONException
import handles.AdHandle

object AccountActionParser {

    // Each entry is a unit id behind a type prefix; the prefixed entry itself is kept as the handle's key.
    @JvmStatic
    fun parseAccountActions(
        actions: ArrayList<AdHandle>,
        json: String?,
        accountId: String?,
        analyticsLayoutInfo: ScreenState?
    ) {
        try {
            val tracks = JSONArray(json)
            val trackCount = tracks.length()

            for (i in 0 until trackCount) {
                val action = tracks.getString(i)

                if (action.startsWith("in_m-b-")) {
                    val adId = action.replace("in_m-b-", "")

                    if (adId.isNotEmpty() && !accountId.isNullOrEmpty()) {
                        val baseQuery = H_2(adId)
                        (baseQuery.c as Bundle).putString("account_id", accountId)
                        actions += AdHandle(InlineGroupsA.BANNER, action, baseQuery)
                    }
                } else if (action.startsWith("in_m-i-")) {
                    val adId = action.replace("in_m-i-", "")

                    if (adId.isNotEmpty() && !accountId.isNullOrEmpty()) {
                        val baseQuery = H_2(adId)
                        (baseQuery.c as Bundle).putString("account_id", accountId)
                        actions += AdHandle(InlineGroupsA.INTERSTITIAL, action, baseQuery)
                    }
                } else if (action.startsWith("in_m-v-")) {
                    val adId = action.replace("in_m-v-", "")

                    if (adId.isNotEmpty() && !accountId.isNullOrEmpty()) {
                        val baseQuery = H_2(adId)
                        (baseQuery.c as Bundle).putString("account_id", accountId)
                        actions += AdHandle(InlineGroupsA.VIDEO, action, baseQuery)
                    }
                } else if (action.startsWith("in_m-n-")) {
                    val adId = action.replace("in_m-n-", "")
                    val nativeActions = AccountRequest(accountId, adId)
                    i_2.a(actions, nativeActions, analyticsLayoutInfo, action)
                } else if (action.startsWith("in_m-nb-")) {
                    val adId = action.replace("in_m-nb-", "")

                    if (adId.isNotEmpty() && !accountId.isNullOrEmpty()) {
                        val nativeBannerQuery = H_2(adId)
                        (nativeBannerQuery.c as Bundle).putString("account_id", accountId)

                        if (analyticsLayoutInfo != null && analyticsLayoutInfo.index != 0) {
                            (nativeBannerQuery.c as Bundle).putInt(
                                "layout_id",
                                analyticsLayoutInfo.index
                            )
                        }

                        actions += AdHandle(InlineGroupsA.NATIVE_BANNER, action, nativeBannerQuery)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
