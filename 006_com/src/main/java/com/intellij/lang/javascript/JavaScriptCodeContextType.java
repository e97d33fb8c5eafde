package com.intellij.lang.javascript;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.psi.PsiFile;

/**
 * The live template context of JavaScript code (any dialect but ActionScript).
 */
public class JavaScriptCodeContextType extends TemplateContextType {
  public JavaScriptCodeContextType() {
    super("JAVA_SCRIPT", "JavaScript");
  }

  @Override
  public boolean isInContext(PsiFile file, int offset) {
    return file.getLanguage().isKindOf(JavascriptLanguage.INSTANCE) && !file.getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }
}
