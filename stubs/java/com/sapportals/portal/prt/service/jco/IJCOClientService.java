package com.sapportals.portal.prt.service.jco;

import com.sap.mw.jco.JCO;
import com.sapportals.portal.prt.component.IPortalComponentRequest;

/** Stand-in for the portal's JCo client service. */
public interface IJCOClientService {

    JCO.Client getJCOClient(String systemAlias, IPortalComponentRequest request);

    IJCOClientPoolEntry getJCOClientPoolEntry(String systemAlias, IPortalComponentRequest request);
}
