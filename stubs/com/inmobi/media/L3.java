// Stand-in for an InMobi ad SDK internal under its shrunk name (an ad service, not rebuilt here):
// the program's merged background tasks call two of its steps; there is no ad SDK, so they do nothing.
package com.inmobi.media;

public class L3 {
    public static void P() {
    }

    public static void L() {
    }
}
