// Stand-in for the host's filter that writes only values other than a new bean's.
package com.intellij.util.xmlb;

import java.util.Objects;

public class SkipDefaultValuesSerializationFilters implements SerializationFilter {
  @Override
  public boolean accepts(Object value, Object defaultValue) {
    return !Objects.equals(value, defaultValue);
  }
}
