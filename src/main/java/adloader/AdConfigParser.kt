/*
 * Turns a JSON array of ad-unit code strings into AdHandle entries appended to the caller's
 * loaders list. Each element's prefix picks the placement: banner, interstitial, video, splash,
 * native or native banner. The text after the prefix becomes the unit id given to H_2.
 * Interstitial and native-banner requests get extra Bundle values before they are added, and
 * native codes go through AdRequestFactory.addNativeAdHandle instead. Elements with no known
 * prefix are ignored, and the list is only appended to, never cleared.
 */
package adloader

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.android.play.core.assetpacks.H_2
import handles.AdHandle
import holders.AdLoaderSource
import holders.AdPositionInfo
import org.json.JSONArray
import org.json.JSONException
import placement.AdPlacementIds
import requests.AdRequestFactory
import app.state.ScreenState

object AdConfigParser {
    @JvmStatic
    fun parseAdConfig(
        context: Context,
        loaders: ArrayList<AdHandle>,
        str: String,
        screen: ScreenState,
        adPosition: AdPositionInfo?
    ) {
        // A malformed array stops the whole loop at the first failure, and any handles added
        // before that point stay in loaders.
        try {
            val jsonArray = JSONArray(str)
            val length = jsonArray.length()
            for (i in 0..<length) {
                val string = jsonArray.getString(i)
                // Example: "ad_m-b-1234" yields unit id "1234", while a bare "ad_m-b-" gives an
                // empty id and is skipped. The full original string, prefix included, is what goes
                // into AdHandle next to the placement.
                if (string.startsWith("ad_m-b-")) {
                    val unitId = string.replace("ad_m-b-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val request = H_2(unitId)
                        loaders.add(AdHandle(AdPlacementIds.BANNER, string, request))
                    }
                } else if (string.startsWith("ad_m-i-")) {
                    val unitId = string.replace("ad_m-i-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val request = H_2(unitId)
                        // The position key is attached only when a position is supplied; a null
                        // adPosition leaves the request as H_2 built it.
                        adPosition?.let {
                            (request.c as Bundle).putString("ad_position_key", it.positionKey)
                        }
                        loaders.add(AdHandle(AdPlacementIds.INTERSTITIAL, string, request))
                    }
                } else if (string.startsWith("ad_m-v-")) {
                    val unitId = string.replace("ad_m-v-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val request = H_2(unitId)
                        loaders.add(AdHandle(AdPlacementIds.VIDEO, string, request))
                    }
                } else if (string.startsWith("ad_m-o-")) {
                    val unitId = string.replace("ad_m-o-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val request = H_2(unitId)
                        loaders.add(AdHandle(AdPlacementIds.SPLASH, string, request))
                    }
                } else if (string.startsWith("ad_m-n-")) {
                    // This branch has no empty-id check, so a bare "ad_m-n-" still reaches
                    // addNativeAdHandle with an empty id.
                    AdRequestFactory.addNativeAdHandle(loaders, AdLoaderSource(string.replace("ad_m-n-", ""), 1), string, screen)
                } else if (string.startsWith("ad_m-nb-")) {
                    val unitId = string.replace("ad_m-nb-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val request = H_2(unitId)
                        // A screen index of 0 writes no layout_id at all rather than a 0, while
                        // ad_choices_position is set to 1 on every native-banner request.
                        val index = screen.index
                        if (index != 0) {
                            (request.c as Bundle).putInt("layout_id", index)
                        }
                        (request.c as Bundle).putInt("ad_choices_position", 1)
                        loaders.add(AdHandle(AdPlacementIds.NATIVE_BANNER, string, request))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
