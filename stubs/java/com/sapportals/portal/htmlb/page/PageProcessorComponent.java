package com.sapportals.portal.htmlb.page;

import com.sapportals.htmlb.page.DynPage;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.IPortalComponentSession;

/**
 * Stand-in for the portal component that runs an HTMLB page. A request without an event takes a new
 * page from getPage() and keeps it in the component session; a posted event runs on the kept page.
 */
public abstract class PageProcessorComponent extends AbstractPortalComponent {

    private static final String PAGE = "htmlb.page";

    public abstract DynPage getPage();

    protected void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
        IPortalComponentSession session = request.getComponentSession();
        DynPage page = (DynPage) session.getValue(PAGE);
        boolean initialize = page == null || request.getParameter(DynPage.EVENT) == null;
        if (initialize) {
            page = getPage();
            session.putValue(PAGE, page);
        }
        try {
            page.process(request, response, initialize);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
