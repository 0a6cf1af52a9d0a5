/*
 * Holds one process-wide pool of reusable AnimatorSet objects in a blocking queue capped at 30
 * entries. The instance is created through the nested holder class, so it is built on first access
 * to InstanceHolder.
 */
package app.folderlist;

import android.animation.AnimatorSet;

import java.util.concurrent.LinkedBlockingQueue;

public final class AnimatorPool {
    public static final int STABILITY;
    public final LinkedBlockingQueue<AnimatorSet> animatorQueue = new LinkedBlockingQueue<>(30);
    public final PoolConfig config = new PoolConfig();

    static {
        STABILITY = 0;
        kotlin.collections.i_2.k("GGlDdBRuBW0xbwps", "t2eY3QRI");
    }

    public static final class PoolConfig {
    }

    public static final class InstanceHolder {
        public static final AnimatorPool INSTANCE = new AnimatorPool();
    }
}
