/*
 * Turns script URLs and paths into short display names, finds the server script files on disk from
 * where this class was loaded, formats execution times, and maps agent strings to a browser family
 * and icon. The name helpers layer on each other: the private two-argument method cuts a URL down
 * to its last path segment without a query string, and getShortFileName builds on it by dropping
 * ".min.js" or ".js" and replacing a bare "index" with its folder name. getAgentIcon checks for
 * Node.js first, then the browser family, then falls back to fixed icons.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.icons.AllIcons;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathUtil;

import icons.SpyJSIcons;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Utils {
  static final boolean SOURCE_MAPS_IN_NODE_JS = false;

  /**
   * "#" digits print up to four fraction digits and no trailing or leading zeros, so 7.0 prints
   * "7", 1.5 prints "1.5" and 0.5 prints ".5".
   */
  private static final DecimalFormat TIME_FORMAT = new DecimalFormat("#.####");

  static {
    // Sets half-up rounding for the fifth fraction digit instead of DecimalFormat's default
    // half-even.
    TIME_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
  }

  public static String getShortFileName(String url) {
    return getShortFileName(url, 50);
  }

  private static String getShortFileNameWithExtension(String url, int max) {
    if (StringUtil.isEmpty(url)) return url;

    int sepIndex = Math.max(url.lastIndexOf("/"), url.lastIndexOf("\\"));
    String shortName;
    shortName = url.substring(sepIndex + 1);
    url = shortName.isEmpty() ? url : shortName;
    int end = url.lastIndexOf("?");
    // A "?" at index 0 is kept, because cutting there would leave an empty name.
    if (end > 0) {
      shortName = url.substring(0, end);
      url = shortName.isEmpty() ? url : shortName;
    }
    if (max > 0) {
      // StringUtil.first cuts to max characters, and its true argument asks for an ellipsis to
      // mark the cut.
      return StringUtil.first(url, max, true);
    }
    return url;
  }

  public static String getShortFileNameWithExtension(String url) {
    return getShortFileNameWithExtension(url, 35);
  }

  public static String getFileNameWithExtension(String url) {
    // Integer.MAX_VALUE makes truncation a no-op, so the full last segment comes back.
    return getShortFileNameWithExtension(url, Integer.MAX_VALUE);
  }

  /**
   * Truncation is off for the base name here so the extension checks see the whole name. max only
   * applies after ".min.js" and then ".js" are removed. For example "/lib/jquery.min.js" becomes
   * "jquery". A file of null reaches url.lastIndexOf, so callers pass a non-null path.
   */
  public static String getShortFileName(String file, int max) {
    String url = getShortFileNameWithExtension(file, 0);

    int end = url.lastIndexOf(".min.js");
    if (end > 0) {
      String shortName = url.substring(0, end);
      url = shortName.isEmpty() ? url : shortName;
    }

    end = url.lastIndexOf(".js");
    if (end > 0) {
      String shortName = url.substring(0, end);
      url = shortName.isEmpty() ? url : shortName;
    }

    String result = max > 0 ? StringUtil.first(url, max, true) : url;
    // A bare "index" name is replaced by its parent folder name, capped at 15 characters, so
    // "/app/src/index.js" shows as "src". The check runs after truncation, and a parent also named
    // "index" recurses again.
    return "index".equals(result) ? getShortFileName(PathUtil.getParentPath(file), 15) : result;
  }

  /**
   * With dist set, a class path not ending in ".jar" is a classes directory and "server" is
   * resolved inside it. Otherwise the jar must exist, and "server" is taken two levels above it,
   * for example "plugin/lib/x.jar" gives "plugin/server". Without dist, it climbs four directories
   * from the class location and uses "plugins/spy-js/server".
   */
  public static String getServerScriptPath(String scriptFileName, boolean dist) {
    if (dist) {
      String jarPath = PathUtil.getJarPathForClass(Utils.class);
      File jarFile = new File(jarPath);
      if (!jarPath.endsWith(".jar")) return new File(jarPath, "server/" + scriptFileName).getPath();

      if (!jarFile.isFile()) {
        throw new RuntimeException("jar file cannot be null");
      }
      else {
        File pluginBaseDir = jarFile.getParentFile().getParentFile();
        return new File(pluginBaseDir, "server/" + scriptFileName).getPath();
      }
    }
    else {
      String jarPath = PathUtil.getJarPathForClass(Utils.class);
      File jarFile = new File(jarPath);
      File rootDir = jarFile.getParentFile().getParentFile().getParentFile().getParentFile();

      return new File(rootDir, "plugins/spy-js/server/" + scriptFileName).getPath();
    }
  }

  public static String formatExecutionTime(double time) {
    try {
      return TIME_FORMAT.format(time);
    }
    catch (Exception ignored) {
      return "-";
    }
  }

  /**
   * Matching is by prefix and the first hit wins. An agent starting with "Chrome" is never tested
   * against the Safari prefixes, and an agent matching none of the five prefixes returns null.
   */
  @Nullable
  public static BrowserFamily getBrowserFamily(@NotNull String agent) {
    if (agent.startsWith("Chrome")) {
      return BrowserFamily.CHROME;
    }
    else if (agent.startsWith("Safari") || agent.startsWith("Mobile Safari")) {
      return BrowserFamily.SAFARI;
    }
    else if (agent.startsWith("Opera")) {
      return BrowserFamily.OPERA;
    }
    else if (agent.startsWith("Firefox")) {
      return BrowserFamily.FIREFOX;
    }
    else if (agent.startsWith("IE")) {
      return BrowserFamily.EXPLORER;
    }

    return null;
  }

  /**
   * A known family supplies its own icon. Only agents without a family are checked for the Yandex
   * prefix, and any other agent gets the generic browser icon.
   */
  @NotNull
  private static Icon getBrowserIcon(@Nullable BrowserFamily browserFamily, @NotNull String agent) {
    if (browserFamily != null) {
      return browserFamily.getIcon();
    }
    else if (agent.startsWith("Yandex")) {
      return AllIcons.Xml.Browsers.Yandex16;
    }
    else {
      return SpyJSIcons.CommonBrowser;
    }
  }

  @NotNull
  public static Icon getAgentIcon(@NotNull String agent) {
    if (isNodeJsAgent(agent)) {
      return SpyJSIcons.Nodejs_16;
    }
    else {
      return getBrowserIcon(getBrowserFamily(agent), agent);
    }
  }

  public static boolean isNodeJsAgent(@NotNull String agent) {
    // Only the exact string "node.js" counts, so the comparison is case-sensitive and does not
    // match on a prefix.
    return agent.equals("node.js");
  }
}
