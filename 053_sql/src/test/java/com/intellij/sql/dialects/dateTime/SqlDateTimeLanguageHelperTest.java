/*
 * Checks how SqlDateTimeLanguageHelper validates the parts of a date/time literal: each value is
 * passed to validateTemporalValue, which returns null when the value is accepted and an error
 * message otherwise. The day-of-month checks build a small tree of Part elements so that a day can
 * sit under a Date value that carries its year and month. The expected messages show the day limit
 * shrinking to 28, 29 or 30 depending on the enclosing date.
 */
package com.intellij.sql.dialects.dateTime;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.FlexLexer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.sql.dialects.dateTime.psi.SqlDtTemporalElement;
import com.intellij.sql.dialects.dateTime.psi.values.SqlTemporalValue;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The fields of a date/time literal checked against their ranges, the days of a month by its year. */
public class SqlDateTimeLanguageHelperTest {
  /**
   * Only validateTemporalValue is exercised, so the lexer and parser factories return null.
   */
  static final SqlDateTimeLanguageHelper HELPER = new SqlDateTimeLanguageHelper() {
    @Override
    public FlexLexer createLexer(PsiLanguageInjectionHost host) {
      return null;
    }

    @Override
    public PsiParser createParser(PsiLanguageInjectionHost host) {
      return null;
    }
  };

  /** A part of a literal's text under its parent part, with its value. */
  static final class Part extends FakePsiElement implements SqlDtTemporalElement {
    /**
     * Fixed at construction and returned by getParent, which is how a day part reaches the date
     * that encloses it.
     */
    final PsiElement myParent;
    /**
     * Left mutable so a parent part can be created first and given its value after its children
     * exist.
     */
    SqlTemporalValue<?> myValue;

    Part(PsiElement parent) {
      myParent = parent;
    }

    @Override
    public PsiElement getParent() {
      return myParent;
    }

    @Override
    public SqlTemporalValue<?> evaluate() {
      return myValue;
    }
  }

  /** The check of day DAY in the date YEAR-MONTH-DAY. */
  static String day(int year, int month, int day) {
    Part date = new Part(null);
    Part dayPart = new Part(date);
    // The date part carries a Date of the given year and month, while the day itself sits on a
    // child part. A day of 29 in February then passes or fails according to the year.
    date.myValue = new SqlTemporalValue.Date(date, new SqlTemporalValue.Year(date, "year", year), new SqlTemporalValue.Month(date, "month", month));
    return HELPER.validateTemporalValue(new SqlTemporalValue.DayOfMonth(dayPart, "day", day));
  }

  @Test
  public void februaryHasTwentyNineDaysInLeapYears() {
    // 2024 is divisible by 4, and 2000 is divisible by 400, so both are leap years and 29 February
    // is accepted.
    assertNull(day(2024, 2, 29));
    assertNull(day(2000, 2, 29));
    // 1900 is divisible by 100 but not by 400, so it is not a leap year and February ends at 28.
    assertEquals("Day must be between 1 and 28", day(1900, 2, 29));
    assertEquals("Day must be between 1 and 28", day(2023, 2, 29));
    assertEquals("Day must be between 1 and 30", day(2023, 4, 31));
    assertNull(day(2023, 1, 31));
  }

  @Test
  public void aDayOutsideAKnownDateIsCheckedAgainstThirtyOne() {
    // With no parent date there is no month to consult, so the upper bound is 31: 31 passes and 32
    // fails.
    assertNull(HELPER.validateTemporalValue(new SqlTemporalValue.DayOfMonth(new Part(null), "day", 31)));
    assertEquals("Day must be between 1 and 31", HELPER.validateTemporalValue(new SqlTemporalValue.DayOfMonth(new Part(null), "day", 32)));
  }

  @Test
  public void fieldsOutOfRangeOrMissing() {
    Part part = new Part(null);
    assertEquals("Month must be between 1 and 12", HELPER.validateTemporalValue(new SqlTemporalValue.Month(part, "month", 13)));
    // A missing number gets the same range message as one that is out of range.
    assertEquals("Month must be between 1 and 12", HELPER.validateTemporalValue(new SqlTemporalValue.Month(part, "month", null)));
    // When the text is null the value is not checked, even though 13 is out of range.
    assertNull(HELPER.validateTemporalValue(new SqlTemporalValue.Month(part, null, 13)));
    assertEquals("Second must be between 0 and 59", HELPER.validateTemporalValue(new SqlTemporalValue.Second(part, "second", 60)));
    assertNull(HELPER.validateTemporalValue(new SqlTemporalValue.Hour(part, "hour", 23)));
    // An Invalid value's message is returned unchanged.
    assertEquals("bad zone", HELPER.validateTemporalValue(new SqlTemporalValue.Invalid(part, "bad zone")));
  }
}
