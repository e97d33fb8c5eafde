// Stand-in for the JavaScript plug-in's contextual type evaluation (type evaluation engine not rebuilt): no element has a type from its context.
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.resolve.JSEvaluateContext;

public final class JSContextTypeEvaluator {
  private JSContextTypeEvaluator() {
  }

  public static JSType getParameterType(JSParameter parameter, JSEvaluateContext context, JSExpectedTypeKind kind) {
    return null;
  }
}
