package com.intellij.freemarker.psi.directives;

import com.intellij.openapi.util.Key;
import com.intellij.psi.ResolveState;

/**
 * Where an assignment puts its variable: the template's namespace (&lt;#assign&gt;), the globals
 * (&lt;#global&gt;) or the macro call (&lt;#local&gt;).
 */
public enum FtlAssignmentType {
  ASSIGN, GLOBAL, LOCAL;

  static final Key<FtlAssignmentType> ALLOWED = Key.create("ALLOWED_ASSIGNMENTS");

  /** A state in which only assignments of the type are seen. */
  public static ResolveState allowAssignments(ResolveState state, FtlAssignmentType type) {
    return state.put(ALLOWED, type);
  }

  /** All assignments are seen unless the state allows one type only. */
  public static boolean isAssignmentAllowed(ResolveState state, FtlAssignDirective directive) {
    FtlAssignmentType allowed = state.get(ALLOWED);
    return allowed == null || allowed == directive.getType();
  }
}
