package com.sapportals.portal.prt.logger;

/** Stand-in for the portal logger. */
public interface ILogger {

    void severe(Object source, String text);

    void warning(Throwable cause, String text);
}
