/*
 * Parses source text into a file with the host project's factory, looks up the type-info action
 * registered for that file's language ID, and asks it for the expressions at the offset of a
 * marker. The hint is taken from the first of those expressions. The last check builds a union
 * from the declared types of the first two variables and compares the members text the action
 * renders for it.
 */
package com.intellij.lang.javascript.actions;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.types.JSCompositeTypeImpl;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The expression type hint, as registered for TypeScript and JavaScript.
 */
class JSShowTypeInfoActionTest {
  /**
   * Picks the registration whose "language" attribute equals the given ID. orElseThrow fails the
   * test when there is none, and the cast expects that registration's instance to be the action.
   */
  private static JSShowTypeInfoAction provider(String language) {
    return (JSShowTypeInfoAction)PluginDescriptors.of("com.intellij.codeInsight.typeInfo").stream()
      .filter(r -> language.equals(r.attribute("language"))).findFirst().orElseThrow().instance();
  }

  /** The hint of the innermost element with a type at the first place the marker names. */
  private static String hint(Language language, String text, String marker) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
    JSShowTypeInfoAction provider = provider(language.getID());
    // indexOf finds the marker's first occurrence, so "s =" lands on the name in the third
    // declaration and not on the 's' inside 'text'.
    List<PsiElement> elements = provider.getExpressionsAt(file.findElementAt(text.indexOf(marker)));
    // An empty list yields null instead of asking the action for a hint about nothing.
    return elements.isEmpty() ? null : provider.getInformationHint(elements.get(0));
  }

  @Test
  void hintsShowDeclaredAndLiteralTypesAndTheCommonMembersOfUnions() {
    String ts = "let r: {a: string, b: number};\nlet q: {a: boolean};\nlet s = 'text';\nlet w;\n";
    assertEquals("{a: string; b: number}", hint(JavaScriptSupportLoader.TYPESCRIPT, ts, "r:"));
    assertEquals("string", hint(JavaScriptSupportLoader.TYPESCRIPT, ts, "s ="));
    // Under TypeScript, a declaration with neither an annotation nor an initializer shows as any.
    assertEquals("any", hint(JavaScriptSupportLoader.TYPESCRIPT, ts, "w;"));
    // Under plain JavaScript the same declaration gives the action's unknown-type text, with its
    // angle brackets HTML-escaped as the hint escapes them.
    assertEquals(JSShowTypeInfoAction.UNKNOWN_TYPE_TEXT.replace("<", "&lt;").replace(">", "&gt;"),
                 hint(JavascriptLanguage.INSTANCE, "var w;", "w;"));
    assertEquals("Show type info action error", provider("JavaScript").getErrorHint());

    // a union lists, one a line, the members its types have in common
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.TYPESCRIPT, ts);
    // limit(2) keeps the first two variables found in tree order, r and q, so the union joins {a:
    // string, b: number} with {a: boolean}.
    List<JSType> types = PsiTreeUtil.findChildrenOfType(file, JSVariable.class).stream().limit(2).map(JSVariable::getType).collect(Collectors.toList());
    JSType union = new JSCompositeTypeImpl(types.get(0).getSource(), types);
    // Only a belongs to both object types, so the union renders one line for a with its two types
    // joined by "|". The member b exists only in r's type and is dropped.
    assertEquals("<br>&nbsp;&nbsp;a: string|boolean", JSShowTypeInfoAction.getEscapedMembersPresentation(union));
    // A single object type, not a union, renders as an empty string.
    assertEquals("", JSShowTypeInfoAction.getEscapedMembersPresentation(types.get(0)));
  }
}
