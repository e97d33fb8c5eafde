// Stand-in for the host's ready-made processors: collects what it is given.
package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class CommonProcessors {
  public static class CollectProcessor<T> implements Processor<T> {
    private final Collection<T> myCollection;

    public CollectProcessor() {
      this(new ArrayList<T>());
    }

    public CollectProcessor(Collection<T> collection) {
      myCollection = collection;
    }

    @Override
    public boolean process(T t) {
      if (accept(t)) myCollection.add(t);
      return true;
    }

    /** Whether the value is collected; all are by default. */
    protected boolean accept(T t) {
      return true;
    }

    public Collection<T> getResults() {
      return myCollection;
    }
  }

  /** Stops at the first value it accepts, which it keeps. */
  public static class FindProcessor<T> implements Processor<T> {
    private T myValue;

    @Override
    public boolean process(T t) {
      if (myValue == null && accept(t)) myValue = t;
      return myValue == null;
    }

    protected boolean accept(T t) {
      return true;
    }

    public T getFoundValue() {
      return myValue;
    }
  }

  /** Keeps the first value it is given. */
  public static class FindFirstProcessor<T> extends FindProcessor<T> {
  }

  /** Keeps each element once, in the order first seen. */
  public static class CollectUniquesProcessor<T> extends CollectProcessor<T> {
    public CollectUniquesProcessor() {
      super(new LinkedHashSet<T>());
    }
  }
}
