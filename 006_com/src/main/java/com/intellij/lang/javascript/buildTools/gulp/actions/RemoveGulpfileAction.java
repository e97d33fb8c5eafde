/*
 * Unregisters the gulpfiles selected in a GulpTaskTreeView from the project's GulpfileManager. The
 * action is bound to the Delete key. update derives the enabled state from the project and the
 * selection; actionPerformed walks the selection and removes each gulpfile it finds.
 */
package com.intellij.lang.javascript.buildTools.gulp.actions;

import com.intellij.lang.javascript.buildTools.gulp.GulpTaskTreeView;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileManager;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileStructure;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;

import icons.JavaScriptLanguageIcons;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jetbrains.annotations.NotNull;

public class RemoveGulpfileAction extends AnAction implements DumbAware {

  private final GulpTaskTreeView myTaskTree;

  public RemoveGulpfileAction(@NotNull final GulpTaskTreeView taskTree) {
    super("Remove gulpfile");
    final Presentation presentation = getTemplatePresentation();
    presentation.setIcon(JavaScriptLanguageIcons.BuildTools.Minus);
    presentation.setHoveredIcon(JavaScriptLanguageIcons.BuildTools.Minus_hovered);
    setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0)));
    myTaskTree = taskTree;
  }

  public void update(final AnActionEvent e) {
    final Project project = e.getProject();
    // Starts from whether a project exists; only a single-node selection can turn this off below.
    boolean enable = project != null;
    if (enable) {
      final List<DefaultMutableTreeNode> nodes = myTaskTree.getSelectedNodes();
      // With zero or several selected nodes, enable keeps its project-based value; one node
      // enables the action only if its user object is a GulpfileStructure.
      if (nodes.size() == 1) {
        final GulpfileStructure gulpfile = GulpfileStructure.getUserObject(nodes.get(0));
        enable = gulpfile != null;
      }
    }

    final Presentation presentation = e.getPresentation();
    // In popup menus the action is hidden when unavailable; in other places, such as a toolbar, it
    // stays visible but disabled.
    if (ActionPlaces.isPopupPlace(e.getPlace())) {
      presentation.setEnabledAndVisible(enable);
    }
    else {
      presentation.setEnabled(enable);
    }
  }

  public void actionPerformed(final AnActionEvent e) {
    final Project project = e.getProject();
    if (project == null) return;
    final List<DefaultMutableTreeNode> nodes = myTaskTree.getSelectedNodes();
    // Every selected node carrying a GulpfileStructure has its file removed; nodes without one are
    // skipped.
    for (DefaultMutableTreeNode node : nodes) {
      GulpfileStructure gulpfile = GulpfileStructure.getUserObject(node);
      if (gulpfile != null) {
        GulpfileManager.getInstance(project).removeGulpfile(gulpfile.getGulpfile());
      }
    }
  }

}
