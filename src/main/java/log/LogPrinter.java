/*
 * Forwards a level and message with the config's tag to the handler; null messages become "null".
 */
package log;

import app.ui.MultiActionHandler;

public final class LogPrinter {

    public MultiActionHandler logger;

    public LogConfig config;


    public final void printLog(int level, String message) {
        logger.dispatch(level, config.tag, "" + message);
    }
}
