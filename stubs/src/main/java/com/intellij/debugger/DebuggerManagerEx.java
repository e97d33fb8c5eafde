// Stand-in for the host's debugger manager (one a project): the sessions attached through the debugger panels manager, told to the listeners; no process is debugged.
package com.intellij.debugger;

import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.impl.DebuggerManagerAdapter;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One manager per project (a fresh, unshared one for null); sessionCreated stores the session,
 * then tells each listener.
 */
public class DebuggerManagerEx {
  private static final Map<Project, DebuggerManagerEx> ourManagers = new WeakHashMap<>();
  private final List<DebuggerManagerAdapter> myListeners = new CopyOnWriteArrayList<>();
  private final List<DebuggerSession> mySessions = new CopyOnWriteArrayList<>();

  public static synchronized DebuggerManagerEx getInstanceEx(Project project) {
    return project == null ? new DebuggerManagerEx() : ourManagers.computeIfAbsent(project, p -> new DebuggerManagerEx());
  }

  public DebugProcess getDebugProcess(ProcessHandler processHandler) {
    // Always null here, unlike the platform, which gives the debug process running on the handler,
    // if any.
    return null;
  }

  public DebuggerSession getSession(DebugProcess process) {
    return null;
  }

  public void addDebuggerManagerListener(DebuggerManagerAdapter listener) {
    myListeners.add(listener);
  }

  public void removeDebuggerManagerListener(DebuggerManagerAdapter listener) {
    myListeners.remove(listener);
  }

  public List<DebuggerSession> getSessions() {
    return mySessions;
  }

  /** Adds the session and tells the listeners. */
  public void sessionCreated(DebuggerSession session) {
    mySessions.add(session);
    for (DebuggerManagerAdapter listener : myListeners) listener.sessionCreated(session);
  }
}
