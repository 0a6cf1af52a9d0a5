/*
 * Runs one of three deferred actions chosen by the constructor that built it: replacing an
 * editor's fill items and selected match, passing four values on to x2_2.b, or starting a rewarded
 * ad load. Each constructor fixes taskType and stores its arguments in the untyped target, arg and
 * extra fields plus flag. run casts those fields back according to taskType, so they only make
 * sense together with the constructor that set them. Any taskType other than 0 or 1 takes the ad
 * path.
 */
package app.callbacks2

import app.bridge.CrashLogger
import adcheck.AdCheck
import aderror.AdLoadError
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.inmobi.media.Z1_2
import com.inmobi.media.x2_2
import com.inmobi.media.z5_2
import com.obrobex.admob.AdmobSettings
import devicecheck.DeviceCheck
import mediation.MediationAd
import reward.RewardedAdapter
import reward.RewardedContentCallback
import reward.RewardedLoadCallback

/** Deferred task whose action is selected by [taskType]. */
class AdLoadTask : Runnable {

    /**
     * Set only by the constructors to 0, 1 or 2; run sends every value except 0 and 1 to the ad
     * branch.
     */
    val taskType: Int
    /**
     * In case 0 it chooses between selecting the match's range in the form view and clearing that
     * selection; in case 2 it chooses between loading the ad and reporting a failure.
     */
    val flag: Boolean
    val target: Any?
    val arg: Any?
    val extra: Any?

    constructor(target: EditorHolder, arg: ArrayList<*>, extra: PageMatch?, flag: Boolean) {
        taskType = 0
        this.target = target
        this.arg = arg
        this.extra = extra
        this.flag = flag
    }

    /**
     * Case 1 keeps the String in target, the z5_2 in arg and the Z1_2 in extra; run reads them
     * back in that mapping.
     */
    constructor(target: String, flag: Boolean, arg: z5_2, extra: Z1_2) {
        taskType = 1
        this.target = target
        this.flag = flag
        this.arg = arg
        this.extra = extra
    }

    /**
     * extra may be null. It is used only when flag is false, to report that loading could not
     * start.
     */
    constructor(flag: Boolean, target: RewardedAdapter, arg: Activity, extra: MediationAd.Listener?) {
        taskType = 2
        this.flag = flag
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val holder  = target  as EditorHolder
                val fillItems = arg  as ArrayList<*>
                val match     = extra as PageMatch?
                holder.editor.fillItems = fillItems
                // Fill items are replaced in every case, but the selection, the dirty flag and the
                // form selection change only when a match is given.
                if (match != null) {
                    holder.editor.selectItem(match)
                    holder.editor.dirty = true
                    holder.editor.formView?.let { form ->
                        if (flag) {
                            // The form selection covers match.start to match.end.
                            form.selectRange(match.start, match.end)
                        } else {
                            form.clearSelection()
                        }
                    }
                }
                // The page view is invalidated on every path so it redraws with the new fill
                // items.
                holder.editor.pageView.invalidate()
            }

            1 -> {
                val inMobiListener       = target  as String?
                val nativeListener       = extra   as Z1_2?
                val initParams           = arg     as z5_2?
                x2_2.b(inMobiListener, flag, initParams, nativeListener)
            }

            else -> {
                val holder   = target as RewardedAdapter
                val activity = arg    as Activity
                if (flag) {
                    val adConfig = holder.adConfig
                    val context: Context = activity.applicationContext
                    try {
                        // If adConfig.b is not a String, the cast throws. The catch below turns
                        // that into a reported load failure.
                        holder.adUnitId = adConfig.b as String
                        val fullScreenContentCallback = RewardedContentCallback(context, holder, activity)
                        val builder = AdManagerAdRequest.Builder()
                        // The request is marked restricted when either AdCheck or DeviceCheck
                        // reports a restriction for this context. The flag goes to AdmobSettings
                        // before the load is sent.
                        holder.restricted = AdCheck.isRestricted(context) || DeviceCheck.isRestricted(context)
                        AdmobSettings.setRestricted(holder.restricted)
                        // The result arrives later through RewardedLoadCallback, which is given
                        // the holder, the content callback built above and the context.
                        RewardedAd.load(context.applicationContext, holder.adUnitId, builder.build(),
                            RewardedLoadCallback(holder, fullScreenContentCallback, context))
                    } catch (throwable: Throwable) {
                        // Any throwable from the setup or the load call is reported to the
                        // listener with code 2 and to the crash logger, and is not rethrown.
                        holder.listener.onAdLoadFailed(context,
                            AdLoadError("${holder.tag}:load exception, please check log", 2))
                        CrashLogger.obtainIdle().reportError(throwable)
                    }
                } else {
                    // If this listener is null, nothing is reported.
                    val callback = extra as MediationAd.Listener?
                    callback?.onAdLoadFailed(activity,
                        AdLoadError("${holder.tag}:Admob has not been inited or is initing", 2))
                }
            }
        }
    }
}
