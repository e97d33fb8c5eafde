// Stand-in for the host's Expression: plain.
package com.intellij.codeInsight.template;

public class Expression {
}
