/*
 * Builds a project with one module whose web facet has a "web" root, plus a server integration
 * whose URL mapping serves every deployment at "/shop" on localhost:8080. Proxy-backed CommonModel
 * and J2EEServerInstance connect that integration, one deployment and the project. The
 * JavaEEJavaScriptDebugStarter registered for "039_javaee" must then map the web root to the
 * served URL. A second test checks which JSP-family file types count as JavaScript templates.
 */
package com.intellij.javascript.debugger.javaee;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.javaee.appServerIntegrations.AppServerDeployedFileUrlProvider;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServerUrlMapping;
import com.intellij.javaee.context.FacetContextProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.javascript.debugger.breakpoints.JavaScriptTemplateLanguageHandler;
import com.intellij.javascript.debugger.execution.RemoteUrlMappingBean;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.packaging.artifacts.Artifact;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JavaEEJavaScriptDebugTest {
  @TempDir
  Path dir;

  @SuppressWarnings("unchecked")
  private static <T> T model(Class<T> type, Object... answers) {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      for (int i = 0; i < answers.length; i += 2) {
        if (method.getName().equals(answers[i])) return answers[i + 1];
      }
      return null;
    });
  }

  /** The web roots of the deployed artifacts' web facets map to the URL the server serves the deployment at. */
  @Test
  void webRootsMapToTheServedUrl() throws Exception {
    // The project is rooted in the test's temporary folder.
    HostProject project = new HostProject("shop", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("shop.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // The facet type's factory methods answer null, because the facet is constructed directly
    // here.
    WebFacet web = new WebFacet(new FacetType<WebFacet, FacetConfiguration>(WebFacet.ID, "web", "Web") {
      @Override
      public FacetConfiguration createDefaultConfiguration() {
        return null;
      }

      @Override
      public WebFacet createFacet(Module module, String name, FacetConfiguration configuration, com.intellij.facet.Facet underlyingFacet) {
        return null;
      }
    }, module, "Web", null, null);
    // The folder must exist before the local file system can find it; the facet records the
    // resulting VirtualFile as its web root.
    web.addWebRoot(LocalFileSystem.getInstance().findFileByIoFile(Files.createDirectories(dir.resolve("web")).toFile()));
    FacetManager.getInstance(module).addFacet(web);
    AppServerIntegration integration = new AppServerIntegration() {
      @Override
      public String getPresentableName() {
        return "Test server";
      }

      @Override
      protected AppServerDeployedFileUrlProvider createDeployedFileUrlProvider() {
        return new ApplicationServerUrlMapping() {
          @Override
          protected void collectFacetContextProviders(List<FacetContextProvider> providers) {
          }

          @Override
          protected String getFileContext(DeploymentModel deploymentModel) {
            return "/shop";
          }

          @Override
          protected String doCreateUrl(CommonModel serverConfig, String context, String relativePath) {
            return "http://localhost:8080" + context + relativePath;
          }
        };
      }
    };
    Artifact artifact = new Artifact() {
    };
    // A one-slot array lets the deployment return the CommonModel created after it, closing the
    // loop in which that model lists this deployment.
    CommonModel[] configuration = new CommonModel[1];
    DeploymentModel deployment = new DeploymentModel() {
      @Override
      public CommonModel getCommonModel() {
        return configuration[0];
      }

      @Override
      public DeploymentSource getDeploymentSource() {
        return null;
      }

      @Override
      public Artifact getArtifact() {
        return artifact;
      }
    };
    // getDeploymentModels lists the single deployment whose getCommonModel returns this same
    // model.
    configuration[0] = model(CommonModel.class, "getIntegration", integration, "getDeploymentModels", List.of(deployment), "getProject", project);
    J2EEServerInstance server = model(J2EEServerInstance.class, "getIntegration", integration, "getCommonModel", configuration[0]);
    // The starter is found among the module's plugin descriptor parts by class name and
    // instantiated through instance(). orElseThrow fails the test if it is not registered.
    JavaEEJavaScriptDebugStarter starter = (JavaEEJavaScriptDebugStarter)PluginDescriptors.part("039_javaee").stream()
      .filter(r -> r.className.equals(JavaEEJavaScriptDebugStarter.class.getName())).findFirst().orElseThrow().instance();

    assertTrue(starter.isApplicable(configuration[0]));
    // Exactly one mapping is expected, pairing the web root's local path with the served URL.
    List<RemoteUrlMappingBean> mappings = starter.createMappings("http://localhost:8080/shop/", configuration[0], server, project);
    assertEquals(1, mappings.size());
    assertEquals(dir.resolve("web").toString(), mappings.get(0).localFilePath);
    assertEquals("http://localhost:8080/shop/", mappings.get(0).getRemoteUrl());
  }

  /** JSP and JSPX pages are templates that hold JavaScript breakpoints. */
  @Test
  void jspPagesAreTemplates() {
    assertTrue(JavaScriptTemplateLanguageHandler.isTemplate(StdFileTypes.JSP));
    assertTrue(JavaScriptTemplateLanguageHandler.isTemplate(StdFileTypes.JSPX));
    // Plain XML is not treated as a template.
    assertFalse(JavaScriptTemplateLanguageHandler.isTemplate(StdFileTypes.XML));
  }
}
