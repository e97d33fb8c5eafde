// Stand-in for the JavaScript plug-in's expression type evaluator (type evaluation engine not rebuilt): types of literal initializers and the members of a destructured object literal only, unless a subclass adds types.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

import java.util.LinkedList;

public class JSTypeEvaluator {
  /** Marks a type that was written out rather than inferred. */
  public static final PsiElement EXPLICIT_TYPE_MARKER_ELEMENT = new com.intellij.psi.impl.source.tree.LeafPsiElement(
    com.intellij.psi.TokenType.WHITE_SPACE, "");

  protected final BaseJSSymbolProcessor.EvaluateContext myContext;
  protected final BaseJSSymbolProcessor.TypeProcessor myTypeProcessor;
  protected final boolean myEcma;
  protected final LinkedList<JSCallExpression> myCallExpressionsToApply = new LinkedList<>();

  public JSTypeEvaluator(BaseJSSymbolProcessor.EvaluateContext context, BaseJSSymbolProcessor.TypeProcessor typeProcessor, boolean ecma) {
    myContext = context;
    myTypeProcessor = typeProcessor;
    myEcma = ecma;
  }

  public static boolean evaluateTypes(JSExpression expression, PsiFile file, BaseJSSymbolProcessor.TypeProcessor processor) {
    return false;
  }

  /**
   * Hands the processor the members of the value the element stands for: for a destructuring pattern
   * the value destructured; an object literal gives its properties, a reference the members of what
   * its variable is initialized with. No types are evaluated beyond that.
   */
  public static void evaluateExpressionOrElementTypes(PsiFile file, com.intellij.psi.scope.PsiScopeProcessor processor, PsiElement element,
                                                      JSEvaluateContext.JSEvaluationPlace place) {
    PsiElement value = element;
    if (element instanceof com.intellij.lang.javascript.psi.JSDestructuringContainer) {
      value = null;
      for (PsiElement child = element.getParent().getLastChild(); child != null && value == null; child = child.getPrevSibling()) {
        if (child instanceof JSExpression && child != element) value = child;
      }
    }
    for (int depth = 0; value instanceof JSReferenceExpression && depth < 10; depth++) {
      PsiElement resolved = ((JSReferenceExpression)value).resolve();
      value = resolved instanceof com.intellij.lang.javascript.psi.JSVariable ? ((com.intellij.lang.javascript.psi.JSVariable)resolved).getInitializer() : null;
    }
    if (value instanceof com.intellij.lang.javascript.psi.JSObjectLiteralExpression) {
      for (com.intellij.lang.javascript.psi.JSProperty property : ((com.intellij.lang.javascript.psi.JSObjectLiteralExpression)value).getProperties()) {
        if (!processor.execute(property, com.intellij.psi.ResolveState.initial())) return;
      }
    }
  }

  /** The type of a variable that declares none: the type of its initializer, where one is known; else null. */
  public static com.intellij.lang.javascript.psi.JSTypeEvaluationResult getElementType(PsiElement element) {
    JSExpression initializer = element instanceof com.intellij.lang.javascript.psi.JSVariable ? ((com.intellij.lang.javascript.psi.JSVariable)element).getInitializer() : null;
    JSType type = initializer == null ? null : JSResolveUtil.getExpressionJSType(initializer);
    return type == null ? null : new com.intellij.lang.javascript.psi.JSTypeEvaluationResult(type);
  }

  public static JSType forceEvaluateType(PsiElement context, JSExpression expression, PsiFile file) {
    return null;
  }

  /** The file reference of a require('...') call; none here. */
  public static PsiReference getFileRefIfRequireCall(String name, JSReferenceExpression reference, JSCallExpression call) {
    return null;
  }

  protected void addType(JSType type, PsiElement source) {
    if (type != null && myTypeProcessor != null) myTypeProcessor.process(type, myContext, source);
  }

  public void evaluateTypes(JSExpression expression) {
  }

  protected JSType evalExprType(JSExpression expression) {
    return null;
  }

  protected JSExpression evaluateCallExpressionTypes(JSCallExpression callExpression) {
    return callExpression.getMethodExpression();
  }

  protected void evaluateNewExpressionTypes(JSNewExpression newExpression) {
  }

  protected boolean qualifierTypeIsExplicitlyDeclared(JSExpression qualifier) {
    return false;
  }

  protected boolean evaluateDialectSpecificTypes(JSExpression qualifier) {
    return false;
  }

  protected void addTypeFromClass(JSReferenceExpression expression, PsiElement parent, boolean wasPrototype, PsiElement resolveResult) {
  }

  protected boolean addTypeFromDialectSpecificElements(JSReferenceExpression node, PsiElement resolveResult, boolean wasPrototype) {
    return false;
  }

  protected void addTypeFromResolveResult(JSReferenceExpression expression, PsiElement parent, PsiElement resolveResult,
                                          boolean wasPrototype, boolean hasSomeType) {
  }

  protected void processFunction(JSReferenceExpression expression, boolean wasPrototype, JSFunction function) {
  }
}
