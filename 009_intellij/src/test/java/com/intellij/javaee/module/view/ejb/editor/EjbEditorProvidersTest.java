/*
 * Tests the two file editor providers the part registers for EJB beans wrapped in
 * EjbAsVirtualFile. Helpers collect the providers in registration order, build a bean with just a
 * version and a tag, create an editor's panel component, and flatten tables and tab titles into
 * strings. One test compares the section tabs per EJB version using such beans. The other reads a
 * bean from a module's ejb-jar.xml and checks its property rows and reference tables.
 */
package com.intellij.javaee.module.view.ejb.editor;

import com.intellij.codeInsight.generation.actions.GenerateEjbActionsTest;
import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.xml.ejb.EjbBase;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.xml.ui.DomFileEditor;
import com.intellij.util.xml.ui.PerspectiveFileEditorProvider;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.nio.file.Path;

import javax.swing.JTabbedPane;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered EJB editor tabs open for a bean's file: its properties, and the reference sections its EJB version has. */
class EjbEditorProvidersTest {
  /**
   * Keeps every registration of kind com.intellij.fileEditorProvider in registration order; the
   * tests treat index 0 as the general editor and index 1 as the assembly one.
   */
  static List<PerspectiveFileEditorProvider> providers() {
    List<PerspectiveFileEditorProvider> result = new ArrayList<>();
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.fileEditorProvider")) result.add((PerspectiveFileEditorProvider)r.instance());
    }
    return result;
  }

  /**
   * A bean that reports only a version and an XML tag; callers may pass a null tag.
   */
  static EjbBase bean(EjbDescriptorVersion version, XmlTag tag) {
    return new EjbBase() {
      public EjbDescriptorVersion getEjbVersion() {
        return version;
      }

      public XmlTag getXmlTag() {
        return tag;
      }
    };
  }

  static JComponent component(PerspectiveFileEditorProvider provider, Object bean) {
    // Wraps the bean in an EjbAsVirtualFile named Shop, creates the editor for the default
    // project, and returns the root component of its panel.
    return ((DomFileEditor<?>)provider.createEditor(HostProject.getDefault(), new EjbAsVirtualFile("Shop", bean))).createPanel().getComponent();
  }

  /** The rows of the table in the scroll pane, each its cells joined by spaces. */
  static List<String> rows(java.awt.Component scrollPane) {
    // The table is the scroll pane viewport's view; any other component shape fails the cast.
    JTable table = (JTable)((JScrollPane)scrollPane).getViewport().getView();
    List<String> result = new ArrayList<>();
    for (int row = 0; row < table.getRowCount(); row++) {
      StringBuilder cells = new StringBuilder();
      // Every cell after the first is prefixed with a space: cells maxItems, java.lang.Integer and
      // 20 become "maxItems java.lang.Integer 20".
      for (int column = 0; column < table.getColumnCount(); column++) cells.append(column == 0 ? "" : " ").append(table.getValueAt(row, column));
      result.add(cells.toString());
    }
    return result;
  }

  static List<String> tabs(PerspectiveFileEditorProvider provider, EjbDescriptorVersion version) {
    // The assembly editor's root component is cast to a tabbed pane; the bean has a null tag.
    JTabbedPane pane = (JTabbedPane)component(provider, bean(version, null));
    List<String> result = new ArrayList<>();
    for (int i = 0; i < pane.getTabCount(); i++) result.add(pane.getTitleAt(i));
    return result;
  }

  @Test
  void assemblyDescriptorSectionsFollowTheEjbVersion() {
    List<PerspectiveFileEditorProvider> providers = providers();
    // Exactly two providers must be registered for the index-based choice below to hold.
    assertEquals(2, providers.size());
    PerspectiveFileEditorProvider general = providers.get(0), assembly = providers.get(1);
    VirtualFile file = new EjbAsVirtualFile("Shop", bean(EjbDescriptorVersion.EJB_VERSION_3_0, null));
    assertTrue(general.accept(HostProject.getDefault(), file));
    // A file wrapping a plain string rather than a bean is refused.
    assertFalse(assembly.accept(HostProject.getDefault(), new EjbAsVirtualFile("Other", "not a bean")));
    // The general editor must carry the smaller weight of the two.
    assertTrue(general.getWeight() < assembly.getWeight());
    assertEquals("General", ((DomFileEditor<?>)general.createEditor(HostProject.getDefault(), file)).getName());

    // Version 1.1 shows three sections, 2.0 adds local and resource environment references for
    // five, and 2.1 has seven.
    assertEquals(List.of("Environment Entries", "EJB References", "Resource References"), tabs(assembly, EjbDescriptorVersion.EJB_VERSION_1_1));
    assertEquals(List.of("Environment Entries", "EJB Local References", "EJB References", "Resource References",
                         "Resource Environment References"), tabs(assembly, EjbDescriptorVersion.EJB_VERSION_2_0));
    assertEquals(7, tabs(assembly, EjbDescriptorVersion.EJB_VERSION_2_1).size());
  }

  /** The bean is one of the module's EJB model, read from its ejb-jar.xml: an EJB 2.0 descriptor, which names its version by its DOCTYPE. */
  @Test
  void tabsShowTheBeansPropertiesAndReferences(@TempDir Path dir) throws Exception {
    // ejbJarModule from GenerateEjbActionsTest builds a module under the temp directory from this
    // descriptor text.
    Module module = GenerateEjbActionsTest.ejbJarModule(dir, """
      <!DOCTYPE ejb-jar PUBLIC "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN" "http://java.sun.com/dtd/ejb-jar_2_0.dtd">
      <ejb-jar><enterprise-beans><session>
        <ejb-name>Cart</ejb-name>
        <ejb-class>shop.CartBean</ejb-class>
        <session-type>Stateful</session-type>
        <env-entry><env-entry-name>maxItems</env-entry-name><env-entry-type>java.lang.Integer</env-entry-type><env-entry-value>20</env-entry-value></env-entry>
        <resource-ref><res-ref-name>jdbc/shop</res-ref-name><res-type>javax.sql.DataSource</res-type><res-auth>Container</res-auth></resource-ref>
      </session></enterprise-beans></ejb-jar>""");
    // The first session bean of the EJB facet's merged root, as read from the descriptor.
    Object cart = FacetManager.getInstance(module).getFacetByType(EjbFacet.ID).getMergedRoot().getEnterpriseBeans().getSessions().get(0);
    List<PerspectiveFileEditorProvider> providers = providers();
    assertTrue(providers.get(1).accept(module.getProject(), new EjbAsVirtualFile("Cart", cart)));
    // The general editor lists the bean's elements as name-value rows, in descriptor order.
    assertEquals(List.of("ejb-name Cart", "ejb-class shop.CartBean", "session-type Stateful"), rows(component(providers.get(0), cart)));
    JTabbedPane sections = (JTabbedPane)component(providers.get(1), cart);
    assertEquals(5, sections.getTabCount(), "the sections of EJB 2.0");
    // The first section holds the single environment entry, its three cells joined by spaces.
    assertEquals(List.of("maxItems java.lang.Integer 20"), rows(sections.getComponentAt(0)));
    // Other sections are looked up by tab title, since their positions depend on the EJB version.
    assertEquals(List.of("jdbc/shop javax.sql.DataSource Container"), rows(sections.getComponentAt(sections.indexOfTab("Resource References"))));
    // The descriptor has no ejb-ref, so the EJB References table has no rows.
    assertEquals(List.of(), rows(sections.getComponentAt(sections.indexOfTab("EJB References"))));
  }
}
