// Stand-in for the host's debug UI environment (a debug tab's environment, reused tab, icon, logs, actions): the contract only.
package com.intellij.debugger;

import com.intellij.diagnostic.logging.LogFilesManager;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import javax.swing.Icon;

public interface DebugUIEnvironment {
  DebugEnvironment getEnvironment();

  RunContentDescriptor getReuseContent();

  Icon getIcon();

  void initLogs(RunContentDescriptor contentDescriptor, LogFilesManager logFilesManager);

  void initActions(RunContentDescriptor contentDescriptor, DefaultActionGroup toolbarActions);

  RunProfile getRunProfile();
}
