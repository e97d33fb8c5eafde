/*
 * Opens a floating "Gulp" popup with a GulpTaskTreeView and add, remove and reload toolbar
 * buttons. It is offered only in non-default projects that either have registered gulpfiles or can
 * supply one from the context file or GulpUtil.detectGulpfile. When none are registered,
 * actionPerformed registers that file, then builds the popup via showPopup. A weak reference to
 * the last popup blocks a second one while the first is visible. Any callback the tree view fires
 * through addActionCallback cancels the popup.
 */
package com.intellij.lang.javascript.buildTools.gulp.actions;

import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.buildTools.gulp.GulpTaskTreeView;
import com.intellij.lang.javascript.buildTools.gulp.GulpUtil;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.ComponentPopupBuilder;
import com.intellij.openapi.ui.popup.IconButton;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.Tree;

import icons.JavaScriptLanguageIcons;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RunGulpTaskAction extends AnAction implements DumbAware {

  /**
   * Null until the first invocation; being weak, it does not keep a closed popup alive.
   */
  private WeakReference<JBPopup> myPopupRef = null;

  public RunGulpTaskAction() {
    super("Run Gulp Task", null, JavaScriptLanguageIcons.BuildTools.Gulp16);
  }

  public void update(final AnActionEvent e) {
    Project project = e.getProject();
    // The default project never shows this action; otherwise it shows if gulpfiles are registered
    // or one can be found.
    if (project != null && !project.isDefault()) {
      GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
      boolean show = gulpfileManager.hasGulpfiles();
      if (!show) {
        final VirtualFile file = getGulpfile(project, e);
        show = file != null;
      }
      e.getPresentation().setEnabledAndVisible(show);
    }
    else {
      e.getPresentation().setEnabledAndVisible(false);
    }
  }

  @Nullable
  private static VirtualFile getGulpfile(@NotNull Project project, @NotNull AnActionEvent e) {
    // The context file is preferred when its name looks like a gulpfile; otherwise detection over
    // the project is tried, which may yield null.
    VirtualFile file = e.getData(CommonDataKeys.VIRTUAL_FILE);
    if (file != null && GulpUtil.isFileLookingLikeGulpfile(file.getName())) {
      return file;
    }
    else {
      return GulpUtil.detectGulpfile(project);
    }
  }

  public void actionPerformed(final AnActionEvent e) {
    final Project project = e.getProject();
    if (project == null || project.isDefault()) {
      return;
    }
    // If the popup from the previous invocation is still visible, nothing happens; a collected or
    // hidden popup lets a new one open.
    JBPopup p = myPopupRef != null ? myPopupRef.get() : null;
    if (p != null && p.isVisible()) {
      return;
    }
    final GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
    // A gulpfile is auto-registered only when the manager holds none, so a context file is not
    // added to an existing list.
    if (!gulpfileManager.hasGulpfiles()) {
      final VirtualFile file = getGulpfile(project, e);
      if (file != null) {
        gulpfileManager.addGulpfile(file);
      }
    }
    p = showPopup(project);
    myPopupRef = new WeakReference<JBPopup>(p);
  }

  @NotNull
  private static JBPopup showPopup(@NotNull final Project project) {
    final GulpTaskTreeView treeView = new GulpTaskTreeView(project, "tools.popup");
    final Tree tree = treeView.getComponent();

    // Fresh action instances per popup; remove and reload act on this popup's own tree view.
    AnAction[] actions = new AnAction[]{
      new AddGulpfileAction(),
      new RemoveGulpfileAction(treeView),
      new ReloadGulpTaskAction(treeView)
    };
    for (AnAction action : actions) {
      ShortcutSet shortcutSet = action.getShortcutSet();
      // Shortcuts are bound to the tree so they fire while the tree has focus inside the popup.
      if (shortcutSet != null) {
        action.registerCustomShortcutSet(shortcutSet, tree);
      }
    }
    ActionToolbar actionToolbar = ActionManager.getInstance().createActionToolbar("unknown", new DefaultActionGroup(actions), true);
    actionToolbar.setReservePlaceAutoPopupIcon(false);
    actionToolbar.setMinimumButtonSize(new Dimension(22, 22));
    JComponent toolbarComponent = actionToolbar.getComponent();
    toolbarComponent.setOpaque(false);

    JScrollPane scrollPane = ScrollPaneFactory.createScrollPane(tree,
                                                                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    Dimension treePrefSize = tree.getPreferredSize();
    // Each side is clamped to the tree's preferred size, then raised to at least 250; a 600x100
    // tree gives a 400x250 viewport.
    scrollPane.getViewport().setPreferredSize(new Dimension(Math.max(250, Math.min(treePrefSize.width, 400)),
                                                            Math.max(250, Math.min(treePrefSize.height, 500))));

    ComponentPopupBuilder builder = JBPopupFactory
      .getInstance()
      .createComponentPopupBuilder(scrollPane, tree)
      .setTitle("Gulp")
      .setMayBeParent(true)
      .setRequestFocus(true)
      .setFocusOwners(new Component[]{tree})
      .setLocateWithinScreenBounds(true)
      .setCancelOnOtherWindowOpen(true)
      .setMovable(true)
      .setResizable(true)
      .setSettingButtons(toolbarComponent)
      .setCancelOnWindowDeactivation(true)
      .setCancelOnClickOutside(true)
      .setDimensionServiceKey(project, "jetbrains.javascript.buildTools.gulp", false)
      .setMinSize(new Dimension(200, 200));
    builder.setCancelButton(new IconButton("Close", AllIcons.Actions.CloseNew, AllIcons.Actions.CloseNewHovered));
    final JBPopup popup = builder.createPopup();
    // Ties the tree view's disposal to the popup, so closing the popup disposes it.
    Disposer.register(popup, treeView);
    treeView.addActionCallback(new Runnable() {
      @Override
      public void run() {
        popup.cancel();
      }
    });
    popup.showCenteredInCurrentWindow(project);
    // Returned so actionPerformed can keep a weak reference for the visibility check.
    return popup;
  }
}
