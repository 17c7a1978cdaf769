package com.sapportals.portal.prt.component;

/** Stand-in for the context of one component in one HTTP session. */
public interface IPortalComponentContext {

    IPortalComponentProfile getProfile();

    Object getValue(String key);

    void putValue(String key, Object value);
}
