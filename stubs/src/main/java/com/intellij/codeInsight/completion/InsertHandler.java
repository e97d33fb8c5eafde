// Stand-in for the host's InsertHandler: plain.
package com.intellij.codeInsight.completion;

public interface InsertHandler<T> {
}
