/*
 * Extends the adapter's whitespace check with one extra accepted pattern and delegates every other
 * range to it.
 */
package com.intellij.sql.formatter;

import com.intellij.psi.formatter.WhiteSpaceFormattingStrategyAdapter;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Treats a '-' followed by whitespace up to a line break as whitespace.
 */
public class OrapWhiteSpaceFormattingStrategy extends WhiteSpaceFormattingStrategyAdapter {
  @Override
  public int check(@NotNull CharSequence text, int start, int end) {
    final CharSequence sequence = text.subSequence(start, end);

    final Pattern pattern = Pattern.compile("\\-\\s*\\n");
    // matches() needs the whole range to fit, so "-  \n" returns end while " -\n" or "-\nx" fall
    // through.
    if (pattern.matcher(sequence).matches()) {
      return end;
    }

    return super.check(text, start, end);
  }
}
