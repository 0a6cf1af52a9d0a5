package pdf.pdfreader.viewer.editor.free.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The program's shared executors: one thread for disk I/O, a pool of three for background work,
 * and the main thread. The other names are the ones the callers use for the same three.
 */
public final class AppExecutors {
    public static final Object lock = new Object();
    public static volatile AppExecutors instance;

    public final Executor diskIO;
    public final Executor background;
    public final MainThreadExecutor mainThread;

    public final Executor diskExecutor;
    public final Executor rawIO;
    public final Executor ioExecutor;
    public final Executor executor;
    public final Executor backgroundExecutor;
    public final Executor workerExecutor;
    public final Executor cpuExecutor;
    public final Executor threadPool;
    public final Executor callbackExecutor;
    public final MainThreadExecutor main;
    public final MainThreadExecutor mainExecutor;
    public final MainThreadExecutor uiExecutor;

    public static final Executor io = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().diskIO.execute(command);
        }
    };

    public AppExecutors(Executor diskIO, Executor background, MainThreadExecutor mainThread) {
        this.diskIO = diskIO;
        this.background = background;
        this.mainThread = mainThread;
        diskExecutor = diskIO;
        rawIO = diskIO;
        ioExecutor = background;
        executor = background;
        backgroundExecutor = background;
        workerExecutor = background;
        cpuExecutor = background;
        threadPool = background;
        callbackExecutor = background;
        main = mainThread;
        mainExecutor = mainThread;
        uiExecutor = mainThread;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    MainThreadExecutor mainThread = new MainThreadExecutor();
                    mainThread.handler = new Handler(Looper.getMainLooper());
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), mainThread);
                }
            }
        }
        return instance;
    }

    public static AppExecutors instance() {
        return getInstance();
    }

    public static AppExecutors get() {
        return getInstance();
    }

    public static Executor io() {
        return getInstance().diskIO;
    }

    public static Executor background() {
        return getInstance().background;
    }

    public Executor diskIO() {
        return diskIO;
    }

    /** Runs each task on the main thread through its handler. */
    public static final class MainThreadExecutor implements Executor {
        public Handler handler;

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
