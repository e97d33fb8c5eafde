// Stand-in for the web-core scripting library table: the scripting libraries by name.
package com.intellij.webcore.libraries;

import com.intellij.openapi.roots.libraries.Library;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScriptingLibraryTable {
  private final Map<String, ScriptingLibraryModel> myModels = new LinkedHashMap<>();

  public ScriptingLibraryModel getLibraryByName(String name) {
    return myModels.get(name);
  }

  public ScriptingLibraryModel getModel(Library library) {
    return library == null ? null : myModels.get(library.getName());
  }

  void put(ScriptingLibraryModel model) {
    myModels.put(model.getName(), model);
  }

  void remove(String name) {
    myModels.remove(name);
  }

  ScriptingLibraryModel findByFile(com.intellij.openapi.vfs.VirtualFile file) {
    for (ScriptingLibraryModel model : myModels.values()) {
      if (model.getSourceFiles().contains(file) || model.getCompactFiles().contains(file)) return model;
    }
    return null;
  }
}
