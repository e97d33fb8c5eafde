// Stand-in for the host's facet type key: a plain named key.
package com.intellij.facet;

public class FacetTypeId<F> {
  private final String myId;

  public FacetTypeId(String id) {
    myId = id;
  }

  @Override
  public String toString() {
    return myId;
  }
}
