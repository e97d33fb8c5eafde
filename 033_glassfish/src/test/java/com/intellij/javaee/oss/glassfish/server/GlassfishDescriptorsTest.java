/*
 * Checks three lookups on GlassFish descriptors in one test. It reads a context root from a web
 * module's sun-web.xml through GlassfishUtil, maps DTD files to schema URIs with
 * GlassfishResources, and checks which extensions GlassfishExtensions accepts for a WAR artifact.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.idea.HostProject;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.glassfish.GlassfishUtil;
import com.intellij.javaee.oss.util.FileWrapper;
import com.intellij.javaee.ui.packaging.WarArtifactType;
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

/** GlassFish's descriptors: a web facet's sun-web.xml read through the DOM, the schema URI of a server file, the extensions GlassFish deploys. */
class GlassfishDescriptorsTest {
  @Test
  void webRootResourceUrisAndExtensions(@TempDir File dir) throws Exception {
    // sun-web.xml sits under web/WEB-INF inside what becomes the module's content root, where the
    // descriptors manager is expected to find it.
    File webInf = new File(dir, "shop/web/WEB-INF");
    webInf.mkdirs();
    Files.writeString(new File(webInf, "sun-web.xml").toPath(), "<sun-web-app><context-root>/shop</context-root></sun-web-app>");
    HostProject project = new HostProject("shop", dir.getPath());
    Module module = ModuleManager.getInstance(project).newModule(new File(dir, "shop.iml").getPath(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(new File(dir, "shop")));
    // A local facet class on the new module gives getWebRoot a JavaeeFacet to look the descriptor
    // up by.
    class WebFacet extends Facet<FacetConfiguration> implements JavaeeFacet {
      WebFacet() {
        super(null, module, "Web", null, null);
      }
    }
    // Passes only if the sun-web.xml root is found and its context-root element reads as the
    // string /shop.
    assertEquals("/shop", GlassfishUtil.getWebRoot(new WebFacet()).getContextRoot().getValue());

    File dtd = new File(dir, "sun-web-app_2_5-0.dtd");
    Files.writeString(dtd.toPath(), "<!DOCTYPE sun-web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Application Server 9.0 Servlet 2.5//EN\" \"http://www.sun.com/software/appserver/dtds/sun-web-app_2_5-0.dtd\">");
    // The expected URI is the system identifier written in the file's DOCTYPE.
    assertEquals("http://www.sun.com/software/appserver/dtds/sun-web-app_2_5-0.dtd", new GlassfishResources().getResourceUri(new FileWrapper(dtd)));
    File schema = new File(dir, "sun-domain_1_3.dtd");
    // This DTD has no DOCTYPE line, yet a URI is still expected for it.
    Files.writeString(schema.toPath(), "<!ELEMENT domain (configs)>");
    assertEquals("http://www.sun.com/software/dtd/appserver/sun-domain_1_3.dtd", new GlassfishResources().getResourceUri(new FileWrapper(schema)));

    // A WAR artifact accepts war but not ear.
    assertTrue(GlassfishExtensions.getInstance().isValidExtension(WarArtifactType.getInstance(), "war"));
    assertFalse(GlassfishExtensions.getInstance().isValidExtension(WarArtifactType.getInstance(), "ear"));
  }
}
