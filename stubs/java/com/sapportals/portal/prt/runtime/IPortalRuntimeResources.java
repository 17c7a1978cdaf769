package com.sapportals.portal.prt.runtime;

/** Stand-in for the portal's runtime resources: the services by their keys. */
public interface IPortalRuntimeResources {

    Object getService(String key);
}
