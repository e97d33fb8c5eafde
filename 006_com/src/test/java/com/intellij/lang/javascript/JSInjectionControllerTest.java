/*
 * Checks the static predicates of JSInjectionController on string literals taken from one-line
 * scripts. Each assertion parses a snippet, takes its first literal and asks one predicate, so the
 * answer depends only on the literal's text and the call or assignment around it.
 */
package com.intellij.lang.javascript;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Which string literals get HTML, CSS or JavaScript injected, decided from the literal and where it stands. */
class JSInjectionControllerTest {
  /**
   * findChildOfType returns the first literal in the tree. The snippet itself is the assertion
   * message, so a snippet without any literal names itself when it fails.
   */
  private static JSLiteralExpression literal(String code) {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavascriptLanguage.INSTANCE, code);
    JSLiteralExpression literal = PsiTreeUtil.findChildOfType(file, JSLiteralExpression.class);
    assertNotNull(literal, code);
    return literal;
  }

  @Test
  void htmlNeedsATagAfterTheFirstCharacter() {
    assertTrue(JSInjectionController.willInjectHtml(literal("var s = 'text <b>bold</b>';")));
    // The text starts with the angle bracket of a closing tag and still counts as HTML.
    assertTrue(JSInjectionController.willInjectHtml(literal("var s = '</p>';")));
    // A less-than followed by a space, as in a < b, forms no tag, so no HTML is injected.
    assertFalse(JSInjectionController.willInjectHtml(literal("var s = 'a < b';")));
    assertFalse(JSInjectionController.willInjectHtml(literal("var s = 'no tags';")));
  }

  @Test
  void cssOnlyInStyleContextsAndWhenNotTrivial() {
    // Both a $(e).css(...) argument and an assignment to style.cssText count as style contexts
    // when the text has property: value pairs.
    assertTrue(JSInjectionController.willInjectCss(literal("$(e).css('color: red; width: 10px');")));
    assertTrue(JSInjectionController.willInjectCss(literal("e.style.cssText = 'margin: 0';")));
    assertFalse(JSInjectionController.willInjectCss(literal("$(e).css('red');")), "a single value is trivial");
    assertFalse(JSInjectionController.willInjectCss(literal("$(e).css('width: 50%');")), "'%' is never CSS here");
    assertFalse(JSInjectionController.willInjectCss(literal("alert('color: red');")), "not a style context");
  }

  @Test
  void timerCodeOnlyWhenTheTimerResolvesIntoAPredefinedLibrary() {
    // The string 'f()' given to setTimeout in this lone file gets no JavaScript injected.
    assertFalse(JSInjectionController.willInjectJs(literal("setTimeout('f()', 10);")));
    // The CSS literal from the earlier test is enough for willInjectSomething to report true.
    assertTrue(JSInjectionController.willInjectSomething(literal("$(e).css('color: red; width: 10px');")));
  }
}
