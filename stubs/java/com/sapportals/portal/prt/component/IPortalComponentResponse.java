package com.sapportals.portal.prt.component;

import java.io.PrintWriter;

/** Stand-in for the portal's response of one component. */
public interface IPortalComponentResponse {

    void write(String text);

    void setContentType(String contentType);

    PrintWriter getWriter();

    /** Writes the JSP at this path of the web application, with the component context's values as request attributes. */
    void include(String path);
}
