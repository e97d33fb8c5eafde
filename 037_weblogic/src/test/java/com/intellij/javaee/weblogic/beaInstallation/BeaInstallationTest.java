/*
 * Checks how WeblogicInstallationWrapper reads a BEA home from its registry.xml, keeping WebLogic
 * Server releases of version 9 and later with their lib folders and Java homes. The first test
 * writes a registry that mixes old, non-server and server entries, checks which versions survive
 * and where their paths come from, then rewrites the file and moves its timestamp forward. A new
 * wrapper must then see that no usable release remains. The second test shows that a folder
 * without a registry is invalid and has no versions.
 */
package com.intellij.javaee.weblogic.beaInstallation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A BEA home's WebLogic Server releases, 9 and later, come from its registry.xml, read again when it changes. */
class BeaInstallationTest {
  @Test
  void releasesOfNineAndLaterWithTheirInstallAndJavaHomes(@TempDir File home) throws Exception {
    File registry = new File(home, "registry.xml");
    Files.writeString(registry.toPath(), """
      <bea-product-information><host><product>
        <release InstallDir="/bea/wl81" JavaHome="/jdk14"><component name="WebLogic Server" version="8.1.6.0"/></release>
        <release InstallDir="/bea/wl103" JavaHome="/jdk6">
          <component name="Workshop" version="10.3"/>
          <component name="WebLogic Server" version="10.3.6.0" InstallDir="/bea/wlserver_10.3"/>
          <component name="WebLogic Server" version="10.3.9.9"/>
        </release>
        <release InstallDir="/bea/wl12" JavaHome="/jdk7"><component name="WebLogic Server TP" version="12.1.3.0"/></release>
        <release InstallDir="/bea/tools"><component name="Coherence" version="3.7"/></release>
      </product></host></bea-product-information>""");
    WeblogicInstallationWrapper wrapper = new WeblogicInstallationWrapper(home.getPath());
    assertTrue(wrapper.isValid());
    assertEquals(List.of("10.3.6.0", "12.1.3.0"), Arrays.stream(wrapper.getVersions()).map(BeaVersion::getName).toList());
    BeaVersion version = wrapper.getVersionByName("10.3.6.0");
    // The component's own InstallDir takes precedence over its release's, and the lib folder is
    // that directory plus server/lib.
    assertEquals(new File("/bea/wlserver_10.3/server/lib"), version.getLibDir());
    assertEquals("/jdk6", version.getJavaHome());
    // With no InstallDir on the component, the release's InstallDir is used.
    assertEquals(new File("/bea/wl12/server/lib"), wrapper.getVersionByName("12.1.3.0").getLibDir());
    assertNull(wrapper.getVersionByName("8.1.6.0"));

    Files.writeString(registry.toPath(), "<bea-product-information><host><product><release><component name=\"WebLogic Server\" version=\"8.1\"/>"
                                         + "</release></product></host></bea-product-information>");
    // Moving the timestamp forward two seconds makes the rewrite register as a change even when it
    // lands in the same timestamp tick as the first write.
    registry.setLastModified(registry.lastModified() + 2000);
    assertFalse(new WeblogicInstallationWrapper(home.getPath()).isValid(), "no release of 9 or later now");
  }

  @Test
  void aFolderWithoutRegistryIsNoBeaHome(@TempDir File home) {
    WeblogicInstallationWrapper wrapper = new WeblogicInstallationWrapper(home.getPath());
    assertFalse(wrapper.isValid());
    // An invalid home yields an empty array, not null.
    assertEquals(0, wrapper.getVersions().length);
    assertNull(wrapper.getVersionByName("10.3.6.0"));
  }
}
