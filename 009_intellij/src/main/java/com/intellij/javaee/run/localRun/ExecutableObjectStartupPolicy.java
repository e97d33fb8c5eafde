package com.intellij.javaee.run.localRun;

/**
 * Starts a local server through a startup script rather than a Java command line.
 */
public interface ExecutableObjectStartupPolicy {
}
