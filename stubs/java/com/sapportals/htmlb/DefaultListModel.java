package com.sapportals.htmlb;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the HTMLB list model: items, each a key with its text, and the selection mode. */
public class DefaultListModel {

    private final Map<String, String> items = new LinkedHashMap<>();
    private boolean singleSelection = true;

    public void addItem(String key, String text) {
        items.put(key, text);
    }

    public Map<String, String> getItems() {
        return items;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }
}
