/*
 * Drives the example components over HTTP through Portal and checks the HTML they send back. Each
 * test makes its own Portal browsers, but all of them share one running portal, so state a
 * component keeps (last user, profile beans, the log file) carries over between requests and
 * tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** ExampleOne, ExampleTwo, ExampleThree, ScopesAPC and logView in the started portal. */
class ExamplesTest {

    @Test
    void exampleOneGreets() throws Exception {
        assertTrue(new Portal().get("ExampleOne").contains("<h3>Hello PDK User!</h3>"));
    }

    @Test
    void exampleTwoGreetsWithTheProfilesHelloString() throws Exception {
        assertTrue(new Portal().get("ExampleTwo").contains("<h3>Hello from the profile!</h3>"));
    }

    @Test
    void exampleThreeStoresThePostedNameInTheGreetingAndAsLastUser() throws Exception {
        // The posted name holds markup characters, so the page must show it escaped: "<Ann & Bob>"
        // appears as "&lt;Ann &amp; Bob&gt;".
        String page = new Portal().post("ExampleThree", "name", "<Ann & Bob>");
        assertTrue(page.contains("<h3>Hello &lt;Ann &amp; Bob&gt;</h3>"), page);

        // A second, separate session sees the first session's name as Last User, so the last user
        // is kept for all sessions, not per session.
        page = new Portal().post("ExampleThree", "name", "Carl");
        assertTrue(page.contains("<h3>Hello Carl</h3>"), page);
        assertTrue(page.contains("Last User: &lt;Ann &amp; Bob&gt;</center>"), page);

        // After the restart a plain GET with no name still greets Carl, so both the greeting name
        // and the last user outlive the Tomcat restart.
        Portal.restart();
        page = new Portal().get("ExampleThree");
        assertTrue(page.contains("<h3>Hello Carl</h3>"), page);
        assertTrue(page.contains("Last User: Carl</center>"), page);
    }

    @Test
    void scopesKeepTheirBeansForTheirLifetime() throws Exception {
        Portal session = new Portal();
        // Every bean must read null on this first request, so this test must be the first to
        // request ScopesAPC since the portal started; the ComponentProfile bean is shared by all
        // sessions.
        String first = session.get("ScopesAPC");
        for (String bean : new String[] {"ComponentContext", "ComponentProfile", "ComponentSession", "ServletRequest", "Node", "HTTPSession"}) {
            assertTrue(first.contains("bean" + bean + " is: null"), first);
        }
        // The other beans are compared against the ComponentContext time, so all beans of the
        // first request are expected to carry the same time.
        String created = time(first, "ComponentContext");
        // The pause means a bean created again on a later request would show a later time, so
        // equal times prove the bean was kept.
        Thread.sleep(5);

        String second = session.get("ScopesAPC");
        assertEquals(created, time(second, "ComponentContext"));
        assertEquals(created, time(second, "ComponentProfile"));
        assertEquals(created, time(second, "ComponentSession"));
        assertEquals(created, time(second, "HTTPSession"));
        // ServletRequest and Node beans are null again on the second request, so they last for one
        // request only.
        assertTrue(second.contains("beanServletRequest is: null"), second);
        assertTrue(second.contains("beanNode is: null"), second);

        // A new Portal has its own cookies and so its own session: only the ComponentProfile bean
        // is kept from the other session.
        String other = new Portal().get("ScopesAPC");
        assertEquals(created, time(other, "ComponentProfile"));
        assertTrue(other.contains("beanComponentContext is: null"), other);
        assertTrue(other.contains("beanComponentSession is: null"), other);
        assertTrue(other.contains("beanHTTPSession is: null"), other);
    }

    /** The time that the page shows for a bean, new or kept. */
    private static String time(String page, String bean) {
        // Matches both forms: a new bean as "beanX is: null  New Value is: 123<br>" and a kept
        // bean as "beanX is:123<br>"; group 1 is the number.
        Matcher time = Pattern.compile("bean" + bean + " is:(?: null  New Value is: )?(\\d+)<br>").matcher(page);
        assertTrue(time.find(), page);
        return time.group(1);
    }

    @Test
    void logViewShowsThePortalLogEscapedAndWarnsWhenThereIsNone() throws Exception {
        Files.deleteIfExists(Portal.log());
        Portal browser = new Portal();
        // With the log file gone, the first request gives an empty page.
        assertEquals("", browser.get("logView"));

        // This second page holds the warning about the missing file from the first request, so
        // that failed read is written to the log that logView serves.
        String page = browser.get("logView");
        assertTrue(page.contains("WARNING While trying to serve the log file to the client. java.io.FileNotFoundException"), page);

        // The log is overwritten with markup, which must come back escaped inside pre and never as
        // a raw tag.
        Files.writeString(Portal.log(), "<script>&\n");
        page = browser.get("logView");
        assertTrue(page.contains("<pre>&lt;script&gt;&amp;\n</pre>"), page);
        assertFalse(page.contains("<script>"), page);
    }
}
