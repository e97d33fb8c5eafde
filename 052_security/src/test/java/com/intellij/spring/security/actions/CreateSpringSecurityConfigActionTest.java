/*
 * Checks that the config-file action stays hidden until the module has a Spring facet, and that
 * creating "security" in the module folder then yields security.xml, a beans file that uses the
 * Spring Security namespace.
 */
package com.intellij.spring.security.actions;

import com.intellij.facet.FacetManager;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.PsiDirectoryImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.facet.SpringFacetType;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.SecurityFixture;
import com.intellij.spring.security.util.SpringSecurityUtil;
import com.intellij.util.xml.DomManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The new Spring Security config file action, shown in modules with a Spring facet, makes a security beans file. */
class CreateSpringSecurityConfigActionTest {
  @Test
  void createsSecurityConfigInSpringModules(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    // Takes the first component that the 052_security part registers with kind "action"; the cast
    // fails if that component is some other action.
    CreateSpringSecurityConfigAction action = (CreateSpringSecurityConfigAction)PluginDescriptors.part("052_security").stream()
      .filter(r -> r.kind.equals("action")).findFirst().orElseThrow().instance();
    // The data context answers only the project and module keys, and null for every other key.
    DataContext context = id -> CommonDataKeys.PROJECT.is(id) ? fixture.project : LangDataKeys.MODULE.is(id) ? fixture.module : null;
    assertFalse(visible(action, context), "no Spring facet");
    // Adding the facet is the only change between the two visibility checks, so it is what turns
    // the action on.
    FacetManager.getInstance(fixture.module).addFacet(SpringFacetType.getInstance(), "Spring", null);
    assertTrue(visible(action, context));

    // The target directory is the folder itself, reached through a throwaway file x written there;
    // the action's first created element is taken as the new file.
    XmlFile file = (XmlFile)action.create("security", new PsiDirectoryImpl(PsiManager.getInstance(fixture.project), fixture.write("x", "").getParent()))[0];
    assertEquals("security.xml", file.getName());
    assertTrue(SpringSecurityUtil.isSpringSecurityNamespaceUsed(DomManager.getDomManager(fixture.project).getFileElement(file, Beans.class)));
  }

  static boolean visible(CreateSpringSecurityConfigAction action, DataContext context) {
    AnActionEvent event = AnActionEvent.createFromDataContext("", new Presentation(), context);
    // update sets visibility on the event's presentation, which is read back afterwards.
    action.update(event);
    return event.getPresentation().isVisible();
  }
}
