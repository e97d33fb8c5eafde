/*
 * Checks the action that creates a Spring Integration config file: it stays hidden until the
 * module has a Spring facet, and then creates an XML file that Spring counts as a beans file, with
 * the integration namespace bound to the int prefix. The action instance comes from the part's
 * registrations and is driven through a hand-built data context.
 */
package com.intellij.spring.integration.actions;

import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.PsiDirectoryImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;
import com.intellij.spring.facet.SpringFacetType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The new Spring Integration config file action, shown in modules with a Spring facet, makes a beans file with the namespace. */
class CreateSpringIntegrationConfigActionTest {
  @Test
  void createsIntegrationConfigInSpringModules(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("si.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // Takes the first registration of kind action in the part; the cast fails if that registration
    // is some other action.
    CreateSpringIntegrationConfigAction action = (CreateSpringIntegrationConfigAction)PluginDescriptors.part("051_integration").stream()
      .filter(r -> r.kind.equals("action")).findFirst().orElseThrow().instance();
    // Answers only the project and module keys and null for every other key.
    DataContext context = id -> CommonDataKeys.PROJECT.is(id) ? project : LangDataKeys.MODULE.is(id) ? module : null;
    assertFalse(visible(action, context), "no Spring facet");
    // Only the facet changes between the two checks, so the facet alone decides visibility.
    FacetManager.getInstance(module).addFacet(SpringFacetType.getInstance(), "Spring", null);
    assertTrue(visible(action, context));

    // create takes the name without extension, e.g. flow gives flow.xml, and the first created
    // element is taken as the file.
    XmlFile file = (XmlFile)action.create("flow", new PsiDirectoryImpl(PsiManager.getInstance(project), LocalFileSystem.getInstance().findFileByIoFile(dir.toFile())))[0];
    assertEquals("flow.xml", file.getName());
    assertTrue(SpringManager.getInstance(project).isSpringBeans(file));
    assertEquals("http://www.springframework.org/schema/integration", file.getRootTag().getNamespaceByPrefix("int"));
  }

  /**
   * Runs update on a fresh presentation and reads back the visibility update left on it.
   */
  static boolean visible(CreateSpringIntegrationConfigAction action, DataContext context) {
    AnActionEvent event = AnActionEvent.createFromDataContext("", new Presentation(), context);
    action.update(event);
    return event.getPresentation().isVisible();
  }
}
