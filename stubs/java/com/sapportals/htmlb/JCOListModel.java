package com.sapportals.htmlb;

import com.sap.mw.jco.JCO;

/** Stand-in for the HTMLB list model of a JCo table: each row's first column is the key, its second the text. */
public class JCOListModel extends DefaultListModel {

    public JCOListModel(JCO.Table table) {
        for (String[] row : table.getRows()) {
            addItem(row[0], row[1]);
        }
    }
}
