package com.sapportals.portal.htmlb.page;

import com.sapportals.htmlb.page.DynPage;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

/** Stand-in for the HTMLB page written by a JSP of PORTAL-INF/pagelet, named by setJspName. */
public abstract class JSPDynPage extends DynPage {

    private String jspName;

    public void setJspName(String jspName) {
        this.jspName = jspName;
    }

    protected void output(IPortalComponentResponse response) {
        response.include("/PORTAL-INF/pagelet/" + jspName);
    }
}
