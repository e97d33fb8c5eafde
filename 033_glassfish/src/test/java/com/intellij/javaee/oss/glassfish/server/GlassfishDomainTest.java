/*
 * Tests a local GlassFish model against a fake 3.1.2 home. It covers the ports and admin SSL read
 * from domain.xml, the debug options check with the action from getQuickFix, and a shutdown that
 * restores saved Java options. Each test builds its home in a fresh temporary folder through
 * local. That helper creates domain1 with the test's server-config content and returns the local
 * run configuration's server model.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.idea.HostProject;
import com.intellij.javaee.oss.glassfish.GlassfishTestHome;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.ServerSupportContributorBase;
import com.intellij.openapi.extensions.ExtensionPointName;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class GlassfishDomainTest {
  /**
   * One server-config holding both styles: newer network-config listeners and an older
   * http-listener, each reachable from a virtual server. The admin-listener protocol hands over by
   * port unification to a protocol with security enabled.
   */
  private static final String NETWORK_CONFIG =
    "<http-service><virtual-server id=\"__asadmin\" network-listeners=\"admin-listener\"/>" +
    "<virtual-server id=\"server\" network-listeners=\"http-listener-1,http-listener-2\"/>" +
    "<virtual-server id=\"old\" http-listeners=\"old-listener\"/><http-listener id=\"old-listener\" port=\"8282\"/></http-service>" +
    "<network-config><protocols><protocol name=\"admin-listener\"><port-unification><protocol-finder protocol=\"sec-admin-listener\"/>" +
    "</port-unification></protocol><protocol name=\"sec-admin-listener\" security-enabled=\"true\"/></protocols>" +
    "<network-listeners><network-listener name=\"http-listener-1\" port=\"8181\"/>" +
    "<network-listener name=\"admin-listener\" port=\"4949\" protocol=\"admin-listener\"/></network-listeners></network-config>";

  private static GlassfishLocalModel local(File dir, String serverConfig) throws Exception {
    HostProject project = new HostProject("glassfish", dir.getPath());
    JavaeeRunConfiguration configuration =
      (JavaeeRunConfiguration)GlassfishTestHome.configuration(project, GlassfishTestHome.create(dir, "3.1.2", serverConfig), "3.1.2", true).getConfiguration();
    return (GlassfishLocalModel)configuration.getServerModel();
  }

  /** The domain.xml gives the HTTP port (a virtual server's first network listener, or its http-listener), the admin port and SSL through port unification. */
  @Test
  void portsAndSecurityFromDomainXml(@TempDir File dir) throws Exception {
    GlassfishLocalModel model = local(dir, NETWORK_CONFIG);
    // Only domain1 has a config/domain.xml.
    assertEquals(List.of("domain1"), model.getDomains());
    // With no virtual server set, the expected 8181 is the port of http-listener-1, the first
    // listener of the virtual server named server.
    assertEquals(8181, model.getLocalPort());
    // 4949 is the admin-listener's port; getServerPort is protected but reachable from this
    // package.
    assertEquals(4949, model.getServerPort());
    assertTrue(model.isSecured());
    model.VIRTUAL_SERVER = "old";
    // The old virtual server names only an http-listener, whose port 8282 is used.
    assertEquals(8282, model.getLocalPort());
    model.VIRTUAL_SERVER = "missing";
    // A virtual server that does not exist gives 8080.
    assertEquals(8080, model.getLocalPort());
    model.DOMAIN = "domain2";
    // domain2 has no domain.xml, so getServerPort turns the Integer.MAX_VALUE result into
    // DEFAULT_ADMIN_PORT, expected to be 4848.
    assertEquals(4848, model.getServerPort());
    assertFalse(model.isSecured());
    // checkConfiguration throws on the absent domain.xml before it looks at debug ports.
    assertEquals("No domain domain2 in the server's domains folder", assertThrows(RuntimeConfigurationException.class, model::checkConfiguration).getMessage());
  }

  /** Debug options that do not let the debugger listen on its port are warned of; the quick fix rewrites them; the support contributor picks the first domain. */
  @Test
  void debugOptionsCheckAndFix(@TempDir File dir) throws Exception {
    // Debug is enabled, with the agent given address 9009.
    GlassfishLocalModel model = local(dir, "<java-config debug-enabled=\"true\" debug-options=\"-Xdebug -Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=9009\"/>");
    // An unknown domain is set first so that the contributors' choice of domain1 can be seen.
    model.DOMAIN = "other";
    // Every registered server support contributor runs; at least one is expected to choose the
    // first domain.
    for (ServerSupportContributorBase<?> contributor : ExtensionPointName.<ServerSupportContributorBase<?>>create("com.intellij.javaee.serverSupportContributor").getExtensionList()) {
      contributor.setupServerRunConfiguration(model.getCommonModel(), null);
    }
    assertEquals("domain1", model.DOMAIN);
    // The debug port is read from the address in debug-options.
    assertEquals("9009", GlassfishDebugConfig.get(model));
    // 5005 differs from 9009, so check throws a warning that carries an action from getQuickFix.
    RuntimeConfigurationException warning = assertThrows(RuntimeConfigurationException.class, () -> GlassfishDebugConfig.check(model, "5005"));
    assertEquals("The domain's debug options do not let the debugger listen on port 5005", warning.getMessage());
    // The action writes domain.xml on disk, so the assertions read the file back.
    warning.getQuickFix().run();
    String domainXml = Files.readString(new File(dir, "glassfish/domains/domain1/config/domain.xml").toPath());
    // Expected rewrite: address 5005 with server=n and suspend=y, and debug-enabled turned off.
    assertTrue(domainXml.contains("debug-options=\"-Xdebug -Xrunjdwp:transport=dt_socket,address=5005,server=n,suspend=y\""), domainXml);
    assertTrue(domainXml.contains("debug-enabled=\"false\""), domainXml);
    // After the rewrite the check returns without throwing.
    GlassfishDebugConfig.check(model, "5005");
    assertEquals("5005", GlassfishDebugConfig.get(model));
  }

  /** The startup policy's shutdown runs asadmin stop-domain, then puts back the Java options kept in domain.jvm-options-IDEA.xml and deletes that file. */
  @Test
  void shutdownRestoresJavaOptions(@TempDir File dir) throws Exception {
    // domain.xml starts with -Xdebug, which the shutdown should replace.
    GlassfishLocalModel model = local(dir, "<java-config><jvm-options>-Xdebug</jvm-options></java-config>");
    File bin = new File(dir, "glassfish/bin");
    bin.mkdirs();
    File asadmin = new File(bin, "asadmin");
    // A shell script logs its arguments instead of stopping a server, so this test needs /bin/sh.
    Files.writeString(asadmin.toPath(), "#!/bin/sh\necho \"$@\" > \"" + new File(dir, "asadmin.log") + "\"\n");
    asadmin.setExecutable(true);
    File config = new File(dir, "glassfish/domains/domain1/config");
    File kept = new File(config, "domain.jvm-options-IDEA.xml");
    // The saved Java options that the shutdown should copy back into domain.xml.
    Files.writeString(kept.toPath(), "<java-config><jvm-options>-server</jvm-options></java-config>");

    // createStartupPolicy is protected; the test sits in the same package.
    GlassfishStartupPolicy policy = (GlassfishStartupPolicy)ConfigurationTypeUtil.findConfigurationType(GlassfishConfiguration.class).createStartupPolicy();
    // No extra environment is passed, and the working directory is the temporary folder.
    OSProcessHandler handler = policy.createShutdownExecutable(model).createProcessHandler(dir.getPath(), null);
    CountDownLatch restored = new CountDownLatch(1);
    // The latch opens when the process ends, so the test waits for both the script and the
    // restore.
    handler.addProcessListener(new ProcessAdapter() {
      @Override
      public void processTerminated(ProcessEvent event) {
        restored.countDown(); // told after the shutdown's own listener has put the options back
      }
    });
    // Nothing runs until startNotify, which is why the listener is added first.
    handler.startNotify();
    // Ten seconds bound the wait; a false result fails the test instead of letting it hang.
    assertTrue(restored.await(10, TimeUnit.SECONDS));
    assertFalse(kept.exists());
    // A relative domain name yields stop-domain followed by the name, without --domaindir.
    assertEquals("stop-domain domain1", Files.readString(new File(dir, "asadmin.log").toPath()).trim());
    String domainXml = Files.readString(new File(config, "domain.xml").toPath());
    // Checks both that -server came back and that -Xdebug is gone.
    assertTrue(domainXml.contains("<jvm-options>-server</jvm-options>") && !domainXml.contains("-Xdebug"), domainXml);
  }
}
