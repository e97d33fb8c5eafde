/*
 * Enumerates language dialects and gives each one a fixed set of language features. Each
 * constant's constructor turns its name string into capability flags, with later JavaScript
 * versions implying earlier ones. It then builds an immutable feature set from those flags.
 * hasFeature and isJavaScript answer queries from this per-constant state.
 */
package com.intellij.lang.javascript;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.intellij.lang.javascript.dialects.JSLanguageFeature;

import java.util.EnumSet;

import org.jetbrains.annotations.NotNull;

public enum DialectOptionHolder {
  ECMA_4("ECMA_4"),
  ECMA_6("ECMA_6"),
  JS_1_5("JS_1_5"),
  JS_1_6("JS_1_6"),
  JS_1_7("JS_1_7"),
  JS_1_8("JS_1_8"),
  E4X("E4X"),
  JSX("JSX"),
  GWT("GWT"),
  APPLE_JS("APPLE_JS"),
  TS("TS"),
  JSON("JSON"),
  NASHORN("NASHORN"),
  OTHER("OTHER");

  public final boolean isECMA4;
  private final boolean isJavaScript1_6_OrHigher;
  private final boolean hasE4X;
  private final boolean isJavaScript1_7_OrHigher;
  private final boolean isJavaScript1_8_OrHigher;
  public final boolean isGwt;
  public final boolean isAppleJS;
  public final boolean isECMA6;
  public final boolean isTypeScript;
  public final boolean isNashorn;

  private final ImmutableSet<JSLanguageFeature> myFeatures;

  /**
   * Every flag must be assigned before defineFeatures runs, because it reads them. The version
   * flags cascade, so "JS_1_8" also sets the 1.7, 1.6 and E4X flags. JSX sets both isECMA6 and
   * hasE4X.
   */
  DialectOptionHolder(final @NotNull String name) {
    isECMA4 = "ECMA_4".equals(name);
    isGwt = "GWT".equals(name);
    isJavaScript1_8_OrHigher = "JS_1_8".equals(name);
    isJavaScript1_7_OrHigher = isJavaScript1_8_OrHigher || "JS_1_7".equals(name);
    isJavaScript1_6_OrHigher = isJavaScript1_7_OrHigher || "JS_1_6".equals(name);
    hasE4X = isJavaScript1_6_OrHigher || "E4X".equals(name) || "JSX".equals(name);
    isAppleJS = "APPLE_JS".equals(name);
    isECMA6 = "ECMA_6".equals(name) || "JSX".equals(name);
    isTypeScript = "TS".equals(name);
    isNashorn = "NASHORN".equals(name);

    myFeatures = defineFeatures();
  }

  /**
   * For JS_1_7, the 1.7, 1.6 and E4X flags hold. That yields E4X, FOR_EACH, LET_DEFINITIONS,
   * YIELD_GENERATORS, ARRAY_COMPREHENSIONS, LET_SCOPE, DESTRUCTURING_ASSIGNMENT and ACCESSORS, but
   * neither EXPRESSION_CLOSURES nor GENERATOR_EXPRESSIONS.
   */
  private ImmutableSet<JSLanguageFeature> defineFeatures() {
    final EnumSet<JSLanguageFeature> features = EnumSet.noneOf(JSLanguageFeature.class);

    if (hasE4X || isJavaScript1_6_OrHigher || isECMA4) features.add(JSLanguageFeature.E4X);

    if (isJavaScript1_6_OrHigher || isECMA4 || isNashorn) features.add(JSLanguageFeature.FOR_EACH);

    if (isJavaScript1_7_OrHigher || isECMA6) features.add(JSLanguageFeature.LET_DEFINITIONS);
    if (isJavaScript1_7_OrHigher || isECMA6) features.add(JSLanguageFeature.YIELD_GENERATORS);
    if (isJavaScript1_7_OrHigher || isECMA6) features.add(JSLanguageFeature.ARRAY_COMPREHENSIONS);
    if (isJavaScript1_7_OrHigher) features.add(JSLanguageFeature.LET_SCOPE);
    if (isJavaScript1_7_OrHigher || isECMA6) features.add(JSLanguageFeature.DESTRUCTURING_ASSIGNMENT);


    if (isJavaScript1_8_OrHigher || isNashorn) features.add(JSLanguageFeature.EXPRESSION_CLOSURES);
    if (isJavaScript1_8_OrHigher) features.add(JSLanguageFeature.GENERATOR_EXPRESSIONS);

    // Added for every constant, so JSON, GWT, APPLE_JS and OTHER end up with this feature alone.
    features.add(JSLanguageFeature.ACCESSORS);

    if (isECMA6 || isTypeScript) features.add(JSLanguageFeature.ARROW_FUNCTIONS);
    if (isECMA4 || isECMA6 || isTypeScript) features.add(JSLanguageFeature.REST_PARAMETERS);
    if (isTypeScript) features.add(JSLanguageFeature.GENERICS);
    if (isECMA6) features.add(JSLanguageFeature.IMPORT_DECLARATIONS);

    // Guava's immutable enum set keeps the result unmodifiable after construction.
    return Sets.immutableEnumSet(features);
  }

  public boolean hasFeature(JSLanguageFeature feature) {
    return myFeatures.contains(feature);
  }

  public boolean isJavaScript() {
    // True for JS_1_5, E4X, JSX, NASHORN and, through the cascading flag, JS_1_6 to JS_1_8. False
    // for ECMA_4, ECMA_6, TS, JSON, GWT, APPLE_JS and OTHER.
    return this == JS_1_5 || this == E4X || this == JSX || this == NASHORN || isJavaScript1_6_OrHigher;
  }
}
