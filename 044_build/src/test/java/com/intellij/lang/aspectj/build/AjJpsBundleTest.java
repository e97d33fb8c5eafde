/*
 * Checks that each bundle key the build uses has a non-empty text, and that the compiler-path
 * message puts its argument into the finished sentence.
 */
package com.intellij.lang.aspectj.build;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class AjJpsBundleTest {
  @Test
  void everyKeyTheBuildUsesHasAText() {
    for (String key : new String[]{"aj.compiler.path.incorrect", "aj.progress.loading", "aj.internal", "aj.too.many.modules"}) {
      assertFalse(AjJpsBundle.message(key, "x").isEmpty(), key);
    }
    assertEquals("AspectJ compiler not found: 'a.jar' is not a valid ajc jar (aspectjtools.jar)", AjJpsBundle.message("aj.compiler.path.incorrect", "a.jar"));
  }
}
