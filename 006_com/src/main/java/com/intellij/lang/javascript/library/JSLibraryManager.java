package com.intellij.lang.javascript.library;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.webcore.libraries.ScriptingLibraryManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The project's JavaScript libraries: the scripting libraries, and the set of files they contain. */
public class JSLibraryManager extends ScriptingLibraryManager {
  private final Set<VirtualFile> myLibraryFiles = Collections.synchronizedSet(new HashSet<>());

  public static JSLibraryManager getInstance(Project project) {
    JSLibraryManager manager = ServiceManager.getService(project, JSLibraryManager.class);
    return manager != null ? manager : new JSLibraryManager();
  }

  private final Set<VirtualFile> myPredefinedLibraryFiles = Collections.synchronizedSet(new HashSet<>());

  /** The files of the predefined libraries (the DOM and ECMAScript stubs shipped with the plug-in). */
  public Set<VirtualFile> getPredefinedLibraryFiles() {
    return myPredefinedLibraryFiles;
  }

  public boolean isLibraryFile(VirtualFile file) {
    return myLibraryFiles.contains(file);
  }

  public void addLibraryFile(VirtualFile file) {
    myLibraryFiles.add(file);
  }
}
