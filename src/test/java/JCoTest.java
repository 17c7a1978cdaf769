/*
 * Runs the JCo example pages through Portal against the backend system data and checks the names,
 * models and error texts they render. Each component's system is chosen by writing
 * SystemIdentifier into its profile in the running portal; SAP_R3 is the system the lookups
 * succeed on, while SAP_OFFLINE and SAP_NONE drive the failing cases. Because profiles are shared
 * by all sessions and later tests, restoreSystems sets all four components back to SAP_R3 after
 * every test.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The JCo lookups against the stand-in backend system, in the started portal. */
class JCoTest {

    @AfterEach
    void restoreSystems() {
        // Without this reset a test that left a component on SAP_OFFLINE or SAP_NONE would make
        // later lookups in other tests fail.
        for (String component : new String[] {"JCoBasics", "JCoClientPool", "JCoModel", "JCoGetData"}) {
            Portal.profile(component).setProperty("SystemIdentifier", "SAP_R3");
        }
    }

    /** A new session's start page of the component, on the system of the alias. */
    private static Portal start(String component, String systemAlias) throws Exception {
        // The Portal must be created before profile is called, since profile reads the Tomcat that
        // the first Portal starts.
        Portal browser = new Portal();
        Portal.profile(component).setProperty("SystemIdentifier", systemAlias);
        // The system is set before this session's first request, so the page it opens is on the
        // given alias.
        browser.get(component);
        return browser;
    }

    @Test
    void jcoBasicsShowsTheUsersNamesOrTheMappedError() throws Exception {
        Portal browser = new Portal();
        String page = browser.get("JCoBasics");
        assertTrue(page.contains("<h3>Example Using JCo to Access a SAP System</h3>"), page);
        assertTrue(page.contains("name=\"user_name_input\""), page);

        // The lookup posts the input and the Click event; JSMITH resolves to John Smith.
        page = browser.post("JCoBasics", "user_name_input", "JSMITH", "htmlbevent", "Click");
        assertTrue(page.contains("<td>First name</td><td>John</td>"), page);
        assertTrue(page.contains("<td>Last name</td><td>Smith</td>"), page);
        assertTrue(page.contains("<td>Full name</td><td>John Smith</td>"), page);

        // Back returns to the input form before the next lookup.
        assertTrue(browser.post("JCoBasics", "htmlbevent", "Back").contains("name=\"user_name_input\""));
        page = browser.post("JCoBasics", "user_name_input", "<NOBODY>", "htmlbevent", "Click");
        // Group 126 is shown as JCO_ERROR_ABAP_EXCEPTION with an explanation, and the typed name
        // appears escaped, "<NOBODY>" as "&lt;NOBODY&gt;".
        assertTrue(page.contains("JCO.Exception (JCO_ERROR_ABAP_EXCEPTION; JCo Error #:126): USER_NOT_FOUND: user &lt;NOBODY&gt;"), page);
        assertTrue(page.contains("An exception has been thrown by a function module in the remote system"), page);
        // An empty user name is not found either and fails the same way.
        page = browser.post("JCoBasics", "user_name_input", "", "htmlbevent", "Click");
        assertTrue(page.contains("JCO_ERROR_ABAP_EXCEPTION"), page);

        // On SAP_OFFLINE the connection fails with group 102, shown as JCO_ERROR_COMMUNICATION.
        page = start("JCoBasics", "SAP_OFFLINE").post("JCoBasics", "user_name_input", "JSMITH", "htmlbevent", "Click");
        assertTrue(page.contains("JCO.Exception (JCO_ERROR_COMMUNICATION; JCo Error #:102)"), page);
    }

