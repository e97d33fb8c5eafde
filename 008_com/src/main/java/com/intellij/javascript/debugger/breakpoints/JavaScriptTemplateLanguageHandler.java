package com.intellij.javascript.debugger.breakpoints;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;

/**
 * Tells which template file types hold JavaScript, so line breakpoints can be put in them.
 */
public abstract class JavaScriptTemplateLanguageHandler {
  public static final ExtensionPointName<JavaScriptTemplateLanguageHandler> EP_NAME =
    ExtensionPointName.create("JavaScriptDebugger.templateLanguageHandler");

  public abstract boolean isTemplateFileType(FileType fileType);

  /** True when a registered handler takes the file type as a template. */
  public static boolean isTemplate(FileType fileType) {
    for (JavaScriptTemplateLanguageHandler handler : EP_NAME.getExtensions()) {
      if (handler.isTemplateFileType(fileType)) {
        return true;
      }
    }
    return false;
  }
}
