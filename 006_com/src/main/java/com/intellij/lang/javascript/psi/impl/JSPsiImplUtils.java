package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;

/**
 * Answers about PSI that several element classes share.
 */
public class JSPsiImplUtils {
  /**
   * Offers the declarations made directly in the scope (functions, classes, the variables of var statements, the names imports bind) to the
   * processor; false when it stopped.
   */
  public static boolean processDeclarationsInScope(PsiElement scope, com.intellij.psi.scope.PsiScopeProcessor processor,
                                                   com.intellij.psi.ResolveState state) {
    for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof com.intellij.lang.javascript.psi.JSVarStatement) {
        for (com.intellij.lang.javascript.psi.JSVariable variable : ((com.intellij.lang.javascript.psi.JSVarStatement)child).getVariables()) {
          if (!processor.execute(variable, state)) return false;
        }
      }
      else if (child instanceof com.intellij.lang.javascript.psi.JSFunction || child instanceof com.intellij.lang.javascript.psi.ecmal4.JSClass) {
        if (!processor.execute(child, state)) return false;
      }
      else if (child instanceof com.intellij.lang.ecmascript6.psi.ES6ImportDeclaration) {
        // what an import binds: the default binding, the specifiers, or their aliases ("x as y")
        for (PsiElement part : com.intellij.psi.util.PsiTreeUtil.findChildrenOfType(child, com.intellij.lang.ecmascript6.psi.ES6ImportExportDeclarationPart.class)) {
          boolean aliased = part instanceof com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier &&
                            com.intellij.psi.util.PsiTreeUtil.getChildOfType(part, com.intellij.lang.ecmascript6.psi.ES6ImportedBinding.class) != null;
          if (!aliased && !processor.execute(part, state)) return false;
        }
      }
    }
    return true;
  }

  /** Whether the declaration's attribute list has the modifier. */
  public static boolean hasModifier(com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner owner,
                                    com.intellij.lang.javascript.psi.ecmal4.JSAttributeList.ModifierType modifier) {
    com.intellij.lang.javascript.psi.ecmal4.JSAttributeList list = owner.getAttributeList();
    return list != null && list.hasModifier(modifier);
  }

  /** The type node written after ':' in a declaration. */
  public static ASTNode getTypeExpressionFromDeclaration(JSNamedElement element) {
    boolean afterColon = false;
    for (ASTNode child = element.getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == JSTokenTypes.COLON) afterColon = true;
      else if (afterColon && child.getElementType() != JSTokenTypes.WHITE_SPACE) return child;
    }
    return null;
  }

  /** The function the element stands for: the element itself, or the function a variable holds. */
  public static PsiElement calculatePossibleFunction(PsiElement element, boolean allowClasses) {
    if (element instanceof JSVariable) {
      PsiElement initializer = ((JSVariable)element).getInitializer();
      if (initializer instanceof JSFunction) return initializer;
    }
    return element;
  }

  /** The "=>" of an arrow function, or null for a function written with the keyword. */
  public static PsiElement isArrowFunction(JSFunctionExpression function) {
    ASTNode arrow = function.getNode().findChildByType(JSTokenTypes.EQGT);
    return arrow == null ? null : arrow.getPsi();
  }

  /** The first parent that is no parenthesized expression. */
  public static PsiElement getNonParenthesizeParent(PsiElement element) {
    PsiElement parent = element.getParent();
    while (parent instanceof JSParenthesizedExpression) parent = parent.getParent();
    return parent;
  }

  public static boolean hasFunctionType(PsiElement element) {
    return element instanceof JSFunction || element instanceof JSClass ||
           element instanceof JSVariable && ((JSVariable)element).getInitializer() instanceof JSFunction;
  }

  /** The name, qualified by the packages, classes and modules around the declaration. */
  public static String getQName(JSNamedElement element) {
    String name = element.getName();
    if (name == null) return null;
    for (PsiElement parent = element.getParent(); parent != null && !(parent instanceof JSFile); parent = parent.getParent()) {
      if (parent instanceof JSPackageStatement || parent instanceof JSQualifiedNamedElement && !(parent instanceof JSFunction) &&
                                                  !(parent instanceof JSVariable)) {
        String prefix = ((JSQualifiedNamedElement)parent).getQualifiedName();
        return prefix == null || prefix.isEmpty() ? name : prefix + "." + name;
      }
      if (parent instanceof JSFunction) return name;
    }
    return name;
  }
}
