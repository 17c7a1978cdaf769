package com.sapportals.portal.prt.service.jco;

import com.sap.mw.jco.JCO;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.service.landscape.Landscape;

import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Stand-in for the portal's JCo client service: clients of the systems that the landscape lists, and
 * a pool of clients per system alias, connected when handed out.
 */
public class JCOClientService implements IJCOClientService {

    private final Landscape landscape;
    private final Map<String, Deque<JCO.Client>> pools = new ConcurrentHashMap<>();

    public JCOClientService(Landscape landscape) {
        this.landscape = landscape;
    }

    /** A new client; an alias that the landscape does not list fails with group 101 (program). */
    public JCO.Client getJCOClient(String systemAlias, IPortalComponentRequest request) {
        Landscape.EPSystem system = landscape.getEPSystem(systemAlias);
        if (system == null) {
            throw new JCO.Exception(101, "System " + systemAlias + " is not maintained in the landscape");
        }
        return new JCO.Client(system.data());
    }

    public IJCOClientPoolEntry getJCOClientPoolEntry(String systemAlias, IPortalComponentRequest request) {
        Deque<JCO.Client> pool = pools.computeIfAbsent(String.valueOf(systemAlias), alias -> new ConcurrentLinkedDeque<>());
        JCO.Client pooled = pool.poll();
        JCO.Client client = pooled != null ? pooled : getJCOClient(systemAlias, request);
        client.connect();
        return new IJCOClientPoolEntry() {
            public JCO.Client getJCOClient() {
                return client;
            }

            public void release() {
                pool.push(client);
            }

            public void delete() {
                client.disconnect();
            }
        };
    }
}
