/*
 * Static logging facade over a single LogPrinter: both methods throw IllegalStateException until
 * isInitialized is true, then print at level 3 for info or 6 for error. error builds its text from
 * the message plus separator and, unless the cause chain holds an UnknownHostException, the full
 * stack trace.
 */
package log;

import app.format.LogFormat;
import app.trace.StackTraceFormat;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class XLog {


    /**
     * Must be set before isInitialized is turned on, since both methods dereference it once the
     * flag passes.
     */
    public static LogPrinter instance;
    public static boolean isInitialized = false;

    public static void info(String message) {
        if (isInitialized) {
            // A null message is logged as empty text.
            if (message == null) {
                message = "";
            }
            instance.printLog(3, message);
        } else {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }

    public static void error(String message, Throwable throwable) {
        if (isInitialized) {
            LogPrinter printer = instance;
            LogConfig config = printer.config;
            StringBuilder stringBuilder = new StringBuilder();
            String stringBuilder2;
            // Null or empty messages add nothing, so no leading separator appears.
            if (message == null || message.length() == 0) {
                stringBuilder2 = "";
            } else {
                stringBuilder2 = new StringBuilder().append(message).append(LogFormat.SEPARATOR).toString();
            }
            stringBuilder.append(stringBuilder2);
            // Fails with NullPointerException when the config has no formatter.
            config.formatter.getClass();
            int traceDepth = StackTraceFormat.DEPTH;
            stringBuilder2 = "";
            if (throwable != null) {
                Throwable t = throwable;
                 
                                        // Walks the cause chain: reaching its end prints the whole
                                        // trace, while finding an UnknownHostException stops with
                                        // no trace, e.g. an IOException caused by one logs only
                                        // the message and separator.
                                        while (true) {
                                            if (t == null) {
                                                StringWriter sw = new StringWriter();
                                                PrintWriter pw = new PrintWriter(sw);
                                                throwable.printStackTrace(pw);
                                                pw.flush();
                       
                                                stringBuilder2 = sw.toString();
                                                break;
                                            } else if (t instanceof UnknownHostException) {
                                                break;
                                            } else {
                                                t = t.getCause();
                                            }
                                        }
                                    }
            printer.printLog(6, stringBuilder.append(stringBuilder2).toString());
        } else {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
    }


}
