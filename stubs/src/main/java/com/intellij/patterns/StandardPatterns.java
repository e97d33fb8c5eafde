// Stand-in for the host's pattern combinators: and / or of element patterns.
package com.intellij.patterns;

public class StandardPatterns {
  @SafeVarargs
  public static <E> ElementPattern<E> and(ElementPattern<? extends E>... patterns) {
    return (o, context) -> {
      for (ElementPattern<? extends E> p : patterns) {
        if (!p.accepts(o, context)) return false;
      }
      return true;
    };
  }

  @SafeVarargs
  public static <E> ElementPattern<E> or(ElementPattern<? extends E>... patterns) {
    return (o, context) -> {
      for (ElementPattern<? extends E> p : patterns) {
        if (p.accepts(o, context)) return true;
      }
      return false;
    };
  }

  public static <E> ElementPattern<E> not(ElementPattern<E> pattern) {
    return (o, context) -> !pattern.accepts(o, context);
  }

  public static StringPattern string() {
    return new StringPattern();
  }

  public static <T> ElementPattern<T> alwaysFalse() {
    return (o, context) -> false;
  }

  /** An object of the class. */
  public static <T> ElementPattern<T> instanceOf(Class<T> aClass) {
    return (o, context) -> aClass.isInstance(o);
  }
}
