// Stand-in for the host's path mappings: pairs of a local and a remote root, in order.
package com.intellij.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PathMappingSettings {
  private final List<PathMapping> myPathMappings = new ArrayList<>();

  public void addMapping(String localRoot, String remoteRoot) {
    myPathMappings.add(new PathMapping(localRoot, remoteRoot));
  }

  public void addAll(PathMappingSettings settings) {
    myPathMappings.addAll(settings.myPathMappings);
  }

  /** The remote path of a local one, by the first mapping whose local root holds it; the path itself where none does. */
  public String convertToRemote(String localPath) {
    for (PathMapping mapping : myPathMappings) {
      String root = mapping.getLocalRoot();
      if (localPath.equals(root) || localPath.startsWith(root + "/")) return mapping.getRemoteRoot() + localPath.substring(root.length());
    }
    return localPath;
  }

  public List<PathMapping> getPathMappings() {
    return myPathMappings;
  }

  public boolean isEmpty() {
    return myPathMappings.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PathMappingSettings && myPathMappings.equals(((PathMappingSettings)o).myPathMappings);
  }

  @Override
  public int hashCode() {
    return myPathMappings.hashCode();
  }

  /** A local root and the remote root it stands for. */
  public static class PathMapping {
    private final String myLocalRoot;
    private final String myRemoteRoot;

    public PathMapping(String localRoot, String remoteRoot) {
      myLocalRoot = localRoot;
      myRemoteRoot = remoteRoot;
    }

    public String getLocalRoot() {
      return myLocalRoot;
    }

    public String getRemoteRoot() {
      return myRemoteRoot;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof PathMapping && Objects.equals(myLocalRoot, ((PathMapping)o).myLocalRoot) &&
             Objects.equals(myRemoteRoot, ((PathMapping)o).myRemoteRoot);
    }

    @Override
    public int hashCode() {
      return Objects.hash(myLocalRoot, myRemoteRoot);
    }
  }
}
