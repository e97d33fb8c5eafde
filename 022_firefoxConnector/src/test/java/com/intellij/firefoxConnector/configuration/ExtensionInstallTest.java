/*
 * Tests extension installation against a fake Firefox layout under a temporary folder. Before each
 * test a small extension package is bundled and the preinstalled-plugins property points at it.
 * Each test then writes profiles.ini files and checks what FirefoxExtensionUtil, the browser
 * connection or the console driver unpacks into the profile folders. The version in install.rdf
 * decides whether an installed copy is kept or replaced.
 */
package com.intellij.firefoxConnector.configuration;

import com.intellij.firefoxConnector.ConnectorMain;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.ide.browsers.firefox.FirefoxSettings;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.ActionCallback;
import com.jetbrains.browserConnection.BrowserConnectionManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class ExtensionInstallTest {
  /**
   * Folder name the extension gets inside a profile's extensions directory.
   */
  private static final String EXTENSION = "firefox-connector@jetbrains.com";

  @TempDir
  Path dir;

  /**
   * A minimal install manifest holding only the version, which getExtensionVersion reads back.
   */
  private static String installRdf(String version) {
    return "<?xml version=\"1.0\"?><RDF xmlns=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:em=\"http://www.mozilla.org/2004/em-rdf#\">" +
           "<Description about=\"urn:mozilla:install-manifest\"><em:version>" + version + "</em:version></Description></RDF>";
  }

  /** The bundled extension package, under a plug-ins folder the system property names. */
  @BeforeEach
  void bundleTheExtension() throws Exception {
    // The package sits at plugins/JavaScriptDebugger/extensions/jb.xpi, below the folder the
    // property set at the end names.
    Path xpi = Files.createDirectories(dir.resolve("plugins/JavaScriptDebugger/extensions")).resolve("jb.xpi");
    try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(xpi))) {
      // The overlay keeps a PRODUCT_NAME placeholder so the test can see the product name put in
      // on install.
      for (String[] entry : new String[][]{{"install.rdf", installRdf("0.6.1")},
                                           {"chrome/chromeFiles/content/browserOverlay.xul", "<label value=\"Debug in PRODUCT_NAME\"/>"}}) {
        zip.putNextEntry(new ZipEntry(entry[0]));
        zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
      }
    }
    System.setProperty("idea.preinstalled.plugins.path", dir.resolve("plugins").toString());
  }

  @AfterEach
  void forget() {
    // Clearing the property and the stubbed dialog answer keeps them from leaking into the next
    // test.
    System.clearProperty("idea.preinstalled.plugins.path");
    Messages.setTestDialog(null);
  }

  /**
   * Writes one relative [ProfileN] section per name, so each profile lives next to profiles.ini;
   * index 1 named dev35 gives [Profile1], Name=dev35, Path=p.dev35.
   */
  private static Path profiles(Path firefox, List<String> names) throws Exception {
    StringBuilder ini = new StringBuilder();
    for (int i = 0; i < names.size(); i++) {
      ini.append("[Profile").append(i).append("]\nName=").append(names.get(i)).append("\nIsRelative=1\nPath=p.").append(names.get(i)).append("\n");
    }
    return Files.writeString(Files.createDirectories(firefox).resolve("profiles.ini"), ini);
  }

  /** The extension is unpacked into the profile with the product's name; an installed current one is kept, an old one is
   * updated only when the user agrees. */
  @Test
  void extensionIsInstalledIntoTheProfile() throws Exception {
    Path ini = profiles(dir.resolve("firefox"), List.of("default"));
    // A direct install into the named profile of the given profiles.ini.
    FirefoxExtensionUtil.installExtension(new FirefoxSettings(ini.toString(), "default"));
    Path installed = dir.resolve("firefox/p.default/extensions/" + EXTENSION);
    // PRODUCT_NAME was replaced by IDE, the product name in this test environment.
    assertEquals("<label value=\"Debug in IDE\"/>", Files.readString(installed.resolve("chrome/chromeFiles/content/browserOverlay.xul")));
    assertEquals("0.6.1", FirefoxExtensionUtil.getExtensionVersion(installed.resolve("install.rdf").toFile()));

    // The registered Firefox is pointed at the same profiles, so ensureFirefoxExtensionInstalled
    // finds the install just made.
    WebBrowser firefox = WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX);
    ((FirefoxSettings)firefox.getSpecificSettings()).setProfilesIniPath(ini.toString());
    // The installed version equals the bundled 0.6.1, so the callback is done without a dialog.
    assertTrue(FirefoxExtensionUtil.ensureFirefoxExtensionInstalled(null).isDone());

    // Downgrading the manifest makes the install look old.
    Files.writeString(installed.resolve("install.rdf"), installRdf("0.5"));
    Messages.setTestDialog(message -> Messages.CANCEL);
    // A declined dialog rejects the callback; an accepted one reinstalls and restores 0.6.1.
    ActionCallback declined = FirefoxExtensionUtil.ensureFirefoxExtensionInstalled(null);
    assertTrue(declined.isRejected());
    Messages.setTestDialog(message -> Messages.OK);
    assertTrue(FirefoxExtensionUtil.ensureFirefoxExtensionInstalled(null).isDone());
    assertEquals("0.6.1", FirefoxExtensionUtil.getExtensionVersion(installed.resolve("install.rdf").toFile()));
  }

  /** The browser connection installs the extension through Firefox's registered connector. */
  @Test
  void browserConnectionInstallsThroughTheFirefoxConnector() throws Exception {
    // Goes through BrowserConnectionManager, which has to reach FirefoxBrowserConnector for a
    // Firefox browser; the OK stub answers any dialog.
    WebBrowser firefox = WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX);
    ((FirefoxSettings)firefox.getSpecificSettings()).setProfilesIniPath(profiles(dir.resolve("firefox"), List.of("default")).toString());
    Messages.setTestDialog(message -> Messages.OK);
    assertTrue(BrowserConnectionManager.getInstance().ensureExtensionInstalled(firefox, null).isDone());
    assertEquals("0.6.1", FirefoxExtensionUtil.getExtensionVersion(dir.resolve("firefox/p.default/extensions/" + EXTENSION + "/install.rdf").toFile()));
  }

  /** The console driver's "install" puts the extension into each developer profile of the user's Firefox. */
  @Test
  void consoleDriverInstallsIntoTheDeveloperProfiles() throws Exception {
    // The default profile and several dev ones; each must end up with the extension.
    List<String> names = List.of("default", "dev35", "dev36", "dev4", "dev5", "dev7", "dev8f");
    profiles(dir.resolve("home/.mozilla/firefox"), names);
    String home = System.getProperty("user.home");
    // user.home is redirected so the driver finds profiles under home/.mozilla/firefox, and the
    // finally block restores it even if the run throws.
    System.setProperty("user.home", dir.resolve("home").toString());
    try {
      ConnectorMain.main(new String[]{"install"});
    }
    finally {
      System.setProperty("user.home", home);
    }
    for (String name : names) {
      // A chrome folder shows that the package was unpacked, not just copied as a file.
      assertTrue(Files.isDirectory(dir.resolve("home/.mozilla/firefox/p." + name + "/extensions/" + EXTENSION + "/chrome")), name);
    }
  }
}
