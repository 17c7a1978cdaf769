package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.pom.INode;
import com.sapportals.portal.prt.pom.NodeMode;

/** Stand-in for the URL of a portal component; toString() gives it. */
public interface IPortalComponentURI {

    void setContextName(String contextName);

    void setTargetNode(INode node);

    void setNodeMode(NodeMode mode);
}
