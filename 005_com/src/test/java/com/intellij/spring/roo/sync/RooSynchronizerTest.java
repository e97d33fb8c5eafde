/*
 * Creates a pom.xml and an applicationContext.xml in a module's root, then feeds Roo output lines
 * one by one to processRooOutput. After each line it checks what Maven's project manager and the
 * module's Spring facet hold. In the results, ROOT stands for the module's root folder and
 * SRC_MAIN_RESOURCES for its src/main/resources folder.
 */
package com.intellij.spring.roo.sync;

import com.intellij.idea.HostProject;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.spring.facet.SpringFacet;
import org.jetbrains.idea.maven.project.MavenProjectsManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Roo's Created/Updated lines register poms with Maven and application contexts with the Spring facet. */
class RooSynchronizerTest {
  @Test
  void createdAndUpdatedFiles(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("pom.xml"), "<project/>");
    Files.writeString(Files.createDirectories(dir.resolve("src/main/resources/META-INF/spring")).resolve("applicationContext.xml"), "<beans/>");
    HostProject project = new HostProject("shop", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("shop.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    RooSynchronizer synchronizer = new RooSynchronizer(module);

    // An Updated pom line only counts an import request; the pom is not added as a Maven project
    // file.
    synchronizer.processRooOutput("Updated ROOT/pom.xml");
    assertEquals(1, MavenProjectsManager.getInstance(project).getImportRequests());
    assertTrue(MavenProjectsManager.getInstance(project).getProjectsFiles().isEmpty());
    // A Created line adds the pom, and the trailing newline is not taken as part of the path.
    synchronizer.processRooOutput("Created ROOT/pom.xml\n");
    assertEquals("pom.xml", MavenProjectsManager.getInstance(project).getProjectsFiles().get(0).getName());

    // Text after the path, here "[Managed by Roo]", does not stop the context file from being
    // found and added.
    synchronizer.processRooOutput("Created SRC_MAIN_RESOURCES/META-INF/spring/applicationContext.xml [Managed by Roo]");
    assertEquals("applicationContext.xml", SpringFacet.getInstance(module).getFileSets().iterator().next().getVirtualFiles().get(0).getName());
    synchronizer.processRooOutput("Created SRC_MAIN_RESOURCES/META-INF/spring/other applicationContext.xml");
    assertEquals(1, SpringFacet.getInstance(module).getFileSets().iterator().next().getVirtualFiles().size(), "a path with a space is not taken");
  }
}
