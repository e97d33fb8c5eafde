/*
 * Decides whether a host element should get HTML, JavaScript or CSS injected, using text
 * heuristics on the host and its surroundings. The willInject checks are static predicates over
 * the host. getLanguagesToInjectStatic runs the project's multi-host injectors that are
 * JS-targeted.
 */
package com.intellij.lang.javascript;

import com.intellij.javascript.JavaScriptReferenceContributor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public class JSInjectionController {

  /**
   * Hosts of 4096 characters or more are never treated as HTML or CSS hosts.
   */
  public static final int MAX_LITERAL_PROCESSING_SIZE = 4096;

  /**
   * True only when the host is the first argument of a setTimeout or setInterval call whose name
   * resolves into one of the predefined library files, so user-defined functions with those names
   * don't count.
   */
  static boolean willInjectJs(PsiElement host) {
    final PsiElement argumentList = host.getParent();
    JSReferenceExpression expression = JSUtils.getMethodNameIfInsideCall(argumentList);
    String refName;
    if (expression != null &&
        ("setInterval".equals(refName = expression.getReferencedName()) || "setTimeout".equals(refName)) &&
        argumentList instanceof JSArgumentList) {
      JSExpression args [] = ((JSArgumentList)argumentList).getArguments();
      if (args.length > 0 && args[0] == host) {
        PsiElement resolved = expression.resolve();

        if (resolved != null &&
            JSLibraryManager.getInstance(
              host.getProject()).getPredefinedLibraryFiles().contains(
              resolved.getContainingFile().getVirtualFile())) {
          return true;
        }
      }
    }

    return false;
  }

  public static boolean willInjectSomething(PsiElement host) {
    // HTML is checked first, and the checks stop at the first match.
    return willInjectHtml(host) || willInjectJs(host) || willInjectCss(host);
  }

  public static boolean willInjectCss(PsiElement host) {
    ASTNode node = host.getNode();
    if (node == null) return false;

    if (node.getTextLength() >= MAX_LITERAL_PROCESSING_SIZE) return false;

    if (JavaScriptReferenceContributor.isLiteralInCssContext(host, false)) {
      return checkValidAndNontrivialCss(node);
    }
    return false;
  }

  private static boolean checkValidAndNontrivialCss(ASTNode node) {
    // Text containing '?' or '%' is never injected as CSS.
    if (node.textContains('?')) return false;
    if (node.textContains('%')) return false;
    String text = node.getText();
    if (node.textContains('#')) {
      // reject a '#' at the very start or directly after '='
      int i;
      // For example, "x=#1" stops at the '#' after '=' and is rejected, while "'a#b'" runs past
      // its '#' to -1 and is kept.
      for(i = text.indexOf('#'); i > 0 && (text.charAt(i-1) == '\'' || text.charAt(i-1) != '=');i = text.indexOf('#',i+1));
      if (i >=0) return false;
    }
    if (text.contains("[]")) return false;
    int eqPos = text.indexOf('=');
    // A digit after '=' and any whitespace rejects the text; for example, "size= 10" is rejected.
    if (eqPos != -1) {
      int valuePos = eqPos + 1;

      while(valuePos < text.length() && Character.isWhitespace(text.charAt(valuePos))) ++valuePos;
      if (valuePos < text.length() && Character.isDigit(text.charAt(valuePos))) return false;
    }
    String textWithoutQuotes = StringUtil.stripQuotesAroundValue(text);
    if (textWithoutQuotes.startsWith(">")) return false;

    // Text that passes every filter still gets no CSS when it counts as simple CSS.
    return !JavaScriptReferenceContributor.isSimpleCss(textWithoutQuotes);
  }

  public static boolean willInjectHtml(PsiElement host) {
    // "'<div>'" qualifies: '<' is at index 1 with a letter after it and a '>' later. "'a < b'"
    // does not, because a space follows '<'. A '<' at index 0, ActionScript hosts and hosts with
    // outer-language children also fail.
    int length = host.getTextLength();
    if (DialectDetector.isActionScript(host) || length >= MAX_LITERAL_PROCESSING_SIZE) {
      return false;
    }

    final String s = host.getText();
    final int i = s.indexOf('<');
    return (i > 0) && (
      (i < length - 1 && Character.isLetter(s.charAt(i + 1))) ||
      (i < length - 2 && s.charAt(i + 1) == '/' && Character.isLetter(s.charAt(i + 2)))
    ) && s.indexOf('>', i) > 0
        &&
        PsiTreeUtil.getChildrenOfType(host, OuterLanguageElement.class) == null
        ;
  }

  public static void getLanguagesToInjectStatic(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement host) {
    // Only injectors that implement JSTargetedInjector are asked, and each may register injections
    // on the host.
    for(MultiHostInjector injector: Extensions.getExtensions(MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME, host.getProject())) {
      if (injector instanceof JSTargetedInjector) {
        injector.getLanguagesToInject(registrar, host);
      }
    }
  }
}
