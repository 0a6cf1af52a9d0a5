package preview;

import java.util.concurrent.Executor;

/** Runs each document-alert wait on a thread of its own, since the wait blocks until an alert comes. */
public final class AlertTaskExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        Thread thread = new Thread(command, "PDFAlertWait");
        thread.setDaemon(true);
        thread.start();
    }
}
