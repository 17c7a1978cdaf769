package com.sapportals.portal.prt.service.landscape;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Stand-in for the portal's system landscape: stubs/systems.xml maps each system alias to its
 * backend's user data file in stubs/.
 */
public class Landscape implements ILandscapeService {

    private static final Path STUBS = Paths.get("stubs");

    public EPSystem getEPSystem(String systemAlias) {
        Properties systems = new Properties();
        try (InputStream in = Files.newInputStream(STUBS.resolve("systems.xml"))) {
            systems.loadFromXML(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String data = systems.getProperty(String.valueOf(systemAlias));
        return data == null ? null : new EPSystem(STUBS.resolve(data));
    }

    /** A system, accessible when its user data file can be read. */
    public record EPSystem(Path data) implements IEPSystem {

        public boolean checkSystemIsAccessible() {
            return Files.isReadable(data);
        }
    }
}
