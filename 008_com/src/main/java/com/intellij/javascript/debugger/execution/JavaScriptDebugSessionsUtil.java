/*
 * Static helpers for JavaScript debugging across projects. stopDebugSessions collects the running
 * sessions whose debug process is of the given class in every open project, asks the user once
 * with a yes/no dialog, and stops all of them only on yes. It returns false when the user declines
 * and true otherwise, including when no session is running. findExistingConfiguration returns the
 * first JavaScript debug configuration in a project whose URI equals the given string, or null.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.SmartList;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class JavaScriptDebugSessionsUtil {
  private JavaScriptDebugSessionsUtil() {}

  public static boolean stopDebugSessions(final String message, final Class<? extends JSDebugProcess<?>> _class) {
    final List<XDebugSession> sessions = new SmartList<XDebugSession>();
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      for (JSDebugProcess<?> process : XDebuggerManager.getInstance(project).getDebugProcesses(_class)) {
        final XDebugSession session = process.getSession();
        // Sessions that are already stopped are skipped, so they are neither counted in the prompt
        // nor stopped again.
        if (!session.isStopped()) {
          sessions.add(session);
        }
      }
    }
    if (!sessions.isEmpty()) {
      int size = sessions.size();
      // A single session is shown by its quoted name and several by their count, so three sessions
      // give "3". The size is also passed to the message separately.
      final String s = size == 1 ? "'" + sessions.get(0).getSessionName() + "'" : String.valueOf(size);
      final int ret = Messages.showYesNoDialog(JSDebuggerBundle.message("message.text.do.you.want.to.stop.0.sessions", message, s, size),
                                               JSDebuggerBundle.message("dialog.title.stop.debugger.session"), null);
      // Any answer other than YES leaves every session running and returns false.
      if (ret != Messages.YES) return false;
      for (XDebugSession session : sessions) {
        session.stop();
      }
    }
    return true;
  }

  public static @Nullable RunnerAndConfigurationSettings findExistingConfiguration(String uri, Project project) {
    final RunManager runManager = RunManager.getInstance(project);
    for (RunnerAndConfigurationSettings settings : runManager
      .getConfigurationSettingsList(JavascriptDebugConfigurationType.getTypeInstance())) {
      final RunConfiguration configuration = settings.getConfiguration();
      // Unlike the producer's match, this is an exact, case-sensitive comparison. uri must be
      // non-null, since it is the receiver of equals.
      if (configuration instanceof JavaScriptDebugConfiguration && uri.equals(((JavaScriptDebugConfiguration)configuration).getUri())) {
        return settings;
      }
    }
    return null;
  }
}
