/*
 * Finds a server home's version text and whether the home is Liberty. It also turns a configured
 * application server's saved version and home into a WebSphereVersion. Liberty's properties file
 * is tried before the Full profile's product file, and an exception is thrown when neither yields
 * a version.
 */
package com.intellij.j2ee.webSphere.configuration;

import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.openapi.util.JDOMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.jetbrains.annotations.Nullable;

/**
 * A home's version: a Liberty home names it in lib/versions/WebSphereApplicationServer.properties, a Full profile home
 * in properties/version/WAS.product.
 */
public class WebSphereVersionUtil {
  private static final String LIBERTY_VERSION_FILE = "lib/versions/WebSphereApplicationServer.properties";
  private static final String FULL_VERSION_FILE = "properties/version/WAS.product";

  public static String getVersionText(File home) throws Exception {
    File liberty = new File(home, LIBERTY_VERSION_FILE);
    if (liberty.isFile()) {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(liberty)) {
        properties.load(in);
      }
      String version = properties.getProperty("com.ibm.websphere.productVersion");
      // A Liberty file without com.ibm.websphere.productVersion does not end the search: the Full
      // profile file is tried next.
      if (version != null) return version.trim();
    }
    File full = new File(home, FULL_VERSION_FILE);
    if (full.isFile()) {
      String version = JDOMUtil.loadDocument(full).getRootElement().getChildTextTrim("version");
      // An empty version element counts as absent.
      if (version != null && !version.isEmpty()) return version;
    }
    throw new Exception(WebSphereBundle.message("websphere.error.no.version", home));
  }

  public static boolean isLibertyProfile(File home) {
    // Only the file's presence decides, not whether the file holds a version.
    return new File(home, LIBERTY_VERSION_FILE).isFile();
  }

  /** The version of the configured server; null for none or one with no version. */
  @Nullable
  public static WebSphereVersion createVersion(@Nullable ApplicationServer server) {
    // Returns null when there is no server or when its saved data is of another kind.
    if (server == null || !(server.getPersistentData() instanceof JavaeePersistentData)) return null;
    JavaeePersistentData data = (JavaeePersistentData)server.getPersistentData();
    if (data.VERSION == null || data.VERSION.isEmpty()) return null;
    return new WebSphereVersion(data.VERSION, isLibertyProfile(new File(data.HOME)));
  }
}
