package com.intellij.sql.dialects;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The dialect a text is written in, guessed by parsing it with every dialect in the build. */
public class SqlDialectGuesserTest {
  @BeforeAll
  static void registerDialects() {
    for (Registration r : PluginDescriptors.part("055_intellij")) {
      if (r.kind.equals("com.intellij.lang.parserDefinition")) r.instance();
    }
  }

  static String describe(SqlDialectGuesser.Guess guess) {
    return guess.getDialect().getID() + " " + guess.getSimilarDialects().stream().map(d -> d.getID()).collect(Collectors.joining(",")) +
           " suggested " + (guess.getSuggestedDialect() == null ? null : guess.getSuggestedDialect().getID());
  }

  @Test
  public void theOnlyDialectParsingTheTextWithoutErrorsIsSuggested() {
    SqlDialectGuesser.Guess guess = SqlDialectGuesser.guess(HostProject.getDefault(), "select `a` from t limit 1, 2;\n# done\n");
    assertEquals("MySQL MySQL suggested MySQL", describe(guess));
    assertFalse(guess.getHasTooManyErrors());
  }

  /** Text that every dialect reads alike leaves the choice open: too many rivals. */
  @Test
  public void commonTextSuggestsNone() {
    SqlDialectGuesser.Guess guess = SqlDialectGuesser.guess(HostProject.getDefault(), "select a from t where b = 1;\n");
    assertTrue(guess.getSimilarDialects().size() >= 4, describe(guess));
    assertTrue(guess.getSimilarDialects().contains(guess.getDialect()));
    assertNull(guess.getSuggestedDialect());
  }

  /** Text that no dialect reads has too many errors per composite to suggest one. */
  @Test
  public void garbageSuggestsNone() {
    SqlDialectGuesser.Guess guess = SqlDialectGuesser.guess(HostProject.getDefault(), "select ) from ( where ) ;\n) ) ;\n");
    assertTrue(guess.getHasTooManyErrors(), describe(guess) + " " + guess.getMetric());
    assertNull(guess.getSuggestedDialect());
  }
}
