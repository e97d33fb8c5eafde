// Stand-in for the host's Firefox helper: the extensions folder of the settings' profile, read from profiles.ini
// (the settings' path, else ~/.mozilla/firefox/profiles.ini); the profile named, else the default one, else the first.
package com.intellij.ide.browsers.firefox;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirefoxUtil {
  public static File getFirefoxExtensionsDir(FirefoxSettings settings) {
    String iniPath = settings.getProfilesIniPath();
    // Without a configured path, this stub looks only under the home folder's .mozilla/firefox,
    // unlike the platform, which picks the default profiles.ini location by operating system.
    File ini = iniPath != null ? new File(iniPath) : new File(System.getProperty("user.home"), ".mozilla/firefox/profiles.ini");
    if (!ini.isFile()) return null;
    List<Map<String, String>> profiles = new ArrayList<>();
    try {
      Map<String, String> section = null;
      for (String line : Files.readAllLines(ini.toPath())) {
        line = line.trim();
        if (line.startsWith("[")) {
          section = line.startsWith("[Profile") ? new HashMap<>() : null;
          if (section != null) profiles.add(section);
        }
        else if (section != null && line.contains("=")) {
          section.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        }
      }
    }
    catch (IOException e) {
      return null;
    }
    Map<String, String> chosen = null;
    for (Map<String, String> profile : profiles) {
      if (settings.getProfile() != null ? settings.getProfile().equals(profile.get("Name")) : "1".equals(profile.get("Default"))) {
        chosen = profile;
      }
    }
    if (chosen == null && settings.getProfile() == null && !profiles.isEmpty()) chosen = profiles.get(0);
    if (chosen == null || chosen.get("Path") == null) return null;
    File profileDir = "1".equals(chosen.get("IsRelative")) ? new File(ini.getParentFile(), chosen.get("Path")) : new File(chosen.get("Path"));
    return new File(profileDir, "extensions");
  }
}
