// Stand-in for the host's per-project choice of a template file's data language: a map from file to language.
package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class TemplateDataLanguageMappings {
  private static final Map<Project, TemplateDataLanguageMappings> ourInstances = Collections.synchronizedMap(new WeakHashMap<>());
  private final Map<VirtualFile, Language> myMappings = new ConcurrentHashMap<>();

  public static TemplateDataLanguageMappings getInstance(Project project) {
    return ourInstances.computeIfAbsent(project, p -> new TemplateDataLanguageMappings());
  }

  /** The language chosen for the file, or null. */
  public Language getMapping(VirtualFile file) {
    return file == null ? null : myMappings.get(file);
  }

  public void setMapping(VirtualFile file, Language language) {
    if (language == null) myMappings.remove(file);
    else myMappings.put(file, language);
  }
}
