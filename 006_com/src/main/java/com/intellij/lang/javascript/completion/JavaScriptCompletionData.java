package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;

/**
 * Attributes and insert handlers of JavaScript completion items.
 */
public class JavaScriptCompletionData {
  /**
   * The attribute of an item that names the tail type put after it whatever the settings say.
   */
  public static final Object FORCED_TAIL_TYPE = "JavaScript.forcedTailType";

  /**
   * Inserts a class item as a constructor call: "()" after the name.
   */
  public static class JSInsertHandler implements InsertHandler<LookupElement> {
    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
      context.getDocument().insertString(context.getTailOffset(), "()");
    }
  }
}
