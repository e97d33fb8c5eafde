// Stand-in for the host debugger's manager: a project's sessions, started at once (their tabs are not shown).
package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import javax.swing.Icon;
import java.util.ArrayList;
import java.util.List;

public class XDebuggerManager {
  private static final Key<XDebuggerManager> KEY = Key.create("XDebuggerManager");
  private final Project myProject;
  private final List<XDebugSession> mySessions = new ArrayList<>();

  private XDebuggerManager(Project project) {
    myProject = project;
  }

  public static synchronized XDebuggerManager getInstance(Project project) {
    XDebuggerManager manager = project.getUserData(KEY);
    if (manager == null) {
      manager = new XDebuggerManager(project);
      project.putUserData(KEY, manager);
    }
    return manager;
  }

  public synchronized XDebugSession[] getDebugSessions() {
    return mySessions.toArray(new XDebugSession[0]);
  }

  public <T extends XDebugProcess> List<? extends T> getDebugProcesses(Class<T> processClass) {
    List<T> result = new ArrayList<>();
    for (XDebugSession session : getDebugSessions()) {
      if (processClass.isInstance(session.getDebugProcess())) result.add(processClass.cast(session.getDebugProcess()));
    }
    return result;
  }

  public XDebugSession startSessionAndShowTab(String sessionName, Icon icon, RunContentDescriptor contentToReuse,
                                              boolean showToolWindowOnSuspendOnly, XDebugProcessStarter starter)
    throws ExecutionException {
    XDebugSession session = new XDebugSession(myProject, sessionName, null);
    XDebugProcess process = starter.start(session);
    synchronized (this) {
      // Sessions stay in this list after they stop, unlike the IDE's manager, which removes a
      // stopped session.
      mySessions.add(session);
    }
    session.init(process);
    return session;
  }
}
