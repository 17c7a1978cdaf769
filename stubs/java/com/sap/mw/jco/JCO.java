package com.sap.mw.jco;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the JCo connector: clients of a backend system (see Backend), function calls with
 * import, export and table parameter lists, and the JCo exception.
 */
public final class JCO {

    private JCO() {
    }

    /** The functions of the client's backend system; reading one needs a connected client. */
    public static IRepository createRepository(String name, Client client) {
        return function -> {
            if (client.data == null) {
                throw new Exception(101, "Repository " + name + ": the client is not connected");
            }
            return Backend.FUNCTIONS.get(function);
        };
    }

    /** A client of the backend system whose user data file is given. */
    public static class Client {

        private final Path file;
        private Properties data;

        public Client(Path file) {
            this.file = file;
        }

        /** Reads the backend's data; data that can't be read fails with group 102 (communication). */
        public void connect() {
            Properties read = new Properties();
            try (Reader in = Files.newBufferedReader(file)) {
                read.load(in);
            } catch (IOException e) {
                throw new Exception(102, "Connect to the system failed: " + e);
            }
            data = read;
        }

        public void disconnect() {
            data = null;
        }

        public void execute(Function function) {
            function.template.execute(function, data);
        }
    }

    public static class Function {

        private final IFunctionTemplate template;
        private final ParameterList importList = new ParameterList();
        private final ParameterList exportList = new ParameterList();
        private final ParameterList tableList = new ParameterList();

        public Function(IFunctionTemplate template) {
            this.template = template;
        }

        public ParameterList getImportParameterList() {
            return importList;
        }

        public ParameterList getExportParameterList() {
            return exportList;
        }

        public ParameterList getTableParameterList() {
            return tableList;
        }
    }

    /** Parameters by name; a structure or table never set reads as an empty one. */
    public static class ParameterList {

        private final Map<String, Object> values = new HashMap<>();

        public void setValue(Object value, String name) {
            values.put(name, value);
        }

        public Object getValue(String name) {
            return values.get(name);
        }

        public Structure getStructure(String name) {
            return (Structure) values.computeIfAbsent(name, n -> new Structure());
        }

        public Table getTable(String name) {
            return (Table) values.computeIfAbsent(name, n -> new Table());
        }
    }

    public static class Structure {

        private final Map<String, String> fields = new HashMap<>();

        public void setValue(String value, String field) {
            fields.put(field, value);
        }

        /** The field's value, null for a field never set. */
        public String getString(String field) {
            return fields.get(field);
        }
    }

    /** Rows of the given columns. */
    public static class Table {

        private final String[] columns;
        private final List<String[]> rows = new ArrayList<>();

        public Table(String... columns) {
            this.columns = columns;
        }

        public String[] getColumns() {
            return columns;
        }

        public List<String[]> getRows() {
            return rows;
        }
    }

    public static class Exception extends RuntimeException {

        private final int group;

        public Exception(int group, String message) {
            super(message);
            this.group = group;
        }

        public int getGroup() {
            return group;
        }
    }
}
