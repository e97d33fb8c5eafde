// Stand-in for the host's ParenthesesInsertHandler: plain.
package com.intellij.codeInsight.completion.util;

public abstract class ParenthesesInsertHandler<T> {
}
