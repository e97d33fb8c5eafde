// Stand-in for the host's highlighting levels per file: the levels set, by file.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;

public class HighlightingSettingsPerFile {
  private static final Key<FileHighlightingSetting> SETTING = Key.create("FileHighlightingSetting");
  private static final HighlightingSettingsPerFile ourInstance = new HighlightingSettingsPerFile();

  /**
   * Ignores the project: all projects share one instance here, unlike the host's per-project
   * service.
   */
  public static HighlightingSettingsPerFile getInstance(Project project) {
    return ourInstance;
  }

  public void setHighlightingSettingForRoot(PsiElement root, FileHighlightingSetting setting) {
    root.putUserData(SETTING, setting);
  }

  public FileHighlightingSetting getHighlightingSettingForRoot(PsiElement root) {
    FileHighlightingSetting setting = root.getUserData(SETTING);
    return setting == null ? FileHighlightingSetting.FORCE_HIGHLIGHTING : setting;
  }
}
