package com.sapportals.htmlb;

/** Stand-in for the HTMLB input field: a text input posted under its id. */
public class InputField implements Component {

    private final String id;
    private String value = "";
    private String width = "auto";

    public InputField(String id) {
        this.id = id;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Gives the plain String here, where HTMLB gives a data type object.
     */
    public String getValueAsDataType() {
        return value;
    }

    public void render(StringBuilder html) {
        html.append("<input type=\"text\" name=\"").append(Component.escape(id)).append("\" value=\"")
            .append(Component.escape(value)).append("\" style=\"width:").append(Component.escape(width)).append("\">");
    }
}
