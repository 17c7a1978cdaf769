package com.sapportals.htmlb.enum_;

/** Stand-in for the designs of the HTMLB group. */
public enum GroupDesign {
    SAPCOLOR
}
