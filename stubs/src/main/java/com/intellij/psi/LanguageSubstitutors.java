// Stand-in for the host's language substitutors of files (extension com.intellij.lang.substitutor by language): the first registered one that names a language for the file decides, else the file keeps its language.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class LanguageSubstitutors extends LanguageExtension<LanguageSubstitutor> {
  public static final LanguageSubstitutors INSTANCE = new LanguageSubstitutors();

  private LanguageSubstitutors() {
    super("com.intellij.lang.substitutor");
  }

  public Language substituteLanguage(Language language, VirtualFile file, Project project) {
    for (LanguageSubstitutor substitutor : allForLanguage(language)) {
      Language substituted = substitutor.getLanguage(file, project);
      if (substituted != null) return substituted;
    }
    return language;
  }
}
