package com.intellij.chromeConnector.debugger;

import com.intellij.psi.PsiElement;
import com.intellij.xdebugger.XSourcePosition;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.debugger.Variable;

/**
 * What the Chrome debugger's views show of the JavaScript code around a paused position.
 */
public class JavaScriptDebuggerViewSupport {
  /**
   * A variable shown for an expression of the code, which navigates to it.
   */
  public interface NavigatableVariable extends Variable {
    boolean hasSourcePosition();

    XSourcePosition getSourcePosition();
  }

  private final Map<String, Boolean> variableNames;
  private final Collection<Variable> expressions;

  /** Collects the variables declared in the scope (true: declared before the offset) and the expressions worth showing there. */
  public JavaScriptDebuggerViewSupport(PsiElement scope, int pausedOffset) {
    VariablesAndExpressionsCollector collector = new VariablesAndExpressionsCollector(pausedOffset, scope);
    scope.accept(collector);
    variableNames = collector.getVariableNames();
    expressions = collector.getExpressions();
  }

  public Map<String, Boolean> getVariableNames() {
    return variableNames;
  }

  public Collection<Variable> getExpressions() {
    return expressions;
  }
}
