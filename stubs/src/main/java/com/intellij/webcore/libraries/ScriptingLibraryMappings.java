// Stand-in for the web-core mappings of files to the scripting libraries they use: the associations, as made (a null file is the whole project).
package com.intellij.webcore.libraries;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptingLibraryMappings {
  private final Map<VirtualFile, List<String>> myMappings = new HashMap<>();

  public void associate(VirtualFile file, String libraryName) {
    myMappings.computeIfAbsent(file, k -> new ArrayList<>()).add(libraryName);
  }
}
