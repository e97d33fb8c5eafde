package com.intellij.dupLocator.util;

import com.intellij.dupLocator.DuplicatesProfile;
import com.intellij.dupLocator.DuplocatorState;
import com.intellij.lang.Language;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public class DuplocatorUtil {
  private DuplocatorUtil() {
  }

  /** The settings of the fragment's language, from the profile that handles it; null without fragment, language or profile. */
  @Nullable
  public static DuplocatorState getDuplocatorState(@Nullable PsiFragment frag) {
    Language language = frag == null ? null : frag.getLanguage();
    DuplicatesProfile profile = language == null ? null : DuplicatesProfile.findProfileForLanguage(language);
    return profile == null ? null : profile.getDuplocatorState(language);
  }

  /** Every registered language; those a profile handles are offered for the search. */
  public static Collection<Language> getLanguages() {
    return Language.getRegisteredLanguages();
  }
}
