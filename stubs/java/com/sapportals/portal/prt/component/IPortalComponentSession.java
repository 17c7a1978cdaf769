package com.sapportals.portal.prt.component;

import javax.servlet.http.HttpSession;

/** Stand-in for the session of one component in one HTTP session. */
public interface IPortalComponentSession {

    Object getValue(String key);

    void putValue(String key, Object value);

    HttpSession getHttpSession();
}
