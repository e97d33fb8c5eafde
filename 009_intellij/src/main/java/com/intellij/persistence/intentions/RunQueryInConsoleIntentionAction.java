package com.intellij.persistence.intentions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.persistence.PersistenceConsoleProvider;

import java.util.List;

/**
 * Runs a query in a console: the only console at once, a choice among several in a popup.
 */
public class RunQueryInConsoleIntentionAction {
  public static void chooseAndRunRunners(List<PersistenceConsoleProvider.Runner> runners, Editor editor, AnActionEvent e) {
    chooseAndRunRunners(runners, editor, e, "Choose Console");
  }

  /** Runs the only runner, or lets the user pick one from a popup with the title (by the editor where no event is given). */
  public static void chooseAndRunRunners(List<PersistenceConsoleProvider.Runner> runners, Editor editor, AnActionEvent e, String title) {
    if (runners.size() == 1) {
      runners.get(0).run();
      return;
    }
    if (runners.isEmpty()) return;
    DefaultActionGroup group = new DefaultActionGroup();
    for (final PersistenceConsoleProvider.Runner runner : runners) {
      group.add(new AnAction(runner.getTitle()) {
        public void actionPerformed(AnActionEvent event) {
          runner.run();
        }
      });
    }
    if (e == null) {
      JBPopupFactory.getInstance().createActionGroupPopup(title, group, null, JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, false)
        .showInBestPositionFor(editor);
      return;
    }
    JBPopupFactory.getInstance().createActionGroupPopup(title, group, e.getDataContext(),
                                                        JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, false)
      .showInBestPositionFor(e.getDataContext());
  }
}
