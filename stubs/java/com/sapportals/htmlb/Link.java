package com.sapportals.htmlb;

/** Stand-in for the HTMLB link. */
public class Link implements Component {

    private final String id;
    private final String text;
    private String reference;

    public Link(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void render(StringBuilder html) {
        html.append("<a id=\"").append(Component.escape(id)).append("\" href=\"").append(Component.escape(reference)).append("\">")
            .append(Component.escape(text)).append("</a>");
    }
}
