/*
 * Handles remote requests to start a Firefox debug session for a named open project and to list
 * open projects. startDebugger defers its work to the UI thread through invokeLater, matches the
 * project name exactly, and then connects to the first configured Firefox browser. It then opens a
 * JavaScript debug tab whose process is a FirefoxDebugProcess built from that connection and the
 * requested url. getProjectNames reads run configurations inside a read action and marks projects
 * that have JavaScript debug configurations. Failures to connect or start are logged and shown in
 * an error dialog, not rethrown.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.CommonBundle;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.RunManager;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FirefoxDebuggerRpcHandler {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.debugger.StartFirefoxDebuggerHandler");

  public FirefoxDebuggerRpcHandler() {
  }

  /**
   * The url arrives already encoded and is parsed only once a project matches. If no open project
   * has that name, only an info message is logged.
   */
  public void startDebugger(final String projectName, final String url) {
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      public void run() {
        for (Project project : ProjectManager.getInstance().getOpenProjects()) {
          if (project.getName().equals(projectName)) {
            doStartDebugger(project, Urls.newFromEncoded(url));
            // Returning here stops at the first match, so if two open projects share a name, only
            // the first in getOpenProjects order gets the session.
            return;
          }
        }

        LOG.info("project " + projectName + " not found");
      }
    });
  }

  public String[] getProjectNames() {
    final List<String> projectNames = new ArrayList<String>();
    // ReadAction.execute runs the body under read access and returns after it finishes, so
    // projectNames is complete before it is turned into an array.
    new ReadAction() {
      protected void run(final Result result) {
        Project[] projects = ProjectManager.getInstance().getOpenProjects();
        for (Project project : projects) {
          String projectName = project.getName();
          // For example, a project "web" with one JavaScript debug configuration is reported as
          // "[jsd]web", and one with none is reported as plain "web".
          if (RunManager.getInstance(project).getConfigurationsList(JavascriptDebugConfigurationType.getTypeInstance()).size() > 0) {
            projectName = "[jsd]" + projectName;
          }

          projectNames.add(projectName);
        }
      }
    }.execute();

    return ArrayUtil.toStringArray(projectNames);
  }

  private static void doStartDebugger(final Project project, final Url url) {
    try {
      // Both connecting and starting the session can throw ExecutionException. If connecting
      // fails, no debug tab is opened and the catch below reports the failure.
      final FirefoxConnection connection = FirefoxConnectionImpl.connectToFirefox(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX));
      XDebuggerManager.getInstance(project).startSessionAndShowTab("JavaScript", JavascriptDebugConfigurationType.getTypeInstance().getIcon(), null, false,
                                                                   new XDebugProcessStarter() {
                                                                     @NotNull
                                                                     public XDebugProcess start(@NotNull XDebugSession session) {
                                                                       FirefoxDebugProcess process =
                                                                         new FirefoxDebugProcess(session, new DebuggableFileFinderImpl(project, url), connection, url, true, null);
                                                                       return process;
                                                                     }
                                                                   });
    }
    catch (ExecutionException e) {
      LOG.info(e);
      // The dialog is parented to the project and shows the exception message after a fixed
      // prefix.
      Messages.showErrorDialog(project, "Cannot connect to Firefox: " + e.getMessage(), CommonBundle.getErrorTitle());
    }
  }
}
