package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.runtime.PortalRuntime;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the portal server. It reads PORTAL-INF/portalapp.xml under the real path, creates
 * each component once and calls it at PREFIX + application name + "." + component name: doContent,
 * or doEdit when the parameter prtmode is edit. A component whose config names an
 * EditModeComponent has its edit mode served by that component.
 */
public class PortalServlet extends HttpServlet {

    public static final String PREFIX = "/servlet/prt/portal/prtroot/";

    private final Map<String, AbstractPortalComponent> components = new HashMap<>();
    private final Map<String, String> editors = new HashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    String application;

    public void init() throws ServletException {
        Path root = Paths.get(getServletContext().getRealPath(""));
        PortalRuntime.init(root);
        try {
            Element app = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(root.resolve("PORTAL-INF/portalapp.xml").toFile()).getDocumentElement();
            application = app.getAttribute("name");
            NodeList list = app.getElementsByTagName("component");
            for (int i = 0; i < list.getLength(); i++) {
                Element component = (Element) list.item(i);
                String name = component.getAttribute("name");
                Properties config = new Properties();
                Properties profile = new Properties();
                NodeList properties = component.getElementsByTagName("property");
                for (int j = 0; j < properties.getLength(); j++) {
                    Element property = (Element) properties.item(j);
                    boolean isConfig = property.getParentNode().getNodeName().equals("component-config");
                    (isConfig ? config : profile).setProperty(property.getAttribute("name"), property.getAttribute("value"));
                }
                components.put(name, (AbstractPortalComponent) Class.forName(config.getProperty("ClassName"))
                    .getDeclaredConstructor().newInstance());
                editors.put(name, config.getProperty("EditModeComponent", name));
                profiles.put(name, new Profile(profile, root.resolve("WEB-INF/portal/profiles/" + name + ".properties")));
            }
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("text/html");
        String path = String.valueOf(request.getPathInfo());
        String name = path.substring(path.lastIndexOf('.') + 1);
        if (!path.equals("/" + application + "." + name) || !components.containsKey(name)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        PortalCall call = new PortalCall(this, name, request, response);
        if ("edit".equals(request.getParameter("prtmode"))) {
            components.get(editors.get(name)).doEdit(call, call);
        } else {
            components.get(name).doContent(call, call);
        }
    }

    /** The profile of a component. */
    public IPortalComponentProfile profile(String component) {
        return profiles.get(component);
    }
}
