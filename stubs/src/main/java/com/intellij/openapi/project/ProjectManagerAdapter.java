// Stand-in for the host's empty listener of projects opened and closed.
package com.intellij.openapi.project;

public abstract class ProjectManagerAdapter implements ProjectManagerListener {
}
