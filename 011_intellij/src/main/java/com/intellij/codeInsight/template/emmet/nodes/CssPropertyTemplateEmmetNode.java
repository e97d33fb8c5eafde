/*
 * Expands a live template holding one CSS property into a generation node. The template text is
 * parsed into declarations, and the first one supplies the property name and the template's value.
 * The user's values may replace that value, !important is appended, and a copy of the template
 * gets the prefixed declarations as its text. When no values were given, template variables are
 * added to the copy so the value stays editable.
 */
package com.intellij.codeInsight.template.emmet.nodes;

import com.google.common.base.Strings;
import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefix;
import com.intellij.codeInsight.template.emmet.tokens.TemplateToken;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.Variable;
import com.intellij.css.util.CssPsiUtil;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssTermList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssPropertyTemplateEmmetNode extends CssEmmetNode {

  private final TemplateImpl myTemplate;

  public CssPropertyTemplateEmmetNode(TemplateImpl template, List<String> values, Collection<CssPrefix> prefixes, boolean isImportant) {
    super(values, prefixes, isImportant);
    myTemplate = template;
  }

  @NotNull
  @Override
  public List<GenerationNode> expand(int numberInIteration, int totalIterations, String surroundedText,
                                     CustomTemplateCallback callback, boolean insertSurroundedTextAtTheEnd, GenerationNode parent) {
    TemplateToken templateToken = new TemplateToken("");
    // The template text is parsed with a null context, and when it yields no declaration expand
    // returns an empty list.
    final CssDeclaration[] properties = CssElementFactory.getInstance(callback.getProject()).createProperties(myTemplate.getString(), null);
    if (properties.length > 0) {
      final String propertyName = properties[0].getPropertyName();
      CssTermList termList = properties[0].getValue();
      // A missing or empty template value becomes a reference to the VAR0 variable, so the result
      // still has an editable spot.
      String valueFromTemplate = "$VAR0$";
      if (termList != null && !termList.getText().isEmpty()) {
        valueFromTemplate = termList.getText();
      }
      String value = valueFromTemplate;
      // User values replace the placeholder, or the template's value when that value references
      // one of its variables. A literal value in the template is kept.
      if (!myValues.isEmpty() && !valueFromTemplate.isEmpty()) {
        if (termList == null || termList.getText().isEmpty()) {
          value = createValue(propertyName);
        }
        for (Variable variable : myTemplate.getVariables()) {
          final String name = variable.getName();
          if (!Strings.isNullOrEmpty(name) && valueFromTemplate.contains(name)) {
            value = createValue(propertyName);
            break;
          }
        }
      }
      if (myImportant) {
        value += " !important";
      }
      // The copy is edited, so setString does not change the text of the node's own template.
      TemplateImpl template = myTemplate.copy();

      final String declarationsTerminator = CssPsiUtil.getDeclarationsTerminatorFromContext(callback.getContext());
      template.setString(createDeclarationsString(propertyName, value, declarationsTerminator));

      if (myValues.isEmpty()) {
        // VAR0 is registered only when the value is exactly the placeholder. Otherwise the
        // original template's variables are added again, so its own stops still work in the copy.
        if (termList == null && "$VAR0$".equals(value.trim())) {
          template.addVariable("VAR0", "VAR0", "", true);
        }
        else {
          for (Variable variable : myTemplate.getVariables()) {
            template.addVariable(variable.getName(), variable.getExpressionString(), variable.getDefaultValueString(), variable.isAlwaysStopAt());
          }
        }
      }
      templateToken.setTemplate(template, callback);
      GenerationNode node = new GenerationNode(templateToken, numberInIteration, totalIterations, surroundedText, insertSurroundedTextAtTheEnd,
                                               parent, declarationsTerminator.isEmpty());

      return Collections.singletonList(node);
    }
    return Collections.emptyList();
  }

  @Override
  public int getApproximateOutputLength(@Nullable CustomTemplateCallback callback) {
    // Only the template text length is used, so user values and prefixed lines are not counted.
    return myTemplate.getTemplateText().length();
  }
}
