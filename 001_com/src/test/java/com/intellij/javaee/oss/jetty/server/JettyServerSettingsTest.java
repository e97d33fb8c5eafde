/*
 * Both tests build Jetty homes in a temp folder with JettyTestHome and write the start.ini or etc
 * files that decide the outcome. The first test drives the settings editor created by the
 * integration's server helper, checking the table and the ini file after each edit. The second
 * builds one local run configuration per home and reads each local model's port. Swing components
 * are located by a depth-first search of the editor's component tree.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.idea.HostProject;
import com.intellij.javaee.oss.jetty.JettyTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;

import static org.junit.jupiter.api.Assertions.*;

class JettyServerSettingsTest {
  /** The settings page lists the ini's files (active), etc's others and the stored ones; each active-set change rewrites the ini. */
  @Test
  void settingsPageListsConfigFilesAndRewritesTheIni(@TempDir File dir) throws Exception {
    File home = JettyTestHome.create(dir, "9.2.3");
    for (String name : new String[]{"jetty.xml", "jetty-http.xml", "jetty-jmx.xml"}) Files.writeString(new File(home, "etc/" + name).toPath(), "<Configure/>");
    File ini = new File(home, "start.ini");
    Files.writeString(ini.toPath(), "# Jetty\njetty.port=8181\netc/jetty.xml\netc/jetty-http.xml\n");
    JettyPersistentData data = new JettyPersistentData();
    data.HOME = home.getPath();
    // A stored path that is neither in the ini nor in etc, so it shows up as the fourth, inactive
    // row.
    data.setConfigFilePaths(List.of("etc/extra.xml"));

    JettyPersistentDataEditor editor = (JettyPersistentDataEditor)JettyIntegration.getInstance().getApplicationServerHelper().createConfigurable();
    JTable table = find(editor.getComponent(), JTable.class);
    editor.resetFrom(data);
    assertEquals("9.2.3", editor.getVersion());
    // Row order is the two ini entries (active), then the remaining etc file jetty-jmx.xml
    // (inactive), then the stored etc/extra.xml (inactive). Column 0 holds the active flag and
    // column 1 the path.
    assertEquals(4, table.getRowCount());
    assertEquals(List.of("etc/jetty.xml", true, "etc/jetty-http.xml", true, "etc/jetty-jmx.xml", false, "etc/extra.xml", false),
                 List.of(table.getValueAt(0, 1), table.getValueAt(0, 0), table.getValueAt(1, 1), table.getValueAt(1, 0),
                         table.getValueAt(2, 1), table.getValueAt(2, 0), table.getValueAt(3, 1), table.getValueAt(3, 0)));

    // Ticking row 2 appends its path to the ini as a new last line. The comment and jetty.port
    // lines are kept, and the rewritten file has no trailing newline.
    table.setValueAt(true, 2, 0);
    assertEquals("# Jetty\njetty.port=8181\netc/jetty.xml\netc/jetty-http.xml\netc/jetty-jmx.xml", Files.readString(ini.toPath()));
    // Unticking row 0 deletes only its line from the ini; the table keeps the row, as the applied
    // path list shows.
    table.setValueAt(false, 0, 0);
    assertEquals("# Jetty\njetty.port=8181\netc/jetty-http.xml\netc/jetty-jmx.xml", Files.readString(ini.toPath()));

    editor.applyTo(data);
    assertEquals("9.2.3", data.VERSION);
    // Every row's path is stored in table order, active or not.
    assertEquals(List.of("etc/jetty.xml", "etc/jetty-http.xml", "etc/jetty-jmx.xml", "etc/extra.xml"), data.getConfigFilePaths());
  }

  /** A local Jetty's HTTP port is jetty.port of its start.ini, else the default the HTTP config gives it, else the model's default. */
  @Test
  void httpPortFromIniElseHttpConfig(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    File fromIni = JettyTestHome.create(new File(dir, "ini"), "9.2.3");
    // jetty.port in start.ini takes precedence here: 8181.
    Files.writeString(new File(fromIni, "start.ini").toPath(), "jetty.port=8181\n");
    File fromXml = JettyTestHome.create(new File(dir, "xml"), "9.2.3");
    // This home has no ini setting, so the port is the default of the jetty.port property in the
    // HTTP config: 8282.
    Files.writeString(new File(fromXml, "etc/jetty-http.xml").toPath(),
                      "<Configure><Call name=\"addConnector\"><Arg><New><Set name=\"port\"><Property name=\"jetty.port\" default=\"8282\"/></Set></New></Arg></Call></Configure>");
    // With neither file, the model's own default, 8080, is used.
    File none = JettyTestHome.create(new File(dir, "none"), "9.2.3");
    int[] ports = new int[3];
    File[] homes = {fromIni, fromXml, none};
    for (int i = 0; i < homes.length; i++) {
      JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)JettyTestHome.configuration(project, "Jetty " + i, homes[i], "9.2.3", true).getConfiguration();
      // -1 marks a configuration that did not get a local model, which makes the array comparison
      // fail.
      ports[i] = configuration.getServerModel() instanceof JettyLocalModel ? ((JettyLocalModel)configuration.getServerModel()).getLocalPort() : -1;
    }
    assertArrayEquals(new int[]{8181, 8282, 8080}, ports);
  }

  /**
   * Depth-first search that returns the first component of the type, the root included, or null
   * when none matches.
   */
  static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) {
      T found = find(child, type);
      if (found != null) return found;
    }
    return null;
  }
}
