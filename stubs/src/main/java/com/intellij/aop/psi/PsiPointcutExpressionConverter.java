// Stand-in for the AOP plug-in's reading of a pointcut value: a whole execution(...) is an execution expression, a designator call or a combination of them another pointcut expression, anything else none (no pointcut parser).
package com.intellij.aop.psi;

import com.intellij.psi.impl.light.LightElement;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

public class PsiPointcutExpressionConverter extends Converter<PsiPointcutExpression> {
  @Override
  public PsiPointcutExpression fromString(String s, ConvertContext context) {
    String text = s == null ? "" : s.trim();
    int open = text.indexOf('(');
    if (open <= 0 || !text.endsWith(")") || !text.substring(0, open).trim().matches("[A-Za-z@]+")) return null;
    boolean whole = closing(text, open) == text.length() - 1;
    return whole && text.substring(0, open).trim().equals("execution") ? new Execution(context, text) : new Pointcut(context, text);
  }

  @Override
  public String toString(PsiPointcutExpression expression, ConvertContext context) {
    return expression == null ? null : expression.getText();
  }

  /** The index of the parenthesis that closes the one at open; -1 for none. */
  private static int closing(String text, int open) {
    int depth = 0;
    for (int i = open; i < text.length(); i++) {
      if (text.charAt(i) == '(') depth++;
      if (text.charAt(i) == ')' && --depth == 0) return i;
    }
    return -1;
  }

  private static class Pointcut extends LightElement implements PsiPointcutExpression {
    private final String myText;

    Pointcut(ConvertContext context, String text) {
      super(context.getProject());
      myText = text;
    }

    @Override
    public String getText() {
      return myText;
    }
  }

  private static final class Execution extends Pointcut implements PsiExecutionExpression {
    Execution(ConvertContext context, String text) {
      super(context, text);
    }
  }
}
