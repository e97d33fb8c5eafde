// Stand-in for the host's language helpers: languages ordered by display name; the language of a file's PSI.
package com.intellij.lang;

import java.util.Comparator;

public class LanguageUtil {
  public static final Comparator<Language> LANGUAGE_COMPARATOR = Comparator.comparing(Language::getDisplayName, String.CASE_INSENSITIVE_ORDER);

  /** The registered languages based on the language. */
  public static java.util.List<Language> getLanguageDialects(Language base) {
    java.util.List<Language> result = new java.util.ArrayList<>();
    for (Language language : Language.getRegisteredLanguages()) {
      if (language.getBaseLanguage() == base) result.add(language);
    }
    result.sort(LANGUAGE_COMPARATOR);
    return result;
  }

  /** The language a file's PSI is in: its file type's language, as the registered substitutors give it for the file. */
  public static Language getLanguageForPsi(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    com.intellij.openapi.fileTypes.FileType type = file == null ? null : file.getFileType();
    if (!(type instanceof com.intellij.openapi.fileTypes.LanguageFileType)) return null;
    return com.intellij.psi.LanguageSubstitutors.INSTANCE.substituteLanguage(((com.intellij.openapi.fileTypes.LanguageFileType)type).getLanguage(), file, project);
  }

  /** The registered file type of the language, or of the nearest language it is a dialect of; null where none is. */
  public static com.intellij.openapi.fileTypes.LanguageFileType getLanguageFileType(Language language) {
    for (Language l = language; l != null; l = l.getBaseLanguage()) {
      for (com.intellij.openapi.fileTypes.FileType type : com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getRegisteredFileTypes()) {
        if (type instanceof com.intellij.openapi.fileTypes.LanguageFileType && ((com.intellij.openapi.fileTypes.LanguageFileType)type).getLanguage() == l) {
          return (com.intellij.openapi.fileTypes.LanguageFileType)type;
        }
      }
    }
    return null;
  }
}
