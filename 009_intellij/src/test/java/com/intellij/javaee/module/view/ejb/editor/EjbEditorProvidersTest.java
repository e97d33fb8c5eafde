package com.intellij.javaee.module.view.ejb.editor;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.xml.ui.DomFileEditor;
import com.intellij.util.xml.ui.PerspectiveFileEditorProvider;
import org.junit.jupiter.api.Test;

import javax.swing.JTabbedPane;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J12: the registered EJB editor tabs open for a bean's file; the assembly descriptor shows the sections its EJB version has. */
class EjbEditorProvidersTest {
  static List<PerspectiveFileEditorProvider> providers() {
    List<PerspectiveFileEditorProvider> result = new ArrayList<>();
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.fileEditorProvider")) result.add((PerspectiveFileEditorProvider)r.instance());
    }
    return result;
  }

  static EjbBase bean(EjbDescriptorVersion version) {
    return () -> version;
  }

  static List<String> tabs(PerspectiveFileEditorProvider provider, EjbDescriptorVersion version) {
    DomFileEditor<?> editor = (DomFileEditor<?>)provider.createEditor(HostProject.getDefault(), new EjbAsVirtualFile("Shop", bean(version)));
    JTabbedPane pane = (JTabbedPane)editor.createPanel().getComponent();
    List<String> result = new ArrayList<>();
    for (int i = 0; i < pane.getTabCount(); i++) result.add(pane.getTitleAt(i));
    return result;
  }

  @Test
  void assemblyDescriptorSectionsFollowTheEjbVersion() {
    List<PerspectiveFileEditorProvider> providers = providers();
    assertEquals(2, providers.size());
    PerspectiveFileEditorProvider general = providers.get(0), assembly = providers.get(1);
    VirtualFile file = new EjbAsVirtualFile("Shop", bean(EjbDescriptorVersion.EJB_VERSION_3_0));
    assertTrue(general.accept(HostProject.getDefault(), file));
    assertFalse(assembly.accept(HostProject.getDefault(), new EjbAsVirtualFile("Other", "not a bean")));
    assertTrue(general.getWeight() < assembly.getWeight());
    assertEquals("General", ((DomFileEditor<?>)general.createEditor(HostProject.getDefault(), file)).getName());

    assertEquals(List.of("Environment Entries", "EJB References", "Resource References"), tabs(assembly, EjbDescriptorVersion.EJB_VERSION_1_1));
    assertEquals(List.of("Environment Entries", "EJB Local References", "EJB References", "Resource References",
                         "Resource Environment References"), tabs(assembly, EjbDescriptorVersion.EJB_VERSION_2_0));
    assertEquals(7, tabs(assembly, EjbDescriptorVersion.EJB_VERSION_2_1).size());
  }
}
