package com.sapportals.portal.prt.runtime;

import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.service.jco.JCOClientService;
import com.sapportals.portal.prt.service.landscape.Landscape;
import com.sapportals.portal.useragent.UserAgentService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * Stand-in for the portal runtime: its logger, which appends a dated line with the level and text to
 * WEB-INF/portal/logs/portal.log under the real path, and its services by their keys.
 */
public final class PortalRuntime {

    private static final Landscape LANDSCAPE = new Landscape();
    private static final Map<String, Object> SERVICES = Map.of(
        "com.sap.portal.runtime.application.jcoclient.jcoclient", new JCOClientService(LANDSCAPE),
        "com.sap.portal.compatibility50.systemlandscape.landscape", LANDSCAPE,
        "com.sap.portal.useragent.useragent", new UserAgentService());

    private static final ILogger LOGGER = new ILogger() {
        public void severe(Object source, String text) {
            append("SEVERE", text);
        }

        public void warning(Throwable cause, String text) {
            append("WARNING", text + " " + cause);
        }
    };

    private static Path log;

    private PortalRuntime() {
    }

    /** Called by the portal at its start with the real path of the web application. */
    public static void init(Path realPath) {
        log = realPath.resolve("WEB-INF/portal/logs/portal.log");
    }

    public static ILogger getLogger() {
        return LOGGER;
    }

    public static IPortalRuntimeResources getRuntimeResources() {
        return SERVICES::get;
    }

    private static synchronized void append(String level, String text) {
        try {
            Files.createDirectories(log.getParent());
            Files.writeString(log, LocalDateTime.now().withNano(0) + " " + level + " " + text + System.lineSeparator(),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
