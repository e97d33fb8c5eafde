/*
 * Finds the single-property CSS template whose key best matches an abbreviation by fuzzy score.
 * The abbreviation and every template key applicable at the callback's file and offset are
 * normalized the same way, then scored. The best template scoring at least MIN_SCORE wins, or null
 * if none does.
 */
package com.intellij.codeInsight.template.emmet.resolver;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.CssEmmetUtil;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssEmmetFuzzySearcher {
  /**
   * Floor a template's score must reach; it also seeds the running best score.
   */
  private static final double MIN_SCORE = 0.3;
  private static final double FUZZINESS = 0.1;

  @Nullable
  public TemplateImpl findTemplateWithFuzzySearch(@NotNull String abbreviation, CustomTemplateCallback callback) {
    abbreviation = normalizeName(abbreviation);
    TemplateImpl result = null;
    double currentScore = MIN_SCORE;
    Collection<? extends TemplateImpl> templates = TemplateManagerImpl.listApplicableTemplates(callback.getFile(), callback.getOffset(), false);
    for (TemplateImpl template : templates) {
      if (!CssEmmetUtil.isSingleProperty(template)) continue;
      double score = score(normalizeName(template.getKey()), abbreviation);
      // Because the comparison is >=, a later template with an equal score replaces the earlier
      // one.
      if (score >= currentScore) {
        currentScore = score;
        result = template;
      }
    }
    return result;
  }

  /**
   * Drops one trailing colon and turns the remaining colons into dashes, so "bd:n:" becomes
   * "bd-n".
   */
  @NotNull
  private static String normalizeName(@NotNull String name) {
    if (name.endsWith(":")) {
      name = name.substring(0, name.length() - 1);
    }
    return name.replace(':', '-');
  }

  // Scores how well the abbreviation matches the string: 1 for an exact match, 0 for empty input.
  private static double score(@NotNull String string, @NotNull String abbreviation) {
    if (abbreviation.isEmpty() || string.isEmpty()) return 0;
    if (string.equalsIgnoreCase(abbreviation)) return 1;

    double totalCharacterScore = 0;
    double fuzzies = 1;
    boolean startOfStringBonus = false;
    double stringInitialLength = string.length();

    for (int i = 0; i < abbreviation.length(); i++) {
      char ch = abbreviation.charAt(i);
      int lowerCaseIndex = string.indexOf(Character.toLowerCase(ch));
      int upperCaseIndex = string.indexOf(Character.toUpperCase(ch));
      int minIndex = Math.min(lowerCaseIndex, upperCaseIndex);
      // Takes the earlier of the two case matches, or the other index when one case is absent and
      // its index is -1.
      int indexInString = minIndex > -1 ? minIndex : Math.max(lowerCaseIndex, upperCaseIndex);

      if (indexInString == -1) {
        // Each unmatched character adds 0.9 to the divisor applied to the final result.
        fuzzies += 1 - FUZZINESS;
        continue;
      }

      double characterScore = FUZZINESS;

      if (string.charAt(indexInString) == ch) {
        characterScore += 0.1;
      }

      if (indexInString == 0) {
        characterScore += 0.6;
        if (i == 0) {
          startOfStringBonus = true;
        }
      } else if (string.charAt(indexInString - 1) == ' ') {
        characterScore += 0.8;
      }

      // Cutting the string after each match forces later characters to match in order, and makes
      // index 0 mean "directly after the previous match".
      string = string.substring(indexInString + 1);
      totalCharacterScore += characterScore;
    }

    double abbreviationScore = totalCharacterScore / abbreviation.length();
    // Averages the per-character score with that score scaled by the abbreviation-to-key length
    // ratio; key "color" with "c" gives (0.8*0.2+0.8)/2 = 0.48, plus the 0.15 start bonus = 0.63.
    double result = ((abbreviationScore * (abbreviation.length() / stringInitialLength)) + abbreviationScore) / 2;

    result = result / fuzzies;

    if (startOfStringBonus && ((result + 0.15) < 1)) {
      result += 0.15;
    }

    return result;
  }
}
