/*
 * Turns a JSON array of prefixed ad unit strings into AdHandle entries appended to the caller's
 * list. Each string must contain the publisher id, and its prefix then selects the ad kind: admob-
 * entries use the remaining id as is, while am1- entries pass it through FlowUtils.decodeUnitId
 * first. Native units are handed to PdfUtils.addNativeAdWithOptions. The other kinds wrap the id
 * in an H_2 and add a handle tagged with a ChatRecord type, keeping the full original string too.
 */
package com.obrobex.admob

import android.os.Bundle
import android.text.TextUtils
import app.ads.AdEntry
import holders.AdPositionInfo
import app.flow.FlowUtils
import app.state.ScreenState
import handles.AdHandle
import app.util.PdfUtils
import com.google.android.play.core.assetpacks.H_2
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException

object AdUnitParser {

   /**
    * Appends to unitIds in array order and never clears it, so repeated calls accumulate; strings
    * matching no known prefix are skipped without notice.
    */
   fun addAdsFromJson(
        unitIds: ArrayList<AdHandle>,
        json: String?,
        state: ScreenState,
        publisherId: String,
        positionInfo: AdPositionInfo?
    ) {
        if (json == null) return
        try {
            val array = JSONArray(json)
            val count = array.length()
            for (i in 0 until count) {
                val unit = array.getString(i)
                // Only units containing the publisher id with every "pub" removed are kept; for
                // example publisherId "pub-123" becomes "-123", so "admob-b-ca-app-pub-123/9"
                // passes while an id for another account is skipped.
                if (!unit.contains(publisherId.replace("pub", ""))) {
                    continue
                }
                // The prefixes are distinct (admob-n- never matches admob-nb-), so branch order
                // does not change which one is taken; replace strips every occurrence of the
                // prefix, not only the leading one.
                if (unit.startsWith("admob-n-")) {
                    // Native units go to PdfUtils.addNativeAdWithOptions without the empty-id
                    // check the other branches apply.
                    PdfUtils.addNativeAdWithOptions(
                        unitIds,
                        AdEntry(unit.replace("admob-n-", ""), 1),
                        unit,
                        state
                    )
                } else if (unit.startsWith("admob-nb-")) {
                    val adId = unit.replace("admob-nb-", "")
                    // An id left empty after stripping the prefix adds no handle.
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        // The bundle carries layout_id only for a nonzero state.index, while
                        // ad_choices_position is set for every native banner.
                        if (state.index != 0) {
                            (bundle.c as Bundle).putInt("layout_id", state.index)
                        }
                        (bundle.c as Bundle).putInt("ad_choices_position", 1)
                        unitIds.add(AdHandle(ChatRecord.NATIVE_BANNER, unit, bundle))
                    }
                } else if (unit.startsWith("admob-b-")) {
                    val adId = unit.replace("admob-b-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.BANNER, unit, bundle))
                    }
                } else if (unit.startsWith("admob-i-")) {
                    val adId = unit.replace("admob-i-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        // Only interstitials carry the position key, and only when positionInfo is
                        // given.
                        if (positionInfo != null) {
                            (bundle.c as Bundle).putString("ad_position_key", positionInfo.key)
                        }
                        unitIds.add(AdHandle(ChatRecord.INTERSTITIAL, unit, bundle))
                    }
                } else if (unit.startsWith("admob-v-")) {
                    val adId = unit.replace("admob-v-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.VIDEO, unit, bundle))
                    }
                } else if (unit.startsWith("admob-o-")) {
                    val adId = unit.replace("admob-o-", "")
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.APP_OPEN, unit, bundle))
                    }
                } else if (unit.startsWith("am1-n-")) {
                    // The am1- branches mirror the admob- ones, but the stripped remainder is
                    // decoded by FlowUtils.decodeUnitId before use, and the empty check applies to
                    // the decoded id.
                    PdfUtils.addNativeAdWithOptions(
                        unitIds,
                        AdEntry(FlowUtils.decodeUnitId(unit.replace("am1-n-", "")), 1),
                        unit,
                        state
                    )
                } else if (unit.startsWith("am1-nb-")) {
                    val adId = FlowUtils.decodeUnitId(unit.replace("am1-nb-", ""))
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        if (state.index != 0) {
                            (bundle.c as Bundle).putInt("layout_id", state.index)
                        }
                        (bundle.c as Bundle).putInt("ad_choices_position", 1)
                        unitIds.add(AdHandle(ChatRecord.NATIVE_BANNER, unit, bundle))
                    }
                } else if (unit.startsWith("am1-b-")) {
                    val adId = FlowUtils.decodeUnitId(unit.replace("am1-b-", ""))
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.BANNER, unit, bundle))
                    }
                } else if (unit.startsWith("am1-i-")) {
                    val adId = FlowUtils.decodeUnitId(unit.replace("am1-i-", ""))
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        if (positionInfo != null) {
                            (bundle.c as Bundle).putString("ad_position_key", positionInfo.key)
                        }
                        unitIds.add(AdHandle(ChatRecord.INTERSTITIAL, unit, bundle))
                    }
                } else if (unit.startsWith("am1-v-")) {
                    val adId = FlowUtils.decodeUnitId(unit.replace("am1-v-", ""))
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.VIDEO, unit, bundle))
                    }
                } else if (unit.startsWith("am1-o-")) {
                    val adId = FlowUtils.decodeUnitId(unit.replace("am1-o-", ""))
                    if (!TextUtils.isEmpty(adId)) {
                        val bundle = H_2(adId)
                        unitIds.add(AdHandle(ChatRecord.APP_OPEN, unit, bundle))
                    }
                }
            }
        } catch (e: JSONException) {
            // A JSONException ends parsing; handles added before it stay in unitIds and the error
            // is only printed.
            e.printStackTrace()
        }
    }
}
