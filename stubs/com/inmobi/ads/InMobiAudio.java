// Stand-in for the InMobi ad SDK's audio ad (an ad service, not rebuilt here): the program's merged
// dispatchers run its queued step under its shrunk name; it does nothing, no ad is loaded.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio self) {
    }
}
