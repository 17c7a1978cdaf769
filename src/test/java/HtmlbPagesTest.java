/*
 * Requests the HTMLB pages through Portal and checks their rendered HTML, sending events as the
 * posted htmlbevent or command field. The personalization test saves a value into
 * PersonalizationOut's profile and checks it after a portal restart, so later requests to that
 * component in the same run see the saved value, not the default.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** PersonalizationOut with Personalization's edit dialog, LoggingExample and UserAgentDynPage in the started portal. */
class HtmlbPagesTest {

    /**
     * The prtmode query parameter opens PersonalizationOut in edit mode, where the save form is
     * shown.
     */
    private static final String EDIT = "PersonalizationOut?prtmode=edit";

    @Test
    void personalizationSavesTheChosenValueInPersonalizationOutsProfile() throws Exception {
        Portal browser = new Portal();
        String page = browser.get("PersonalizationOut");
        // The default value is shown only while nothing has been saved in this portal; the quotes
        // in the label come out as &#39;.
        assertTrue(page.contains("&#39;selectedval&#39; is: </em><code>some value</code>"), page);
        assertTrue(page.contains("Choose &#39;Personalize&#39; from the tray menu"), page);

        page = browser.get(EDIT);
        // The edit form posts back to the same URL, prtmode included, so its save stays in edit
        // mode.
        assertTrue(page.contains("<form action=\"/irj/servlet/prt/portal/prtroot/com.sap.pct.pdk.prt." + EDIT + "\""), page);
        browser.post(EDIT, "selection", "a third value", "command", "save");
        // A save that posts no selection field follows; the value read after the restart is still
        // "a third value", so such a save does not overwrite the stored value.
        browser.post(EDIT, "command", "save");
        // Requesting Personalization directly gives an empty body.
        assertEquals("", browser.get("Personalization"));

        // The restart shows the saved value is persisted, not only held in the running portal.
        Portal.restart();
        page = new Portal().get("PersonalizationOut");
        assertTrue(page.contains("<code>a third value</code>"), page);
    }

    @Test
    void loggingExampleLogsTheTextWithTheUserOnOneLine() throws Exception {
        Portal browser = new Portal();
        String page = browser.get("LoggingExample");
        assertTrue(page.contains("<title>LoggingExample</title>"), page);
        assertTrue(page.contains("<h2>Logging Example</h2>"), page);
        assertTrue(page.contains("name=\"htmlbevent\" value=\"sendLogText\""), page);
        // The link points at logView, the page the next step reads the log through.
        assertTrue(page.contains("<a id=\"logLink\" href=\"/irj/servlet/prt/portal/prtroot/com.sap.pct.pdk.prt.logView\">View logFile</a>"), page);

        // The text has outer spaces, markup and a CRLF: trimmed and with CR and LF each made a
        // space, " first <line>\r\nsecond " becomes "first <line>  second", with two spaces.
        browser.post("LoggingExample", "logInput", " first <line>\r\nsecond ", "htmlbevent", "sendLogText");
        page = browser.get("logView");
        // The entry is logged at SEVERE for the user Guest, on a single line, and logView shows
        // its markup escaped.
        assertTrue(page.contains(" SEVERE Guest logged 'first &lt;line&gt;  second'\n"), page);
    }

    @Test
    void userAgentPageShowsTheParsedAgentAndTheSetsOfItsType() throws Exception {
        Portal browser = new Portal();
        // getAs is used because it sends exactly this User-Agent header, or none at all.
        String page = browser.getAs("UserAgentDynPage", "Mozilla/5.0 (Windows NT 10.0; rv:128.0) Gecko/20100101 Firefox/128.0");
        assertTrue(page.contains("Platform </span></td><td><span>Windows<"), page);
        assertTrue(page.contains("Major Version </span></td><td><span>128<"), page);
        assertTrue(page.contains("Type </span></td><td><span>Firefox<"), page);
        // The Firefox 128 agent on Windows falls in the Desktop set, and that set reports that it
        // contains the parsed agent.
        assertTrue(page.contains("<span>Desktop</span></td></tr><tr><td><span>User Agent Set contains User Agent Firefox 128.0 (Windows)</span></td><td><span>true<"), page);
        assertTrue(page.contains("<span>Firefox ESR</span>"), page);
        // The set of this agent's type holds two entries, Desktop and Firefox ESR.
        assertTrue(page.contains("Size of User Agent Set</span></td><td><span>2<"), page);

        page = browser.getAs("UserAgentDynPage", "Mozilla/5.0 (Macintosh; Intel Mac OS X 14_1) AppleWebKit/537.36 Chrome/120.3.6099.71 Safari/537.36");
        assertTrue(page.contains("Platform </span></td><td><span>Mac OS X<"), page);
        assertTrue(page.contains("Minor Version </span></td><td><span>3<"), page);
        // From "120.3.6099.71" the minor version is 3 and the version is cut to its first two
        // parts, "120.3".
        assertTrue(page.contains("Version </span></td><td><span>120.3<"), page);
        assertTrue(page.contains("User Agent Set contains User Agent Chrome 120.3 (Mac OS X)</span></td><td><span>false<"), page);
        assertFalse(page.contains("Firefox ESR"), page);

        // This agent also carries a Chrome token; it must still be typed Edge because of its Edg
        // token.
        page = browser.getAs("UserAgentDynPage", "Mozilla/5.0 (Windows NT 10.0) Chrome/131.0.0.0 Safari/537.36 Edg/131.0.2903.86");
        assertTrue(page.contains("Type </span></td><td><span>Edge<"), page);

        // With no User-Agent header the type is Unknown, the agent string is empty and no set is
        // listed.
        page = browser.getAs("UserAgentDynPage", null);
        assertTrue(page.contains("Type </span></td><td><span>Unknown<"), page);
        assertTrue(page.contains("User Agent String </span></td><td><span></span>"), page);
        assertFalse(page.contains("Desktop"), page);
    }
}
