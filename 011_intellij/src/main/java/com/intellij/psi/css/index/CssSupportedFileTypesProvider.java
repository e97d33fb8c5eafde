package com.intellij.psi.css.index;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

/** Adds file types whose files the CSS index reads (stylesheet dialects). */
public abstract class CssSupportedFileTypesProvider {
  public static final ExtensionPointName<CssSupportedFileTypesProvider> EP_NAME = ExtensionPointName.create("com.intellij.css.supportedFileTypesProvider");

  public abstract FileType getSupportedFileType();
}
