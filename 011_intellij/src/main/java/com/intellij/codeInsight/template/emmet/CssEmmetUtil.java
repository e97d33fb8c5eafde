/*
 * Static helpers that turn the parts of a CSS Emmet abbreviation into CSS text: keyword and unit
 * aliases are expanded, bare numbers get a default unit, hex shorthand is normalized and vendor
 * prefixes are put in a fixed order. The class keeps no mutable state of its own, and the alias
 * maps are built once and wrapped unmodifiable. The node classes use normalizeValue and
 * sortPrefixes when they build declarations, and isSingleProperty decides whether a template holds
 * just one property.
 */
package com.intellij.codeInsight.template.emmet;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefix;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.util.ArrayUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssEmmetUtil {

  public static final Set<CssPrefix> ALL_PREFIXES = Sets.newHashSet(CssPrefix.values());
  /**
   * Maps the one-letter prefix codes of an abbreviation to vendor prefixes, for example 'w' to
   * WEBKIT.
   */
  public static final Map<Character, CssPrefix> KNOWN_PREFIXES = Collections.unmodifiableMap(new HashMap<Character, CssPrefix>() {
    {
      put('w', CssPrefix.WEBKIT);
      put('m', CssPrefix.MOZ);
      put('s', CssPrefix.MS);
      put('o', CssPrefix.O);
    }
  });
  private static final Map<String, String> KEYWORD_ALIASES = Collections.unmodifiableMap(new HashMap<String, String>() {
    {
      put("a", "auto");
      put("i", "inherit");
      put("s", "solid");
      put("da", "dashed");
      put("do", "dotted");
      put("t", "transparent");
    }
  });
  private static final Map<String, String> UNIT_ALIASES = Collections.unmodifiableMap(new HashMap<String, String>() {
    {
      put("p", "%");
      put("e", "em");
      put("x", "ex");
      put("r", "rem");
    }
  });
  private static final String[] KEYWORDS = new String[]{
    "auto",
    "all",
    "inherit",
  };

  /**
   * Examples: "#" becomes "#000000", "#t" becomes "transparent", "-a" becomes "a" because the
   * minus is not followed by a digit or '.', "-5" goes on to getKeyword and comes back unchanged,
   * and "da" becomes "dashed". A value whose minus was dropped skips the keyword lookup.
   */
  public final static Function<String, String> PREPARE_VALUE = new Function<String, String>() {
    @Override
    public String apply(String input) {
      if ("#".equals(input)) {
        return "#000000";
      }
      if (StringUtil.startsWithChar(input, '#')) {
        return "#t".equals(input) ? "transparent" : CssPsiColorUtil.normalizeHexColor(input);
      } else if (StringUtil.startsWithChar(input, '-') && (input.length() <= 1 || !isNumeric(input.charAt(1)))) {
        // drop a leading minus that is not part of a number
        return input.substring(1);
      } else {
        return getKeyword(input);
      }
    }
  };

  /**
   * The template text must open with a run of name characters, then optional whitespace and a
   * colon.
   */
  private static final Pattern SINGLE_PROPERTY_PATTERN = Pattern.compile("^[A-z0-9-]+\\s*:");

  private static final String FLOAT_UNIT = "em";
  private static final String INT_UNIT = "px";

  public static boolean isNumeric(char ch) {
    return ch == '.' || Character.isDigit(ch);
  }

  public static boolean isKeyword(@NotNull String s) {
    return KEYWORD_ALIASES.containsKey(s) || ArrayUtil.contains(s, KEYWORDS);
  }

  @NotNull
  private static String getKeyword(@NotNull String alias) {
    return KEYWORD_ALIASES.containsKey(alias) ? KEYWORD_ALIASES.get(alias) : alias;
  }

  @Nullable
  public static String findPatternInSubstring(Pattern pattern, String string, int offset) {
    // An offset equal to the length is accepted and searches empty text, while a negative or
    // larger offset throws IndexOutOfBoundsException. An anchor such as ^ in the pattern matches
    // at offset, not at the start of string.
    Preconditions.checkPositionIndex(offset, string.length());
    Matcher matcher = pattern.matcher(string.substring(offset));
    if (matcher.find()) {
      return matcher.group();
    }
    return null;
  }

  private CssEmmetUtil() {
  }

  public static boolean isSingleProperty(TemplateImpl template) {
    String string = template.getString();
    // Multi-line text, a comment or more than one semicolon each show that the template holds more
    // than one declaration.
    if (string.contains("\n") || string.contains("/*") || StringUtil.countChars(string, ';') > 1) {
      return false;
    }
    if (!SINGLE_PROPERTY_PATTERN.matcher(string).find()) {
      return false;
    }
    return StringUtil.split(string, ":").size() > 1;
  }

  public static String getUnit(String unit) {
    return UNIT_ALIASES.containsKey(unit) ? UNIT_ALIASES.get(unit) : unit;
  }

  @NotNull
  public static String normalizeValue(@Nullable String value, boolean unitlessProperty) {
    // A null value becomes empty, and Locale.US keeps lowercasing independent of the default
    // locale. Traces: "10" gives "10px", "1.5" gives "1.5em", "2." gives "2em", "0" gives "0",
    // "10" on a unitless property gives "10", "10p" gives "10%", and "Auto" fails the pattern and
    // comes back as "auto".
    value = Strings.nullToEmpty(value).trim().toLowerCase(Locale.US);
    Matcher matcher = Pattern.compile("^(-?[0-9.]+)([a-z]*)$").matcher(value);
    if (matcher.find() && matcher.groupCount() > 1) {
      String result = matcher.group(1);
      String unit = matcher.group(2);
      if (unit.isEmpty() && ("0".equals(result) || unitlessProperty)) {
        return result;
      } else if (unit.isEmpty()) {
        if (StringUtil.endsWithChar(result, '.')) {
          return result.substring(0, result.length() - 1) + FLOAT_UNIT;
        }
        return result + (StringUtil.containsChar(result, '.') ? FLOAT_UNIT : INT_UNIT);
      }
      return result + getUnit(unit);
    }
    return value;
  }

  public static Collection<CssPrefix> sortPrefixes(Collection<CssPrefix> prefixes) {
    Collection<CssPrefix> result = Lists.newArrayList();
    // Looping over the enum instead of the input yields the order WEBKIT, MOZ, MS, O and drops
    // duplicates.
    for (CssPrefix prefix : CssPrefix.values()) {
      if (prefixes.contains(prefix)) {
        result.add(prefix);
      }
    }
    return result;
  }
}
