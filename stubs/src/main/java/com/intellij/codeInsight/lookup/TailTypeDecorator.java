// Stand-in for the host's completion item with a tail: the item as it is.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

public abstract class TailTypeDecorator<T extends LookupElement> {
  public static <T extends LookupElement> LookupElement withTail(T element, TailType type) {
    return element;
  }
}
