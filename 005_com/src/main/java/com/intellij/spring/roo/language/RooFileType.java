/*
 * Defines the editor file type for Roo scripts: files ending in .roo, bound to the shared
 * RooLanguage instance, with a fixed display name, description and icon.
 */
package com.intellij.spring.roo.language;

import com.intellij.openapi.fileTypes.LanguageFileType;

import icons.SpringRooIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class RooFileType extends LanguageFileType {

  public static final RooFileType INSTANCE = new RooFileType();

  /**
   * Protected, so outside subclasses code uses the shared INSTANCE.
   */
  protected RooFileType() {
    super(RooLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "Spring Roo script";
  }

  @NotNull
  public String getDescription() {
    return "Spring Roo script";
  }

  @NotNull
  public String getDefaultExtension() {
    return "roo";
  }

  public Icon getIcon() {
    return SpringRooIcons.Roo;
  }
}
