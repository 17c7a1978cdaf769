package com.sapportals.htmlb.table;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the HTMLB table model of a JCo table: its rows, with a title per column (from 1). */
public class JCOTableViewModel {

    private final List<String> columnNames;
    private final List<String[]> rows;

    public JCOTableViewModel(JCO.Table table) {
        columnNames = new ArrayList<>(Arrays.asList(table.getColumns()));
        rows = table.getRows();
    }

    public void setColumnName(String title, int column) {
        columnNames.set(column - 1, title);
    }

    public List<String> getColumnNames() {
        return columnNames;
    }

    public List<String[]> getRows() {
        return rows;
    }
}
