package app.adlistener

import android.content.Context
import android.view.View
import adinfo.AdResponse
import errors.AdError

/**
 * Stand-in for the ad mediation SDK's listener of a banner or native ad (an ad service, not
 * rebuilt here): the ad view came, was clicked, or could not be loaded.
 */
interface AdListener {
    fun onAdLoaded(context: Context, adView: View, response: AdResponse)

    fun onAdClicked(context: Context, response: AdResponse)

    fun onAdLoadFailed(error: AdError?)
}
