/*
 * Parses short JavaScript and TypeScript snippets with the PSI file factory and checks what the
 * PSI interfaces report on the resulting trees. Each test builds a throwaway file with parse and
 * finds elements with PsiTreeUtil. It then asserts on argument lists, template literals, modules,
 * export assignments and a shared empty array.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.idea.HostProject;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.ecma6.JSStringTemplateExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttribute;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The PSI interfaces as 006's parsers and PSI implement them. */
class JSPsiContractsTest {
  /**
   * Creates an in-memory file in the default host project. The test fails at once if no file comes
   * back, so later lookups never start from null.
   */
  static PsiFile parse(Language language, String text) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
    assertNotNull(file);
    return file;
  }

  @Test
  void argumentListsTellSpreadArguments() {
    PsiFile file = parse(JavaScriptSupportLoader.ECMA_SCRIPT_6, "f(a, ...rest);\ng(a, b);\n");
    // Copies the found lists so they can be indexed. The assertions below expect source order,
    // with f's call before g's.
    List<JSArgumentList> lists = new ArrayList<>(PsiTreeUtil.findChildrenOfType(file, JSArgumentList.class));
    assertEquals(2, lists.size());
    assertTrue(lists.get(0).hasSpreadElement());
    // The spread element counts as one argument, so f(a, ...rest) has two.
    assertEquals(2, lists.get(0).getArguments().length);
    assertFalse(lists.get(1).hasSpreadElement());
    assertEquals("b", lists.get(1).getArguments()[1].getText());
  }

  @Test
  void templateStringsAreLiterals() {
    PsiFile file = parse(JavaScriptSupportLoader.ECMA_SCRIPT_6, "var s = `a${b}c`;");
    JSStringTemplateExpression template = PsiTreeUtil.findChildOfType(file, JSStringTemplateExpression.class);
    assertNotNull(template);
    // A template string must also be a literal expression, and its text keeps the backticks and
    // the substitution.
    assertTrue(template instanceof JSLiteralExpression);
    assertEquals("`a${b}c`", template.getText());
  }

  @Test
  void typeScriptModulesAndExportAssignments() {
    PsiFile file = parse(JavaScriptSupportLoader.TYPESCRIPT, "/** @deprecated */\nmodule Outer { class A {} }\nexport = Outer;\n");
    TypeScriptModule<?> module = PsiTreeUtil.findChildOfType(file, TypeScriptModule.class);
    assertNotNull(module);
    assertEquals("Outer", module.getName());
    assertTrue(module.isInternal(), "a module named by an identifier is an internal module");
    assertTrue(module.isDeprecated(), "@deprecated in its doc comment");
    TypeScriptExportAssignment assignment = PsiTreeUtil.findChildOfType(file, TypeScriptExportAssignment.class);
    assertNotNull(assignment);
    assertEquals("Outer", assignment.getExportedValue());
    // List.of(module) requires exactly one resolved element, and it must be the module found
    // above.
    assertEquals(List.of(module), new ArrayList<>(assignment.findReferencedElements()), "the module of that name the file declares");
    TypeScriptModule<?> external = PsiTreeUtil.findChildOfType(parse(JavaScriptSupportLoader.TYPESCRIPT, "declare module \"fs\" { }"), TypeScriptModule.class);
    assertNotNull(external);
    assertFalse(external.isInternal(), "a module named by a string is external");
    assertFalse(external.isDeprecated());
  }

  @Test
  void sharedEmptyAttributeArray() {
    assertEquals(0, JSAttribute.EMPTY.length);
    // The shared empty attribute array must have zero entries.
    assertSame(JSAttribute.EMPTY, JSAttribute.EMPTY);
  }
}
