// Stand-in for the database plug-in's client of a session (a console, a grid): its project, and why it was detached.
package com.intellij.database.console.client;

import com.intellij.openapi.project.Project;

public interface DatabaseSessionClient {
  enum DetachTrigger {FILE_CLOSED}

  Project getProject();

  /** The client no longer works for its session. */
  void detached(DetachTrigger trigger);
}
