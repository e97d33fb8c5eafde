// Stand-in for the host's remote SDK properties: interpreter and helpers paths, remote roots, path mappings and state flags.
package com.intellij.remote;

import com.intellij.util.PathMappingSettings;

import java.util.List;

public interface RemoteSdkProperties {
  String getInterpreterPath();

  void setInterpreterPath(String interpreterPath);

  String getHelpersPath();

  void setHelpersPath(String helpersPath);

  /** The name of the helpers folder made in the remote home when no helpers path is set. */
  String getDefaultHelpersName();

  List<String> getRemoteRoots();

  void setRemoteRoots(List<String> remoteRoots);

  PathMappingSettings getPathMappings();

  void setPathMappings(PathMappingSettings pathMappings);

  boolean isHelpersVersionChecked();

  void setHelpersVersionChecked(boolean helpersVersionChecked);

  boolean isValid();

  void setValid(boolean valid);
}
