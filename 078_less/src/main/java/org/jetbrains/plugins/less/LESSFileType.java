/*
 * Singleton file type that ties .less files to the LESS language, with its name, its description
 * and the platform's CSS file icon.
 */
package org.jetbrains.plugins.less;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

/** The file type of .less files. */
public class LESSFileType extends LanguageFileType {
  public static final LESSFileType LESS = new LESSFileType();

  private LESSFileType() {
    super(LESSLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "LESS";
  }

  public String getDescription() {
    return "LESS style sheet";
  }

  public String getDefaultExtension() {
    return "less";
  }

  public Icon getIcon() {
    return AllIcons.FileTypes.Css;
  }
}
