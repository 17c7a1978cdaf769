package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.pom.INode;
import com.sapportals.portal.prt.pom.NodeMode;
import com.sapportals.portal.prt.runtime.PortalRuntime;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for one call of the portal to a component: its request and its response. The component
 * context and the component session are kept per component in the HTTP session; the node lives for
 * this call.
 */
final class PortalCall implements IPortalComponentRequest, IPortalComponentResponse {

    private final PortalServlet portal;
    private final String component;
    private final HttpServletRequest request;
    private final HttpServletResponse response;
    private final Scope node;

    PortalCall(PortalServlet portal, String component, HttpServletRequest request, HttpServletResponse response) {
        this.portal = portal;
        this.component = component;
        this.request = request;
        this.response = response;
        node = new Scope(portal.application + "." + component, null, null);
    }

    public IPortalComponentContext getComponentContext() {
        return scope("context", portal.profile(component));
    }

    /** The call is made for one component, whose context serves every mode. */
    public IPortalComponentContext getComponentContext(NodeMode mode) {
        return getComponentContext();
    }

    public IPortalComponentSession getComponentSession() {
        return scope("session", null);
    }

    private Scope scope(String kind, IPortalComponentProfile profile) {
        HttpSession session = request.getSession();
        String key = "prt." + kind + "." + component;
        Scope scope = (Scope) session.getAttribute(key);
        if (scope == null) {
            scope = new Scope(node.name, profile, session);
            session.setAttribute(key, scope);
        }
        return scope;
    }

    public String getParameter(String name) {
        return request.getParameter(name);
    }

    public HttpServletRequest getServletRequest() {
        return request;
    }

    public ServletConfig getServletConfig() {
        return portal.getServletConfig();
    }

    public INode getNode() {
        return node;
    }

    public IPortalComponentURI createPortalComponentURI() {
        return new PortalURI(request.getContextPath() + PortalServlet.PREFIX, node.name);
    }

    public IUser getUser() {
        return () -> request.getRemoteUser() == null ? "Guest" : request.getRemoteUser();
    }

    public ILogger getLogger() {
        return PortalRuntime.getLogger();
    }

    public void write(String text) {
        getWriter().write(text);
    }

    public void setContentType(String contentType) {
        response.setContentType(contentType);
    }

    public PrintWriter getWriter() {
        try {
            return response.getWriter();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void include(String path) {
        ((Scope) getComponentContext()).values.forEach(request::setAttribute);
        try {
            request.getRequestDispatcher(path).include(request, response);
        } catch (ServletException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
