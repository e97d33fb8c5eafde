/*
 * Gives JavaScript and TypeScript PSI elements one visit method per node kind: an element's accept
 * calls its matching method, and a subclass overrides only the kinds it cares about. Any method
 * left alone passes the node on to a more general one, so an override of visitJSElement sees every
 * node not handled more specifically. visitElement from PsiElementVisitor is the last stop, and
 * JSRecursiveElementVisitor overrides it to descend into children. An override that does not call
 * super ends the chain for that node, so the general handlers and any descent into children never
 * run for it.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElementVisitor;

/**
 * Visits JavaScript PSI: each visit method falls back to visitJSElement, and that to visitElement.
 */
public class JSElementVisitor extends PsiElementVisitor {
  /**
   * Common fallback for the methods below, handing the node to visitElement, where a recursive
   * subclass walks the children.
   */
  public void visitJSElement(JSElement node) {
    visitElement(node);
  }

  public void visitJSArgumentList(JSArgumentList node) {
    visitJSElement(node);
  }

  public void visitJSArrayLiteralExpression(JSArrayLiteralExpression node) {
    visitJSElement(node);
  }

  public void visitJSAssignmentExpression(JSAssignmentExpression node) {
    visitJSElement(node);
  }

  public void visitJSAttributeList(com.intellij.lang.javascript.psi.ecmal4.JSAttributeList node) {
    visitJSElement(node);
  }

  public void visitJSBinaryExpression(JSBinaryExpression node) {
    visitJSElement(node);
  }

  public void visitJSCallExpression(JSCallExpression node) {
    visitJSElement(node);
  }

  public void visitJSCaseClause(JSCaseClause node) {
    visitJSElement(node);
  }

  public void visitJSClass(com.intellij.lang.javascript.psi.ecmal4.JSClass node) {
    visitJSElement(node);
  }

  public void visitJSConditionalExpression(JSConditionalExpression node) {
    visitJSElement(node);
  }

  public void visitJSDocComment(com.intellij.lang.javascript.psi.jsdoc.JSDocComment node) {
    visitJSElement(node);
  }

  /**
   * Takes the general JSFunction type. Function expressions never reach this method, because
   * visitJSFunctionExpression goes straight to visitJSElement, so overriding this one does not
   * catch them.
   */
  public void visitJSFunctionDeclaration(JSFunction node) {
    visitJSElement(node);
  }

  public void visitJSFunctionExpression(JSFunctionExpression node) {
    visitJSElement(node);
  }

  public void visitJSIfStatement(JSIfStatement node) {
    visitJSElement(node);
  }

  public void visitJSIndexedPropertyAccessExpression(JSIndexedPropertyAccessExpression node) {
    visitJSElement(node);
  }

  /**
   * Goes straight to visitJSElement, not through visitJSVariable, so an override of
   * visitJSVariable does not see nodes dispatched here; visitJSParameter behaves the same way.
   */
  public void visitJSLocalVariable(JSLocalVariable node) {
    visitJSElement(node);
  }

  public void visitJSLoopStatement(JSLoopStatement node) {
    visitJSElement(node);
  }

  /**
   * The one method that chains through another specific one: a new expression reaches
   * visitJSCallExpression first, so a call handler also sees 'new Foo()' nodes.
   */
  public void visitJSNewExpression(JSNewExpression node) {
    visitJSCallExpression(node);
  }

  public void visitJSParameter(JSParameter node) {
    visitJSElement(node);
  }

  public void visitJSParameterList(JSParameterList node) {
    visitJSElement(node);
  }

  public void visitJSPrefixExpression(JSPrefixExpression node) {
    visitJSElement(node);
  }

  public void visitJSReferenceExpression(JSReferenceExpression node) {
    visitJSElement(node);
  }

  public void visitJSReturnStatement(JSReturnStatement node) {
    visitJSElement(node);
  }

  public void visitJSThrowStatement(JSThrowStatement node) {
    visitJSElement(node);
  }

  public void visitJSVariable(JSVariable node) {
    visitJSElement(node);
  }

  public void visitJSProperty(JSProperty node) {
    visitJSElement(node);
  }

  public void visitJSVarStatement(JSVarStatement node) {
    visitJSElement(node);
  }

  public void visitJSLiteralExpression(JSLiteralExpression node) {
    visitJSElement(node);
  }

  public void visitJSObjectLiteralExpression(JSObjectLiteralExpression node) {
    visitJSElement(node);
  }

  /**
   * The TypeScript and ES6 entries go directly to visitJSElement; for example,
   * TypeScriptCallSignatureImpl's accept dispatches to this method.
   */
  public void visitTypeScriptCallSignature(com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature node) {
    visitJSElement(node);
  }

  public void visitTypeScriptExportAssignment(com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment node) {
    visitJSElement(node);
  }

  public void visitTypeScriptFunctionSignature(com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature node) {
    visitJSElement(node);
  }

  public void visitTypeScriptImportStatement(com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement node) {
    visitJSElement(node);
  }

  public void visitTypeScriptModule(com.intellij.lang.javascript.psi.ecma6.TypeScriptModule node) {
    visitJSElement(node);
  }

  public void visitTypeScriptPropertySignature(com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature node) {
    visitJSElement(node);
  }

  public void visitTypeScriptSingleType(com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType node) {
    visitJSElement(node);
  }

  public void visitTypeScriptInterface(com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface node) {
    visitJSElement(node);
  }

  public void visitES6FromClause(com.intellij.lang.ecmascript6.psi.ES6FromClause node) {
    visitJSElement(node);
  }
}
