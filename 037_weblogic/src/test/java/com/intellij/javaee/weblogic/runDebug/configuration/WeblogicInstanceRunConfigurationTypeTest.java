/*
 * Checks the registered "WebLogic Instance" run configuration type and its WebLogic server model.
 * The first test round-trips a cluster target through XML and shows that building a startup script
 * for a domain without the start script throws. The second writes a start script that launches the
 * test server on a free port and runs a local configuration on that domain. It then deploys a WAR
 * with Autodeploy and undeploys it, checking both the autodeploy file and the reported deployment
 * status. The process is always destroyed at the end.
 */
package com.intellij.javaee.weblogic.runDebug.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.agent.WebLogicTargetType;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.util.PathUtil;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;

import static com.intellij.javaee.weblogic.WeblogicTestHome.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

/** The registered "WebLogic Instance" type runs WebLogic models; a local run starts its domain's startup script. */
class WeblogicInstanceRunConfigurationTypeTest {
  @Test
  void modelsKeepTheirTargetAndAScriptlessDomainDoesNotStart(@TempDir File dir) throws Exception {
    // The type is looked up from the registered configuration types, and its id is the display
    // name.
    WeblogicInstanceRunConfigurationType type = ConfigurationTypeUtil.findConfigurationType(WeblogicInstanceRunConfigurationType.class);
    assertEquals("WebLogic Instance", type.getId());
    HostProject project = new HostProject("weblogic", dir.getPath());
    JavaeeRunConfiguration local = (JavaeeRunConfiguration)WeblogicTestHome
      .configuration(project, WeblogicTestHome.create(dir, "10.3.6.0"), "10.3.6.0", true, 7001).getConfiguration();
    WeblogicModel model = (WeblogicModel)local.getServerModel();
    // The target type and cluster name are set so that the round trip below shows both are
    // persisted.
    model.TARGET_TYPE = WebLogicTargetType.TYPE_CLUSTER;
    model.CLUSTER_NAME = "cluster";
    Element stored = new Element("server");
    model.writeExternal(stored);
    WeblogicModel read = new WeblogicModel();
    read.readExternal(stored);
    assertSame(WebLogicTargetType.TYPE_CLUSTER, read.TARGET_TYPE);
    assertEquals("cluster", read.CLUSTER_NAME);

    // The temp folder holds no start script, so startup-script creation must fail.
    model.DOMAIN_PATH = dir.getPath();
    ExecutionException error = assertThrows(ExecutionException.class, () -> new WeblogicStartupPolicy().createStartupScript(local));
    assertEquals("The domain folder '" + dir + "' has no start script " + WeblogicStartupPolicy.STARTUP_SCRIPT, error.getMessage());
  }

  @Test
  void localRunStartsTheDomainAndAutodeploysThroughIt(@TempDir File dir) throws Exception {
    int port = weblogic.Server.freePort();
    File domain = new File(dir, "domain");
    File script = new File(domain, WeblogicStartupPolicy.STARTUP_SCRIPT);
    script.getParentFile().mkdirs();
    // The script runs the JVM from JAVA_HOME with the jar that holds weblogic.Server as its class
    // path and passes the port. It uses /bin/sh, so it needs a Unix shell.
    Files.writeString(script.toPath(), "#!/bin/sh\nexec \"$JAVA_HOME/bin/java\" -cp '" + PathUtil.getJarPathForClass(weblogic.Server.class)
                                       + "' weblogic.Server " + port + "\n");
    // Without the execute bit the local run could not launch the script.
    script.setExecutable(true);
    HostProject project = new HostProject("weblogic", dir.getPath());
    RunnerAndConfigurationSettings settings =
      WeblogicTestHome.configuration(project, WeblogicTestHome.create(new File(dir, "bea"), "10.3.6.0"), "10.3.6.0", true, port);
    JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
    WeblogicModel model = (WeblogicModel)configuration.getServerModel();
    model.DOMAIN_PATH = domain.getPath();
    model.PASSWORD = "welcome1";
    // The handler owns the started process and is destroyed in finally.
    ProcessHandler handler = WeblogicTestHome.run(project, settings);
    try {
      WLDeploymentModel shop = (WLDeploymentModel)configuration.getDeploymentSettings().getOrCreateModel(WeblogicTestHome.war(project, "shop"));
      shop.setDeploymentMethod(WeblogicDeploymentProvider.AUTODEPLOY);
      DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
      configuration.getDeploymentProvider().doDeploy(project, WeblogicTestHome.instance(handler), shop);
      // Autodeploy places the artifact as a file named after the deployment in the domain's
      // autodeploy folder.
      assertTrue(new File(domain, "autodeploy/shop").isFile());
      // Deployment status is reported asynchronously, so it is polled until it reaches DEPLOYED.
      waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
      configuration.getDeploymentProvider().startUndeploy(WeblogicTestHome.instance(handler), shop);
      // Undeploying with Autodeploy removes that file again.
      assertFalse(new File(domain, "autodeploy/shop").exists());
      waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.NOT_DEPLOYED);
    }
    finally {
      handler.destroyProcess();
      // Waits up to 10000 ms for the process to end and fails if it is still alive.
      assertTrue(handler.waitFor(10000));
    }
  }
}
