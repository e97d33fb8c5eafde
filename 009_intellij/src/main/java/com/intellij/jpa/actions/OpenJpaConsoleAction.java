/*
 * Opens a JPA query console using runners gathered from every registered
 * PersistenceConsoleProvider extension. update enables the action once any provider reports
 * runners for the current data context. actionPerformed merges all providers' runners and passes
 * them to RunQueryInConsoleIntentionAction, which chooses one and runs it.
 */
package com.intellij.jpa.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.intentions.RunQueryInConsoleIntentionAction;

import java.util.ArrayList;
import java.util.List;

public class OpenJpaConsoleAction extends AnAction {

  public void update(final AnActionEvent e) {
    boolean enabled = false;
    for(final PersistenceConsoleProvider consoleProvider : PersistenceConsoleProvider.EP_NAME.getExtensions()) {
      enabled = consoleProvider.hasRunners(e.getDataContext());
      // Stops at the first provider that has runners. With no extensions registered, enabled stays
      // false.
      if (enabled) break;
    }

    e.getPresentation().setEnabled(enabled);
  }

  public void actionPerformed(final AnActionEvent e) {
    final List<PersistenceConsoleProvider.Runner> runners = new ArrayList<PersistenceConsoleProvider.Runner>();
    for(final PersistenceConsoleProvider consoleProvider : PersistenceConsoleProvider.EP_NAME.getExtensions()) {
      runners.addAll(consoleProvider.getRunners(e.getDataContext()));
    }

    RunQueryInConsoleIntentionAction.chooseAndRunRunners(runners, null, e);
  }
}
