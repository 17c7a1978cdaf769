package com.sapportals.portal.useragent;

/** Stand-in for a user agent, parsed from a User-Agent header. */
public interface IUserAgent {

    String getPlatform();

    int getMajorVersion();

    int getMinorVersion();

    String getType();

    String getUserAgentString();

    float getVersion();
}
