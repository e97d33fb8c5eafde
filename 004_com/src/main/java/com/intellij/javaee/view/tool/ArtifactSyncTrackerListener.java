package com.intellij.javaee.view.tool;

/**
 * Told when an artifact deployed to a server is built anew, so the server runs an older one.
 */
public interface ArtifactSyncTrackerListener {
  void artifactsUnsynced();
}
