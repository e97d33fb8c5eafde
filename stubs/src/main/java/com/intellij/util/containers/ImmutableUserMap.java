// Stand-in for the host's immutable user-data map: only the empty map, which holds nothing.
package com.intellij.util.containers;

public class ImmutableUserMap {
  public static final ImmutableUserMap EMPTY = new ImmutableUserMap();
}
