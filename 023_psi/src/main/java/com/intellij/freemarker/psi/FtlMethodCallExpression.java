/*
 * Wraps a METHOD_CALL_EXPRESSION node, which holds the callee expression followed by its argument
 * list. The call's type is taken from the callee's type when that is callable, and the argument
 * types are mapped to Java types for method matching; any unknown part gives null or the null type
 * instead of failing.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * callee(arguments): its type is the callee's result type.
 */
public class FtlMethodCallExpression extends FtlCompositeElement implements FtlExpression {
  public FtlMethodCallExpression(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public FtlExpression getCallee() {
    // The argument list is not an FtlExpression, so the first expression child found is the
    // callee.
    return findChildByClass(FtlExpression.class);
  }

  @Nullable
  public FtlArgumentList getArgumentList() {
    return findChildByClass(FtlArgumentList.class);
  }

  /** The Java types of the arguments; an argument of unknown type is the null type, which fits any class. */
  public PsiType[] getArgumentTypes() {
    FtlArgumentList list = getArgumentList();
    // A call without an argument list yields an empty array.
    FtlExpression[] arguments = list == null ? new FtlExpression[0] : list.getArguments();
    PsiType[] types = new PsiType[arguments.length];
    for (int i = 0; i < arguments.length; i++) {
      FtlPsiType type = FtlPsiUtil.asInstanceOf(arguments[i].getType(), FtlPsiType.class);
      // Worked example: in foo(x, 1), with x of a Java type String and 1 of no Java type, the
      // result is [String, NULL].
      types[i] = type == null ? PsiType.NULL : type.getPsiType();
    }
    return types;
  }

  @Override
  public FtlType getType() {
    FtlExpression callee = getCallee();
    // A missing callee, an unknown type or a type that is not callable each give null, meaning the
    // call's type is unknown.
    FtlCallableType type = callee == null ? null : FtlPsiUtil.asInstanceOf(callee.getType(), FtlCallableType.class);
    return type == null ? null : type.getResultType();
  }
}
