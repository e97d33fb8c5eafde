// Stand-in for the host's expression context, plain.
package com.intellij.codeInsight.template;

public interface ExpressionContext {
}
