package com.sapportals.htmlb;

import com.sapportals.htmlb.enum_.GroupDesign;

/** Stand-in for the HTMLB group: its components in a titled fieldset. */
public class Group extends Form {

    private String title;
    private GroupDesign design;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesign(GroupDesign design) {
        this.design = design;
    }

    public void render(StringBuilder html) {
        html.append("<fieldset class=\"").append(design).append("\"><legend>").append(Component.escape(title)).append("</legend>");
        components.forEach(component -> component.render(html));
        html.append("</fieldset>");
    }
}
