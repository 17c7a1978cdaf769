package com.sapportals.portal.prt.pom;

/** Stand-in for the portal node of one request. */
public interface INode {

    Object getValue(String key);

    void putValue(String key, Object value);
}
