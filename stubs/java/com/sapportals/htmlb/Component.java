package com.sapportals.htmlb;

/** Stand-in for an HTMLB control: it renders itself as plain HTML. */
public interface Component {

    void render(StringBuilder html);

    /** The text with the characters that mean something in HTML replaced by entities; null gives "". */
    static String escape(Object text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : String.valueOf(text == null ? "" : text).toCharArray()) {
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
