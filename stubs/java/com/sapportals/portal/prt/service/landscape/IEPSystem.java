package com.sapportals.portal.prt.service.landscape;

/** Stand-in for a system of the portal's landscape. */
public interface IEPSystem {

    boolean checkSystemIsAccessible();
}
