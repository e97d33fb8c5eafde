// Stand-in for the host's JAM string attribute descriptions: one string, or several.
package com.intellij.jam.reflect;

public abstract class JamStringAttributeMeta<T> extends JamAttributeMeta<T> {
  protected JamStringAttributeMeta(String name) {
    super(name);
  }

  public static class Single<T> extends JamStringAttributeMeta<T> {
    private final com.intellij.jam.JamConverter<T> myConverter;

    public Single(String name) {
      this(name, null);
    }

    public Single(String name, com.intellij.jam.JamConverter<T> converter) {
      super(name);
      myConverter = converter;
    }

    public com.intellij.jam.JamConverter<T> getConverter() {
      return myConverter;
    }
  }

  public static class Collection<T> extends JamStringAttributeMeta<java.util.List<T>> {
    public Collection(String name) {
      super(name);
    }
  }
}
