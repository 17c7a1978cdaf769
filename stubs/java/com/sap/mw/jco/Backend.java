package com.sap.mw.jco;

import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the backend system: runs BAPI_USER_GET_DETAIL on a system's user data file (a
 * properties file). For a user U, U.ADDRESS holds FIRSTNAME|LASTNAME|FULLNAME; U.PROFILES and
 * U.ACTIVITYGROUPS hold rows separated by ';' whose fields, separated by '|', follow TABLES.
 */
final class Backend {

    static final Map<String, IFunctionTemplate> FUNCTIONS = Map.of("BAPI_USER_GET_DETAIL", Backend::userGetDetail);

    private static final String[] ADDRESS = {"FIRSTNAME", "LASTNAME", "FULLNAME"};
    private static final Map<String, String[]> TABLES = Map.of(
        "PROFILES", new String[] {"BAPIPROF", "BAPIPTEXT"},
        "ACTIVITYGROUPS", new String[] {"AGR_NAME", "FROM_DAT", "TO_DAT", "AGR_TEXT", "ORG_FLAG"});

    private Backend() {
    }

    /** A user the system does not hold fails with group 126 (ABAP exception). */
    private static void userGetDetail(JCO.Function function, Properties users) {
        Object user = function.getImportParameterList().getValue("USERNAME");
        String address = users.getProperty(user + ".ADDRESS");
        if (address == null) {
            throw new JCO.Exception(126, "USER_NOT_FOUND: user " + user + " does not exist");
        }
        String[] names = address.split("\\|", -1);
        JCO.Structure structure = new JCO.Structure();
        for (int i = 0; i < ADDRESS.length; i++) {
            structure.setValue(names[i], ADDRESS[i]);
        }
        function.getExportParameterList().setValue(structure, "ADDRESS");
        TABLES.forEach((name, columns) -> {
            JCO.Table table = new JCO.Table(columns);
            for (String row : users.getProperty(user + "." + name, "").split(";")) {
                if (!row.isEmpty()) {
                    table.getRows().add(row.split("\\|", -1));
                }
            }
            function.getTableParameterList().setValue(table, name);
        });
    }
}
