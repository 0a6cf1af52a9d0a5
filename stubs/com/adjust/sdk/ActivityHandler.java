package com.adjust.sdk;

/**
 * Stand-in for the Adjust attribution SDK's activity handler (an analytics service, not rebuilt
 * here). The program's merged dispatchers hold the SDK's queued steps under the shrunk names of
 * their static entry points; no handler is ever made, and each step does nothing, as there is no
 * attribution service to talk to. Arguments of other Adjust types are taken as Object.
 */
public final class ActivityHandler {
    private ActivityHandler() {
    }

    public static void C(ActivityHandler handler) {}
    public static void D(ActivityHandler handler, Object purchase, OnPurchaseVerificationFinishedListener listener) {}
    public static void E(ActivityHandler handler, Object subscription) {}
    public static void N(ActivityHandler handler, AdjustEvent event) {}
    public static void P(ActivityHandler handler) {}
    public static void Q(ActivityHandler handler) {}
    public static void S(ActivityHandler handler, AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {}
    public static void W(String first, String second, ActivityHandler handler) {}
    public static void Y(ActivityHandler handler, AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {}
    public static void d(String value, ActivityHandler handler) {}
    public static void g(ActivityHandler handler, Object config) {}
    public static void h(String value, ActivityHandler handler) {}
    public static void j(ActivityHandler handler) {}
    public static void o(String message, ActivityHandler handler) {}
    public static void q(ActivityHandler handler, Object revenue) {}
    public static void r(ActivityHandler handler, Object revenue) {}
}
