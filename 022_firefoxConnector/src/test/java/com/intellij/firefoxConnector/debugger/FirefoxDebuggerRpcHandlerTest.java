/*
 * Opens two projects, only one of which holds a JavaScript debug configuration, and finds the
 * handler among the descriptors of the connector plugin's part. It then checks the handler's
 * project listing, and checks that starting a debugger creates exactly one Firefox debug process
 * in the named project and none in the other. The projects are closed in the finally block, so
 * they are closed even when an assertion fails.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.execution.RunManager;
import com.intellij.idea.HostProject;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.xdebugger.XDebuggerManager;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

/** The remote-start handler lists the open projects (marking those with JavaScript debug configurations) and starts a
 * Firefox debug session in the one named. */
class FirefoxDebuggerRpcHandlerTest {
  @Test
  void listsProjectsAndStartsASession() throws Exception {
    HostProject web = new HostProject("rpc-web", "/");
    HostProject other = new HostProject("rpc-other", "/");
    RunManager runManager = RunManager.getInstance(web);
    // The configuration is added to rpc-web only, so that the listing can be told apart: rpc-other
    // must appear without the marker.
    runManager.addConfiguration(runManager.createRunConfiguration("page", JavascriptDebugConfigurationType.getTypeInstance().getFactory()), false);
    ProjectManager.getInstance().openProject(web);
    ProjectManager.getInstance().openProject(other);
    try {
      // The handler is taken from the part's descriptor by class name and its instance() used;
      // orElseThrow fails the test if no descriptor matches.
      FirefoxDebuggerRpcHandler handler = (FirefoxDebuggerRpcHandler)PluginDescriptors.part("022_firefoxConnector").stream()
        .filter(r -> r.className.equals(FirefoxDebuggerRpcHandler.class.getName())).findFirst().orElseThrow().instance();
      List<String> names = Arrays.asList(handler.getProjectNames());
      // A project with a JavaScript debug configuration is listed with the [jsd] prefix and the
      // other by its bare name; the whole list is printed on failure.
      assertTrue(names.contains("[jsd]rpc-web"), names.toString());
      assertTrue(names.contains("rpc-other"), names.toString());

      handler.startDebugger("rpc-web", "http://localhost/index.html");
      // Waiting for an empty task lets the events queued before it run first, so the session
      // exists before the processes are queried.
      SwingUtilities.invokeAndWait(() -> {}); // the session starts on the event thread
      List<? extends FirefoxDebugProcess> processes = XDebuggerManager.getInstance(web).getDebugProcesses(FirefoxDebugProcess.class);
      assertEquals(1, processes.size());
      processes.get(0).getSession().stop();
      // The session started by name must not appear in the other open project.
      assertTrue(XDebuggerManager.getInstance(other).getDebugProcesses(FirefoxDebugProcess.class).isEmpty());
    }
    finally {
      ProjectManager.getInstance().closeProject(web);
      ProjectManager.getInstance().closeProject(other);
    }
  }
}
