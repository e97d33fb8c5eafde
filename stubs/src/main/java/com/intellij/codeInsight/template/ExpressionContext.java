// Stand-in for the host's ExpressionContext: plain.
package com.intellij.codeInsight.template;

public class ExpressionContext {
}
