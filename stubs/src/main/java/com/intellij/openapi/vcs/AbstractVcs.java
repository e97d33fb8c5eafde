// Stand-in for the host's version control system: its name and check-in environment, plain.
package com.intellij.openapi.vcs;

import com.intellij.openapi.vcs.checkin.CheckinEnvironment;

public abstract class AbstractVcs {
  public abstract String getDisplayName();

  public CheckinEnvironment getCheckinEnvironment() {
    return null;
  }
}
