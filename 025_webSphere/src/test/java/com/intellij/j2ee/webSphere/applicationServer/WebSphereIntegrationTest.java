/*
 * Checks what the WebSphere integration derives from homes on disk: the default server name and
 * libraries, version detection, descriptor name and version taken from template file names,
 * reading settings in both the current and the legacy form, the supported artifact types, schema
 * URIs, and which scripts end on their own.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.j2ee.webSphere.WebSphereTestHomes;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.oss.util.FileWrapper;
import com.intellij.javaee.run.localRun.CommandLineExecutableObject;
import com.intellij.packaging.artifacts.ArtifactType;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WebSphereIntegrationTest {
  /** The integration names a server by its version with the jars of lib, dev/spec and dev/api/spec; descriptor templates give name and version. */
  @Test
  void serverLibrariesAndTemplates(@TempDir File dir) throws Exception {
    WebSphereIntegration integration = WebSphereIntegration.getInstance();
    assertInstanceOf(WebSphereIntegrationImpl.class, integration);
    File home = WebSphereTestHomes.fullHome(dir, false);
    // lib/notes.txt is not a jar, and the expected library list leaves it out.
    for (String jar : new String[]{"lib/j2ee.jar", "dev/spec/servlet.jar", "dev/api/spec/ejb.jar", "lib/notes.txt"}) WebSphereTestHomes.write(new File(home, jar), "");
    WebSpherePersistentData data = (WebSpherePersistentData)integration.createPersistentData();
    data.HOME = home.getPath();
    data.VERSION = integration.detectVersion(data.HOME);
    ApplicationServerInfo info = integration.getApplicationServerHelper().getApplicationServerInfo(data);
    assertEquals("WebSphere 8.5.5.0", info.getDefaultName());
    // Sorted by name, so the order in which directories are scanned is not part of the check.
    assertEquals(List.of("ejb.jar", "j2ee.jar", "servlet.jar"), Arrays.stream(info.getDefaultLibraries()).map(File::getName).sorted().toList());
    // dir is only the parent of the home, so it contains no version file and detection throws.
    assertThrows(Exception.class, () -> integration.detectVersion(dir.getPath()));

    WebSphereIntegrationImpl impl = (WebSphereIntegrationImpl)integration;
    // The file name ibm-web-bnd_1_0.xml splits into the name ibm-web-bnd and the version 1.0.
    assertEquals(List.of("ibm-web-bnd", "1.0"), List.of(impl.getNameFromTemplate("ibm-web-bnd_1_0.xml"), impl.getVersionFromTemplate("ibm-web-bnd_1_0.xml")));
    // A _1_10 suffix is not accepted, so no name comes back.
    assertNull(impl.getNameFromTemplate("ibm-web-bnd_1_10.xml"));
    // A file name that carries a directory part gives no version.
    assertNull(impl.getVersionFromTemplate("x/ibm-web-bnd_1_0.xml"));
  }

  /** Settings are kept in a state element; older settings name the home in WEBSPHERE_APPSERVER_HOME, and the version is found there. */
  @Test
  void persistentDataReadsStateAndLegacySettings(@TempDir File dir) throws Exception {
    File home = WebSphereTestHomes.libertyHome(dir, "<server/>");
    // Legacy settings hold the home as an option element named WEBSPHERE_APPSERVER_HOME.
    Element legacy = new Element("settings").addContent(new Element("option").setAttribute("name", "WEBSPHERE_APPSERVER_HOME").setAttribute("value", home.getPath()));
    WebSpherePersistentData data = new WebSpherePersistentData();
    data.readExternal(legacy);
    assertEquals(List.of(home.getPath(), "8.5.5.9"), List.of(data.HOME, data.VERSION));
    Element saved = new Element("settings");
    data.writeExternal(saved);
    // Writing produces a state child, and reading that child back gives the same home and version.
    assertNotNull(saved.getChild("state"));
    WebSpherePersistentData read = new WebSpherePersistentData();
    read.readExternal(saved);
    assertEquals(List.of(home.getPath(), "8.5.5.9"), List.of(read.HOME, read.VERSION));
  }

  /** EARs and WARs, packed or exploded, deploy; schemas are named under the WebSphere namespace; only the profile's start script keeps running. */
  @Test
  void deploymentTypesResourcesAndScripts() throws Exception {
    WebSphereIntegrationImpl integration = (WebSphereIntegrationImpl)WebSphereIntegration.getInstance();
    // All four ids are expected, in alphabetical order.
    assertEquals(List.of("ear", "exploded-ear", "exploded-war", "war"),
                 integration.getDeploymentProvider(false).getSupportedArtifactTypes().stream().map(ArtifactType::getId).toList());
    assertEquals("http://websphere.ibm.com/xml/ns/javaee/ibm-web-bnd_1_0.xsd",
                 new WebSphereResources().getResourceUri(new FileWrapper(new File("schemas/ibm-web-bnd_1_0.xsd"))));
    // A command that runs stopServer.sh counts as a script that ends by itself.
    assertTrue(integration.isStartupScriptTerminating(new CommandLineExecutableObject(new String[]{"stopServer.sh"}, null)));
  }
}
