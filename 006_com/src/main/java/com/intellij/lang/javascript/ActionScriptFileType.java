/*
 * The one shared file type of ActionScript, tied to the ECMA_SCRIPT_L4 dialect, with default
 * extension "as" and no icon. The private constructor keeps INSTANCE the only instance.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

public class ActionScriptFileType extends LanguageFileType {
  public static final ActionScriptFileType INSTANCE = new ActionScriptFileType();

  private ActionScriptFileType() {
    super(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }

  @Override
  public String getName() {
    return "ActionScript";
  }

  @Override
  public String getDescription() {
    return "ActionScript files";
  }

  @Override
  public String getDefaultExtension() {
    return "as";
  }

  @Override
  public Icon getIcon() {
    return null;
  }
}
