// Stand-in for the host's provider of a cached value: the value and what it depends on.
package com.intellij.psi.util;

public interface CachedValueProvider<T> {
  Result<T> compute();

  class Result<T> {
    private final T myValue;
    private final Object[] myDependencies;

    public Result(T value, Object... dependencies) {
      myValue = value;
      myDependencies = dependencies;
    }

    public static <T> Result<T> create(T value, Object... dependencies) {
      return new Result<>(value, dependencies);
    }

    public static <T> Result<T> createSingleDependency(T value, Object dependency) {
      return new Result<>(value, dependency);
    }

    public T getValue() {
      return myValue;
    }

    public Object[] getDependencyItems() {
      return myDependencies;
    }
  }
}
