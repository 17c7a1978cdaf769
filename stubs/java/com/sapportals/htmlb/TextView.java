package com.sapportals.htmlb;

import com.sapportals.htmlb.enum_.TextViewDesign;

/** Stand-in for the HTMLB text view: escaped text in the tag of its design. */
public class TextView implements Component {

    private String text;
    private TextViewDesign design;

    public TextView() {
    }

    public TextView(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDesign(TextViewDesign design) {
        this.design = design;
    }

    public void render(StringBuilder html) {
        String tag = design == null ? "span" : design.tag;
        html.append('<').append(tag).append('>').append(Component.escape(text)).append("</").append(tag).append('>');
    }
}
