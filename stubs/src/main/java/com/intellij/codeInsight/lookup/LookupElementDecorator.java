// Stand-in for the host's lookup element decorator: the delegate's string and object, with its own insert handler where one is given.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;

/**
 * renderElement is not overridden, so the item shows only the lookup string, not the delegate's
 * presentation as the host's decorator does.
 */
public class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T myDelegate;
  private final InsertHandler<? super LookupElementDecorator<T>> myInsertHandler;

  protected LookupElementDecorator(T delegate, InsertHandler<? super LookupElementDecorator<T>> insertHandler) {
    myDelegate = delegate;
    myInsertHandler = insertHandler;
  }

  public static <T extends LookupElement> LookupElementDecorator<T> withInsertHandler(T element, InsertHandler<? super LookupElementDecorator<T>> insertHandler) {
    return new LookupElementDecorator<>(element, insertHandler);
  }

  public T getDelegate() {
    return myDelegate;
  }

  @Override
  public String getLookupString() {
    return myDelegate.getLookupString();
  }

  @Override
  public Object getObject() {
    return myDelegate.getObject();
  }

  @Override
  public void handleInsert(InsertionContext context) {
    if (myInsertHandler != null) myInsertHandler.handleInsert(context, this);
    else myDelegate.handleInsert(context);
  }
}
