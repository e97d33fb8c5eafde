/*
 * Builds fake JBoss homes with configuration files and checks what the local server model reads
 * from them. This covers HTTP and management ports with property defaults, VM-argument overrides
 * and port offsets, domain server groups from domain.xml and host.xml, and AS 6 server
 * configurations with their binding sets. Each test then loads the model into its run-settings
 * editor, changes a combo box and applies it back, so editor and model must agree in both
 * directions.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.idea.HostProject;
import com.intellij.javaee.oss.jboss.JBossTestHome;
import com.intellij.javaee.oss.jboss.config.JBoss7PortConfig;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import static org.junit.jupiter.api.Assertions.*;

/** A local JBoss's ports, server groups and binding sets from its config files, edited in its run settings. */
class JBossLocalModelTest {
  /**
   * Standalone config whose offset and ports use ${property:default} forms. With no VM arguments
   * the defaults apply, so http is 8080+100=8180 and management-native is 9999+100=10099.
   */
  private static final String STANDALONE =
    "<server xmlns=\"urn:jboss:domain:1.7\"><management><management-interfaces>" +
    "<native-interface><socket-binding native=\"management-native\"/></native-interface></management-interfaces></management>" +
    "<socket-binding-group name=\"standard-sockets\" port-offset=\"${jboss.socket.binding.port-offset:100}\">" +
    "<socket-binding name=\"management-native\" port=\"${jboss.management.native.port:9999}\"/>" +
    "<socket-binding name=\"management-http\" port=\"9990\"/><socket-binding name=\"http\" port=\"${jboss.http.port:8080}\"/>" +
    "</socket-binding-group></server>";
  /**
   * Two server groups, each pointing at its own socket group: full-sockets with http 8080 and
   * ha-sockets with http 8081.
   */
  private static final String DOMAIN =
    "<domain xmlns=\"urn:jboss:domain:1.7\"><server-groups>" +
    "<server-group name=\"main-server-group\"><socket-binding-group ref=\"full-sockets\"/></server-group>" +
    "<server-group name=\"other-server-group\"><socket-binding-group ref=\"ha-sockets\"/></server-group></server-groups>" +
    "<socket-binding-groups><socket-binding-group name=\"full-sockets\"><socket-binding name=\"http\" port=\"8080\"/></socket-binding-group>" +
    "<socket-binding-group name=\"ha-sockets\"><socket-binding name=\"http\" port=\"8081\"/></socket-binding-group></socket-binding-groups></domain>";
  /**
   * Host file with management native port 9999; server one is in main-server-group with no offset,
   * two has offset 150, and three in other-server-group has offset 250.
   */
  private static final String HOST =
    "<host xmlns=\"urn:jboss:domain:1.7\"><management><management-interfaces><native-interface>" +
    "<socket interface=\"management\" port=\"9999\"/></native-interface></management-interfaces></management><servers>" +
    "<server name=\"one\" group=\"main-server-group\"/><server name=\"two\" group=\"main-server-group\"><socket-bindings port-offset=\"150\"/></server>" +
    "<server name=\"three\" group=\"other-server-group\"><socket-bindings port-offset=\"250\"/></server></servers></host>";
  /**
   * AS 6 bindings: the active set comes from ${jboss.service.binding.set:ports-01}, so it is
   * ports-01 unless that property is set; two sets are defined, with offsets 0 and 100.
   */
  private static final String BINDINGS =
    "<deployment xmlns=\"urn:jboss:bean-deployer:2.0\">" +
    "<bean name=\"ServiceBindingManagementObject\" class=\"org.jboss.services.binding.managed.ServiceBindingManagementObject\">" +
    "<constructor><parameter>${jboss.service.binding.set:ports-01}</parameter><parameter><set/></parameter></constructor></bean>" +
    "<bean name=\"PortsDefaultBindings\" class=\"org.jboss.services.binding.impl.ServiceBindingSet\">" +
    "<constructor><parameter>ports-default</parameter><parameter>localhost</parameter><parameter>0</parameter></constructor></bean>" +
    "<bean name=\"Ports01Bindings\" class=\"org.jboss.services.binding.impl.ServiceBindingSet\">" +
    "<constructor><parameter>ports-01</parameter><parameter>localhost</parameter><parameter>100</parameter></constructor></bean></deployment>";

