// Stand-in for the host's DOM element pattern: a class test plus conditions on the element and its DOM parents.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;
import com.intellij.util.xml.DomElement;

import java.util.ArrayList;
import java.util.List;

public class DomElementPattern<T extends DomElement, Self extends DomElementPattern<T, Self>> implements ElementPattern<T> {
  private final Class<T> myClass;
  private final List<PatternCondition<? super T>> myConditions = new ArrayList<>();

  protected DomElementPattern(Class<T> aClass) {
    myClass = aClass;
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    if (!myClass.isInstance(o)) return false;
    for (PatternCondition<? super T> condition : myConditions) {
      if (!condition.accepts(myClass.cast(o), context)) return false;
    }
    return true;
  }

  /**
   * Adds the condition to this pattern and returns the same object, while the host returns a new
   * pattern; here every holder of a shared base pattern gains the condition.
   */
  @SuppressWarnings("unchecked")
  public Self with(PatternCondition<? super T> condition) {
    myConditions.add(condition);
    return (Self)this;
  }

  public Self withParent(ElementPattern<?> pattern) {
    return with(new PatternCondition<DomElement>("withParent") {
      @Override
      public boolean accepts(DomElement element, ProcessingContext context) {
        return element.getParent() != null && pattern.accepts(element.getParent(), context);
      }
    });
  }

  public Self withParent(Class<? extends DomElement> aClass) {
    return withParent(DomPatterns.domElement(aClass));
  }

  public static class Capture<T extends DomElement> extends DomElementPattern<T, Capture<T>> {
    protected Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
