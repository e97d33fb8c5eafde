// Stand-in for the host's language helpers: languages ordered by display name.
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
}
