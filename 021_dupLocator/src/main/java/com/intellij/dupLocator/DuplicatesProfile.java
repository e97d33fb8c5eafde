package com.intellij.dupLocator;

import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Duplicate search for the languages of one plug-in: a visitor that hashes their trees, and per-language settings.
 */
public abstract class DuplicatesProfile {
  public static final ExtensionPointName<DuplicatesProfile> EP_NAME = ExtensionPointName.create("com.intellij.duplicates.profile");

  @NotNull
  public abstract DuplocateVisitor createVisitor(@NotNull FragmentsCollector collector);

  public abstract boolean isMyLanguage(@NotNull Language language);

  @NotNull
  public abstract DuplocatorState getDuplocatorState(@NotNull Language language);

  /** Whether big scopes may be searched through the two-pass on-disk index. */
  public boolean supportIndex() {
    return false;
  }

  public static DuplicatesProfile[] getAllProfiles() {
    return Extensions.getExtensions(EP_NAME);
  }

  @Nullable
  public static DuplicatesProfile findProfileForLanguage(@NotNull Language language) {
    for (DuplicatesProfile profile : getAllProfiles()) {
      if (profile.isMyLanguage(language)) return profile;
    }
    return null;
  }
}
