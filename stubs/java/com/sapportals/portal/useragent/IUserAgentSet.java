package com.sapportals.portal.useragent;

/** Stand-in for a named set of user agents. */
public interface IUserAgentSet {

    String getName();

    boolean contains(IUserAgent userAgent);

    boolean isEmpty();

    int size();
}
