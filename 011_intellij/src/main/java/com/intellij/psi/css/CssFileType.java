/*
 * Registers .css files with the CSS language under the name "CSS", with a description from the CSS
 * message bundle and the platform's CSS icon; INSTANCE is the only instance.
 */
package com.intellij.psi.css;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.icons.AllIcons;

import javax.swing.Icon;

/** The file type of .css files. */
public class CssFileType extends LanguageFileType {
  public static final CssFileType INSTANCE = new CssFileType();
  public static final String DEFAULT_EXTENSION = "css";

  private CssFileType() {
    super(CSSLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "CSS";
  }

  public String getDescription() {
    // Read from the bundle's filetype.description.css key, so it follows the localized messages.
    return CssBundle.message("filetype.description.css");
  }

  public String getDefaultExtension() {
    return DEFAULT_EXTENSION;
  }

  public Icon getIcon() {
    return AllIcons.FileTypes.Css;
  }
}
