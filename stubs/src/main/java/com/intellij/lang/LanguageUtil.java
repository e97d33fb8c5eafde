// Stand-in for the host's language helpers: languages ordered by display name.
package com.intellij.lang;

import java.util.Comparator;

public class LanguageUtil {
  public static final Comparator<Language> LANGUAGE_COMPARATOR = Comparator.comparing(Language::getDisplayName, String.CASE_INSENSITIVE_ORDER);
}
