package com.sapportals.htmlb;

import com.sapportals.htmlb.page.DynPage;

/** Stand-in for the HTMLB button: a submit button that posts its onClick name as the event. */
public class Button implements Component {

    private final String id;
    private String onClick;
    private String text;
    private String tooltip;

    public Button(String id) {
        this.id = id;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void render(StringBuilder html) {
        html.append("<button type=\"submit\" id=\"").append(Component.escape(id)).append("\" name=\"").append(DynPage.EVENT)
            .append("\" value=\"").append(Component.escape(onClick)).append("\" title=\"").append(Component.escape(tooltip))
            .append("\">").append(Component.escape(text)).append("</button>");
    }
}
