/*
 * Immutable pair of Grunt command-line flags, force and verbose, fixed in the constructor and read
 * through getters.
 */
package com.intellij.lang.javascript.buildTools.grunt;

public class GruntCliOptions {
  private final boolean myForce;
  private final boolean myVerbose;

  public GruntCliOptions(final boolean force, final boolean verbose) {
    myForce = force;
    myVerbose = verbose;
  }

  public boolean isForce() {
    return myForce;
  }

  public boolean isVerbose() {
    return myVerbose;
  }
}
