/*
 * Runs the registered automatic renamer factory on a temporary project holding main.fxml, main.css
 * and css/extra.css. It checks which elements the factory applies to, which CSS id selectors it
 * renames, and how its on/off option is kept in the application settings.
 */
package org.jetbrains.plugins.javaFX.css.rename;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.refactoring.rename.naming.AutomaticRenamer;
import org.jetbrains.plugins.javaFX.css.refs.JavaFxStylesheetsIndexTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Renaming an fx:id or a controller field offers the stylesheets' id selectors of that name; the option is kept. */
public class JavaFxCssIdAutomaticRenamerFactoryTest {
  @Test
  void idSelectorsOfTheFxmlStylesheetsAreRenamed(@TempDir Path dir) throws Exception {
    // The shared FXML names main.css and css/extra.css, and both get an #ok rule below.
    Files.writeString(dir.resolve("main.fxml"), JavaFxStylesheetsIndexTest.MAIN_FXML);
    Files.createDirectories(dir.resolve("css"));
    Files.writeString(dir.resolve("main.css"), "#ok { color: red }\n#other { color: blue }");
    // The class selector .ok must not be offered. Only #ok in each file counts, so two selectors
    // in all, and #other is left alone.
    Files.writeString(dir.resolve("css/extra.css"), "#ok, .ok { margin: 0 }");
    HostProject project = new HostProject("fx", dir.toString());
    JavaFxCssIdAutomaticRenamerFactory factory = null;
    // Keeps the last automaticRenamerFactory registered by this part. If there is none, factory
    // stays null and the calls that follow fail.
    for (Registration r : PluginDescriptors.part("077_css")) {
      if (r.kind.equals("com.intellij.automaticRenamerFactory")) factory = (JavaFxCssIdAutomaticRenamerFactory)r.instance();
    }
    XmlFile fxml = (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("main.fxml").toFile()));
    List<XmlAttribute> attributes = List.copyOf(PsiTreeUtil.findChildrenOfType(fxml, XmlAttribute.class));
    XmlAttribute id = attributes.stream().filter(a -> a.getName().equals("fx:id")).findFirst().orElseThrow();
    // The factory applies to the fx:id value but not to the stylesheets attribute value.
    assertTrue(factory.isApplicable(id.getValueElement()));
    assertFalse(factory.isApplicable(attributes.stream().filter(a -> a.getName().equals("stylesheets")).findFirst().orElseThrow().getValueElement()));

    // Renaming ok to cancel must collect both #ok selectors, each given the new name cancel.
    AutomaticRenamer renamer = factory.createRenamer(id.getValueElement(), "cancel", List.of());
    assertEquals(2, renamer.getElements().size());
    for (PsiNamedElement selector : renamer.getElements()) {
      assertInstanceOf(CssIdSelector.class, selector);
      assertEquals("cancel", renamer.getNewName(selector));
    }

    // the controller's field: found through the FXML files naming the controller
    PsiField field = new LightJavaFile(project, null).addClass("app.Controller", false).addField("ok", PsiType.INT);
    assertTrue(factory.isApplicable(field));
    assertEquals(2, factory.createRenamer(field, "cancel", List.of()).getElements().size());
    assertFalse(factory.isApplicable(new LightJavaFile(project, null).addClass("app.Other", false).addField("ok", PsiType.INT)));

    // The option is the application's setting, on by default
    assertTrue(factory.isEnabled());
    // setEnabled writes through to the application-level RENAME_ID_SELECTOR flag. Loading a new
    // settings object brings back the default, true.
    factory.setEnabled(false);
    assertFalse(JavaFxCssRefactoringsSettings.getInstance().RENAME_ID_SELECTOR);
    JavaFxCssRefactoringsSettings.getInstance().loadState(new JavaFxCssRefactoringsSettings());
    assertTrue(factory.isEnabled());
  }
}
