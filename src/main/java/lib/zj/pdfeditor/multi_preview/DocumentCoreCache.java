/*
 * Keeps one ReaderPDFCore per document file, keyed by path, with each CoreEntry mapping the file
 * to an inclusive range of global page numbers. requestCore opens a core on the disk IO executor
 * and keeps callers as weak-referenced waiters until it is ready. It then wakes every waiter on
 * the caller's TaskExecutor with the same core, or with null on failure. acquirePage raises an
 * entry's reference count and moves it to the front of lruOrder. evictIdleCores closes least
 * recently used cores that are unreferenced, not being created and not pinned, until at most
 * maxIdleCores stay open.
 */
package lib.zj.pdfeditor.multi_preview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;
import lib.zj.pdfeditor.ReaderPDFCore;

public final class DocumentCoreCache {

    /**
     * Every result from requestCore is delivered through this, on whatever thread the
     * implementation chooses.
     */
    public interface TaskExecutor { void execute(@NonNull Runnable task); }

    /**
     * Receives the opened core, or null when opening failed.
     */
    public interface CoreCallback { void onCoreReady(@Nullable ReaderPDFCore core); }

    public volatile TaskExecutor executor;
    /** The reader view whose pages the cache serves; its visible pages are refreshed when a range loads. */
    public volatile MultiReaderView readerView;

