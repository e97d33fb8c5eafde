/*
 * The live template context with id ACTION_SCRIPT. It applies at any offset of a file whose
 * language is exactly the ECMA_SCRIPT_L4 dialect, and the offset is not checked.
 */
package com.intellij.lang.javascript;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.psi.PsiFile;

/**
 * The live template context of ActionScript code.
 */
public class ActionScriptCodeContextType extends TemplateContextType {
  public ActionScriptCodeContextType() {
    super("ACTION_SCRIPT", "ActionScript");
  }

  @Override
  public boolean isInContext(PsiFile file, int offset) {
    return file.getLanguage().is(JavaScriptSupportLoader.ECMA_SCRIPT_L4);
  }
}
