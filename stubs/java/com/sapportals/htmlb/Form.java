package com.sapportals.htmlb;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the HTMLB form: its components in order, in a form that posts back to the page. */
public class Form implements Component {

    protected final List<Component> components = new ArrayList<>();

    public void addComponent(Component component) {
        components.add(component);
    }

    /** The text is written as it is. */
    public void addRawText(String text) {
        components.add(html -> html.append(text));
    }

    public void render(StringBuilder html) {
        html.append("<form method=\"post\">");
        components.forEach(component -> component.render(html));
        html.append("</form>");
    }
}
