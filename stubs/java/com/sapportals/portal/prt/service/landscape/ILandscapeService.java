package com.sapportals.portal.prt.service.landscape;

/** Stand-in for the portal's system landscape service. */
public interface ILandscapeService {

    /** The system of the alias, or null for an alias not listed. */
    IEPSystem getEPSystem(String systemAlias);
}
