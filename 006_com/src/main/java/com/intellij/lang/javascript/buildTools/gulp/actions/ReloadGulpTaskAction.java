/*
 * Reloads the tasks of every gulpfile in a GulpTaskTreeView. Its shortcuts are those the active
 * keymap gives to the IDE's synchronize action. Both update and actionPerformed consult the tree's
 * isReloading flag, so no reload is started while one is running.
 */
package com.intellij.lang.javascript.buildTools.gulp.actions;

import com.intellij.lang.javascript.buildTools.gulp.GulpTaskTreeView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.keymap.Keymap;
import com.intellij.openapi.keymap.KeymapManager;

import icons.JavaScriptLanguageIcons;

import org.jetbrains.annotations.NotNull;

public class ReloadGulpTaskAction extends AnAction {

  private final GulpTaskTreeView myTaskTree;

  public ReloadGulpTaskAction(@NotNull final GulpTaskTreeView taskTree) {
    super("Reload tasks", "Reload tasks", JavaScriptLanguageIcons.BuildTools.Refresh);
    final Presentation presentation = getTemplatePresentation();
    presentation.setHoveredIcon(JavaScriptLanguageIcons.BuildTools.Refresh_hovered);
    KeymapManager keymapManager = KeymapManager.getInstance();
    Keymap activeKeymap = keymapManager.getActiveKeymap();
    // Shortcuts are copied from the keymap that is active when the action is constructed.
    Shortcut[] synchronize = activeKeymap.getShortcuts(IdeActions.ACTION_SYNCHRONIZE);
    setShortcutSet(new CustomShortcutSet(synchronize));
    myTaskTree = taskTree;
  }

  public void update(final AnActionEvent e) {
    e.getPresentation().setEnabled(!myTaskTree.isReloading());
  }

  public void actionPerformed(final AnActionEvent e) {
    // Checked again because the reload state can change between update and invocation.
    if (!myTaskTree.isReloading()) {
      myTaskTree.reloadTasksForAllGulpfiles(false, false);
    }
  }
}
