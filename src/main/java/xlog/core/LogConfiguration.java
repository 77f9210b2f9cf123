/*
 * Holds log settings built from a mutable Builder. The constructor copies the minimum level,
 * throwable formatter, storage, filter, decorator and formatter map into final fields that XLogger
 * reads.
 */
package xlog.core;

import xlog.decorator.LogDecorator;
import xlog.filter.LogFilter;
import xlog.interceptor.LogInterceptor;
import xlog.storage.LogStorage;
import xlog.throwable.ThrowableFormatter;
import xlog.writer.LogWriter;

import java.util.Map;

public class LogConfiguration {

    public final Map<Class<?>, Object> formatters;

    public final int minLevel;

    public final LogDecorator logDecorator;
    public final LogFilter logFilter;
    public final LogStorage logStorage;
    public final ThrowableFormatter throwableFormatter;

    /**
     * Builder fields are read once here, so changing the Builder's level or references afterwards
     * does not alter this configuration.
     */
    public LogConfiguration(Builder param) {
        this.minLevel = param.minLevel;
        this.throwableFormatter = param.throwableFormatter;
        this.logStorage = param.logStorage;
        this.logFilter = param.logFilter;
        this.logDecorator = param.logDecorator;
        this.formatters = param.formatters;
    }

    public static class Builder {

        public int minLevel;
        public Map<Class<?>, Object> formatters;
        public ThrowableFormatter throwableFormatter;
        public LogDecorator logDecorator;
        public LogFilter logFilter;
        public LogInterceptor interceptor;
        public LogStorage logStorage;
        public LogWriter writer;

        public Builder() {
            super();
            // Integer.MIN_VALUE as the default means XLogger's level < minLevel test drops no
            // level unless a caller raises it.
            this.minLevel = Integer.MIN_VALUE;
        }
    }

}
