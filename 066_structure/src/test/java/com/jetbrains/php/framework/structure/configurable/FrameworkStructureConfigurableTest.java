/*
 * Drives the framework settings page on a Yii project with a guessed mapping. The page must be
 * created before reset() fills it, and isModified() compares the page with the stored settings
 * until apply() writes them back. The test finds the tree table inside the page, reads one
 * folder's type, and assigns another folder the module root type through its popup. It then checks
 * that apply(), a later reset() and a switch to autodetection each show up in the settings.
 */
package com.jetbrains.php.framework.structure.configurable;

import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.jetbrains.php.framework.structure.FrameworkStructureProjectSettings;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkStructureConfigurableTest {
  /**
   * JUnit creates a new empty directory for each test method.
   */
  @TempDir
  Path dir;

  /**
   * Searches the Swing component tree depth first and returns the first StructureTreeTable found,
   * or null when the page has none.
   */
  private static StructureTreeTable table(Component component) {
    if (component instanceof StructureTreeTable) return (StructureTreeTable)component;
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        StructureTreeTable table = table(child);
        if (table != null) return table;
      }
    }
    return null;
  }

  /** The Framework Integration page shows the framework's folders by type; marking a folder as a module root is applied to the settings. */
  @Test
  void settingsPage() throws Exception {
    Files.createDirectories(dir.resolve("protected/controllers"));
    // extra/shop matches no Yii folder, so it starts with no type and can be marked by hand.
    Files.createDirectories(dir.resolve("protected/extra/shop"));
    HostProject project = new HostProject("mvc", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("mvc.iml").toString(), "WEB_MODULE");
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    FrameworkStructureProjectSettings settings = FrameworkStructureProjectSettings.getInstance(project);
    settings.setProvider(FrameworkStructureUtils.getProvider("yii"));
    settings.setMapping(FrameworkStructureUtils.guessFrameworkRootElements(module, settings.getProvider()));

    FrameworkStructureConfigurable configurable = new FrameworkStructureConfigurable(project);
    Component page = configurable.createComponent();
    // reset() copies the settings into the page; right afterwards the page and the settings agree.
    configurable.reset();
    assertFalse(configurable.isModified());
    StructureTreeTable table = table(page);
    VirtualFile controllers = LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("protected/controllers").toFile());
    // getValues maps each folder to the type chosen on the page; visualize gives the label the
    // table shows.
    assertEquals("controllers", table.getValues().get(controllers).visualize());

    VirtualFile shop = LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("protected/extra/shop").toFile());
    // ChooseTypeAction is an inner class, so it is created on this table and edits this table's
    // values. The popup group is built for the shop folder with no event.
    AnAction[] choices = table.new ChooseTypeAction(shop).createPopupActionGroup(null).getChildren(null);
    // The first choice clears the folder's type.
    assertEquals("<none>", choices[0].getTemplatePresentation().getText());
    Arrays.stream(choices).filter(a -> "Module root".equals(a.getTemplatePresentation().getText())).findFirst().orElseThrow().actionPerformed(null);
    // The page now differs from the stored settings until apply() runs.
    assertTrue(configurable.isModified());
    configurable.apply();
    // The marked folder is stored as a bundle root, while the guessed type of controllers stays in
    // the mapping.
    assertEquals(List.of(shop), settings.getBundleRoots());
    assertEquals("controllers", settings.getMapping().get(controllers).getDescriptiveName());
    // loaded again, the module root is offered a module's types
    configurable.reset();
    assertEquals(List.of("<none>", "components", "controllers", "extensions", "messages", "models", "views", "Module root"),
                 Arrays.stream(table(page).new ChooseTypeAction(shop).createPopupActionGroup(null).getChildren(null))
                   .map(a -> a.getTemplatePresentation().getText()).toList());
    assertNotNull(ToolWindowManager.getInstance(project).getToolWindow("Framework"));
    // switched to autodetection, no folder keeps a type
    JComboBox<?> frameworks = (JComboBox<?>)Arrays.stream(((Container)page).getComponents()).filter(c -> c instanceof JComboBox).findFirst().orElseThrow();
    frameworks.setSelectedIndex(frameworks.getItemCount() - 1);
    configurable.apply();
    assertTrue(settings.getMapping().isEmpty());
  }
}
