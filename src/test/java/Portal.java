/*
 * Starts one embedded Tomcat through Launcher and shares it among all Portal objects; each object
 * is a separate browser whose cookie store gives it its own portal session. The temporary work
 * directory is made once and reused by restart, so files the portal writes outlive a restart. get
 * and post use HttpClient, while getAs writes a raw request so the User-Agent header can be chosen
 * or left out; profile reaches the running servlet, so it needs the portal started first.
 */
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.PortalServlet;
import com.sapportals.portal.prt.runtime.Launcher;

import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;

/** A browser session on the portal, which is started once as the README's command starts it, on a free port. */
final class Portal {

    /**
     * Created on the first start and kept for the whole run, across restarts.
     */
    private static Path work;
    /**
     * Null until the first Portal is made and during a restart; static methods other than restart
     * and log expect it set.
     */
    private static Tomcat tomcat;

    /**
     * The cookie manager keeps the session cookie, so all requests of one Portal share a session.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    Portal() throws Exception {
        start();
    }

    /**
     * Synchronized so only one Tomcat is started; port 0 lets it take a free port, read back later
     * from the connector.
     */
    private static synchronized void start() throws Exception {
        if (tomcat == null) {
            work = work == null ? Files.createTempDirectory("portal") : work;
            tomcat = Launcher.start(0, work);
        }
    }

    /**
     * Stopping and destroying the old Tomcat frees its resources before a new one is started on
     * the same work directory.
     */
    static synchronized void restart() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        tomcat = null;
        start();
    }

    static IPortalComponentProfile profile(String component) {
        // The component's profile comes from the PortalServlet named portal in the /irj context.
        return ((PortalServlet) ((Wrapper) tomcat.getHost().findChild("/irj").findChild("portal")).getServlet()).profile(component);
    }

    static Path log() {
        return work.resolve("irj/WEB-INF/portal/logs/portal.log");
    }

    String get(String component) throws Exception {
        return browser.send(HttpRequest.newBuilder(uri(component)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The response to a request that sends this User-Agent header, or none when it is null. */
    String getAs(String component, String userAgent) throws Exception {
        // HttpClient adds its own User-Agent header, so this writes an HTTP/1.0 request by hand;
        // the server closes the connection after answering, which ends readAllBytes, and the
        // returned text includes the status line and headers.
        try (Socket socket = new Socket("localhost", tomcat.getConnector().getLocalPort())) {
            String header = userAgent == null ? "" : "User-Agent: " + userAgent + "\r\n";
            socket.getOutputStream().write(("GET " + uri(component).getPath() + " HTTP/1.0\r\n" + header + "\r\n").getBytes());
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts the form fields, given as name, value, name, value... */
    String post(String component, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields come in name and value pairs, and only values are encoded: "name", "<Ann & Bob>"
        // gives "name=%3CAnn+%26+Bob%3E".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(uri(component)).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        return browser.send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    private static URI uri(String component) {
        int port = tomcat.getConnector().getLocalPort();
        return URI.create("http://localhost:" + port + "/irj/servlet/prt/portal/prtroot/com.sap.pct.pdk.prt." + component);
    }
}
