/*
 * Matches the header against one regular expression per browser token, in list order, and on each
 * findUserAgentSets call reads the properties file afresh, throwing UncheckedIOException if it
 * cannot be read, then returns in name order every set that has an entry of the agent's type,
 * whatever that entry's version.
 */
package com.sapportals.portal.useragent;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the portal's user agent service and its family. A User-Agent header gives the first
 * browser type of BROWSERS that it names, with its version, and the first platform of PLATFORMS;
 * anything else is Unknown. The sets come from stubs/useragentsets.properties: each name lists
 * entries of a browser type and major version, such as "Firefox 128".
 */
public class UserAgentService implements IUserAgentService, IUserAgentFamily {

    /** The token that names a browser in the header, and its type. */
    private static final String[][] BROWSERS = {
        {"Edg", "Edge"}, {"Firefox", "Firefox"}, {"Chrome", "Chrome"}, {"MSIE", "MSIE"}, {"Version", "Safari"}};
    private static final String[] PLATFORMS = {"Windows", "Android", "iPhone", "Mac OS X", "Linux"};

    public IUserAgent getUserAgent(String userAgentHeader) {
        String header = userAgentHeader == null ? "" : userAgentHeader;
        String platform = Arrays.stream(PLATFORMS).filter(header::contains).findFirst().orElse("Unknown");
        for (String[] browser : BROWSERS) {
            Matcher version = Pattern.compile(browser[0] + "[/ ](\\d+)(?:\\.(\\d+))?").matcher(header);
            if (version.find()) {
                int minor = version.group(2) == null ? 0 : Integer.parseInt(version.group(2));
                return new UserAgent(browser[1], Integer.parseInt(version.group(1)), minor, platform, userAgentHeader);
            }
        }
        return new UserAgent("Unknown", 0, 0, platform, userAgentHeader);
    }

    public IUserAgentFamily getUserAgentFamily() {
        return this;
    }

    public Enumeration findUserAgentSets(IUserAgent userAgent) {
        Properties sets = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "useragentsets.properties"))) {
            sets.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<UserAgentSet> found = new ArrayList<>();
        for (String name : new TreeSet<>(sets.stringPropertyNames())) {
            List<String> agents = Arrays.asList(sets.getProperty(name).split("\\s*,\\s*"));
            if (agents.stream().anyMatch(agent -> agent.startsWith(userAgent.getType() + " "))) {
                found.add(new UserAgentSet(name, agents));
            }
        }
        return Collections.enumeration(found);
    }

    record UserAgent(String type, int majorVersion, int minorVersion, String platform, String string) implements IUserAgent {

        public String getPlatform() {
            return platform;
        }

        public int getMajorVersion() {
            return majorVersion;
        }

        public int getMinorVersion() {
            return minorVersion;
        }

        public String getType() {
            return type;
        }

        public String getUserAgentString() {
            return string;
        }

        public float getVersion() {
            return Float.parseFloat(majorVersion + "." + minorVersion);
        }

        public String toString() {
            return type + " " + getVersion() + " (" + platform + ")";
        }
    }

    record UserAgentSet(String name, List<String> agents) implements IUserAgentSet {

        public String getName() {
            return name;
        }

        public boolean contains(IUserAgent userAgent) {
            return agents.contains(userAgent.getType() + " " + userAgent.getMajorVersion());
        }

        public boolean isEmpty() {
            return agents.isEmpty();
        }

        public int size() {
            return agents.size();
        }
    }
}
