package com.sapportals.portal.prt.component;

/** Stand-in for a component's profile: properties that store() keeps, and values for the server's lifetime. */
public interface IPortalComponentProfile {

    String getProperty(String name);

    void setProperty(String name, String value);

    void store();

    Object getValue(String key);

    void putValue(String key, Object value);
}
