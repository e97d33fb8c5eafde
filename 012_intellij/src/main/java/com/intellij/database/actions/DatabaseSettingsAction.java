/*
 * An IDE action that opens the settings dialog at the "database.main" page. Being DumbAware, it
 * stays available while indexing runs.
 */
package com.intellij.database.actions;

import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.ShowSettingsUtilImpl;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;

import org.jetbrains.annotations.NotNull;

/** Opens the database settings (registered as Database.Settings, on the JDBC console's toolbars). */
public class DatabaseSettingsAction extends AnAction implements DumbAware {
  public DatabaseSettingsAction() {
    // The action has no description and shows the general settings icon.
    super("Database Settings", null, AllIcons.General.Settings);
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    ShowSettingsUtilImpl.showSettingsDialog(e.getProject(), "database.main", "");
  }
}
