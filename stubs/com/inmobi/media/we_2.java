// Stand-in for an InMobi ad SDK internal under its shrunk name (an ad service, not rebuilt here):
// the program's merged dispatchers run its queued steps; each does nothing, no ad is loaded.
package com.inmobi.media;

public class we_2 {
    public static void a(we_2 self, D1_2 value) {
    }
    public static void c(we_2 self) {
    }
}
