/*
 * Works out the type an expression is expected to have from the node that directly contains it,
 * skipping any wrapping parentheses. findExpectedType makes the container accept this visitor, and
 * the matching visit method records either a ready type in myResult or a type name in myType plus
 * a scope element in myScope. myResult wins; otherwise the name is turned into a type whose source
 * is built from the scope. If the container is of a kind with no visit method here, or the
 * method's conditions fail, nothing is set and the result is null.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.documentation.JSDocumentationProcessor;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.index.JSNamedElementIndexItem;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Visitor class to evaluate expected type of anchor expression.
 */
public class ExpectedTypeEvaluator extends JSElementVisitor {
  protected final JSExpression myParent;
  protected final PsiElement myGrandParent;

  /**
   * Type text from the visit methods; used only when myResult stays null.
   */
  protected String myType;
  /**
   * Context element for the type source built from myType; every visit method that sets myType
   * also sets this.
   */
  protected PsiElement myScope;
  protected JSType myResult;

  public ExpectedTypeEvaluator(final JSExpression parent) {
    myParent = parent;
    PsiElement grandParent = myParent.getParent();
    while(grandParent instanceof JSParenthesizedExpression) grandParent = grandParent.getParent();
    myGrandParent = grandParent;
  }

  @Nullable
  public JSType findExpectedType() {
    myGrandParent.accept(this);
    if (myResult != null) return myResult;
    // The type source is created with its flag set to true, and the scope comes from whichever
    // visit method ran.
    return myType != null ? JSTypeUtils.createType(myType, JSTypeSourceFactory.createTypeSource(myScope, true)):null;
  }

  @Override public void visitJSVariable(JSVariable node) {
    myScope = myGrandParent;
    myType = node.getTypeString();
  }

  @Override public void visitJSArgumentList(JSArgumentList node) {
    PsiElement param = JSResolveUtil.findNonMirrorParameterForUsedArgument(myParent, node);

    if (param instanceof JSParameter) {
      if (((JSParameter)param).isRest()) {
        // For a rest parameter the declared type is not used; see findRestParameterExpectedType.
        findRestParameterExpectedType((JSParameter)param);
      } else {
        myType = ((JSParameter)param).getTypeString();
        myScope = param;
      }
    } else if (param instanceof JSNamedElementProxy) {
      // The argument resolved to an index proxy, so the type and the rest flag are read from the
      // index item rather than from a parameter node.
      JSNamedElementIndexItem item = ((JSNamedElementProxy)param).getIndexItem();

      if (item.isRestParameter()) {
        final PsiElement element = JSResolveUtil.unwrapProxy(param);

        // If unwrapping does not give a real parameter, neither type nor scope is set and the
        // result stays null.
        if (element instanceof JSParameter) {
          findRestParameterExpectedType((JSParameter)element);
        }
      } else {
        myType = item.getTypeString();
        myScope = param;
      }
    }
  }

  @Override public void visitJSReturnStatement(JSReturnStatement node) {
    JSFunction fun = PsiTreeUtil.getParentOfType(myGrandParent, JSFunction.class);
    if (fun != null) {
      final JSType returnType = fun.getReturnType();
      JSTypeSource typeSource;
      // Only a return type with no source or an explicitly declared one counts, so a return type
      // that carries a non-explicit source is never used as the expected type of a return value.
      if (returnType != null &&
          ((typeSource = returnType.getSource()) == null || typeSource.isExplicitlyDeclared())
         ) {
        myScope = fun;
        myType = returnType.getTypeText(JSType.TypeTextFormat.SIMPLE);
      }
    }
  }

  @Override public void visitJSIfStatement(JSIfStatement node) {
    if (node.getCondition() == myParent) {
      myType = "Boolean";
      myScope = myGrandParent;
    }
  }

  public void visitJSLoopStatement(JSLoopStatement node) {
    if (node.getCondition() == myParent) {
      myType = "Boolean";
      myScope = myGrandParent;
    }
  }

  @Override
  public void visitJSPrefixExpression(final JSPrefixExpression node) {
    if (JSTokenTypes.EXCL == node.getOperationSign()) {
      // A single negation expects Boolean; in a double negation such as !!x the inner ! has a !
      // parent, so x gets no expected type.
      if (!(node.getParent() instanceof JSPrefixExpression) || JSTokenTypes.EXCL != ((JSPrefixExpression) node.getParent()).getOperationSign()) {
        myType = "Boolean";
        myScope = myGrandParent;
      }
    }
  }

  @Override public void visitJSAssignmentExpression(JSAssignmentExpression s) {
    JSExpression lOperand = s.getLOperand();
    if (lOperand != null) {
      // Resolution runs on the original element so that a copy of the tree yields the same
      // resolved type.
      lOperand = PsiUtilCore.getOriginalElement(lOperand, lOperand.getClass());

      if (lOperand instanceof JSDefinitionExpression) {
        final JSExpression expression = ((JSDefinitionExpression)lOperand).getExpression();
        if (expression instanceof JSReferenceExpression && JSResolveUtil.isSameReference(
          (JSReferenceExpression)expression, ((JSReferenceExpression)expression).resolve())) {
          return; // skip a target that resolves to itself
        }
      }

      // The expected type is the resolved type of the assignment target; nothing checks which side
      // the anchor is on.
      myType = JSResolveUtil.getQualifiedExpressionType(lOperand, myGrandParent.getContainingFile());
      myScope = lOperand;
    }
  }

