// Stand-in for the database plug-in's session subsystem (a connection shared by consoles and grids): plain; no session is made in this build.
package com.intellij.database.console.session;

public class DatabaseSession {
  /** Whether the tools made the session for themselves (not for the user): plain. */
  public boolean isInternal() {
    return false;
  }
}
