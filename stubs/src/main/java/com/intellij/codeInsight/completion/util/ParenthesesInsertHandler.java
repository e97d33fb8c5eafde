// Stand-in for the host's inserter of call parentheses: inserts nothing.
package com.intellij.codeInsight.completion.util;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;

public abstract class ParenthesesInsertHandler<T extends LookupElement> implements InsertHandler<T> {
  /**
   * Both handlers here insert nothing, where the host's handlers add the call parentheses.
   */
  public static final InsertHandler<LookupElement> NO_PARAMETERS = (context, item) -> {
  };
  public static final InsertHandler<LookupElement> WITH_PARAMETERS = (context, item) -> {
  };
}
