/*
 * A visitor with one method per kind of CSS element. By default each method passes the element on
 * to visitElement, so a subclass overrides only the kinds it cares about and still sees the rest
 * through visitElement. It extends XmlElementVisitor, so the XML visit methods are inherited as
 * well.
 */
package com.intellij.psi.css;

import com.intellij.psi.XmlElementVisitor;

/** Visits CSS PSI elements; each visit method falls back to visitElement. */
public class CssElementVisitor extends XmlElementVisitor {
  /**
   * An override that leaves out the super call skips visitElement for that kind of element.
   */
  public void visitCssStylesheet(CssStylesheet stylesheet) {
    visitElement(stylesheet);
  }

  public void visitCssImportList(CssImportList importList) {
    visitElement(importList);
  }

  public void visitCssImport(CssImport cssImport) {
    visitElement(cssImport);
  }

  public void visitCssCharset(CssCharset charset) {
    visitElement(charset);
  }

  public void visitNamespaceList(CssNamespaceList namespaceList) {
    visitElement(namespaceList);
  }

  public void visitNamespace(CssNamespace namespace) {
    visitElement(namespace);
  }

  public void visitCssRulesetList(CssRulesetList rulesetList) {
    visitElement(rulesetList);
  }

  public void visitCssRuleset(CssRuleset ruleset) {
    visitElement(ruleset);
  }

  public void visitAtRule(CssAtRule atRule) {
    visitElement(atRule);
  }

  public void visitCssSelector(CssSelector selector) {
    visitElement(selector);
  }

  public void visitCssSimpleSelector(CssSimpleSelector selector) {
    visitElement(selector);
  }

  public void visitPseudoSelector(CssPseudoSelector selector) {
    visitElement(selector);
  }

  public void visitCssBlock(CssBlock block) {
    visitElement(block);
  }

  public void visitCssDeclaration(CssDeclaration declaration) {
    visitElement(declaration);
  }

  public void visitCssTerm(CssTerm term) {
    visitElement(term);
  }

  public void visitCssFunction(CssFunction function) {
    visitElement(function);
  }

  public void visitCssString(CssString string) {
    visitElement(string);
  }

  public void visitCssUri(CssUri uri) {
    visitElement(uri);
  }

  public void visitMediaFeature(CssMediaFeature feature) {
    visitElement(feature);
  }
}
