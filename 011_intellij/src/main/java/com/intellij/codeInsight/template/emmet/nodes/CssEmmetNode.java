/*
 * Base node for CSS Emmet properties. It keeps the user's values, vendor prefixes and !important
 * flag, and turns the values into CSS text with CssEmmetUtil.normalizeValue. It then writes one
 * prefixed declaration for each prefix, followed by the plain one. The subclass shown calls
 * createValue and passes the result, with any !important added, to createDeclarationsString.
 */
package com.intellij.codeInsight.template.emmet.nodes;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.intellij.codeInsight.template.emmet.CssEmmetUtil;
import com.intellij.codeInsight.template.emmet.configuration.CssEmmetOptions;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefix;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;

import java.util.Collection;
import java.util.List;

public abstract class CssEmmetNode extends ZenCodingNode {

  protected final List<String> myValues;
  protected final Collection<CssPrefix> myPrefixes;
  protected final boolean myImportant;

  public CssEmmetNode(List<String> values, Collection<CssPrefix> prefixes, boolean isImportant) {
    myValues = values;
    myPrefixes = prefixes;
    myImportant = isImportant;
  }

  protected String createValue(String propertyName) {
    final CssPropertyDescriptor descriptor = CssElementDescriptorFactory.getDescriptor(propertyName);
    // The property descriptor decides whether bare integers stay unitless, and an unknown property
    // gets units. For example, the values "10" and "1.5" join as "10px 1.5em" when the descriptor
    // does not allow integers without a suffix.
    final boolean unitlessProperty = descriptor != null && descriptor.allowsIntegerWithoutSuffix();
    return StringUtil.join(Collections2.transform(myValues, new Function<String, String>() {
      @Override
      public String apply(String input) {
        return CssEmmetUtil.normalizeValue(input, unitlessProperty);
      }
    }), " ");
  }

  protected String createDeclarationsString(String propertyName, String value, String declarationsTerminator) {
    Collection<CssPrefix> prefixes = myPrefixes;
    final CssEmmetOptions cssEmmetOptions = CssEmmetOptions.getInstance();
    if (cssEmmetOptions.isAutoInsertCssPrefixedEnabled()) {
      final Collection<CssPrefix> explicitlyEnabledPrefixes = cssEmmetOptions.getPrefixStateForProperty(propertyName).getEnabledPrefixes();
      // The configured per-property prefixes replace the node's own only when the abbreviation
      // gave none or all of them; an explicit subset is kept.
      if (!explicitlyEnabledPrefixes.isEmpty() && (prefixes.isEmpty() || prefixes.equals(CssEmmetUtil.ALL_PREFIXES))) {
        prefixes = explicitlyEnabledPrefixes;
      }
    }

    prefixes = CssEmmetUtil.sortPrefixes(prefixes);
    final StringBuilder declarations = new StringBuilder();

    if (!StringUtil.startsWithChar(value, ' ')) {
      value = ' ' + value;
    }

    for (CssPrefix prefix : prefixes) {
      declarations.append(prefix.getText()).append("-").append(propertyName).append(":").append(value).append(declarationsTerminator).append("\n");
    }
    // Example: prefixes {MOZ, WEBKIT}, property "border-radius", value "5px" and terminator ";"
    // give "-webkit-border-radius: 5px;", "-moz-border-radius: 5px;" and "border-radius: 5px;" on
    // separate lines, with no newline after the last one.
    declarations.append(propertyName).append(":").append(value).append(declarationsTerminator);
    return declarations.toString();
  }
}
