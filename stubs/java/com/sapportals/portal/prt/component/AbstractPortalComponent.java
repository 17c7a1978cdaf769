package com.sapportals.portal.prt.component;

/**
 * Stand-in for the portal's component base class. The portal calls doContent for the default mode
 * and doEdit for the edit mode.
 */
public abstract class AbstractPortalComponent {

    protected abstract void doContent(IPortalComponentRequest request, IPortalComponentResponse response);

    protected void doEdit(IPortalComponentRequest request, IPortalComponentResponse response) {
    }
}
