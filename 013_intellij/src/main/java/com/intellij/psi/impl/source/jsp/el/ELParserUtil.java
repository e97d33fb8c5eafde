/*
 * Static helpers for the EL parser and for EL PSI classes. Three of them keep a flag on the
 * PsiBuilder for parsing inside a conditional; the rest read call, select, unary and lambda
 * structure from the tree. They also rename variables by parsing replacement text and give
 * construction expressions their collection types.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.jsp.el.impl.ELFunctionCallExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELLambdaExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELListConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMapConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELMethodCallExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELSetConstructionExpressionImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELVariableImpl;
import com.intellij.psi.jsp.el.ELCallExpression;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELLambdaExpression;
import com.intellij.psi.jsp.el.ELLambdaParameters;
import com.intellij.psi.jsp.el.ELMethodCallExpression;
import com.intellij.psi.jsp.el.ELParameterList;
import com.intellij.psi.jsp.el.ELSelectExpression;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.jsp.el.ELUnaryExpression;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class ELParserUtil {
  /**
   * The single user-data slot that push, pop and peek share on the builder.
   */
  public static final Key<Object> KEY = Key.create("inside conditional");
  /**
   * Stores the count as the flag value; level is unused and the method always returns true so it
   * can sit inside a grammar rule.
   */
  public static boolean push(PsiBuilder builder, int level, int count) {
    builder.putUserData(KEY, count);
    return true;
  }

  /**
   * The flag is one value, not a counter, so a pop clears it however many pushes came before.
   */
  public static boolean pop(PsiBuilder builder, int level) {
    builder.putUserData(KEY, null);
    return true;
  }

  /**
   * True only between a push and the next pop on the same builder.
   */
  public static boolean peek(PsiBuilder builder, int level, int count) {
    return builder.getUserData(KEY) != null;
  }

  @Nullable
  public static ELVariable getField(ELSelectExpression expr) {
    List<? extends ELExpression> expressionList = expr.getELExpressionList();
    // For a select like a.b the list is [a, b], so b is returned; the cast assumes the second
    // element is a variable.
    return expressionList.size() < 2 ? null :(ELVariable)expressionList.get(1);
  }

  public static ELExpression[] getParameters(ELParameterList list) {
    // Copies the list into a new array sized to the current list.
    return list.getELExpressionList().toArray(new ELExpression[list.getELExpressionList().size()]);
  }

  public static String getFunctionName(ELCallExpression expr) {
    return expr.getMethod().getText();
  }

  public static ELParameterList getParameterList(ELFunctionCallExpressionImpl impl) {
    return impl.getELParameterList();
  }

  public static ELParameterList getParameterList(ELMethodCallExpressionImpl impl) {
    return impl.getELParameterList();
  }

  public static IElementType getOperationSign(ELUnaryExpression expression) {
    ASTNode[] children = expression.getNode().getChildren(ELTokenType.JSP_EL_UNARY_OPERATIONS);
    // Null unless exactly one unary-operator token is a direct child.
    return children.length == 1 ? children[0].getElementType() : null;
  }

  /**
   * For a.b() the expression is a select, so its from part a is returned; for a bare call f() the
   * expression is the method itself, so the result is null.
   */
  public static ELExpression getQualifier(ELMethodCallExpression expression) {
    ELExpression result = expression.getELExpression();
    if (result instanceof ELSelectExpression) {
      return ((ELSelectExpression)result).getFrom();
    }
    return result == expression.getMethod() ? null : result;
  }

  @Nullable
  public static ELVariable getMethod(ELMethodCallExpression expression) {
    // Walks back from the parameter list past whitespace to the callee: a select yields its field,
    // a plain variable yields itself, anything else yields null.
    PsiElement result = PsiTreeUtil.skipSiblingsBackward(expression.getELParameterList(), PsiWhiteSpace.class);
    if (result instanceof ELSelectExpression) {
      return ((ELSelectExpression)result).getField();
    }
    if (result instanceof ELVariable) {
      return (ELVariable)result;
    }
    return null;
  }

  public static List<ELVariable> getVariables(ELLambdaExpressionImpl impl) {
    PsiElement firstChild = impl.getFirstChild();
    if (firstChild instanceof ELLambdaParameters) {
      return ((ELLambdaParameters)firstChild).getELVariableList();
    }
    // A lambda without a parenthesized parameter list starts with its single variable, which the
    // cast here assumes.
    return Collections.singletonList((ELVariable)firstChild);
  }

  public static PsiNamedElement setName(ELVariableImpl variable, String name) throws IncorrectOperationException {
      // Renames by building a fresh variable from text and swapping it in, so the name must parse
      // as an EL variable.
      ELVariable element = createVariable(name, variable.getProject()); 
      if (element == null) {
        throw new IncorrectOperationException("Cannot create variable with name '" + name + "'");
      }
      return (PsiNamedElement)variable.replace(element);
  }

  public static String getName(ELVariableImpl variable) {
    return variable.getText();
  }

  @Nullable
  public static ELVariable createVariable(String name, Project project) {
    // For name x the text ${x} is parsed, and the first child of the file's first child is taken
    // as the variable.
    PsiFile psiFile = PsiFileFactory.getInstance(project).createFileFromText(ELLanguage.INSTANCE, "${" + name + "}");
    return (ELVariable)psiFile.getFirstChild().getChildren()[0];
  }

  public static SearchScope getUseScope(ELVariableImpl variable) {
    ELLambdaExpression lambda = PsiTreeUtil.getParentOfType(variable, ELLambdaExpression.class);
    // A variable inside a lambda is searched only within its nearest enclosing lambda; otherwise
    // within its whole file.
    return new LocalSearchScope(lambda != null ? lambda : variable.getContainingFile());
  }

  public static PsiType getType(ELSetConstructionExpressionImpl impl) {
    return getTypeByClass(Set.class, impl);
  }
  
  public static PsiClassType getTypeByClass(Class<?> aClass, ELExpression expression) {
    // Looks up the fully qualified class name, such as java.util.Set, across the project's full
    // scope.
    return PsiType.getTypeByName(aClass.getName(), expression.getProject(), GlobalSearchScope.allScope(expression.getProject()));
  }

  public static PsiType getType(ELMapConstructionExpressionImpl impl) {
    return getTypeByClass(Map.class, impl);
  }

  public static PsiType getType(ELListConstructionExpressionImpl impl) {
    return getTypeByClass(List.class, impl);
  }
}
