// Stand-in for the host's language substitutors of files: no substitutor is registered, so a file keeps its language.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class LanguageSubstitutors {
  public static final LanguageSubstitutors INSTANCE = new LanguageSubstitutors();

  public Language substituteLanguage(Language language, VirtualFile file, Project project) {
    return language;
  }
}