    @Test
    void jcoClientPoolLooksUpOverAPooledClient() throws Exception {
        Portal browser = new Portal();
        browser.get("JCoClientPool");
        String page = browser.post("JCoClientPool", "user_name_input", "MMUELLER", "htmlbevent", "Click");
        assertTrue(page.contains("<td>Full name</td><td>Maria Mueller</td>"), page);

        browser.post("JCoClientPool", "htmlbevent", "Back");
        page = browser.post("JCoClientPool", "user_name_input", "NOBODY", "htmlbevent", "Click");
        // JCoClientPool shows the bare group number, "JCO.Exception (126)", without the name
        // JCoBasics maps it to.
        assertTrue(page.contains("<p>JCO.Exception (126): USER_NOT_FOUND: user NOBODY does not exist</p>"), page);

        page = start("JCoClientPool", "SAP_NONE").post("JCoClientPool", "user_name_input", "JSMITH", "htmlbevent", "Click");
        // With the SAP_NONE alias no pooled connection can be got, and the page reports that
        // instead of a JCo error.
        assertTrue(page.contains("<p>Error obtaining connection: "), page);
    }

    @Test
    void jcoModelFillsTheProfilesListAndTheActivityGroupsTable() throws Exception {
        Portal browser = new Portal();
        assertTrue(browser.get("JCoModel").contains("<h3>Fill data in HTMLB Models (JCoListModel, JCoTableViewModel)</h3>"));
        String page = browser.post("JCoModel", "user_name_input", "JSMITH", "htmlbevent", "Click");
        assertTrue(page.contains("<td>Full name</td><td>John Smith</td>"), page);
        // The profiles list is rendered as a multiple select, each option keyed by the profile
        // name with its text.
        assertTrue(page.contains("<select name=\"profiles\" multiple>"), page);
        assertTrue(page.contains("<option value=\"SAP_ALL\">All authorizations</option>"), page);
        assertTrue(page.contains("<th>Activity Group</th><th>Valid From</th><th>Valid To</th><th>Description</th><th>Assignment</th>"), page);
        // Each activity group row shows its five fields in header order: name, valid from, valid
        // to, description, assignment.
        assertTrue(page.contains("<td>Z_SALES</td><td>20240101</td><td>99991231</td><td>Sales clerk</td><td>X</td>"), page);

        page = browser.post("JCoModel", "user_name_input", "NOBODY", "htmlbevent", "Click");
        assertTrue(page.contains("<p>JCO.Exception (126): USER_NOT_FOUND"), page);
        // A failed lookup renders neither the list nor the table.
        assertFalse(page.contains("<select"), page);
    }

    @Test
    void jcoGetDataChecksTheLandscapeThenShowsTheUser() throws Exception {
        Portal browser = new Portal();
        assertTrue(browser.get("JCoGetData").contains("name=\"MyInputField\""));
        String page = browser.post("JCoGetData", "MyInputField", "MMUELLER", "htmlbevent", "ButtonClicked");
        assertTrue(page.contains("<p>Full name: Maria Mueller</p>"), page);
        // The activity group text holds markup characters and must come back escaped.
        assertTrue(page.contains("<td>Purchasing &lt;R&amp;D&gt;</td>"), page);
        // Back shows the input form again with the last typed user still filled in.
        assertTrue(browser.post("JCoGetData", "htmlbevent", "Back").contains("value=\"MMUELLER\""));

        page = browser.post("JCoGetData", "MyInputField", "NOBODY", "htmlbevent", "ButtonClicked");
        assertTrue(page.contains("<p>JCO.Exception (126): USER_NOT_FOUND: user NOBODY does not exist</p>"), page);

        // The system is changed in the middle of the session with no new start, and the next post
        // already uses it, so JCoGetData reads the alias on each lookup.
        Portal.profile("JCoGetData").setProperty("SystemIdentifier", "SAP_NONE");
        page = browser.post("JCoGetData", "MyInputField", "JSMITH", "htmlbevent", "ButtonClicked");
        // An alias that is not in the landscape and one that cannot connect give two different
        // messages.
        assertTrue(page.contains("<p>System SAP_NONE is not maintained in systems.xml</p>"), page);

        Portal.profile("JCoGetData").setProperty("SystemIdentifier", "SAP_OFFLINE");
        page = browser.post("JCoGetData", "MyInputField", "JSMITH", "htmlbevent", "ButtonClicked");
        assertTrue(page.contains("<p>System SAP_OFFLINE is not available</p>"), page);
    }
}
