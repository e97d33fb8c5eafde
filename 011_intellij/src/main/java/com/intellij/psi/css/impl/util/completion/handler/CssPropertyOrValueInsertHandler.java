package com.intellij.psi.css.impl.util.completion.handler;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.css.impl.util.completion.MyUserLookupBase;

/** Inserting a value entry: an entry of a kind of value starts its template; a keyword is inserted as it is. */
public class CssPropertyOrValueInsertHandler implements InsertHandler<LookupElement> {
  @Override
  public void handleInsert(InsertionContext context, LookupElement item) {
    if (item.getObject() instanceof MyUserLookupBase && context.getEditor() != null) {
      ((MyUserLookupBase)item.getObject()).handleUserSelection(context.getEditor(), context.getProject());
    }
  }
}
