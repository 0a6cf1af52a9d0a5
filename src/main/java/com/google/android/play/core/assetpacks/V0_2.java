package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

/** Makes the thread of the single-thread executor that app.ordering.AppUtils hands out. */
public final class V0_2 implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
