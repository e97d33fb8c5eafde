/*
 * Builds the Grunt tool window body, with a vertical toolbar on the left and a tab strip holding
 * one tab per Gruntfile. The constructor opens a tab for each valid Gruntfile that
 * GruntfileManager already knows, then subscribes to its add, select and remove events so the tabs
 * follow them. Each GruntfileTabHolder is indexed twice: by file for the listener callbacks, and
 * by TabInfo for toolbar actions that work on the selected tab. The force and verbose toggles keep
 * their own state, and getCliOptions reads that state on every call.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.execution.ui.layout.impl.JBRunnerTabs;
import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.CloseTabToolbarAction;
import com.intellij.ide.actions.ContextHelpAction;
import com.intellij.lang.javascript.buildTools.grunt.GruntCliOptions;
import com.intellij.lang.javascript.buildTools.grunt.GruntfileListener;
import com.intellij.lang.javascript.buildTools.grunt.GruntfileManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.tabs.TabInfo;
import com.intellij.util.containers.ContainerUtil;

import icons.JavaScriptLanguageIcons;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntTaskTreeManager implements Disposable {

  private static final Logger LOG = Logger.getInstance(GruntTaskTreeManager.class);

  @NotNull private final JBRunnerTabs myTabs;
  @NotNull private final JPanel myComponent;
  /**
   * Keyed by file so that select and remove events, which carry only the VirtualFile, can find
   * their tab.
   */
  @NotNull private final Map<VirtualFile, GruntfileTabHolder> myTabHolderMap = ContainerUtil.newHashMap();
  /**
   * Identity map, so a lookup matches the exact TabInfo instance that was added to myTabs, such as
   * the one getSelectedInfo returns.
   */
  @NotNull private final Map<TabInfo, GruntfileTabHolder> myTabInfoMap = ContainerUtil.newIdentityHashMap();
  @NotNull private final Project myProject;
  @NotNull private final GruntToolWindowPanel myMainPanel;
  @NotNull private final ActionToolbar myActionToolbar;
  @NotNull private final ToggleOptionAction myForceOptionAction;
  @NotNull private final ToggleOptionAction myVerboseOptionAction;

  public GruntTaskTreeManager(@NotNull final Project project,
                              @NotNull final GruntToolWindowPanel mainPanel,
                              @NotNull final Disposable parentDisposable) {
    myProject = project;
    myMainPanel = mainPanel;
    // Disposal of the parent triggers dispose here; the tab strip is tied to the same parent.
    Disposer.register(parentDisposable, this);
    myTabs = new JBRunnerTabs(project, ActionManager.getInstance(), IdeFocusManager.getInstance(project), parentDisposable);
    myTabs.getPresentation()
      .setInnerInsets(new Insets(0, 0, 0, 1))
      .setPaintBorder(0, 0, 0, 0)
      .setPaintFocus(false)
      .setRequestFocusOnLastFocusedComponent(true);
    myTabs.setNavigationActionsEnabled(true);
    myTabs.setTabDraggingEnabled(true);
    myTabs.getComponent().setBorder(IdeBorderFactory.createEmptyBorder(0, 2, 0, 0));

    myComponent = new JPanel(new BorderLayout());
    myForceOptionAction = new ToggleOptionAction("Set --force option", JavaScriptLanguageIcons.Grunt.Grunt_force_option);
    myVerboseOptionAction = new ToggleOptionAction("Set --verbose option", JavaScriptLanguageIcons.Grunt.Grunt_verbose_option);
    myActionToolbar = createActionToolbar();
    myComponent.add(myActionToolbar.getComponent(), BorderLayout.WEST);
    myComponent.add(myTabs, BorderLayout.CENTER);
    myComponent.setBorder(IdeBorderFactory.createEmptyBorder(0, 0, 0, 3));

    final GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);

    // Gruntfiles that are no longer valid get no tab; startup tabs are added without forcing a
    // selection.
    for (VirtualFile gruntfile : gruntfileManager.getGruntfiles()) {
      if (gruntfile.isValid()) {
        addGruntfile(gruntfile, mainPanel, false);
      }
    }

    // The listener is bound to parentDisposable, so it is unregistered together with this panel.
    gruntfileManager.addListener(new GruntfileListener() {
      @Override
      public void onGruntFileAdded(@NotNull VirtualFile gruntfile) {
        // A Gruntfile added later gets its tab selected right away, unlike the tabs created at
        // startup.
        addGruntfile(gruntfile, mainPanel, true);
      }

      @Override
      public void onGruntFileSelected(@NotNull VirtualFile gruntfile) {
        selectGruntfile(gruntfile);
      }

      @Override
      public void onGruntFileRemoved(@NotNull VirtualFile gruntfile) {
        removeGruntfile(gruntfile);
      }
    }, parentDisposable);
  }

  /**
   * Records the holder in both maps before adding its tab, so the lookups already work once the
   * tab is visible.
   */
  private void addGruntfile(@NotNull VirtualFile gruntfile, @NotNull final GruntToolWindowPanel mainPanel, boolean selectTab) {
    final GruntfileTabHolder tabHolder = new GruntfileTabHolder(myProject, gruntfile, mainPanel);
    myTabHolderMap.put(gruntfile, tabHolder);
    myTabInfoMap.put(tabHolder.getTabInfo(), tabHolder);
    myTabs.addTab(tabHolder.getTabInfo());
    if (selectTab) {
      // The false argument selects the tab without requesting focus.
      myTabs.select(tabHolder.getTabInfo(), false);
    }
  }

  /**
   * Files without a tab are ignored.
   */
  private void selectGruntfile(@NotNull VirtualFile gruntfile) {
    final GruntfileTabHolder tabHolder = myTabHolderMap.get(gruntfile);
    if (tabHolder != null) {
      myTabs.select(tabHolder.getTabInfo(), false);
    }
  }

  private void removeGruntfile(@NotNull VirtualFile gruntfile) {
    final GruntfileTabHolder tabHolder = myTabHolderMap.get(gruntfile);
    // An unknown file is only logged, and nothing else changes.
    if (tabHolder == null) {
      LOG.warn("Cannot find tab holder for " + gruntfile.getPath());
      return;
    }

    // The TabInfo lookup is dropped first, so toolbar actions cannot reach the task tree while it
    // is being torn down.
    myTabInfoMap.remove(tabHolder.getTabInfo());
    myTabs.removeTab(tabHolder.getTabInfo());
    tabHolder.getTaskTree().onRemoved();
    // Once the last tab is gone, the whole content is closed instead of leaving an empty strip.
    if (myTabs.getTabCount() == 0) {
      myMainPanel.closeAndHideContent();
    }
  }

  /**
   * Toolbar order is add, reload, force, verbose, close, then help; the false argument makes the
   * toolbar vertical.
   */
  private ActionToolbar createActionToolbar() {
    final DefaultActionGroup group = new DefaultActionGroup();
    final AddGruntfileAction addGruntfileAction = new AddGruntfileAction();
    group.add(addGruntfileAction);
    group.add(new ReloadGruntTaskAction());
    group.add(myForceOptionAction);
    group.add(myVerboseOptionAction);
    group.add(new CloseToolWindowAction());
    group.add(new ContextHelpAction("reference.tool.window.grunt"));
    final ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("unknown", group, false);
    // The add action gets the toolbar only after the toolbar exists, because the toolbar is built
    // from the group that contains the action.
    addGruntfileAction.setActionToolbar(toolbar);

    return toolbar;
  }

  @NotNull
  public JComponent getComponent() {
    return myComponent;
  }

  @NotNull
  public GruntCliOptions getCliOptions() {
    // Builds a new snapshot on each call; for example, with only force toggled on it yields (true,
    // false).
    return new GruntCliOptions(myForceOptionAction.isSelected(), myVerboseOptionAction.isSelected());
  }

  @Override
  public void dispose() {
    // Only the lookups are cleared here; the tab strip is disposed through parentDisposable.
    myTabInfoMap.clear();
    myTabHolderMap.clear();
  }

  /**
   * Forces a refresh so enabled states, such as Reload's while a tree reloads, show up without
   * waiting for the periodic update.
   */
  public void updateToolbarActions() {
    myActionToolbar.updateActionsImmediately();
  }

  /**
   * Acts on the task tree of whichever tab is selected when it runs.
   */
  private class ReloadGruntTaskAction extends AnAction implements DumbAware {

    private ReloadGruntTaskAction() {
      super("Reload tasks", "Reload tasks", AllIcons.Actions.Refresh);
    }

    @Override
    public void update(AnActionEvent e) {
      final GruntTaskTree taskTree = getTaskTree();
      // Disabled when no tab is selected or the tree is already reloading, which prevents
      // overlapping reloads.
      e.getPresentation().setEnabled(taskTree != null && !taskTree.isReloading());
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final GruntTaskTree taskTree = getTaskTree();
      if (taskTree != null) {
        taskTree.reload();
      }
    }

    @Nullable
    private GruntTaskTree getTaskTree() {
      final TabInfo selectedTabInfo = myTabs.getSelectedInfo();
      // With no selected tab the lookup key is null and nothing is found, so the result is null.
      final GruntfileTabHolder tabHolder = myTabInfoMap.get(selectedTabInfo);
      return tabHolder != null ? tabHolder.getTaskTree() : null;
    }
  }

  /**
   * Each instance keeps its own flag, toggled by the toolbar button.
   */
  private static class ToggleOptionAction extends ToggleAction implements DumbAware {
    private boolean mySelected;

    private ToggleOptionAction(@NotNull final String text, @NotNull final Icon icon) {
      super(text, null, icon);
    }

    @Override
    public boolean isSelected(AnActionEvent e) {
      return mySelected;
    }

    /**
     * Event-free accessor, so getCliOptions can read the flag outside an action update.
     */
    private boolean isSelected() {
      return mySelected;
    }

    @Override
    public void setSelected(AnActionEvent e, boolean state) {
      this.mySelected = state;
    }
  }

  private class CloseToolWindowAction extends CloseTabToolbarAction {
    @Override
    public void actionPerformed(AnActionEvent e) {
      // Only hides the content; unlike removing the last tab, the tabs and both maps stay as they
      // are.
      myMainPanel.hideContent();
    }
  }
}
