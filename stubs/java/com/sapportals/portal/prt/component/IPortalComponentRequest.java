package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.pom.INode;
import com.sapportals.portal.prt.pom.NodeMode;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/** Stand-in for the portal's request to one component. */
public interface IPortalComponentRequest {

    IPortalComponentContext getComponentContext();

    IPortalComponentContext getComponentContext(NodeMode mode);

    IPortalComponentSession getComponentSession();

    String getParameter(String name);

    HttpServletRequest getServletRequest();

    ServletConfig getServletConfig();

    INode getNode();

    IPortalComponentURI createPortalComponentURI();

    IUser getUser();

    ILogger getLogger();
}
