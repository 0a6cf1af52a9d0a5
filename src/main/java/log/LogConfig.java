/*
 * Immutable log settings built from a mutable Builder whose public fields are assigned directly;
 * the constructor copies only the tag and the message formatter from it.
 */
package log;

import app.banner.AppUtils;
import app.bridge.MessageFormatter;
import app.callback.ReaderUtils;
import app.mapper.EntityMapper;
import app.startup.ProviderHelper;

import java.util.HashMap;

public final class LogConfig {

    public final MessageFormatter formatter;

    /**
     * Tag sent with every message by LogPrinter.
     */
    public final String tag;

    public LogConfig(Builder builder) {
        this.tag = builder.tag;
        this.formatter = builder.formatter;
    }

    public static final class Builder {
        public HashMap extras;
        public String tag;
        public AppUtils border;
        public MessageFormatter formatter;
        public EntityMapper fileStrategy;
        public ProviderHelper interceptor;

        public MessageFormatter printer;
        public ReaderUtils flattener;

    }
}
