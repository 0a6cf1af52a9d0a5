// Stand-in for an InMobi ad SDK internal under its shrunk name (an ad service, not rebuilt here):
// the program's merged click listener hands it a view click; there is no ad, so it does nothing.
package com.inmobi.media;

import android.view.View;

public class e9 {
    public static void a(e9 self, View view) {
    }
}
