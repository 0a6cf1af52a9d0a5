/*
 * Loads page ranges through a RangeLoader, running at most two ranges at once and taking the
 * lowest start page first. requestRange trims already-marked pages from both ends and queues the
 * rest. drain hands queued ranges to the loader while permits last, marking their pages first.
 * onRangeFinished unmarks the pages, returns the permit and drains again, so the loader must
 * report each range it receives.
 */
package lib.zj.pdfeditor.multi_preview;

import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.concurrent.Semaphore;

import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiDocLoader;

public final class PageLoadScheduler {
    /**
     * Ordered by priority alone, lowest first; requestRange uses the start page as the priority.
     */
    public record PageRange(int start, int end, int priority) implements Comparable<PageRange> {

        @Override
        public int compareTo(PageRange o) {
            return Integer.compare(priority, o.priority);
        }
    }
    /**
     * Each range handed to the loader holds one of these two permits until onRangeFinished
     * releases it.
     */
    public final Semaphore permits = new Semaphore(2);
    public MultiDocLoader.RangeLoader loader;
    public final PriorityQueue<PageRange> pending = new PriorityQueue<>();

    /**
     * Holds pages of ranges given to the loader and not yet finished, so isLoaded reports pages
     * that are in flight.
     */
    public final HashSet<Integer> loadedPages = new HashSet<>();

    public final synchronized boolean isLoaded(int page) {
        return loadedPages.contains(page);
    }

    /**
     * Only the ends are trimmed, so loaded pages in the middle stay in the range. Example: with 3
     * and 5 marked, requestRange(3, 6) queues 4..6, which still includes 5. Queued pages are not
     * marked until drain, so a range requested twice while permits are exhausted is queued twice.
     */
    public final synchronized void requestRange(int start, int end) {

        // 裁剪 left：跳过已加载的页
        while (start <= end && loadedPages.contains(start)) {
            start++;
        }

        // 裁剪 right：跳过已加载的页
        while (end >= start && loadedPages.contains(end)) {
            end--;
        }

        // 整段都已加载，直接返回
        if (start > end) {
            return;
        }

        pending.offer(new PageRange(start, end, start));
        drain();
    }


    public final void drain() {
        // With no loader, queued ranges wait for a later drain call.
        if (loader == null) return;
        while (permits.tryAcquire()) {
            PageRange r;
            synchronized (this) {
                r = pending.poll();
                // An empty queue gives back the permit that was just taken.
                if (r == null) {
                    permits.release();
                    break;
                }

                // keep: 只有在确认有 r 可执行时才标记 loadedPages
                for (int p = r.start; p <= r.end; p++) {
                    loadedPages.add(p);
                }
            }
            // 释放锁后再调用 loader
            try {
                // Called outside the monitor, so other threads can request ranges while a load
                // runs.
                loader.loadRange(r.start, r.end);
            } catch (Throwable t) {
                // 加载失败时回滚 loadedPages，以便后续可重新请求
                onRangeFinished(r.start, r.end);
            }
        }
    }

    /**
     * Also called when loadRange throws. Each call releases one permit, so it must run exactly
     * once for each range drain handed out.
     */
    public final void onRangeFinished(int start, int end) {
        synchronized (this) {
            for (int p = start; p <= end; p++) {
                loadedPages.remove(p);
            }
        }

        permits.release();
        drain();
    }
}
