package com.google.ads;

import java.util.ArrayList;

import adlistener.AdListener;
import handles.AdHandle;

/**
 * Stand-in for the ad mediation SDK's request list (an ad service, not rebuilt here): the ad
 * requests to try in order and the listener that hears how the load went.
 */
public class ADRequestList extends ArrayList<AdHandle> {
    public final AdListener listener;

    public ADRequestList(AdListener listener) {
        this.listener = listener;
    }
}
