// Stand-in for the host's XML binding filter: whether a value is written, next to the value of a new bean.
package com.intellij.util.xmlb;

public interface SerializationFilter {
  boolean accepts(Object value, Object defaultValue);
}
