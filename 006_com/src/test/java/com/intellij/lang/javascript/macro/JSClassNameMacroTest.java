/*
 * Evaluates a registered live-template macro, looked up by its own getName, with the caret at the
 * first occurrence of a marker string in a JavaScript file, and returns the result as text or
 * null.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The registered class-name macros at the caret in a JavaScript file. */
class JSClassNameMacroTest {
  private static String result(String macroName, String text, String caretAt) {
    // All liveTemplateMacro registrations are collected by name; a later one with the same name
    // replaces an earlier one.
    Map<String, Macro> macros = new HashMap<>();
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.liveTemplateMacro")) {
        Macro macro = (Macro)r.instance();
        macros.put(macro.getName(), macro);
      }
    }
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, text);
    // The context overrides only the element at its start offset, which is the leaf token at
    // caretAt.
    ExpressionContext context = new ExpressionContext() {
      public com.intellij.psi.PsiElement getPsiElementAtStartOffset() { return file.findElementAt(text.indexOf(caretAt)); }
    };
    // The macros are called with no arguments here.
    Result result = macros.get(macroName).calculateResult(new Expression[0], context);
    return result == null ? null : result.toString();
  }

  @Test
  void classNameOfTheMethodAtTheCaretAndNoneAtAnUnqualifiedReference() {
    String text = "geo.Shape.prototype.area = function() { return w; };\nvar u = v;\n";
    // w sits in a function assigned to geo.Shape.prototype.area, so the qualified macro gives the
    // part before prototype and jsClassName gives its last segment.
    assertEquals("geo.Shape", result("jsQualifiedClassName", text, "w;"));
    assertEquals("Shape", result("jsClassName", text, "w;"));
    // v is in a plain var statement outside any prototype assignment, so there is no class name.
    assertNull(result("jsClassName", text, "v;"));
  }
}
