/*
 * Treats JSP and JSPX files as template files, so the JavaScript debugger's template-language
 * breakpoint handling applies to them, while every other file type is rejected.
 */
package com.intellij.javascript.debugger.javaee;

import com.intellij.javascript.debugger.breakpoints.JavaScriptTemplateLanguageHandler;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;

import org.jetbrains.annotations.NotNull;

public class JavaScriptJspLanguageHandler extends JavaScriptTemplateLanguageHandler {
  @Override
  public boolean isTemplateFileType(@NotNull FileType fileType) {
    return fileType.equals(StdFileTypes.JSP) || fileType.equals(StdFileTypes.JSPX);
  }
}
