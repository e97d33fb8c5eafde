/*
 * Defines the one file type for FreeMarker templates, bound to FtlLanguage.INSTANCE, named FTL,
 * with default extension ftl.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.psi.FtlLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

import org.jetbrains.annotations.NotNull;

/**
 * FreeMarker templates (.ftl).
 */
public class FtlFileType extends LanguageFileType {
  public static final FtlFileType INSTANCE = new FtlFileType();

  /**
   * Private, so INSTANCE is the only instance.
   */
  private FtlFileType() {
    super(FtlLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public String getName() {
    return "FTL";
  }

  @NotNull
  @Override
  public String getDescription() {
    return "FreeMarker template";
  }

  @NotNull
  @Override
  public String getDefaultExtension() {
    return "ftl";
  }
}
