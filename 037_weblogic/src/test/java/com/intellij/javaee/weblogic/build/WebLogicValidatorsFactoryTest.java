package com.intellij.javaee.weblogic.build;

import com.intellij.facet.FacetTypeId;
import com.intellij.idea.HostProject;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerImpl;
import com.intellij.javaee.appServerIntegrations.AppServerSpecificValidator;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.weblogic.WeblogicTestHome;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import com.intellij.javaee.weblogic.applicationServer.WeblogicPersistentData;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompilerMessageCategory;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/** The integration checks built modules with the release's appc (8 and later), before 8 EJB modules with ejbc. */
class WebLogicValidatorsFactoryTest {
  @Test
  void appcOfTheReleaseReportsAModuleWithoutDescriptor(@TempDir File dir) throws Exception {
    File home = WeblogicTestHome.create(dir, "10.3.6.0");
    // The jar holds only weblogic/appc.class, so the appc that runs is the test class, which fails
    // on a folder lacking a deployment descriptor.
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(home, "wlserver_10.3.6.0/server/lib/weblogic.jar")))) {
      jar.putNextEntry(new JarEntry("weblogic/appc.class"));
      // The resource is looked up relative to the class's own package, so this reads its own
      // compiled bytes.
      try (InputStream in = weblogic.appc.class.getResourceAsStream("appc.class")) {
        jar.write(in.readAllBytes());
      }
    }
    HostProject project = new HostProject("weblogic", dir.getPath());
    Module module = ModuleManager.getInstance(project).newModule(new File(dir, "ejb.iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
    EjbFacet facet = new EjbFacet(module, "EJB", null);
    AppServerSpecificValidator validator = WeblogicIntegration.getInstance().getAppServerSpecificValidator(facet, server(home, "10.3.6.0"));
    assertEquals("WebLogic appc", validator.getDisplayName());

    List<String> errors = new ArrayList<>();
    // Only addMessage is overridden, and each message is recorded as category, space, then text,
    // e.g. "ERROR ...".
    CompileContext context = new CompileContext() {
      public void addMessage(CompilerMessageCategory category, String message, String url, int lineNum, int columnNum) {
        errors.add(category + " " + message);
      }
    };
    File output = new File(dir, "out");
    new File(output, "META-INF").mkdirs();
    // With ejb-jar.xml present, appc exits normally and nothing is reported.
    Files.writeString(new File(output, "META-INF/ejb-jar.xml").toPath(), "<ejb-jar/>");
    validator.validate(facet, output, context);
    // The list is shared between both runs, so it must still be empty before the second run for
    // the next check to be exact.
    assertEquals(List.of(), errors);
    Files.delete(new File(output, "META-INF/ejb-jar.xml").toPath());
    validator.validate(facet, output, context);
    // The expected message is the exit code followed by appc's standard-error line naming the
    // folder.
    assertEquals(List.of("ERROR weblogic.appc failed with exit code 1\nno deployment descriptor in " + output), errors);
  }

  @Test
  void beforeEightOnlyEjbModulesAreCheckedWithEjbc(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("weblogic", dir.getPath());
    Module module = ModuleManager.getInstance(project).newModule(new File(dir, "ejb.iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
    // This home is created with no releases, and the server is still built with version 7.0.
    ApplicationServer server = server(WeblogicTestHome.create(dir), "7.0");
    assertEquals("WebLogic ejbc", WeblogicIntegration.getInstance().getAppServerSpecificValidator(new EjbFacet(module, "EJB", null), server).getDisplayName());
    // An anonymous facet whose type id is "web", so it is not an EJB facet.
    JavaeeFacet web = new JavaeeFacet() {
      public Module getModule() {
        return module;
      }

      public FacetTypeId getTypeId() {
        return new FacetTypeId<>("web");
      }
    };
    assertNull(WeblogicIntegration.getInstance().getAppServerSpecificValidator(web, server));
  }

  /**
   * Builds the server straight from HOME and VERSION through the servers manager. The caller
   * chooses the version, which need not be one the home lists.
   */
  private static ApplicationServer server(File home, String version) {
    WeblogicPersistentData data = new WeblogicPersistentData();
    data.HOME = home.getPath();
    data.VERSION = version;
    return ((ApplicationServersManagerImpl)ApplicationServersManager.getInstance()).createServer(WeblogicIntegration.getInstance(), data);
  }
}
