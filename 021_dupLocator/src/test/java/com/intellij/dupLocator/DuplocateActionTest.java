/*
 * Drives the UI side of a duplicate search with two line files that share their first line. Before
 * each test the line profile is registered and the shared settings are reset, and after each test
 * the registration is disposed. The first test shows that the plugin's action opens nothing by
 * itself. It then accepts the settings dialog, runs findAndShow with the profiles chosen there and
 * inspects the result tree in the Duplicates window. The second test shows that unchecking the
 * only language disables OK, and that a one-file scope opens no tab.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.dupLocator.resultUI.CodeNode;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.ui.CheckBoxList;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DuplocateActionTest {
  private final HostProject project = new HostProject("dup", ".");
  private final LinePsi.LineProfile profile = new LinePsi.LineProfile();
  private final Disposable disposable = Disposer.newDisposable("test");
  /**
   * a and b share "int x = 1;", 10 characters at offsets 0 to 10, while their second lines differ.
   */
  private final LinePsi.LineFile a = new LinePsi.LineFile("a.txt", "int x = 1;", "a();");
  private final LinePsi.LineFile b = new LinePsi.LineFile("b.txt", "int x = 1;", "b();");

  @BeforeEach
  void setUp() {
    DuplicatesProfile.EP_NAME.registerExtension(profile, disposable);
    // Loading a fresh instance returns the application-wide settings to defaults, since doOKAction
    // writes to them.
    DuplocatorSettings.getInstance().loadState(new DuplocatorSettings());
  }

  @AfterEach
  void tearDown() {
    Disposer.dispose(disposable);
  }

  private AnalysisScope scope(PsiElement... files) {
    // The name given to the local scope becomes the display name of the result tab checked below.
    return new AnalysisScope(new LocalSearchScope(files, "Two files"), project);
  }

  /** The tabs of the Duplicates window, which the project's DuplocateManager registers. */
  private ContentManager results() {
    // The manager is fetched first so that the Duplicates window is registered before it is looked
    // up.
    DuplocateManager.getInstance(project);
    return ToolWindowManager.getInstance(project).getToolWindow(ToolWindowId.DUPLICATES).getContentManager();
  }

  /**
   * Searches the Swing component tree depth first and returns the first component of the given
   * type, or null if there is none.
   */
  private static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  void locateDuplicatesShowsThePatternsFoundWithTheLanguagesChosen() throws Exception {
    // Takes the first registration of kind "action" in the plugin part and creates its instance.
    Registration registration = PluginDescriptors.part("021_dupLocator").stream().filter(r -> r.kind.equals("action")).findFirst().get();
    DuplocateAction action = (DuplocateAction)registration.instance();
    // The stand-in host confirms no dialog, so the action itself stops at the settings dialog.
    action.analyze(project, scope(a, b));
    assertEquals(0, results().getContentCount());

    DuplocatorSettingsDialog dialog = new DuplocatorSettingsDialog(project, new DuplicatesProfile[]{profile}, scope(a, b));
    // With the single profile offered and the settings just reset, the dialog comes back with that
    // profile selected.
    assertEquals(List.of(profile), dialog.getAllSelectedProfiles());
    dialog.doOKAction();
    // Accepting the dialog stores the language name "DupLines" and runs the profile's settings
    // editor apply, which sets applied.
    assertEquals(Set.of("DupLines"), DuplocatorSettings.getInstance().SELECTED_PROFILES);
    assertTrue(profile.applied);
    DuplocateManager.getInstance(project).findAndShow(scope(a, b), DuplocatorSettings.getInstance(),
                                                      dialog.getAllSelectedProfiles().toArray(new DuplicatesProfile[0]));
    // Waiting for an empty task on the event thread lets any work already queued there run before
    // the tab is read.
    SwingUtilities.invokeAndWait(() -> { });

    Content content = results().getSelectedContent();
    assertEquals("Two files", content.getDisplayName());
    // The root's first child is the single pattern, and its two children are the occurrences; the
    // second is b's shared line at 0 to 10.
    TreeNode pattern = ((TreeNode)find(content.getComponent(), JTree.class).getModel().getRoot()).getChildAt(0);
    assertEquals(2, pattern.getChildCount());
    assertEquals(b.virtualFile, ((CodeNode)pattern.getChildAt(1)).getVirtualFile());
    assertEquals(new TextRange(0, 10), ((CodeNode)pattern.getChildAt(1)).getTextRange());
  }

  @Test
  void dialogNeedsACheckedLanguageAndNoDuplicatesOpenNoTab() throws Exception {
    DuplocatorSettingsDialog dialog = new DuplocatorSettingsDialog(project, new DuplicatesProfile[]{profile}, scope(a));
    assertTrue(dialog.isOKActionEnabled());
    // Unchecking the only entry in the dialog's checkbox list leaves no language chosen.
    find(dialog.createCenterPanel(), CheckBoxList.class).setItemSelected(0, false);
    assertFalse(dialog.isOKActionEnabled());
    assertEquals(List.of(), dialog.getAllSelectedProfiles());

    DuplocateManager.getInstance(project).findAndShow(scope(a), DuplocatorSettings.getInstance(), new DuplicatesProfile[]{profile});
    SwingUtilities.invokeAndWait(() -> { });
    // File a repeats none of its lines, so no pattern is found and no tab is added.
    assertEquals(0, results().getContentCount());
  }
}
