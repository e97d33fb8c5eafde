// Stand-in for the host's DOM converter: reads a value from its text and writes it back.
package com.intellij.util.xml;

public abstract class Converter<T> {
  public abstract T fromString(String s, ConvertContext context);

  public abstract String toString(T t, ConvertContext context);
}
