/*
 * Starts a weblogic.Server with known credentials on a free port and builds a project with two EJB
 * modules. In one module, weblogic-cmp-rdbms-jar.xml maps the entity Order to the data source
 * shopDS; the other module has an EJB facet and no descriptor. A remote run configuration on a
 * created BEA home then deploys a war three times. The first deployment stops while shopDS is
 * missing; the second completes after the missing data sources dialog creates shopDS; the third
 * switches to Autodeploy and is rejected. The bean and ejbJar helpers build the EJB model as
 * proxies.
 */
package com.intellij.javaee.weblogic.admin;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.facet.EjbFacetType;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.actions.WeblogicCreateDatasourceDialog;
import com.intellij.javaee.weblogic.actions.WeblogicMissingDatasourcesDialog;
import com.intellij.javaee.weblogic.actions.version9.Weblogic9CreateDatasourceDialog;
import com.intellij.javaee.weblogic.agent.WebLogicAgentExtension;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.xml.GenericValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import static com.intellij.javaee.weblogic.WeblogicTestHome.waitUntil;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The admin of a WebLogic run deploys through the WebLogic 9 agent once the server has the data sources that the
 * CMP entity beans of the artifact's EJB facets are mapped to (weblogic-cmp-rdbms-jar.xml; a facet of a module without
 * ejb-jar.xml has annotated beans alone); Autodeploy is local only.
 */
class WebLogicAdminServerTest {
  @Test
  void deployWaitsForTheDataSourcesOfCmpBeans(@TempDir File dir) throws Exception {
    // The same port goes to the server and to the configuration, whose admin server port is its
    // local port.
    int port = weblogic.Server.freePort();
    weblogic.Server server = weblogic.Server.start(new File(dir, "domain"), port, "weblogic", "welcome1", "AdminServer");
    try {
      HostProject project = new HostProject("weblogic", dir.getPath());
      File ejb = new File(dir, "ejb");
      new File(ejb, "META-INF").mkdirs();
      // The mapping is written inside the content root that is added below, which is where
      // WeblogicEjbFacetUtil.getRdbmsRoot looks for it.
      Files.writeString(new File(ejb, "META-INF/weblogic-cmp-rdbms-jar.xml").toPath(), "<weblogic-rdbms-jar><weblogic-rdbms-bean>"
        + "<ejb-name>Order</ejb-name><data-source-name>shopDS</data-source-name></weblogic-rdbms-bean></weblogic-rdbms-jar>");
      Module module = ModuleManager.getInstance(project).newModule(new File(ejb, "ejb.iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
      ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(ejb));
      // The ejb-name must equal the mapping's ejb-name, Order, for findRdbmsBean to match it.
      EnterpriseBean order = bean(EntityBean.class, "Order");
      EjbFacet facet = new EjbFacet(module, "EJB", ejbJar(order));
      FacetManager.getInstance(module).addFacet(facet);
      Module beans = ModuleManager.getInstance(project).newModule(new File(dir, "beans/beans.iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
      // The facet is added without a configuration and its module has no descriptor, so it
      // contributes no mapped beans and shopDS stays the only missing data source.
      FacetManager.getInstance(beans).addFacet(FacetType.findInstance(EjbFacetType.class), "EJB", null);

      // false selects a remote configuration, so the run below waits only for the process to
      // start.
      RunnerAndConfigurationSettings settings =
        WeblogicTestHome.configuration(project, WeblogicTestHome.create(new File(dir, "bea"), "10.3.6.0"), "10.3.6.0", false, port);
      JavaeeRunConfiguration configuration = (JavaeeRunConfiguration)settings.getConfiguration();
      ((WeblogicModel)configuration.getServerModel()).PASSWORD = "welcome1";
      JavaeeServerInstance instance = (JavaeeServerInstance)WeblogicTestHome.instance(WeblogicTestHome.run(project, settings));
      WLDeploymentModel shop = (WLDeploymentModel)configuration.getDeploymentSettings().getOrCreateModel(WeblogicTestHome.war(project, "shop"));
      DeploymentManagerEx manager = DeploymentManagerEx.getInstanceEx(project);
      // With shopDS absent from the server, the deployment is held at ACTIVATING and the
      // application does not reach the server.
      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      assertEquals(DeploymentStatus.ACTIVATING, manager.getDeploymentStatus(shop), "the missing data sources dialog was cancelled");
      assertFalse(server.isDeployed("AdminServer", "shop"));

      WebLogicAgentExtension extension = (WebLogicAgentExtension)instance.getExtension().getAgentExtension();
      // Overriding createDataSourceDialog lets show() fill in an H2 in-memory driver and URL and
      // confirm them at once, with no user input.
      WeblogicMissingDatasourcesDialog dialog = new WeblogicMissingDatasourcesDialog(project, List.of(order), extension, List.of(facet)) {
        protected WeblogicCreateDatasourceDialog createDataSourceDialog(Project project, String dsName) {
          return new Weblogic9CreateDatasourceDialog(project, extension, dsName) {
            public void show() {
              myDriver.setText("org.h2.Driver");
              myUrl.setText("jdbc:h2:mem:orders");
              doOKAction();
            }
          };
        }
      };
      // The missing names are checked against the server both before and after the data source is
      // created.
      assertEquals(List.of("shopDS"), dialog.getMissingDataSourceNames());
      assertTrue(dialog.createDataSource("shopDS"));
      assertEquals(List.of(), dialog.getMissingDataSourceNames());

      configuration.getDeploymentProvider().doDeploy(project, instance, shop);
      // The status is polled because the deployment reaches DEPLOYED only after doDeploy returns.
      waitUntil(() -> manager.getDeploymentStatus(shop) == DeploymentStatus.DEPLOYED);
      assertTrue(server.isDeployed("AdminServer", "shop"));

      shop.setDeploymentMethod(WeblogicDeploymentProvider.AUTODEPLOY);
      // Autodeploy copies into the domain folder on the local disk, and the configuration is
      // remote, so the provider rejects it with this message.
      assertEquals("Autodeploy is not supported for a remote server",
                   assertThrows(IllegalArgumentException.class, () -> configuration.getDeploymentProvider().doDeploy(project, instance, shop)).getMessage());
    }
    finally {
      // In finally so the server stops even when an assertion fails.
      server.stop();
    }
  }

  /**
   * Every method other than getEjbName returns null, so code under test may call only that method;
   * a method with a primitive return type would fail on unboxing.
   */
  private static <T extends EnterpriseBean> T bean(Class<T> type, String name) {
    GenericValue<String> ejbName = new GenericValue<String>() {
      public String getValue() {
        return name;
      }

      public String getStringValue() {
        return name;
      }
    };
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) ->
      method.getName().equals("getEjbName") ? ejbName : null));
  }

  /**
   * The bean set reports the given entity for getEntities and an empty list for every other call,
   * and the descriptor answers only getEnterpriseBeans.
   */
  private static EjbJar ejbJar(EnterpriseBean entity) {
    EnterpriseBeanSet beans = (EnterpriseBeanSet)Proxy.newProxyInstance(EnterpriseBeanSet.class.getClassLoader(), new Class[]{EnterpriseBeanSet.class},
      (proxy, method, args) -> method.getName().equals("getEntities") ? List.of(entity) : List.of());
    return (EjbJar)Proxy.newProxyInstance(EjbJar.class.getClassLoader(), new Class[]{EjbJar.class},
      (proxy, method, args) -> method.getName().equals("getEnterpriseBeans") ? beans : null);
  }
}
