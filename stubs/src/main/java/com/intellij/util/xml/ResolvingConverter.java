// Stand-in for the host's DOM converter whose values are resolved: the values offered are plain (none).
package com.intellij.util.xml;

import java.util.Collection;
import java.util.Collections;

public abstract class ResolvingConverter<T> extends Converter<T> {
  public Collection<? extends T> getVariants(ConvertContext context) {
    return Collections.emptyList();
  }

  /** The text as it is. */
  public static class StringConverter extends ResolvingConverter<String> {
    @Override
    public String fromString(String s, ConvertContext context) {
      return s;
    }

    @Override
    public String toString(String s, ConvertContext context) {
      return s;
    }
  }
}
