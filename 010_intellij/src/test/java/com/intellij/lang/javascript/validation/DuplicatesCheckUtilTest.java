/*
 * Takes the annotator registered for a language, visits every PSI element of a parsed file depth
 * first, and collects all annotations into one holder. Each annotation is rendered as its 1-based
 * line, its element's text and its message. The test compares these renderings for var, parameter
 * and function duplicates in JavaScript and for block-scoped let in ECMAScript 6.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.Language;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Duplicate declarations, as the registered JavaScript and ECMAScript 6 annotators report them.
 */
class DuplicatesCheckUtilTest {
  /**
   * Pre-order walk: an element is passed to the action before its children, and the children in
   * sibling order. The recursion goes as deep as the tree.
   */
  private static void walk(PsiElement element, Consumer<PsiElement> action) {
    action.accept(element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, action);
  }

  /** The annotations as "line: name: message". */
  private static List<String> duplicates(Language language, String text) {
    Annotator annotator = (Annotator)PluginDescriptors.of("com.intellij.annotator").stream()
      .filter(r -> language.getID().equals(r.attribute("language"))).findFirst().orElseThrow().instance();
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, text);
    AnnotationHolder holder = new AnnotationHolder();
    walk(file, e -> annotator.annotate(e, holder));
    return holder.getAnnotations().stream()
      .map(a -> (text.substring(0, a.getElement().getTextRange().getStartOffset()).split("\n", -1).length) + ": " + a.getElement().getText() + ": " + a.getMessage())
      .collect(Collectors.toList());
  }

  @Test
  void sameNamesInOneScopeAreDuplicatesButNotAcrossBlocks() {
    // each of the declarations is reported
    assertEquals(List.of("1: a: Duplicate declaration", "2: a: Duplicate declaration", "3: p: Duplicate declaration", "3: p: Duplicate declaration",
                         "4: g: Duplicate declaration", "5: g: Duplicate declaration"),
                 duplicates(JavascriptLanguage.INSTANCE, "var a = 1;\nvar a = 2;\nfunction f(p, p) {}\nfunction g() {}\nfunction g() {}\nfunction h(a) {}\n"));
    // The inner let b sits in its own block and is not reported against the outer b. The two let c
    // in the same block are both reported.
    assertEquals(List.of("2: c: Duplicate declaration", "2: c: Duplicate declaration"),
                 duplicates(JavaScriptSupportLoader.ECMA_SCRIPT_6, "let b = 1;\n{ let b = 2; let c; let c; }\n"));
  }
}
