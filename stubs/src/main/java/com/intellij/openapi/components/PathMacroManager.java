// Stand-in for the host's path macro manager: no macros are defined, so paths stay as they are.
package com.intellij.openapi.components;

import org.jdom.Element;

public class PathMacroManager {
  private static final PathMacroManager ourInstance = new PathMacroManager();

  public static PathMacroManager getInstance(ComponentManager componentManager) {
    return ourInstance;
  }

  public String expandPath(String path) {
    return path;
  }

  public void expandPaths(Element element) {
  }

  public String collapsePathsRecursively(String text) {
    return text;
  }

  public void collapsePaths(Element element) {
  }
}