    @Nullable
    public final CoreEntry findEntry(int page) {
        for (CoreEntry entry : entries.values()) {
            if (page >= entry.startPage && page <= entry.endPage) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Maps file path to entry; a path in lruOrder that has no entry here is treated as stale and
     * dropped during eviction.
     */
    public final ConcurrentHashMap<String, CoreEntry> entries = new ConcurrentHashMap<>();
    /**
     * File paths ordered most recently used first, so the tail is the first eviction candidate;
     * every access synchronizes on the deque itself.
     */
    public final ArrayDeque<String> lruOrder = new ArrayDeque<>();

    /**
     * Target number of open cores after eviction; cores that are in use can keep the count above
     * it.
     */
    public volatile int maxIdleCores = 5;

    /* ================= EvictIdle Core ================= */

    public final void evictIdleCores(HashSet<ReaderPDFCore> pinned) {

        // Only entries with a live core are counted. Example: with maxIdleCores 5 and 7 open
        // cores, the loop below tries to close two.
        synchronized (lruOrder) {
            int openCount = 0;

            for (String fn : lruOrder) {
                CoreEntry e = entries.get(fn);
                if (e != null) {
                    ReaderPDFCore c = e.core;
                    if (c != null && !c.isDestroyed()) {
                        openCount++;
                    }
                }
            }

            // Each pass either closes one core or drops a stale path, and it returns when nothing
            // closable remains, even if the count is still over the limit.
            while (openCount > maxIdleCores) {

                String tailFn = lruOrder.peekLast();
                if (tailFn == null) return;

                CoreEntry tail = entries.get(tailFn);
                if (tail == null) {
                    lruOrder.pollLast(); // 清理脏项
                    continue;
                }

                ReaderPDFCore core = tail.core;
                // A core is closable only if it is alive, not mid-creation, unreferenced and not
                // in pinned; a null pinned set pins nothing.
                if (core != null && !core.isDestroyed() && !tail.creating && tail.refCount.get() == 0
                        && (pinned == null || !pinned.contains(core))) {
                    try {
                        core.onDestroy();
                    } catch (Throwable e) {
                        // 忽略销毁时的异常
                    }
                    // Setting core to null lets a later requestCore reopen the file, and removing
                    // the path takes the entry out of the LRU order.
                    tail.core = null;
                    lruOrder.pollLast();
                    openCount--;
                } else {
                    // 尾部不可驱逐时，从尾部向前扫描第一个可驱逐的 core
                    boolean evicted = false;
                    // Loops over a copy because the body removes from lruOrder. The scan runs from
                    // the tail, so it closes the least recent closable core first.
                    for (Iterator<String> it = new ArrayDeque<>(lruOrder).descendingIterator(); it.hasNext(); ) {
                        String fn = it.next();
                        CoreEntry e = entries.get(fn);
                        if (e == null) continue;

                        ReaderPDFCore c = e.core;
                        if (c == null || c.isDestroyed()) continue;

                        if (!e.creating && e.refCount.get() == 0
                                && (pinned == null || !pinned.contains(c))) {
                            try {
                                c.onDestroy();
                            } catch (Throwable e2) {
                                // 忽略销毁时的异常
                            }
                            e.core = null;
                            lruOrder.remove(e.filePath);
                            openCount--;
                            evicted = true;
                            break;
                        }
                    }

                    // No core anywhere can be closed, so further passes would find the same
                    // result.
                    if (!evicted) {
                        return;
                    }
                }
            }
        }
    }



    /**
     * Gets a live core to listener through taskExecutor. While one creation for an entry is
     * running, later callers for that entry just wait for it. A null entry gets no callback at
     * all.
     */
    public final void requestCore(@NonNull Context context,
                            @Nullable CoreEntry entry,
                            @NonNull TaskExecutor taskExecutor,
                            @NonNull CoreCallback listener) {
        if (entry == null) {
            new IllegalArgumentException("entry is null");
            return;
        }

        // 快速路径：已有可用 core（回调交给 taskExecutor）
        if (entry.core != null && !entry.core.isDestroyed()) {
            deliverReady(context, entry, taskExecutor, listener);
            return;
        }

        boolean shouldCreate = false;

        // Under the entry lock, the re-check, waiter registration and creating flag act as one
        // step, so a creation that finishes either is seen here or finds this waiter in the list.
        synchronized (entry) {
            // double-check：避免刚好创建完成但我们还没看见
            if (entry.core != null && !entry.core.isDestroyed()) {
                deliverReady(context, entry, taskExecutor, listener);
                return;
            }

            // 先登记 waiter（无论是否创建中）
            entry.waiters.add(new WeakReference<>(listener));

            // Only a caller that finds creating false starts a creation; the rest simply wait.
            if (!entry.creating) {
                entry.creating = true;
                shouldCreate = true;
            }
        }
        if (shouldCreate) {
            // Captured before the background work, so a successful creation stores one more than
            // the generation seen at the start.
            int gen = entry.generation;
            // The file is opened on the disk IO executor with the application context, not on the
            // caller's thread.
            AppExecutors.getInstance().diskIO.execute(() -> {
                ReaderPDFCore createdCore = null;
                Throwable err = null;
                try {
                    createdCore = new ReaderPDFCore(context.getApplicationContext(), entry.filePath);
                } catch (Throwable t) {
                    err = t;
                }

                ReaderPDFCore finalCreated = createdCore;
                Throwable finalErr = err;

                taskExecutor.execute(() -> {
                    synchronized (entry) {
                        // Cleared before either outcome is handled, so a request after a failure
                        // starts a new attempt.
                        entry.creating = false;

                        // On failure, every waiter whose callback is still reachable gets null;
                        // collected callbacks are skipped.
                        if (finalErr != null || finalCreated == null) {
                            // 失败：清空 waiters
                            ArrayList<WeakReference<CoreCallback>> snapshot = new ArrayList<>(entry.waiters);
                            entry.waiters.clear();

                            for (WeakReference<CoreCallback> wr : snapshot) {
                                CoreCallback cb = wr.get();
                                if (cb != null) {
                                    cb.onCoreReady(null);
                                }
                            }
                            return;
                        }

                        // 成功：绑定 core、更新元信息
                        entry.core = finalCreated;
                        // Example: a creation that started at generation 0 stores 1.
                        entry.generation = gen + 1;
                        entry.lastUsedMs = System.currentTimeMillis();

                        // 回调 waiters 前复制一份，避免 clear 前失去引用以外状态
                        ArrayList<WeakReference<CoreCallback>> snapshot = new ArrayList<>(entry.waiters);
                        entry.waiters.clear();

                        // wake：每个 waiter 拿到同一个 core
                        ReaderPDFCore coreFinal = finalCreated;
                        // Callbacks run while the entry lock is held; Java monitors are reentrant,
                        // so a callback may call requestCore for this entry on the same thread.
                        for (WeakReference<CoreCallback> wr : snapshot) {
                            CoreCallback cb = wr.get();
                            if (cb != null) cb.onCoreReady(coreFinal);
                        }
                        // 成功加入 LRU 并驱逐
                        moveToFront(entry);
                        // This runs after moveToFront, so the new core is at the head and is the
                        // last eviction candidate. The lruOrder lock is taken here while the entry
                        // lock is still held.
                        evictIdleCores(null);
                    }
                });
            });
        }

    }


    /**
     * Re-checks the core when the task actually runs. If it was evicted in the meantime, the
     * request starts again through requestCore rather than handing out a destroyed core.
     */
    private void deliverReady(@NonNull Context context, @NonNull CoreEntry entry,
                              @NonNull TaskExecutor taskExecutor, @NonNull CoreCallback listener) {
        taskExecutor.execute(() -> {
            ReaderPDFCore c = entry.core;
            if (c != null && !c.isDestroyed()) {
                listener.onCoreReady(c);
            } else {
                requestCore(context, entry, taskExecutor, listener);
            }
        });
    }

    /**
     * The CAS loop adds one to refCount and stops at Integer.MAX_VALUE instead of wrapping to a
     * negative value. Pages outside every entry are ignored.
     */
    public final void acquirePage(int pageIndex) {
        CoreEntry entry = findEntry(pageIndex);

        if (entry == null) {
            return;
        }

        int old, nnw;
        do {
            old = entry.refCount.get();
            nnw = (old == Integer.MAX_VALUE) ? old : old + 1;
        } while (!entry.refCount.compareAndSet(old, nnw));
        entry.lastUsedMs = System.currentTimeMillis();
        moveToFront(entry);
    }


    /**
     * Removing the path before adding it keeps each path in lruOrder at most once.
     */
    public final void moveToFront(CoreEntry entry) {
        if (entry == null) return;
        synchronized (lruOrder) {
            lruOrder.remove(entry.filePath);
            lruOrder.addFirst(entry.filePath);
        }
    }

    /* ================= CoreEntry Model ================= */

    public static final class CoreEntry {

        /**
         * Null until a creation succeeds, and null again after eviction.
         */
        @Nullable
        public volatile ReaderPDFCore core;

        public final String filePath;
        /**
         * Set and cleared only while the entry lock is held.
         */
        public volatile boolean creating;

        /**
         * evictIdleCores closes the core only while this is zero.
         */
        public final AtomicInteger refCount = new AtomicInteger(0);
        public volatile long lastUsedMs;
        public volatile int generation;

        // 该文档在 Reader 全局页空间中的范围（包含端点）
        public volatile int startPage;
        public volatile int endPage;
        // 等待 core 创建完成的回调（弱引用）
        public final List<WeakReference<CoreCallback>> waiters = Collections.synchronizedList(new ArrayList<>());

        /**
         * Starts with no core, not creating, zero references and generation 0.
         */
        public CoreEntry(String filePath, int startGlobal, int endGlobal) {
            this.filePath = filePath;
            this.startPage = startGlobal;
            this.endPage = endGlobal;
            this.core = null;
            this.creating = false;
            this.lastUsedMs = 0L;
            this.generation = 0;
        }

        @Override
        public String toString() {
            return "CoreEntry{" +
                    "core=" + core +
                    ", filePath='" + filePath + '\'' +
                    ", creating=" + creating +
                    ", refCount=" + refCount +
                    ", lastUsedMs=" + lastUsedMs +
                    ", generation=" + generation +
                    ", startGlobal=" + startPage +
                    ", endGlobal=" + endPage +
                    ", waiters=" + waiters +
                    '}';
        }
    }
}
