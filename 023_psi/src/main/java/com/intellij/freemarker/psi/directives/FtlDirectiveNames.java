/*
 * String constants for FreeMarker directive names, meant to be compared with a directive's name.
 * FtlAssignDirective compares its name with GLOBAL and LOCAL to choose its assignment type.
 */
package com.intellij.freemarker.psi.directives;

import org.jetbrains.annotations.NonNls;

public interface FtlDirectiveNames {
  @NonNls String MACRO = "macro";
  @NonNls String FUNCTION = "function";
  @NonNls String NOESCAPE = "noescape";
  @NonNls String ELSE = "else";
  @NonNls String ELSEIF = "elseif";
  @NonNls String IF = "if";
  @NonNls String SWITCH = "switch";
  @NonNls String ESCAPE = "escape";
  @NonNls String FTL = "ftl";
  @NonNls String CASE = "case";
  @NonNls String DEFAULT = "default";
  @NonNls String FALLBACK = "fallback";
  @NonNls String ATTEMPT = "attempt";
  @NonNls String RECOVER = "recover";
  @NonNls String INCLUDE = "include";
  @NonNls String IMPORT = "import";
  @NonNls String NESTED = "nested";
  @NonNls String RETURN = "return";
  /**
   * In FtlAssignDirective.getType, GLOBAL and LOCAL select their own types, and any other name
   * yields ASSIGN.
   */
  @NonNls String GLOBAL = "global";
  @NonNls String LOCAL = "local";
  @NonNls String FOREACH = "foreach";
  @NonNls String STOP = "stop";
}
