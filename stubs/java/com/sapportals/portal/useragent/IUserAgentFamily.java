package com.sapportals.portal.useragent;

import java.util.Enumeration;

/** Stand-in for the family of named user agent sets. */
public interface IUserAgentFamily {

    /** The IUserAgentSet entries that list the agent's type. */
    Enumeration findUserAgentSets(IUserAgent userAgent);
}
