// Stand-in for the host's language substitutor: the language a file of a language is to be read in instead.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class LanguageSubstitutor {
  public abstract Language getLanguage(VirtualFile file, Project project);
}
