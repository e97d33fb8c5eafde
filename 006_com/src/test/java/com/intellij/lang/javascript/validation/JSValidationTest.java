/*
 * Runs the TypeScript annotator, Go to Super, the function signature inspection and the introduce
 * parameter handler, each found through the part's registrations, over small parsed files. walk
 * visits an element and then each child, depth-first. The annotator and inspection cases reduce
 * results to element text and message and compare them in the order the holder received them.
 * Editors are anonymous subclasses that supply only the caret or selection each handler needs.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.lang.Language;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.refactoring.introduceParameter.JSIntroduceParameterHandler;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The registered TypeScript annotator and the function signature inspection on files of the registered parsers. */
class JSValidationTest {
  /**
   * The kind is prefixed with com.intellij. and matched together with one attribute. The instance
   * of the first match is returned, and a missing match fails the test with an AssertionError.
   */
  private static Object registered(String kind, String key, String value) {
    for (Registration r : PluginDescriptors.part("006_com")) {
      if (r.kind.equals("com.intellij." + kind) && value.equals(r.attribute(key))) return r.instance();
    }
    throw new AssertionError(kind + " " + value);
  }

  private static PsiFile file(Language language, String text) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
  }

  /**
   * Pre-order recursion, so its depth equals the depth of the PSI tree.
   */
  private static void walk(PsiElement element, Consumer<PsiElement> action) {
    action.accept(element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, action);
  }

  @Test
  void typeScriptAnnotatorChecksModifiersReturnsRestParametersTypesAndCalls() {
    Annotator annotator = (Annotator)registered("annotator", "language", "TypeScript");
    AnnotationHolder holder = new AnnotationHolder();
    PsiFile file = file(JavaScriptSupportLoader.TYPESCRIPT,
                        "private function f(): number { var a = 1; }\n" +
                        "function g(a: number, ...rest: number) { throw a; }\n" +
                        "var n: number = \"text\";\n" +
                        "g(1); g(\"s\"); g();\n" +
                        "class C { constructor(): number { return 1; } }\n");
    // One holder collects the annotations for every element of the file.
    walk(file, e -> annotator.annotate(e, holder));
    // f declares number but never returns, and private is not allowed on a top-level function.
    // rest is typed number instead of an array, and a string is assigned to a number. g("s")
    // passes a string, and g() passes nothing where one argument plus the rest are needed. The
    // constructor declares a return type.
    assertEquals(List.of("number | Return statement required",
                         "private | Invalid module member modifier: private",
                         "number | Unexpected type for rest parameter",
                         "\"text\" | Assigned expression type string is not assignable to type number",
                         "\"s\" | Argument type string is not assignable to parameter type number",
                         "() | Invalid number of parameters: 1 or more",
                         "number | Constructor cant have return type"),
                 holder.getAnnotations().stream().map(a -> a.getElement().getText() + " | " + a.getMessage()).collect(Collectors.toList()));
    // the rest parameter's fix is kept with its annotation and makes the type an array type
    LocalQuickFix fix = holder.getAnnotations().get(2).getLocalQuickFixes().get(0);
    assertEquals("Change the type to an array type", fix.getName());
    // Applying the quick fix edits the file's PSI directly, with no problem descriptor passed.
    fix.applyFix(HostProject.getDefault(), null);
    assertTrue(file.getText().contains("...rest: number[])"), file.getText());
  }

  @Test
  void aTypedFunctionWhoseIfMayFallThroughNeedsAReturn() {
    Annotator annotator = (Annotator)registered("annotator", "language", "TypeScript");
    AnnotationHolder holder = new AnnotationHolder();
    PsiFile file = file(JavaScriptSupportLoader.TYPESCRIPT,
                        "function f(a: number): number { if (a) throw a; }\n" +
                        "function g(a: number): string { if (a) throw a; else throw a; }\n" +
                        "function h(a: number): string { try { throw a; } catch (e) { throw e; } }\n");
    walk(file, e -> annotator.annotate(e, holder));
    // Only f is reported: its if has no else, so control can reach the end. In g both branches
    // throw, and in h both try and catch throw.
    assertEquals(List.of("number | Return statement required"),
                 holder.getAnnotations().stream().map(a -> a.getElement().getText() + " | " + a.getMessage()).collect(Collectors.toList()));
  }

  @Test
  void typeScriptClassesFindTheirSupersInTheFileAndMustImplementTheirInterfaces() {
    Annotator annotator = (Annotator)registered("annotator", "language", "TypeScript");
    AnnotationHolder holder = new AnnotationHolder();
    String text = "interface Shape { area(): number; name: string; }\n" +
                  "class Base { name: string; }\n" +
                  "class Box extends Base implements Shape { }\n" +
                  "class Circle extends Base implements Shape { area(): number { return 1; } }\n";
    PsiFile file = file(JavaScriptSupportLoader.TYPESCRIPT, text);
    walk(file, e -> annotator.annotate(e, holder));
    // Only ERROR annotations are compared. Box lacks area from Shape, but its name field comes
    // from Base, so only area is reported, with one quick fix.
    assertEquals(List.of("Box | Method area from interface Shape is not implemented | 1"),
                 holder.getAnnotations().stream().filter(a -> a.getSeverity() == HighlightSeverity.ERROR)
                   .map(a -> a.getElement().getText() + " | " + a.getMessage() + " | " + a.getQuickFixes().size()).collect(Collectors.toList()));
    // In source order the classes are Shape, Base, Box and Circle, so index 3 is Circle. Its
    // supers list the class it extends before the interface.
    JSClass circle = PsiTreeUtil.findChildrenOfType(file, JSClass.class).get(3);
    assertEquals(List.of("Base", "Shape"), Arrays.stream(circle.getSupers()).map(JSClass::getName).collect(Collectors.toList()));

    // Go to Super on the class and on its method: the popup captions come from JSBundle
    CodeInsightActionHandler gotoSuper = (CodeInsightActionHandler)registered("codeInsight.gotoSuper", "language", "JavaScript");
    // The caret is placed first on the class name Circle and then on its area method. Only the
    // absence of an exception is checked.
    for (String at : List.of("Circle", "area(): number {")) {
      Editor editor = new Editor() {
        final CaretModel caret = new CaretModel();
        { caret.moveToOffset(text.indexOf(at)); }
        public CaretModel getCaretModel() { return caret; }
      };
      assertDoesNotThrow(() -> gotoSuper.invoke(HostProject.getDefault(), editor, file));
    }
  }

  @Test
  void javaScriptCallsAreCheckedOnlyAgainstDeclaredSignaturesUnlessGuessesAreAsked() {
    JSCheckFunctionSignaturesInspection inspection = (JSCheckFunctionSignaturesInspection)registered("localInspection", "shortName", "JSCheckFunctionSignatures");
    // b has a default value, so f takes 1..2 arguments, and only f(1, 2, 3) breaks that. g has no
    // JSDoc, so its extra argument is reported only once guessed signatures are checked.
    String text = "/** @return {number} */\nfunction f(a, b = 2) { return 1; }\nf(1);\nf(1, 2, 3);\nfunction g(a) {}\ng(1, 2);\n";
    // a parameter with a default value may be left out
    assertEquals(List.of("(1, 2, 3) | Invalid number of parameters: 1..2"), problems(inspection, text));
    // The registered instance is shared, so the flag is reset in finally for any later use.
    inspection.myCheckGuessedTypes = true;
    try {
      assertEquals(List.of("(1, 2, 3) | Invalid number of parameters: 1..2", "(1, 2) | Invalid number of parameters: 1"), problems(inspection, text));
    }
    finally {
      inspection.myCheckGuessedTypes = false;
    }
  }

  @Test
  void anIntroducedParameterIsPassedByEveryCallOfItsFunctionARecursiveOneToo() {
    String text = "function f(a) { f(b); }\nf(1);\n";
    PsiFile file = file(JavaScriptSupportLoader.ECMA_SCRIPT_6, text);
    Editor editor = new Editor() {
      final SelectionModel selection = new SelectionModel();
      { selection.setSelection(text.indexOf("b)"), text.indexOf("b)") + 1); }
      public SelectionModel getSelectionModel() { return selection; }
    };
    new JSIntroduceParameterHandler().invoke(HostProject.getDefault(), editor, file, null);
    // b becomes a parameter of f, and both the recursive call and the outer call pass b for it.
    assertEquals("function f(a, b) { f(b, b); }\nf(1, b);\n", file.getText());
  }

  private static List<String> problems(JSCheckFunctionSignaturesInspection inspection, String text) {
    PsiFile file = file(JavaScriptSupportLoader.ECMA_SCRIPT_6, text);
    // The holder gets a null manager and isOnTheFly false, matching the visitor built just below.
    ProblemsHolder holder = new ProblemsHolder(null, file, false);
    PsiElementVisitor visitor = inspection.buildVisitor(holder, false);
    walk(file, e -> e.accept(visitor));
    return holder.getResults().stream().map(p -> p.getPsiElement().getText() + " | " + p.getDescriptionTemplate()).collect(Collectors.toList());
  }
}
