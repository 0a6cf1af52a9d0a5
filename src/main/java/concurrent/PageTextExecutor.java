package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one thread that reads the text of pages, one page after another. */
public final class PageTextExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private PageTextExecutor() {
    }
}
