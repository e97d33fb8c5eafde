// Stand-in for the host's string pattern: a string test built from conditions.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

import java.util.function.Predicate;

public class StringPattern implements ElementPattern<String> {
  private final Predicate<String> myCondition;

  StringPattern() {
    this(s -> true);
  }

  private StringPattern(Predicate<String> condition) {
    myCondition = condition;
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    return o instanceof String && myCondition.test((String)o);
  }

  public StringPattern endsWith(String suffix) {
    return new StringPattern(myCondition.and(s -> s.endsWith(suffix)));
  }

  public StringPattern equalTo(String value) {
    return new StringPattern(myCondition.and(value::equals));
  }

  public StringPattern startsWith(String prefix) {
    return new StringPattern(myCondition.and(s -> s.startsWith(prefix)));
  }

  public StringPattern andNot(ElementPattern<?> pattern) {
    return new StringPattern(myCondition.and(s -> !pattern.accepts(s)));
  }

  public StringPattern oneOf(String... values) {
    java.util.List<String> list = java.util.Arrays.asList(values);
    return new StringPattern(myCondition.and(list::contains));
  }

  public StringPattern contains(String part) {
    return new StringPattern(myCondition.and(s -> s.contains(part)));
  }
}
