package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.pom.INode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/** Stand-in for a portal scope (component context, component session or node): values under keys. */
final class Scope implements IPortalComponentContext, IPortalComponentSession, INode {

    final Map<String, Object> values = new ConcurrentHashMap<>();
    /** The context name of the component. */
    final String name;
    private final IPortalComponentProfile profile;
    private final HttpSession session;

    Scope(String name, IPortalComponentProfile profile, HttpSession session) {
        this.name = name;
        this.profile = profile;
        this.session = session;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    public IPortalComponentProfile getProfile() {
        return profile;
    }

    public HttpSession getHttpSession() {
        return session;
    }
}
