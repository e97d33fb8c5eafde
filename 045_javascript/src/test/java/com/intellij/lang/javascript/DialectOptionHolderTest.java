/*
 * Checks the feature tables that DialectOptionHolder keeps for each dialect. It also checks which
 * dialects count as plain JavaScript.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.dialects.JSLanguageFeature;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DialectOptionHolderTest {
  @Test
  void featureTablePerDialect() {
    // JS_1_8 chains down to the 1.7 and 1.6 features
    DialectOptionHolder js18 = DialectOptionHolder.JS_1_8;
    assertTrue(js18.hasFeature(JSLanguageFeature.LET_SCOPE));
    assertTrue(js18.hasFeature(JSLanguageFeature.FOR_EACH));
    assertTrue(js18.hasFeature(JSLanguageFeature.GENERATOR_EXPRESSIONS));
    assertTrue(js18.isJavaScript());
    assertFalse(DialectOptionHolder.JS_1_7.hasFeature(JSLanguageFeature.GENERATOR_EXPRESSIONS));

    DialectOptionHolder es6 = DialectOptionHolder.ECMA_6;
    assertTrue(es6.isECMA6);
    assertTrue(es6.hasFeature(JSLanguageFeature.IMPORT_DECLARATIONS));
    assertTrue(es6.hasFeature(JSLanguageFeature.LET_DEFINITIONS));
    // ECMA_6 has let definitions but not let scope, so the two features are held apart.
    assertFalse(es6.hasFeature(JSLanguageFeature.LET_SCOPE));
    assertFalse(es6.isJavaScript());

    assertTrue(DialectOptionHolder.TS.hasFeature(JSLanguageFeature.GENERICS));
    // TS has generics but lacks import declarations, so it does not share ECMA_6's table.
    assertFalse(DialectOptionHolder.TS.hasFeature(JSLanguageFeature.IMPORT_DECLARATIONS));
    assertTrue(DialectOptionHolder.ECMA_4.hasFeature(JSLanguageFeature.E4X));
    // JSX must count as ECMA 6 and still allow E4X.
    assertTrue(DialectOptionHolder.JSX.isECMA6 && DialectOptionHolder.JSX.hasFeature(JSLanguageFeature.E4X));
    assertTrue(DialectOptionHolder.NASHORN.hasFeature(JSLanguageFeature.EXPRESSION_CLOSURES));
  }

  @Test
  void otherGetsOnlyAccessors() {
    for (JSLanguageFeature feature : JSLanguageFeature.values()) {
      // Walks every feature, so a newly added feature is checked as well: OTHER must have
      // ACCESSORS and nothing else. The feature name labels any failure.
      assertEquals(feature == JSLanguageFeature.ACCESSORS, DialectOptionHolder.OTHER.hasFeature(feature), feature.name());
    }
    assertFalse(DialectOptionHolder.OTHER.isJavaScript());
  }
}