  @Override public void visitJSArrayLiteralExpression(JSArrayLiteralExpression node) {
    // Only an array literal that is the direct child of a new expression counts; the generic
    // argument of the constructed type becomes the expected element type.
    if (myGrandParent.getParent() instanceof JSNewExpression) {
      final String expressionType = JSResolveUtil.getExpressionType((JSExpression)myGrandParent.getParent(), myGrandParent.getContainingFile());
      if (expressionType != null) {
        final JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(expressionType);
        if (signature != null) {
          myType = signature.genericType;
          myScope = myGrandParent;
        }
      }
    }
  }

  @Override public void visitJSThrowStatement(JSThrowStatement node) {
    // Error is the default, and its scope stays the throw statement even if a doc comment later
    // replaces the type.
    myType = "Error";
    myScope = myGrandParent;
    final JSFunction fun = PsiTreeUtil.getParentOfType(myParent, JSFunction.class);
    if (fun != null) {
      PsiElement docComment = JSDocumentationUtils.findDocComment(fun);

      if (docComment != null) {
        final Ref<String> throwsTypeFromCommentRef = new Ref<String>();

        JSDocumentationUtils.processDocumentationTextFromComment(
          docComment.getNode(), new JSDocumentationProcessor() {
            @Override
            public boolean needsPlainCommentData() {
              return false;
            }

            @Override
            public boolean onCommentLine(@NotNull String line) {
              return false;
            }

            @Override
            public boolean onPatternMatch(
              @NotNull MetaDocType type,
              @Nullable String matchName,
              @Nullable String matchValue,
              @Nullable String remainingLineContent,
              @NotNull String line,
              @NotNull String patternMatched
            ) {
              // Set overwrites, so when a comment has several throws tags the last one read is the
              // one used.
              if (type == MetaDocType.THROWS && matchName != null) throwsTypeFromCommentRef.set(matchName);
              return true;
            }

            @Override
            public void postProcess() {
            }
        });

        final String throwsTypeFromComment = throwsTypeFromCommentRef.get();
        if (throwsTypeFromComment != null) {
          myType = throwsTypeFromComment;
        }
      }
    }
  }

  @Override public void visitJSConditionalExpression(JSConditionalExpression node) {
    if (node.getCondition() == myParent) {
      myType = "Boolean";
      myScope = myGrandParent;
    } else {
      // For a branch the dialect handler supplies a finished type, which findExpectedType returns
      // in preference to myType.
      myResult = JSDialectSpecificHandlersFactory.findExpectedType(node);
    }
  }

  @Override public void visitJSIndexedPropertyAccessExpression(JSIndexedPropertyAccessExpression node) {
    if (node.getIndexExpression() == myParent) {
      // The scope must be set first because evaluateIndexedAccessType builds its type source from
      // myScope.
      myScope = myGrandParent;
      evaluateIndexedAccessType(node);
    }
  }

  /**
   * Subclasses can override this; here an index is always expected to be a number instance type.
   */
  protected void evaluateIndexedAccessType(JSIndexedPropertyAccessExpression node) {
    myResult = JSNamedType.createType("number", JSTypeSourceFactory.createTypeSource(myScope, true), JSNamedType.StaticOrInstance.INSTANCE);
  }

  @Override public void visitJSBinaryExpression(JSBinaryExpression node) {
    if (JSUtils.unparenthesize(node.getROperand()) == myParent) {
      myScope = myGrandParent;
      IElementType opType = node.getOperationSign();
      // Only the right operand is handled; for || and && it is expected to be Boolean, and
      // otherwise it takes the left operand's type, so in a + x the expected type of x is the type
      // of a.
      if( opType == JSTokenTypes.OROR || opType == JSTokenTypes.ANDAND ) {
        myType = "Boolean";
      } else {
        JSExpression lOperand = node.getLOperand();
        // With no left operand only the scope is set, and findExpectedType returns null.
        if (lOperand != null) {
          myType = JSResolveUtil.getQualifiedExpressionType(lOperand, myGrandParent.getContainingFile());
        }
      }
    }
  }

  @Override public void visitJSCaseClause(JSCaseClause node) {
    if (node.getCaseExpression() == myParent) {
      // A case expression is expected to match the type of the enclosing switch expression.
      final JSSwitchStatement switchStatement = PsiTreeUtil.getParentOfType(myGrandParent, JSSwitchStatement.class);

      if (switchStatement != null) {
        final JSExpression switchExpression = switchStatement.getSwitchExpression();

        if (switchExpression != null) {
          myType = JSResolveUtil.getQualifiedExpressionType(switchExpression, myGrandParent.getContainingFile());
        }
      }
      // The scope is set even when no switch or switch expression is found, which leaves myType
      // null and the result null.
      myScope = myGrandParent;
    }
  }

  /**
   * Called for rest parameters from both the real-parameter path and the index-proxy path; it sets
   * Object with the anchor expression as scope, and subclasses can override it.
   */
  protected void findRestParameterExpectedType(final JSParameter parameter) {
    myType = "Object";
    myScope = myParent;
  }
}
