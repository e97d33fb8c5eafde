/*
 * Captures the honorAssigns flag and four resolve-state values as an immutable value with
 * equality, so it can key the declaration cache. createState later rebuilds an equivalent
 * ResolveState from it.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlQualifiedReference;
import com.intellij.freemarker.psi.variables.FtlTemplateType;
import com.intellij.openapi.util.Key;
import com.intellij.psi.ResolveState;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The parts of a resolve state that decide which declarations a tag gives: equal parameters give
 * the same declarations, so they key the declaration cache.
 */
public class ResolveStateParameters {
  /**
   * The double cast through Key<?> lets keys of different value types share one list. The list's
   * order fixes each value's slot in myValues.
   */
  @SuppressWarnings("unchecked")
  private static final List<Key<Object>> KEYS = Arrays.asList((Key<Object>) (Key<?>) FtlAssignmentType.ALLOWED,
    (Key<Object>) (Key<?>) FtlTemplateType.PROCESSING_NAMESPACE, (Key<Object>) (Key<?>) FtlQualifiedReference.RESOLVING_MACRO,
    (Key<Object>) (Key<?>) FtlIfDirective.MAYBE_UNDEFINED);

  private final boolean myHonorAssigns;
  private final Object[] myValues = new Object[KEYS.size()];

  public ResolveStateParameters(boolean honorAssigns, ResolveState state) {
    myHonorAssigns = honorAssigns;
    for (int i = 0; i < KEYS.size(); i++) myValues[i] = state.get(KEYS.get(i));
  }

  /** A state holding these parameters. */
  public ResolveState createState() {
    ResolveState state = ResolveState.initial();
    for (int i = 0; i < KEYS.size(); i++) {
      // Null values are skipped, so a key absent from the captured state stays absent in the
      // rebuilt one.
      if (myValues[i] != null) state = state.put(KEYS.get(i), myValues[i]);
    }
    return state;
  }

  @Override
  public boolean equals(Object o) {
    // Values are compared element by element with equals, not identity.
    return o instanceof ResolveStateParameters && ((ResolveStateParameters) o).myHonorAssigns == myHonorAssigns
           && Arrays.equals(((ResolveStateParameters) o).myValues, myValues);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myHonorAssigns, Arrays.hashCode(myValues));
  }
}
