package com.sapportals.portal.prt.runtime;

import com.sapportals.portal.prt.component.PortalServlet;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

/**
 * Stand-in for the portal server's start: runs the portal servlet on embedded Tomcat, web
 * application /irj, on the port of the setting portal.port (default 8080). The real path of /irj is
 * the folder irj in the work folder of the setting portal.work (default work), into which
 * src/main/dist is copied.
 */
public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("portal.port", 8080), Paths.get(System.getProperty("portal.work", "work")));
        Thread.currentThread().join();
    }

    public static Tomcat start(int port, Path work) throws Exception {
        Path root = work.toAbsolutePath().resolve("irj");
        Path dist = Paths.get("src", "main", "dist");
        try (Stream<Path> files = Files.walk(dist)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = root.resolve(dist.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(work.toAbsolutePath().resolve("tomcat").toString());
        tomcat.setPort(port);
        tomcat.getConnector();
        Context context = tomcat.addWebapp("/irj", root.toString());
        context.setParentClassLoader(Launcher.class.getClassLoader());
        Tomcat.addServlet(context, "portal", new PortalServlet()).setLoadOnStartup(1);
        context.addServletMappingDecoded(PortalServlet.PREFIX + "*", "portal");
        tomcat.start();
        return tomcat;
    }
}
