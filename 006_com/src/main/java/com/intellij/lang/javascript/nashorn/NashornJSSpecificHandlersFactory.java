/*
 * Plugs Nashorn-specific reference resolution into the dialect's handler lookup.
 * Reference-expression resolution is the only handler overridden here; the rest are inherited from
 * the base factory. Each call builds a new NashornJSReferenceExpressionResolver for the given
 * expression and file, so resolvers keep no state between references.
 */
package com.intellij.lang.javascript.nashorn;

import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.nashorn.resolve.NashornJSReferenceExpressionResolver;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.resolve.JSReferenceExpressionResolver;
import com.intellij.psi.PsiFile;

/**
 * Nashorn resolves references that JavaScript leaves open among Java classes, packages and members.
 */
public class NashornJSSpecificHandlersFactory extends JSDialectSpecificHandlersFactory {
  @Override
  public JSReferenceExpressionResolver createReferenceExpressionResolver(JSReferenceExpressionImpl expression, PsiFile file) {
    return new NashornJSReferenceExpressionResolver(expression, file);
  }
}
