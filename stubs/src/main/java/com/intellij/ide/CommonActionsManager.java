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

  public AnAction createExportToTextFileAction(ExporterToTextFile exporter) {
    return new AnAction("Export to Text File") {
      @Override
      public void actionPerformed(AnActionEvent e) {
      }
    };
  }

  public AnAction createHelpAction(String helpId) {
    AnAction action = new AnAction("Help") {
      @Override
      public void actionPerformed(AnActionEvent e) {
      }
    };
    action.getTemplatePresentation().setDescription(helpId);
    return action;
  }
}
