/*
 * Runs the inspection registered under the short name JSConstructorReturnsPrimitive over a file
 * parsed from text and lists what it reports. problems builds the visitor on a fresh
 * ProblemsHolder, walk feeds it each element of the tree depth first, and each result becomes the
 * reported element's text joined to its description. The one-argument form parses as JavaScript
 * 1.5; the other lets a test pick the dialect.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered inspection reports constructors (capitalised or not) returning primitive literals; declared return types and plain functions pass. */
class JSConstructorReturnsPrimitiveInspectionTest {
  private static List<String> problems(String text) {
    return problems(JavaScriptSupportLoader.JAVASCRIPT_1_5, text);
  }

  private static List<String> problems(com.intellij.lang.Language language, String text) {
    JSInspection inspection = null;
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij.localInspection") && "JSConstructorReturnsPrimitive".equals(r.attribute("shortName"))) {
        inspection = (JSInspection)r.instance();
      }
    }
    assertNotNull(inspection);
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
    // The false here matches the false passed to buildVisitor below.
    ProblemsHolder holder = new ProblemsHolder(null, file, false);
    PsiElementVisitor visitor = inspection.buildVisitor(holder, false);
    walk(file, visitor);
    return holder.getResults().stream().map(p -> p.getPsiElement().getText() + " | " + p.getDescriptionTemplate()).collect(Collectors.toList());
  }

  /**
   * Each element is visited before its children, which keeps the reports in source order.
   */
  private static void walk(PsiElement element, PsiElementVisitor visitor) {
    element.accept(visitor);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, visitor);
  }

  @Test
  void primitiveReturnsOfConstructorsAreReported() {
    // Only Point and Empty are reported: helper's return 1 is not, Shape's object return is not,
    // and null counts as primitive.
    List<String> found = problems(
      "function Point(x) { if (x) return 5; return 'p'; }\n" +
      "function helper() { return 1; }\n" +
      "function Shape() { return {}; }\n" +
      "function Empty() { return null; }\n");
    assertEquals(List.of("return 5; | A constructor returns a primitive value, which new ignores",
                         "return 'p'; | A constructor returns a primitive value, which new ignores",
                         "return null; | A constructor returns a primitive value, which new ignores"), found);
  }

  @Test
  void declaredReturnTypeIsRespected() {
    // The JSDoc @return type declares a number, so return 3 is not reported.
    assertEquals(List.of(), problems("/** @return {number} */\nfunction Count() { return 3; }\n"));
  }

  @Test
  void onlyJavaScriptDialectsAreChecked() {
    // This is the same text as the ECMAScript 6 case below, so the language is the only
    // difference.
    assertEquals(1, problems(JavaScriptSupportLoader.JAVASCRIPT_1_5, "function Point() { return 5; }").size());
    // ECMAScript 6 is not counted as a JavaScript dialect by its feature table, so its files are left alone
    assertEquals(List.of(), problems(JavaScriptSupportLoader.ECMA_SCRIPT_6, "function Point() { return 5; }"));
  }
}
