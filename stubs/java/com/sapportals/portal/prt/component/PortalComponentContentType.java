package com.sapportals.portal.prt.component;

/** Stand-in for the portal's content types. */
public final class PortalComponentContentType {

    public static final String HTML = "text/html";

    private PortalComponentContentType() {
    }
}
