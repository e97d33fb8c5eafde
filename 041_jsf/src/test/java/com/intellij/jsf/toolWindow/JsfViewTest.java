/*
 * Builds a module with a web facet and a JSF facet on top of it, a faces-config with one managed
 * bean and one component, and an annotated component class. It then reads the JSF tool window's
 * tree, comparing nodes by their rendered text through text and children. At the end the gear's
 * Show Components toggle is switched off, and the module's categories are read again starting from
 * the root.
 */
package com.intellij.jsf.toolWindow;

import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.javaee.web.facet.WebFacetConfiguration;
import com.intellij.jsf.facet.JsfFacetType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.ui.treeStructure.SimpleNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The JSF tool window lists a JSF module's managed beans, converters and components; the gear toggles what it shows. */
class JsfViewTest {
  /**
   * update must run first so the presentation holds the node's current text. The colored fragments
   * are then joined into one string.
   */
  static String text(Object node) {
    ((SimpleNode)node).update();
    return String.join("", ((SimpleNode)node).getPresentation().getColoredText());
  }

  static List<String> children(AbstractTreeStructure structure, Object node) {
    List<String> result = new ArrayList<>();
    for (Object child : structure.getChildElements(node)) result.add(text(child));
    return result;
  }

  @Test
  void viewShowsTheModelOfJsfModules(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("view", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("web.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    VirtualFile root = LocalFileSystem.getInstance().findFileByIoFile(dir.toFile());
    Files.createDirectories(dir.resolve("src/a"));
    Files.createDirectories(dir.resolve("web/WEB-INF"));
    // src becomes a source folder, which is where the annotated class is placed later.
    ModuleRootManager.getInstance(module).addContentEntry(root).addSourceFolder(root.findFileByRelativePath("src"), false);
    Files.writeString(dir.resolve("web/WEB-INF/faces-config.xml"), "<faces-config>" +
      "<managed-bean><managed-bean-name>counter</managed-bean-name><managed-bean-class>a.Counter</managed-bean-class>" +
      "<managed-property><property-name>count</property-name><value>5</value></managed-property>" +
      "<managed-property><property-name>last</property-name><null-value/></managed-property></managed-bean>" +
      "<component><component-type>a.Widget</component-type><component-class>a.WidgetImpl</component-class></component></faces-config>");
    WebFacet web = new WebFacet(null, module, "Web", new WebFacetConfiguration(), null);
    // web becomes the web root, which holds WEB-INF/faces-config.xml.
    web.addWebRoot(root.findFileByRelativePath("web"));
    FacetManager.getInstance(module).addFacet(web);
    // The web facet is added first and is then passed as the JSF facet's underlying facet.
    FacetManager.getInstance(module).addFacet(JsfFacetType.getInstance(), "JSF", web);
    // a.Gauge carries @FacesComponent with no value, so it is listed as a component beside the one
    // from faces-config.
    new LightJavaFile(project, LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("src/a/Gauge.java"), "").toFile()))
      .addClass("a.Gauge", false).getModifierList().addAnnotation("javax.faces.component.FacesComponent");

    JsfView view = new JsfView(project);
    assertEquals("JSF_Tool_Window", view.getData(PlatformDataKeys.HELP_ID.getName()));
    AbstractTreeStructure structure = AbstractTreeBuilder.getBuilderFor(view.getTree()).getTreeStructure();
    // The root's first child is the module node, which has one child per kind.
    Object moduleNode = structure.getChildElements(structure.getRootElement())[0];
    assertEquals(List.of("Managed Beans", "Converters", "Components"), children(structure, moduleNode));
    Object[] kinds = structure.getChildElements(moduleNode);
    Object bean = structure.getChildElements(kinds[0])[0];
    // A bean's text is its name followed by its class in parentheses. Its properties read name =
    // value, with null-value shown as null.
    assertEquals("counter (a.Counter)", text(bean));
    assertEquals(List.of("count = 5", "last = null"), children(structure, bean));
    // A faces-config component shows its class then its type. An annotated class shows its simple
    // name then its qualified name.
    assertEquals(List.of("a.WidgetImpl (a.Widget)", "Gauge (a.Gauge)"), children(structure, kinds[2]));

    for (AnAction action : view.getGearActions().getChildren(null)) {
      // Switching Show Components off drops the Components node. The module node is fetched again
      // from the root.
      if (action.getTemplatePresentation().getText().equals("Show Components")) ((ToggleAction)action).setSelected(null, false);
    }
    assertEquals(List.of("Managed Beans", "Converters"), children(structure, structure.getChildElements(structure.getRootElement())[0]));
  }
}
