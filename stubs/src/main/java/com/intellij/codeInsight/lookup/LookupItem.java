// Stand-in for the host's older completion item: an object with its lookup string, icon and insert handler.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;

import javax.swing.Icon;

public class LookupItem<T> extends LookupElement {
  private final T myObject;
  private final String myLookupString;
  private Icon myIcon;
  private InsertHandler<LookupElement> myInsertHandler;
  private String myTypeText;

  public LookupItem(T object, String lookupString) {
    myObject = object;
    myLookupString = lookupString;
  }

  public static LookupItem<String> fromString(String s) {
    return new LookupItem<>(s, s);
  }

  @Override
  public String getLookupString() {
    return myLookupString;
  }

  @Override
  public T getObject() {
    return myObject;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public LookupItem<T> setIcon(Icon icon) {
    myIcon = icon;
    return this;
  }

  public String getTypeText() {
    return myTypeText;
  }

  public LookupItem<T> setTypeText(String typeText) {
    myTypeText = typeText;
    return this;
  }

  public InsertHandler<LookupElement> getInsertHandler() {
    return myInsertHandler;
  }

  @SuppressWarnings("unchecked")
  public LookupItem<T> setInsertHandler(InsertHandler<? extends LookupElement> handler) {
    myInsertHandler = (InsertHandler<LookupElement>)handler;
    return this;
  }

  private double myPriority;

  public LookupItem<T> setPriority(double priority) {
    myPriority = priority;
    return this;
  }

  public double getPriority() {
    return myPriority;
  }

  /** More strings the item is found by: not kept, nothing here matches by them. */
  public LookupItem<T> addLookupStrings(String... strings) {
    return this;
  }

  /** An attribute of the item (a tail type, a marker): not kept, nothing here reads it. */
  public void setAttribute(Object key, Object value) {
  }
}
