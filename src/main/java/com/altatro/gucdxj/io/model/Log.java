/*
 * A stored play log whose body is kept as one text value.
 */
package com.altatro.gucdxj.io.model;

/** A stored play log, uploaded to the content server and then cleared. */
public class Log {

    public String logBody;

    public static final class LogsQuery {
        public static final String[] PROJECTION = {"_id", "log_body"};
    }
}
