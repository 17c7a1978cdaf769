package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.pom.INode;
import com.sapportals.portal.prt.pom.NodeMode;

/** Stand-in for a portal component's URL: its context name, with prtmode=edit in edit mode. */
final class PortalURI implements IPortalComponentURI {

    private final String base;
    private String contextName;
    private NodeMode mode = NodeMode.DEFAULT_MODE;

    PortalURI(String base, String contextName) {
        this.base = base;
        this.contextName = contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public void setTargetNode(INode node) {
        contextName = ((Scope) node).name;
    }

    public void setNodeMode(NodeMode mode) {
        this.mode = mode;
    }

    public String toString() {
        return base + contextName + (mode == NodeMode.EDIT_MODE ? "?prtmode=edit" : "");
    }
}
