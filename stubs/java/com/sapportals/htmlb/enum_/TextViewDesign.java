package com.sapportals.htmlb.enum_;

/** Stand-in for the designs of the HTMLB text view, each with the HTML tag it renders in. */
public enum TextViewDesign {
    EMPHASIZED("em"), MONOSPACE("code"), LEGEND("small"), HEADER2("h2"), HEADER3("h3");

    public final String tag;

    TextViewDesign(String tag) {
        this.tag = tag;
    }
}
