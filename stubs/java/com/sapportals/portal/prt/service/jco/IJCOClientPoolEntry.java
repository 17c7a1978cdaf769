package com.sapportals.portal.prt.service.jco;

import com.sap.mw.jco.JCO;

/** Stand-in for an entry of a JCo client pool: release() puts its client back, delete() drops it. */
public interface IJCOClientPoolEntry {

    JCO.Client getJCOClient();

    void release();

    void delete();
}
