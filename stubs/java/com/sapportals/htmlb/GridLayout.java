package com.sapportals.htmlb;

import java.util.SortedMap;
import java.util.TreeMap;

/** Stand-in for the HTMLB grid layout: a table of the rows that hold a component, columns from 1. */
public class GridLayout implements Component {

    private final SortedMap<Integer, SortedMap<Integer, Component>> rows = new TreeMap<>();
    private String width = "auto";

    public void setWidth(String width) {
        this.width = width;
    }

    public void addComponent(int row, int column, Component component) {
        rows.computeIfAbsent(row, r -> new TreeMap<>()).put(column, component);
    }

    public void render(StringBuilder html) {
        int columns = rows.values().stream().mapToInt(SortedMap::lastKey).max().orElse(0);
        html.append("<table style=\"width:").append(Component.escape(width)).append("\">");
        for (SortedMap<Integer, Component> row : rows.values()) {
            html.append("<tr>");
            for (int column = 1; column <= columns; column++) {
                html.append("<td>");
                if (row.containsKey(column)) {
                    row.get(column).render(html);
                }
                html.append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
    }
}
