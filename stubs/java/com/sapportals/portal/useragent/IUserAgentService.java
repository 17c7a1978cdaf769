package com.sapportals.portal.useragent;

/** Stand-in for the portal's user agent service. */
public interface IUserAgentService {

    IUserAgent getUserAgent(String userAgentHeader);

    IUserAgentFamily getUserAgentFamily();
}
