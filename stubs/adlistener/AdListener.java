package adlistener;

import android.content.Context;

import adinfo.AdResponse;
import errors.AdError;

/**
 * Stand-in for the ad mediation SDK's listener of a full-screen ad request (an ad service, not
 * rebuilt here): the ad loaded, was clicked, could not be loaded, or was closed.
 */
public interface AdListener {
    void onAdLoad(AdResponse response);

    void onAdClick(Context context, AdResponse response);

    void onAdLoadFailed(AdError error);

    void onAdClosed();
}
