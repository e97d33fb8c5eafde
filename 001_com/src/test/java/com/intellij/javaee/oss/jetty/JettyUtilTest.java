/*
 * Tests that JettyUtil reads the context path set by a web facet's WEB-INF/jetty-web.xml, returns
 * null when that descriptor sets none, and can add one through the descriptor's web root so the
 * next read sees it. A helper builds each facet from a temp folder. It writes the descriptor,
 * makes a project and a module whose content root is that folder, and wraps the module in a local
 * facet class.
 */
package com.intellij.javaee.oss.jetty;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.idea.HostProject;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

/** The context path a web facet's jetty-web.xml sets is read, and set where it is missing. */
class JettyUtilTest {
  @Test
  void contextPathOfTheFacetsJettyWebDescriptor(@TempDir File dir) throws Exception {
    assertEquals("/shop", JettyUtil.getContextRoot(facet(dir, "shop", "<Set name=\"contextPath\">/shop</Set>")));

    JavaeeFacet admin = facet(dir, "admin", "<Set name=\"war\">admin.war</Set>");
    assertNull(JettyUtil.getContextRoot(admin));
    // getOrCreateContextRoot adds the missing contextPath Set to the descriptor returned by
    // getWebRoot. The check after the next read looks at the tag text, showing the value was
    // written into the XML itself.
    JettyUtil.getOrCreateContextRoot(JettyUtil.getWebRoot(admin)).setValue("/admin");
    assertEquals("/admin", JettyUtil.getContextRoot(admin));
    assertTrue(JettyUtil.getWebRoot(admin).getXmlTag().getText().contains("<Set name=\"contextPath\">/admin</Set>"));
  }

  private static JavaeeFacet facet(File dir, String name, String sets) throws Exception {
    File webInf = new File(dir, name + "/web/WEB-INF");
    webInf.mkdirs();
    Files.writeString(new File(webInf, "jetty-web.xml").toPath(), "<Configure class=\"org.eclipse.jetty.webapp.WebAppContext\">" + sets + "</Configure>");
    HostProject project = new HostProject(name, dir.getPath());
    Module module = ModuleManager.getInstance(project).newModule(new File(dir, name + ".iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(new File(dir, name)));
    // The facet gets no type, configuration or underlying facet. Only its module is given, and
    // through the module's content root the descriptor is found.
    class WebFacet extends Facet<FacetConfiguration> implements JavaeeFacet {
      WebFacet() {
        super(null, module, "Web", null, null);
      }
    }
    return new WebFacet();
  }
}
