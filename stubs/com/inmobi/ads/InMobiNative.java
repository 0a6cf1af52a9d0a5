// Stand-in for the InMobi ad SDK's native ad (an ad service, not rebuilt here): no native ad is
// ever loaded, so a click on one reports nothing and opens no landing page.
package com.inmobi.ads;

public class InMobiNative {
    public void reportAdClickAndOpenLandingPage() {
    }
}
