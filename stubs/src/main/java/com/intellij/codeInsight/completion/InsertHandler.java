// Stand-in for the host's handler of an inserted completion item.
package com.intellij.codeInsight.completion;

public interface InsertHandler<T> {
  void handleInsert(InsertionContext context, T item);
}
