/*
 * Opens the run configuration editor for the single selected server node, with a title from the
 * bundle. Enabling comes from SingleServerActionBase: exactly one server selected, nothing else,
 * and the server has deployment settings.
 */
package com.intellij.javaee.view.tool.action;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.impl.RunDialog;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.view.ServersBundle;
import com.intellij.javaee.view.ServersToolWindowContent;
import com.intellij.javaee.view.tool.ServersTreeStructure.ServerNode;

import org.jetbrains.annotations.NotNull;

public class EditServerConfigAction extends SingleServerActionBase {
  public EditServerConfigAction() {
    super(ServersBundle.message("ServersToolWindowContent.action.edit.config.name"),
          ServersBundle.message("ServersToolWindowContent.action.edit.config.description"),
          AllIcons.Actions.EditSource);
  }

  @Override
  protected void doActionPerformed(@NotNull ServersToolWindowContent content, @NotNull ServerNode server) {
    // The node's value must be a RunnerAndConfigurationSettings; otherwise the cast throws
    // ClassCastException.
    RunDialog.editConfiguration(content.getProject(),
                                (RunnerAndConfigurationSettings)server.getValue(),
                                ServersBundle.message("ServersToolWindowContent.action.edit.config.title"));
  }
}
