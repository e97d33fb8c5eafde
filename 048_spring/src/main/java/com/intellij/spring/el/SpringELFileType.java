/*
 * Registers the SpEL file type with extension "spel" and the Spring icon, bound to the
 * SpringELLanguage singleton; INSTANCE is the instance used, since the constructor is protected.
 */
package com.intellij.spring.el;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.spring.SpringIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class SpringELFileType extends LanguageFileType {

  public final static SpringELFileType INSTANCE = new SpringELFileType();

  protected SpringELFileType() {
    super(SpringELLanguage.INSTANCE);
  }

  @NotNull
  public String getName() {
    return "SpEL";
  }

  @NotNull
  public String getDescription() {
    return "Spring EL";
  }

  @NotNull
  public String getDefaultExtension() {
    return "spel";
  }

  public Icon getIcon() {
    return SpringIcons.SPRING_ICON;
  }
}
