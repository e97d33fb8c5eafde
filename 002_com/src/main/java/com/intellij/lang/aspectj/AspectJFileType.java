/*
 * Registers AspectJ sources as a file type named "AspectJ", with the default extension aj and the
 * aspect icon. INSTANCE is its only instance, since the constructor is private.
 */
package com.intellij.lang.aspectj;

import com.intellij.openapi.fileTypes.FileType;

import icons.AspectjIcons;

import javax.swing.Icon;

/**
 * File type of AspectJ sources (*.aj).
 */
public class AspectJFileType implements FileType {
  public static final AspectJFileType INSTANCE = new AspectJFileType();

  private AspectJFileType() { }

  public String getName() {
    return "AspectJ";
  }

  public String getDescription() {
    return "AspectJ source files";
  }

  public String getDefaultExtension() {
    return "aj";
  }

  public Icon getIcon() {
    return AspectjIcons.Aspect;
  }
}
