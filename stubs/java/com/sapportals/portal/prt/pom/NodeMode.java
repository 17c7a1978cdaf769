package com.sapportals.portal.prt.pom;

/** Stand-in for the modes a portal component is called in. */
public enum NodeMode {
    DEFAULT_MODE, EDIT_MODE
}
