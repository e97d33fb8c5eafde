/*
 * The single file type of ELLanguage, named "EL"; the files built by ELParserDefinition report it
 * as their type.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.openapi.fileTypes.LanguageFileType;

public class ELFileType extends LanguageFileType {
  public static final ELFileType INSTANCE = new ELFileType();

  private ELFileType() {
    super(ELLanguage.INSTANCE);
  }

  @Override
  public String getName() {
    return "EL";
  }

  @Override
  public String getDescription() {
    return "Expression Language";
  }

  @Override
  public String getDefaultExtension() {
    return "";
  }
}
