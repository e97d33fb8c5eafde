// Stand-in for the host's common actions: a help action that names its help topic (the stand-in shows no help).
package com.intellij.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.ide.ExporterToTextFile;

public class CommonActionsManager {
  private static final CommonActionsManager INSTANCE = new CommonActionsManager();

  public static CommonActionsManager getInstance() {
    return INSTANCE;
  }

  /**
   * Performing this action does nothing, unlike the host's, which opens a dialog to save the
   * exporter's report text.
   */
  public AnAction createExportToTextFileAction(ExporterToTextFile exporter) {
    return new AnAction("Export to Text File") {
      @Override
      public void actionPerformed(AnActionEvent e) {
      }
    };
  }

  /**
   * This stub's action shows no help and only keeps the help id as its description.
   */
  public AnAction createHelpAction(String helpId) {
    AnAction action = new AnAction("Help") {
      @Override
      public void actionPerformed(AnActionEvent e) {
      }
    };
    action.getTemplatePresentation().setDescription(helpId);
    return action;
  }

  public AnAction createExpandAllAction(TreeExpander expander, javax.swing.JComponent component) {
    return new AnAction("Expand All") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        expander.expandAll();
      }
    };
  }

  public AnAction createCollapseAllAction(TreeExpander expander, javax.swing.JComponent component) {
    return new AnAction("Collapse All") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        expander.collapseAll();
      }
    };
  }

  public AnAction createPrevOccurenceAction(OccurenceNavigator navigator) {
    return new AnAction("Previous Occurrence") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        if (navigator.hasPreviousOccurence()) navigate(navigator.goPreviousOccurence());
      }
    };
  }

  public AnAction createNextOccurenceAction(OccurenceNavigator navigator) {
    return new AnAction("Next Occurrence") {
      @Override
      public void actionPerformed(AnActionEvent e) {
        if (navigator.hasNextOccurence()) navigate(navigator.goNextOccurence());
      }
    };
  }

  private static void navigate(OccurenceNavigator.OccurenceInfo info) {
    if (info != null && info.getNavigateable() != null) info.getNavigateable().navigate(true);
  }
}
