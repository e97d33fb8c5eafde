// Stand-in for the host's per-file value mappings of a project (a language dialect by file or directory): kept in memory as set; a file takes its own value, else its nearest mapped directory's, else the default.
package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LanguagePerFileMappings<T> {
  private final Project myProject;
  private final Map<VirtualFile, T> myMappings = new HashMap<>();

  protected LanguagePerFileMappings(Project project) {
    myProject = project;
  }

  protected FilePropertyPusher<T> getFilePropertyPusher() {
    return null;
  }

  public List<T> getAvailableValues() {
    return Collections.emptyList();
  }

  protected String serialize(T value) {
    return String.valueOf(value);
  }

  public T getDefaultMapping(VirtualFile file) {
    return null;
  }

  public Project getProject() {
    return myProject;
  }

  /** The mappings set, by file (null: the project's own). */
  public synchronized Map<VirtualFile, T> getMappings() {
    return new HashMap<>(myMappings);
  }

  /** Replaces all mappings with these. */
  public synchronized void setMappings(Map<VirtualFile, T> mappings) {
    myMappings.clear();
    myMappings.putAll(mappings);
  }

  /** Maps the file (or directory) to the value; null removes its mapping. */
  public synchronized void setMapping(VirtualFile file, T value) {
    if (value == null) myMappings.remove(file);
    else myMappings.put(file, value);
  }

  /** The value mapped to the file itself; null when there is none. */
  public synchronized T getImmediateMapping(VirtualFile file) {
    return myMappings.get(file);
  }

  /** The value of the file or its nearest mapped directory, else the default. */
  public T getMapping(VirtualFile file) {
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      T value = getImmediateMapping(f);
      if (value != null) return value;
    }
    return getDefaultMapping(file);
  }

  /** The value pushed onto the file or its nearest directory under the key (or, without a file, the map's value for null). */
  protected static <T> T getMappingInner(VirtualFile file, Map<VirtualFile, T> mappings, Key<T> pusherKey) {
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      T value = pusherKey == null ? null : f.getUserData(pusherKey);
      if (value == null && mappings != null) value = mappings.get(f);
      if (value != null) return value;
    }
    return file == null && mappings != null ? mappings.get(null) : null;
  }
}
