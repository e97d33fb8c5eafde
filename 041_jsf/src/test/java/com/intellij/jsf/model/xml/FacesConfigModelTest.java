/*
 * Exercises faces-config support on files in a temp folder. The DOM picks a bean subtype from each
 * managed-bean's content, Generate actions edit only faces-config files, and the config editor
 * panel tracks the element it opens. @FacesComponent classes are named from the annotation value
 * or else from the class name. Actions are run through run over a fixed data context.
 */
package com.intellij.jsf.model.xml;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.jsf.model.jam.JsfJamComponent;
import com.intellij.jsf.model.xml.managedBeans.ListEntriesBean;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.jsf.ui.DomElementsConfigComponent;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Faces-config files as the FacesConfig DOM, its Generate actions, editor panel and @FacesComponent classes. */
class FacesConfigModelTest {
  /**
   * Runs update first and performs the action only when update left it visible. The return value
   * is that visibility, so false means the action was hidden and did nothing.
   */
  static boolean run(AnAction action, HostProject project, PsiFile file) {
    // The data context answers only the project, editor and psi.File keys, with the editor as an
    // empty anonymous implementation; every other key yields null.
    AnActionEvent event = new AnActionEvent("", new Presentation(), id -> switch (id) {
      case "project" -> project;
      case "editor" -> new Editor() {
      };
      case "psi.File" -> file;
      default -> null;
    });
    action.update(event);
    if (event.getPresentation().isVisible()) action.actionPerformed(event);
    return event.getPresentation().isVisible();
  }

  @Test
  void facesConfigElementsAreTypedAndGenerated(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("faces", dir.toString());
    Path path = Files.writeString(dir.resolve("faces-config.xml"), "<faces-config>\n" +
      "<managed-bean><managed-bean-name>counter</managed-bean-name><managed-property><property-name>count</property-name><value>5</value>" +
      "</managed-property></managed-bean>\n<managed-bean><managed-bean-name>names</managed-bean-name><list-entries/></managed-bean>\n</faces-config>");
    XmlFile file = (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    // A plain XML file, used to show that a Generate action stays hidden outside a faces-config
    // file.
    PsiFile other = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("o.xml"), "<beans/>").toFile()));
    assertTrue(FacesConfigUtils.isFacesConfig(file));
    FacesConfig config = DomManager.getDomManager(project).getFileElement(file, FacesConfig.class).getRootElement();
    List<ManagedBean> beans = config.getManagedBeans();
    // The first bean has a managed-property, so the DOM types it as a PropertyBean whose property
    // value reads 5. The second has list-entries and becomes a ListEntriesBean.
    assertEquals("5", ((PropertyBean)beans.get(0)).getManagedProperties().get(0).getValue().getStringValue());
    assertInstanceOf(ListEntriesBean.class, beans.get(1));

    ActionGroup group = (ActionGroup)PluginDescriptors.of("group").stream().filter(r -> "FacesGenerateActions".equals(r.attribute("id")))
      .findFirst().orElseThrow().instance();
    AnAction[] actions = group.getChildren(null);
    // There are seven children: index 2 is Navigation Rule and index 3 is the managed-bean
    // subgroup.
    assertEquals(7, actions.length);
    assertEquals("Navigation Rule", actions[2].getTemplatePresentation().getText());
    // The action is hidden for o.xml, so nothing runs. On the faces-config file it runs and
    // inserts a navigation-rule element.
    assertFalse(run(actions[2], project, other));
    assertTrue(run(actions[2], project, file));
    assertTrue(file.getText().contains("<navigation-rule"));
    AnAction[] beanActions = ((ActionGroup)actions[3]).getChildren(null);
    assertTrue(run(actions[3], project, file));
    // The first managed-bean action appends a PropertyBean after the two existing beans, at index
    // 2. addPropertyBean then appends another at index 3 and returns that same element.
    run(beanActions[0], project, file);
    assertInstanceOf(PropertyBean.class, config.getManagedBeans().get(2));
    assertEquals(config.addPropertyBean(), config.getManagedBeans().get(3));

    // Opening the first bean in the panel makes it the element currently being edited.
    DomElementsConfigComponent panel = new DomElementsConfigComponent(DomManager.getDomManager(project).getFileElement(file, FacesConfig.class));
    panel.openDomElementEditor(beans.get(0));
    assertSame(beans.get(0), panel.getCurrentEditedElement());
  }

  @Test
  void facesComponentsAreNamedByValueOrClass(@TempDir Path dir) {
    HostProject project = new HostProject("jam", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    LightPsiClass named = java.addClass("a.Named", false);
    // The attribute value is Java source text, which is why the quotes sit inside the string.
    named.getModifierList().addAnnotation("javax.faces.component.FacesComponent").addAttribute("value", "\"my.widget\"");
    LightPsiClass plain = java.addClass("a.PlainWidget", false);
    plain.getModifierList().addAnnotation("javax.faces.component.FacesComponent");
    // With a value, that value names the component. Without one, the name is the simple class name
    // with its first letter lowered, so a.PlainWidget becomes plainWidget.
    assertEquals("my.widget", ((PsiNamedElement)JsfJamComponent.META.getJamElement(named).getPsiTarget()).getName());
    assertEquals("my.widget", JsfJamComponent.META.getJamElement(named).getComponentName());
    assertEquals("plainWidget", ((PsiNamedElement)JsfJamComponent.META.getJamElement(plain).getPsiTarget()).getName());
  }
}
