// Stand-in for the Terminal plug-in's tool window: one per project; a new session's connector is kept as a tab, nothing is shown.
package org.jetbrains.plugins.terminal;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.jediterm.terminal.TtyConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TerminalView {
  private static final Logger LOG = Logger.getInstance(TerminalView.class);
  private static final Key<TerminalView> KEY = Key.create("TerminalView");
  private final List<TtyConnector> mySessions = new ArrayList<>();

  public static synchronized TerminalView getInstance(Project project) {
    TerminalView view = project.getUserData(KEY);
    if (view == null) project.putUserData(KEY, view = new TerminalView());
    return view;
  }

  public void createNewSession(Project project, AbstractTerminalRunner<?> runner) {
    try {
      mySessions.add(runner.createSession());
    }
    catch (ExecutionException e) {
      LOG.warn(e);
    }
  }

  /** The connectors of the open tabs. */
  public List<TtyConnector> getSessions() {
    return mySessions;
  }
}
