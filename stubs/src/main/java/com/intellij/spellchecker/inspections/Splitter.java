// Stand-in for the host's spell-check splitter: the words of a range of a text.
package com.intellij.spellchecker.inspections;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Splitter {
  private final Pattern myWord;

  protected Splitter(String wordPattern) {
    myWord = Pattern.compile(wordPattern);
  }

  /** Hands the range of each word within the range to the consumer. */
  public void split(String text, TextRange range, Consumer<TextRange> consumer) {
    Matcher matcher = myWord.matcher(text).region(range.getStartOffset(), range.getEndOffset());
    while (matcher.find()) consumer.consume(new TextRange(matcher.start(), matcher.end()));
  }
}
