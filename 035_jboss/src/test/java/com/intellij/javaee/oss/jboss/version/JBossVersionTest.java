/*
 * Checks the version that the JBoss integration's settings editor reports for server homes of
 * several layouts. The helper points default persistent data at a home, loads it into a fresh
 * editor from the integration's helper and reads the version back. The test builds WildFly, AS 7,
 * patched AS 7 and AS 6 homes in a temporary folder, then checks homes for which no version is
 * found.
 */
package com.intellij.javaee.oss.jboss.version;

import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.oss.jboss.JBossTestHome;
import com.intellij.javaee.oss.jboss.server.JBossIntegration;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeePersistentDataEditor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.jar.Attributes;

import static org.junit.jupiter.api.Assertions.*;

/** The version of a home, as the integration's settings page reads it through the version handlers. */
class JBossVersionTest {
  /**
   * The editor's component is requested before resetFrom, in the order a settings page uses them.
   * The cast assumes the helper's editor is a JavaeePersistentDataEditor.
   */
  private static String version(File home) {
    JavaeePersistentData data = new JavaeePersistentData();
    data.HOME = home.getPath();
    ApplicationServerPersistentDataEditor<JavaeePersistentData> editor = JBossIntegration.getInstance().getApplicationServerHelper().createConfigurable();
    editor.getComponent();
    editor.resetFrom(data);
    return ((JavaeePersistentDataEditor<?>)editor).getVersion();
  }

  @Test
  void versionOfEachLayout(@TempDir File dir) throws Exception {
    // A WildFly version jar of 2.0.0.Final gives 10.0.0.Final, since 2 + 8 = 10. The 26.1.3.Final
    // jar below is taken unchanged.
    assertEquals("10.0.0.Final", version(JBossTestHome.create7(new File(dir, "wf10"), "wildfly-version-2.0.0.Final.jar", "2.0.0.Final")),
                 "old numbering shifted by 8");
    assertEquals("26.1.3.Final", version(JBossTestHome.create7(new File(dir, "wf26"), "wildfly-version-26.1.3.Final.jar", "26.1.3.Final")));
    assertEquals("7.2.0.Final", version(JBossTestHome.create7(new File(dir, "as72"), "jboss-as-version-7.2.0.Final.jar", "7.2.0.Final")));
    // The version jar says 7.1.9, but the configadmin bundle's Bundle-Version 7.1.1.Final is the
    // expected result.
    File osgi = JBossTestHome.create7(new File(dir, "as71"), "jboss-as-version-7.1.9.jar", "7.1.9");
    JBossTestHome.jar(new File(osgi, "bundles/org/jboss/as/osgi/configadmin/main/jboss-as-osgi-configadmin-1.jar"), new Attributes.Name("Bundle-Version"), "7.1.1.Final");
    assertEquals("7.1.1.Final", version(osgi), "the configadmin bundle comes first");
    File overlay = new File(dir, "overlay");
    JBossTestHome.write(new File(overlay, "jboss-modules.jar"), "");
    // The .overlays list names patch-1 between a blank line and padding. The version jar exists
    // only under that patch folder.
    JBossTestHome.write(new File(overlay, "modules/system/layers/base/.overlays/.overlays"), "\n  patch-1  \n");
    JBossTestHome.jar(new File(overlay, "modules/system/layers/base/.overlays/patch-1/org/jboss/as/version/main/jboss-as-version-7.5.0.jar"),
                      Attributes.Name.IMPLEMENTATION_VERSION, "7.5.0.Final-redhat-21");
    assertEquals("7.5.0.Final-redhat-21", version(overlay));
    assertEquals("6.1.0.Final", version(JBossTestHome.create6(new File(dir, "as6"), "6.1.0.Final")));

    File twoJars = JBossTestHome.create7(new File(dir, "two"), "jboss-as-version-7.2.0.Final.jar", "7.2.0.Final");
    JBossTestHome.jar(new File(twoJars, "modules/system/layers/base/org/jboss/as/version/main/jboss-as-version-7.3.0.jar"), Attributes.Name.IMPLEMENTATION_VERSION, "7.3.0");
    assertNull(version(twoJars), "exactly one version jar is expected");
    File noModules = JBossTestHome.create7(new File(dir, "nomodules"), "wildfly-version-26.1.3.Final.jar", "26.1.3.Final");
    new File(noModules, "jboss-modules.jar").delete();
    assertNull(version(noModules), "a home without jboss-modules.jar is not valid");
    // The temporary folder itself holds no home layout at all.
    assertNull(version(dir));
  }
}
