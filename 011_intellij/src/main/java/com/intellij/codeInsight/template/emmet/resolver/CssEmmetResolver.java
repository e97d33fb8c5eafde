/*
 * Turns a CSS Emmet abbreviation into a property node, backed either by a live template or by the
 * bare property name. expand strips importance marks and vendor prefix flags, and splits off the
 * value part through findValuesInAbbreviation and parseValues. It then resolves a template by
 * exact lookup and optionally by fuzzy search, and rejects unknown properties unless the options
 * allow them. Template lookups go through the callback, so the results depend on which templates
 * apply at the caret.
 */
package com.intellij.codeInsight.template.emmet.resolver;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.CssEmmetUtil;
import com.intellij.codeInsight.template.emmet.configuration.CssEmmetOptions;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefix;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefixInfo;
import com.intellij.codeInsight.template.emmet.nodes.CssPropertyEmmetNode;
import com.intellij.codeInsight.template.emmet.nodes.CssPropertyTemplateEmmetNode;
import com.intellij.codeInsight.template.emmet.nodes.ZenCodingNode;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;

import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssEmmetResolver {
  private static final Pattern COLOR_VALUE_PATTERN = Pattern.compile("^t|[0-9A-f]+");
  /**
   * Matches plain values such as "10", "1.5em" or "50%".
   */
  private static final Pattern SIMPLE_VALUE_PATTERN = Pattern.compile("^[0-9]*(\\.[0-9]+)?[a-z%]*");
  /**
   * Like the simple pattern, but allows a leading minus and dots after the number.
   */
  private static final Pattern KEYWORD_VALUE_PATTERN = Pattern.compile("^-?[0-9]*(\\.[0-9]+)?[a-z%.]*");
  private static final CssEmmetFuzzySearcher FUZZY_SEARCHER = new CssEmmetFuzzySearcher();

  @Nullable
  public ZenCodingNode expand(@NotNull String abbreviation, @Nullable TemplateImpl template, @NotNull CustomTemplateCallback callback) {
    boolean isImportant = false;

    if (StringUtil.endsWithChar(abbreviation, ':')) return null; 
    // Any number of trailing exclamation marks collapse into one importance flag.
    while (StringUtil.endsWithChar(abbreviation, '!')) {
      isImportant = true;
      abbreviation = abbreviation.substring(0, abbreviation.length() - 1);
    }

    CssPrefixInfo prefixInfo = extractPrefixes(abbreviation);
    ValueInfo valueInfo = new ValueInfo(prefixInfo.getPropertyName());

    // Values are split off only when no template was passed in; a passed template is used with the
    // prefix-stripped name.
    if (template == null) {
      valueInfo = extractValues(prefixInfo.getPropertyName(), callback);
      template = callback.findApplicableTemplate(valueInfo.abbreviation);
    }

    if (valueInfo.abbreviation.isEmpty()) return null;

    CssEmmetOptions options = CssEmmetOptions.getInstance();
    // Fuzzy search tries the whole name first, and retries with the value-free name only when
    // values were split off.
    if ((template == null) && options.isFuzzySearchEnabled()) {
      template = FUZZY_SEARCHER.findTemplateWithFuzzySearch(prefixInfo.getPropertyName(), callback);
      if (template == null && !valueInfo.values.isEmpty()) {
        template = FUZZY_SEARCHER.findTemplateWithFuzzySearch(valueInfo.abbreviation, callback);
      }
    }

    // Without a template, and unless unknown properties are allowed or the name is a configured
    // prefix key, the name must be a known CSS property, checked both without values and as typed
    // minus the importance marks.
    if (template == null && !options.isUnknownPropertiesExpansionEnabled() && !options.getPrefixes().containsKey(valueInfo.abbreviation)) {
      if (CssDescriptorsUtil.getPropertyDescriptor(valueInfo.abbreviation, callback.getContext()) == null &&
          CssDescriptorsUtil.getPropertyDescriptor(abbreviation, callback.getContext()) == null) {
        return null;
      }
    }

    if (template != null && !CssEmmetUtil.isSingleProperty(template)) return null;

    return template == null ?
           new CssPropertyEmmetNode(valueInfo.abbreviation, valueInfo.values, prefixInfo.getEnabledPrefixes(), isImportant) :
           new CssPropertyTemplateEmmetNode(template, valueInfo.values, prefixInfo.getEnabledPrefixes(), isImportant);
  }

  private ValueInfo extractValues(String abbreviation, CustomTemplateCallback callback) {
    String values = findValuesInAbbreviation(abbreviation, callback);
    if (values.isEmpty()) {
      return new ValueInfo(abbreviation, parseValues(values));
    }
    // Cuts the returned suffix off the end and drops a dash left dangling where peeled keywords
    // were removed.
    return new ValueInfo(abbreviation.substring(0, abbreviation.length() - values.length()).replaceAll("-$", ""), parseValues(values));
  }

  public List<String> parseValues(String valuesString) {
    List<String> result = Lists.newArrayList();

    int i = 0;
    while (i < valuesString.length()) {
      char ch = valuesString.charAt(i);
      
      // A hash starts a color: the hash plus whatever the color pattern matches after it, possibly
      // nothing, form one value.
      if (ch == '#' && valuesString.length() >= i + 1) {
        String value = Strings.nullToEmpty(CssEmmetUtil.findPatternInSubstring(COLOR_VALUE_PATTERN, valuesString, i + 1));
        result.add("#" + value);
        i += value.length() + 1;
      } else if (ch == '-') {
        // A dash after a keyword value or a digit is a separator and is skipped; otherwise it
        // stays as the minus sign of the next value.
        if (CssEmmetUtil.isKeyword(Iterables.getLast(result, "")) ||
            ((i > 0) && CssEmmetUtil.isNumeric(valuesString.charAt(i - 1)))) {
          i++;
        }
        if (i < valuesString.length()) {
          String value = CssEmmetUtil.findPatternInSubstring(KEYWORD_VALUE_PATTERN, valuesString, i);
          if (!Strings.isNullOrEmpty(value)) {
            result.add(value);
            i += value.length();
          }
        }
      } else {
        String value = CssEmmetUtil.findPatternInSubstring(SIMPLE_VALUE_PATTERN, valuesString, i);
        if (!Strings.isNullOrEmpty(value)) {
          result.add(value);
          i += value.length();
        } else {
          // A character that no pattern accepts is dropped so the loop still advances.
          i++;
        }
      }
    }

    // Guava's transform returns a lazy view, so PREPARE_VALUE runs on each read of an element.
    return Lists.transform(result, CssEmmetUtil.PREPARE_VALUE);
  }

  // Returns the value part of the abbreviation, including trailing keyword parts of the property name.
  public String findValuesInAbbreviation(String abbreviation, CustomTemplateCallback callback) {
    String value = "";
    for (int i = 0; i < abbreviation.length(); i++) {
      char ch = abbreviation.charAt(i);
      boolean beforeNumeric = ((i + 1) < abbreviation.length()) && CssEmmetUtil.isNumeric(abbreviation.charAt(i + 1));

      // The first digit, hash, or dash directly before a digit starts the value, which runs to the
      // end of the abbreviation.
      if (CssEmmetUtil.isNumeric(ch) || ch == '#' || (ch == '-' && beforeNumeric)) {
        value = abbreviation.substring(i);
        break;
      }
    }

    String property = abbreviation.substring(0, abbreviation.length() - value.length());
    TemplateImpl template = callback.findApplicableTemplate(property);

    // Appending to this reversed view inserts at the front of its backing list, so reversing it
    // again at the end restores left-to-right order.
    List<String> keywords = Lists.reverse(Lists.<String>newArrayList());
    // Peels keyword parts off the end until a template matches; "a-b-c" with keywords b and c and
    // no matching template leaves property "a" and keywords "b-c".
    while (StringUtil.containsChar(property, '-') && template == null) {
      List<String> parts = StringUtil.split(property, "-");
      if (parts.isEmpty()) break;

      String lastPart = parts.remove(parts.size() - 1);
      if (CssEmmetUtil.isKeyword(lastPart)) {
        property = StringUtil.join(parts, "-");
        keywords.add(lastPart);
      } else {
        break;
      }
      template = callback.findApplicableTemplate(property);
    }

    return StringUtil.join(Lists.reverse(keywords), "-") + value;
  }

  public CssPrefixInfo extractPrefixes(String abbreviation) {
    if (!StringUtil.startsWithChar(abbreviation, '-')) {
      return new CssPrefixInfo(abbreviation);
    } else {
      Collection<CssPrefix> prefixes = Sets.newHashSet();

      int i;
      loop:
      for (i = 1; i < abbreviation.length(); i++) {
        char ch = abbreviation.charAt(i);

        switch (ch) {
          case '-':
            i++;
            break loop;
          default:
            if (CssEmmetUtil.KNOWN_PREFIXES.containsKey(ch)) {
              prefixes.add(CssEmmetUtil.KNOWN_PREFIXES.get(ch));
            } else {
              prefixes = CssEmmetUtil.ALL_PREFIXES;
              i = 1;
              break loop;
            }
        }
      }

      // If one character follows the closing dash, the name restarts at index 1 and keeps the
      // collected prefixes; with no closing dash, i equals the length and the name is empty.
      if (i == abbreviation.length() - 1) {
        i = 1;
      }

      return new CssPrefixInfo(i < abbreviation.length() ? abbreviation.substring(i) : "", prefixes);
    }
  }
}
