/*
 * Pairs node types with PSI classes. The constants are distinct IELElementType instances, and
 * Factory.createElement picks an implementation by comparing a node's type against them with ==,
 * one check per type, falling back to a generic expression element. Node types with no check of
 * their own share that fallback.
 */
package com.intellij.psi.jsp.el;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.jsp.el.impl.ELBinaryExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELConditionalExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELDataListImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELExpressionBase;
import com.intellij.psi.impl.source.jsp.el.impl.ELExpressionHolderImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELFunctionCallExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELLambdaExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELLambdaParametersImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELListConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELLiteralExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMapConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMapEntryListImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMethodCallExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELParameterListImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELSelectExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELSetConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELSliceExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELUnaryExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELVariableImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.jsp.el.IELElementType;

/**
 * The node types ELParser builds, and the PSI element of each.
 */
public interface ELElementTypes {
  /**
   * Identity decides: each constant is a single instance made when the interface initializes. A
   * new node type needs its own constant and, unless ELExpressionBase suits it, its own check in
   * Factory.
   */
  IElementType EL_ASSIGNMENT_EXPRESSION = new IELElementType("EL_ASSIGNMENT_EXPRESSION");
  IElementType EL_BINARY_ADDITION_EXPRESSION = new IELElementType("EL_BINARY_ADDITION_EXPRESSION");
  IElementType EL_BINARY_CONDITION_EXPRESSION = new IELElementType("EL_BINARY_CONDITION_EXPRESSION");
  IElementType EL_BINARY_MULTIPLY_EXPRESSION = new IELElementType("EL_BINARY_MULTIPLY_EXPRESSION");
  IElementType EL_CONDITIONAL_EXPRESSION = new IELElementType("EL_CONDITIONAL_EXPRESSION");
  IElementType EL_DATA_LIST = new IELElementType("EL_DATA_LIST");
  IElementType EL_EXPRESSION = new IELElementType("EL_EXPRESSION");
  IElementType EL_FUNCTION_CALL_EXPRESSION = new IELElementType("EL_FUNCTION_CALL_EXPRESSION");
  IElementType EL_LAMBDA_EXPRESSION = new IELElementType("EL_LAMBDA_EXPRESSION");
  IElementType EL_LAMBDA_PARAMETERS = new IELElementType("EL_LAMBDA_PARAMETERS");
  IElementType EL_LIST_CONSTRUCTION_EXPRESSION = new IELElementType("EL_LIST_CONSTRUCTION_EXPRESSION");
  IElementType EL_LITERAL_EXPRESSION = new IELElementType("EL_LITERAL_EXPRESSION");
  IElementType EL_MAP_CONSTRUCTION_EXPRESSION = new IELElementType("EL_MAP_CONSTRUCTION_EXPRESSION");
  IElementType EL_MAP_ENTRY = new IELElementType("EL_MAP_ENTRY");
  IElementType EL_MAP_ENTRY_LIST = new IELElementType("EL_MAP_ENTRY_LIST");
  IElementType EL_METHOD_CALL_EXPRESSION = new IELElementType("EL_METHOD_CALL_EXPRESSION");
  IElementType EL_PARAMETER_LIST = new IELElementType("EL_PARAMETER_LIST");
  IElementType EL_PARENTHESIZED_EXPRESSION = new IELElementType("EL_PARENTHESIZED_EXPRESSION");
  IElementType EL_SELECT_EXPRESSION = new IELElementType("EL_SELECT_EXPRESSION");
  IElementType EL_SEMICOLON_EXPRESSION = new IELElementType("EL_SEMICOLON_EXPRESSION");
  IElementType EL_SET_CONSTRUCTION_EXPRESSION = new IELElementType("EL_SET_CONSTRUCTION_EXPRESSION");
  IElementType EL_SLICE_EXPRESSION = new IELElementType("EL_SLICE_EXPRESSION");
  IElementType EL_UNARY_EXPRESSION = new IELElementType("EL_UNARY_EXPRESSION");
  IElementType EL_VARIABLE = new IELElementType("EL_VARIABLE");

  class Factory {
    /**
     * Wraps one node in a new PSI element. It never returns null, since any type without a check,
     * EL or not, ends in ELExpressionBase.
     */
    public static PsiElement createElement(ASTNode node) {
      IElementType type = node.getElementType();
      // The holder type lives in ELTokenType, not here, yet is checked first; a holder node
      // becomes ELExpressionHolderImpl.
      if (type == ELTokenType.JSP_EL_HOLDER) return new ELExpressionHolderImpl(node);
      // The addition, condition and multiply node types share one implementation class.
      if (type == EL_BINARY_ADDITION_EXPRESSION || type == EL_BINARY_CONDITION_EXPRESSION || type == EL_BINARY_MULTIPLY_EXPRESSION) {
        return new ELBinaryExpressionImpl(node);
      }
      // Each remaining check maps one type to its own class. Their order does not change the
      // result, since the types are distinct instances.
      if (type == EL_CONDITIONAL_EXPRESSION) return new ELConditionalExpressionImpl(node);
      if (type == EL_DATA_LIST) return new ELDataListImpl(node);
      if (type == EL_FUNCTION_CALL_EXPRESSION) return new ELFunctionCallExpressionImpl(node);
      if (type == EL_LAMBDA_EXPRESSION) return new ELLambdaExpressionImpl(node);
      if (type == EL_LAMBDA_PARAMETERS) return new ELLambdaParametersImpl(node);
      if (type == EL_LIST_CONSTRUCTION_EXPRESSION) return new ELListConstructionExpressionImpl(node);
      if (type == EL_LITERAL_EXPRESSION) return new ELLiteralExpressionImpl(node);
      if (type == EL_MAP_CONSTRUCTION_EXPRESSION) return new ELMapConstructionExpressionImpl(node);
      if (type == EL_MAP_ENTRY_LIST) return new ELMapEntryListImpl(node);
      if (type == EL_METHOD_CALL_EXPRESSION) return new ELMethodCallExpressionImpl(node);
      if (type == EL_PARAMETER_LIST) return new ELParameterListImpl(node);
      if (type == EL_SELECT_EXPRESSION) return new ELSelectExpressionImpl(node);
      if (type == EL_SET_CONSTRUCTION_EXPRESSION) return new ELSetConstructionExpressionImpl(node);
      if (type == EL_SLICE_EXPRESSION) return new ELSliceExpressionImpl(node);
      if (type == EL_UNARY_EXPRESSION) return new ELUnaryExpressionImpl(node);
      if (type == EL_VARIABLE) return new ELVariableImpl(node);
      // A map entry is not an ELExpression, so it gets the platform's generic AST wrapper.
      if (type == EL_MAP_ENTRY) return new ASTWrapperPsiElement(node);
      // Reached by EL_ASSIGNMENT_EXPRESSION, EL_EXPRESSION, EL_PARENTHESIZED_EXPRESSION and
      // EL_SEMICOLON_EXPRESSION, which have no check of their own, and by any type not listed in
      // this interface.
      return new ELExpressionBase(node);
    }
  }
}
