// Stand-in for the host's live template manager: templates are made from text; starting one puts its text at the caret (variables as their expressions' results or quoted default values, else as their names).
package com.intellij.codeInsight.template;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.Variable;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the platform, which opens an interactive session that stops at each variable,
 * startTemplate here fills in the text at once, drops $END$ and leaves the caret after the
 * inserted text.
 */
public class TemplateManager {
  private static final TemplateManager ourInstance = new TemplateManager();

  public static TemplateManager getInstance(Project project) {
    return ourInstance;
  }

  public Template createTemplate(String key, String group) {
    return new TemplateImpl(key, group);
  }

  public Template createTemplate(String key, String group, String text) {
    return new TemplateImpl(key, text, group);
  }

  public void startTemplate(Editor editor, Template template) {
    if (editor == null || editor.getDocument() == null) return;
    int offset = editor.getCaretModel().getOffset();
    Map<String, String> values = new HashMap<>();
    ExpressionContext context = new ExpressionContext() {};
    for (String name : template.getVariableNames()) {
      Expression expression = template.getExpression(name);
      Result result = expression == null ? null : expression.calculateResult(context);
      if (result != null) values.put(name, result.toString());
    }
    for (Variable v : template instanceof TemplateImpl ? ((TemplateImpl)template).getVariables() : List.<Variable>of()) {
      String value = v.getDefaultValueString();
      if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) values.put(v.getName(), value.substring(1, value.length() - 1));
    }
    String text = Pattern.compile("\\$(\\w+)\\$").matcher(template.getTemplateText().replace("$END$", ""))
      .replaceAll(m -> Matcher.quoteReplacement(values.getOrDefault(m.group(1), m.group(1))));
    editor.getDocument().insertString(offset, text);
    editor.getCaretModel().moveToOffset(offset + text.length());
  }
}
