// Stand-in for the host's state carried along a resolve walk: typed values, the initial state empty.
package com.intellij.psi;

import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

public class ResolveState {
  private static final ResolveState ourInitialState = new ResolveState(new HashMap<>());

  private final Map<Key<?>, Object> myValues;

  private ResolveState(Map<Key<?>, Object> values) {
    myValues = values;
  }

  /** An empty state. */
  public ResolveState() {
    this(new HashMap<>());
  }

  public static ResolveState initial() {
    return ourInitialState;
  }

  /** A copy of the state with the value put under the key. */
  public <T> ResolveState put(Key<T> key, T value) {
    Map<Key<?>, Object> values = new HashMap<>(myValues);
    values.put(key, value);
    return new ResolveState(values);
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Key<T> key) {
    return (T)myValues.get(key);
  }
}