  @Test
  void standaloneAndDomainPortsFromTheConfigFiles(@TempDir File dir) throws Exception {
    File home = JBossTestHome.create7(new File(dir, "as"), "jboss-as-version-7.2.0.Final.jar", "7.2.0.Final");
    JBossTestHome.write(new File(home, "standalone/configuration/standalone.xml"), STANDALONE);
    JBossTestHome.write(new File(home, "domain/configuration/domain.xml"), DOMAIN);
    JBossTestHome.write(new File(home, "domain/configuration/host.xml"), HOST);
    JavaeeRunConfiguration configuration = JBossTestHome.configuration(new HostProject("jboss", dir.getPath()), "JBoss", home, "7.2.0.Final", true);
    JBossLocalModel model = (JBossLocalModel)configuration.getServerModel();
    assertEquals(List.of(8180, 10099), List.of(model.getLocalPort(), model.getServerPort()), "ports with the offset's default");
    assertEquals("jboss.socket.binding.port-offset", JBoss7PortConfig.getOffsetVmArgumentName(model));

    // Setting both properties replaces the defaults: http becomes 9000, and with offset 0 the
    // management port stays 9999.
    configuration.getSettingsBean().COMMON_VM_ARGUMENTS = "-Xmx512m -Djboss.http.port=9000 -Djboss.socket.binding.port-offset=0";
    assertEquals(List.of(9000, 9999), List.of(model.getLocalPort(), model.getServerPort()), "ports the VM arguments set");
    File moved = new File(dir, "conf");
    JBossTestHome.write(new File(moved, "standalone.xml"), STANDALONE.replace("8080", "7070"));
    // These VM arguments no longer set the offset, so the moved file's http 7070 gets the default
    // offset 100, giving 7170.
    configuration.getSettingsBean().COMMON_VM_ARGUMENTS = "-Djboss.server.config.dir=" + moved.getPath();
    assertEquals(7170, model.getLocalPort(), "the config folder the VM arguments name");

    model.setDomain(true);
    model.setServerGroup("main-server-group");
    // main-server-group's first server, one, has no offset, so the port is full-sockets' 8080; the
    // management port comes from host.xml.
    assertEquals(List.of(8080, 9999), List.of(model.getLocalPort(), model.getServerPort()), "the group's first server has no offset");
    model.setServerGroup("other-server-group");
    // other-server-group gives ha-sockets' 8081 plus server three's offset 250, which is 8331.
    assertEquals(8331, model.getLocalPort());

    JBossLocalEditor editor = (JBossLocalEditor)model.getEditor();
    // getComponent is called before resetFrom so the form exists when the configuration is loaded
    // into it.
    editor.getComponent();
    editor.resetFrom(configuration);
    // Combo indexes follow the editor's layout order; index 2 is the server-group combo, as its
    // items show.
    JComboBox<?> groups = combos(editor.getComponent()).get(2);
    assertEquals(List.of("main-server-group", "other-server-group"), List.of(groups.getItemAt(0), groups.getItemAt(1)));
    groups.setSelectedItem("main-server-group");
    editor.applyTo(configuration);
    assertEquals("main-server-group", model.getServerGroup());
  }

  @Test
  void as6ServerAndBindingSetChosenInTheRunSettings(@TempDir File dir) throws Exception {
    File home = JBossTestHome.create6(new File(dir, "as6"), "6.1.0.Final");
    // Adds a second server configuration, all, with no bindings file, next to default, which has
    // one.
    new File(home, "server/all").mkdirs();
    JBossTestHome.write(new File(home, "server/default/conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml"), BINDINGS);
    JavaeeRunConfiguration configuration = JBossTestHome.configuration(new HostProject("jboss", dir.getPath()), "JBoss 6", home, "6.1.0.Final", true);
    JBossLocalModel model = (JBossLocalModel)configuration.getServerModel();
    assertEquals(1099, model.getServerPort());
    assertEquals("ports-01", model.getCurrentBindingSetName(), "the configuration's default set");

    JBossLocalEditor editor = (JBossLocalEditor)model.getEditor();
    editor.getComponent();
    editor.resetFrom(configuration);
    List<JComboBox<?>> combos = combos(editor.getComponent());
    JComboBox<?> servers = combos.get(0), bindingSets = combos.get(1);
    // Items are sorted before comparing, so only their set is checked, not their order in the
    // combo.
    assertEquals(List.of("all", "default"), sorted(servers));
    assertEquals("default", servers.getSelectedItem());
    assertEquals(List.of("ports-01", "ports-default"), sorted(bindingSets));
    assertEquals("ports-01", bindingSets.getSelectedItem());

    bindingSets.setSelectedItem("ports-default");
    editor.applyTo(configuration);
    assertEquals("ports-default", model.BINDING_SET_NAME);
    assertEquals("ports-default", model.getCurrentBindingSetName());
    servers.setSelectedItem("all");
    // Switching to all, which has no bindings file, must disable the binding-set combo.
    assertFalse(bindingSets.isEnabled(), "a server configuration without bindings has no sets");
  }

  private static List<String> sorted(JComboBox<?> combo) {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < combo.getItemCount(); i++) items.add(String.valueOf(combo.getItemAt(i)));
    items.sort(null);
    return items;
  }

  /**
   * Depth-first walk of the component tree that collects combo boxes in child order; index lookups
   * on the result rely on that order.
   */
  private static List<JComboBox<?>> combos(Component component) {
    List<JComboBox<?>> result = new ArrayList<>();
    if (component instanceof JComboBox) result.add((JComboBox<?>)component);
    for (Component child : component instanceof Container ? ((Container)component).getComponents() : new Component[0]) result.addAll(combos(child));
    return result;
  }
}
