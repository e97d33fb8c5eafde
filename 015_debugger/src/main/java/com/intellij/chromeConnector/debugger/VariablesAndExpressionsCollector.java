/*
 * Walks JavaScript PSI around a debugger stop position and collects two results. The first is the
 * names of declared variables, each flagged by whether its declaration starts before the position
 * offset. The second is side-effect-free reference expressions that resolve to property-like
 * targets, collected only when the auto-expressions data view setting is on. Each accepted
 * expression becomes a navigable variable whose value is changed by evaluating an assignment in
 * the debugger context. Callers read the results through getVariableNames and getExpressions,
 * which return empty collections when the walk found nothing.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSLocalVariable;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSRecursiveWalkingElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.util.SmartList;
import com.intellij.util.containers.SmartHashSet;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.settings.XDebuggerSettingsManager;
import com.jetbrains.javascript.debugger.BaseCollector;
import com.sixrr.inspectjs.utils.SideEffectChecker;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.EvaluateContext;
import org.jetbrains.debugger.ValueModifier;
import org.jetbrains.debugger.Variable;
import org.jetbrains.debugger.VariableImpl;
import org.jetbrains.debugger.values.Value;

class VariablesAndExpressionsCollector extends BaseCollector {
  private final boolean collectExpression;

  @NotNull
  private final TextRange hostTextRange;
  private final PsiFile hostFile;

  /**
   * Offset of the stop position in the host file; declarations starting at or after it are treated
   * as not yet executed.
   */
  private final int positionOffset;

  public VariablesAndExpressionsCollector(int positionOffset, @NotNull PsiElement host) {
    // The setting is read once, so changing it later has no effect on an existing collector.
    collectExpression = XDebuggerSettingsManager.getInstance().getDataViewSettings().isAutoExpressions();
    hostFile = host.getContainingFile();
    // Used to decide whether a resolved declaration lies inside the scanned host element.
    hostTextRange = host.getTextRange();
    this.positionOffset = positionOffset;
  }

  @Override
  public void visitJSReferenceExpression(JSReferenceExpression referenceExpression) {
    // The cheap flag is checked first, then the resolve-based suitability test, then the
    // side-effect check.
    if (collectExpression && isSuitableTarget(referenceExpression) && !SideEffectChecker.mayHaveSideEffects(referenceExpression)) {
      // The list, guard and modifier are created together, so a non-null list implies the other
      // two exist; every expression shares the one modifier.
      if (expressions == null) {
        expressions = new SmartList<Variable>();
        expressionUniqueGuard = new SmartHashSet<String>();
        valueModifier = new MyValueModifier();
      }

      String text = referenceExpression.getText();
      // Deduplication is by source text: if `a.b` occurs twice, it is added once and navigates to
      // its first occurrence.
      if (expressionUniqueGuard.add(text)) {
        expressions.add(new MyNavigatableVariable(text, referenceExpression, valueModifier));
      }
    }
  }

  /**
   * Flags a reference, or any reference nested in it such as a qualifier, that resolves to a local
   * variable of the host file inside the host range whose declaration starts at or after the stop
   * position.
   */
  private class UnresolvedVariableVisitor extends JSRecursiveWalkingElementVisitor {
    private boolean hasUnresolvedVariables;

    @Override
    public void visitJSReferenceExpression(JSReferenceExpression referenceExpression) {
      if (hasUnresolvedVariables) {
        // one check is enough
        return;
      }

      ResolveResult[] resolveResults = referenceExpression.multiResolve(false);
      for (ResolveResult resolveResult : resolveResults) {
        PsiElement element = resolveResult.getElement();
        if (element instanceof JSLocalVariable && hostFile.equals(element.getContainingFile())) {
          if (hostTextRange.contains(element.getTextRange()) && element.getNode().getStartOffset() >= positionOffset) {
            // local variable declared at or after the current position
            hasUnresolvedVariables = true;
            stopWalking();
            return;
          }
        }
      }

      // Recursing into children also checks qualifiers, e.g. `x` in `x.y`.
      super.visitJSReferenceExpression(referenceExpression);
    }
  }

  /**
   * Returns true at the first resolve result that qualifies; other element kinds and non-matching
   * proxy types fall through to the next result, and an empty resolve gives false.
   */
  private boolean isSuitableTarget(JSReferenceExpression referenceExpression) {
    UnresolvedVariableVisitor visitor = new UnresolvedVariableVisitor();
    referenceExpression.accept(visitor);
    if (visitor.hasUnresolvedVariables) {
      return false;
    }

    for (ResolveResult resolveResult : referenceExpression.multiResolve(false)) {
      PsiElement element = resolveResult.getElement();
      if (element instanceof JSNamedElementProxy) {
        switch (((JSNamedElementProxy)element).getType()) {
          case Property:
          case AttributeValue:
          case MemberVariable:
          case Definition:
            return true;
        }
      }
      else if (element instanceof JSProperty) {
        if (element.getContainingFile().equals(hostFile.getContainingFile())) {
          // A property overlapping the host range and starting at or after the position is
          // skipped, e.g. position 100 and property at 120.
          if (element.getTextRange().intersects(hostTextRange) && element.getNode().getStartOffset() >= positionOffset) {
            continue;
          }
        }
        // skip properties whose value is a named function
        JSExpression expression = ((JSProperty)element).getValue();
        // `{f: function g() {}}` is skipped, while `{f: function() {}}` is accepted.
        if (expression instanceof JSFunction && !StringUtil.isEmpty(expression.getName())) {
          continue;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Only the initializer is visited, not the whole subtree, so expressions in it are still
   * collected; a later declaration with the same name overwrites the earlier flag.
   */
  public void visitJSVariable(JSVariable node) {
    String name = node.getName();
    if (name != null) {
      if (variableNames == null) {
        variableNames = new THashMap<String, Boolean>();
      }
      // true if the variable is declared before the current position
      variableNames.put(name, node.getNode().getStartOffset() < positionOffset);
    }

    JSExpression initializer = node.getInitializer();
    if (initializer != null) {
      initializer.accept(this);
    }
  }

  @NotNull
  public Map<String, Boolean> getVariableNames() {
    return variableNames == null ? Collections.<String,Boolean>emptyMap() : variableNames;
  }

  @NotNull
  public Collection<Variable> getExpressions() {
    return expressions == null ? Collections.<Variable>emptyList() : expressions;
  }

  /**
   * Created with a null value; the smart pointer lets the element be found again after PSI
   * changes, and null is returned once it is gone.
   */
  private static final class MyNavigatableVariable extends VariableImpl implements JavaScriptDebuggerViewSupport.NavigatableVariable {
    private final SmartPsiElementPointer<PsiElement> elementPointer;

    public MyNavigatableVariable(@NotNull String name, @NotNull PsiElement element, @Nullable ValueModifier valueModifier) {
      super(name, null, valueModifier);

      elementPointer = SmartPointerManager.getInstance(element.getProject()).createSmartPsiElementPointer(element);
    }

    @Override
    public boolean hasSourcePosition() {
      return getNavigatableElement() != null;
    }

    @Nullable
    @Override
    public XSourcePosition getSourcePosition() {
      final Navigatable navigationElement = getNavigatableElement();
      if (navigationElement == null) {
        return null;
      }

      // Only getFile and createNavigatable are usable; the line and offset accessors throw.
      return new XSourcePosition() {
        @Override
        public int getLine() {
          throw new IllegalStateException();
        }

        @Override
        public int getOffset() {
          throw new IllegalStateException();
        }

        @NotNull
        @Override
        public VirtualFile getFile() {
          return elementPointer.getVirtualFile();
        }

        @NotNull
        @Override
        public Navigatable createNavigatable(@NotNull Project project) {
          return navigationElement;
        }
      };
    }

    @Nullable
    private Navigatable getNavigatableElement() {
      PsiElement element = elementPointer.getElement();
      element = element == null ? null : element;
      return element instanceof Navigatable ? (Navigatable)element : null;
    }
  }

  private static class MyValueModifier implements ValueModifier {
    @Override
    public ActionCallback setValue(@NotNull Variable variable, String newValue, @NotNull EvaluateContext evaluateContext) {
      // Builds assignment text, e.g. name `obj.x` and value `5` give `obj.x=5`, and refreshes
      // after evaluation completes.
      return evaluateContext.refreshOnDone(evaluateContext.evaluate(variable.getName() + "=" + newValue));
    }

    @Override
    public ActionCallback setValue(@NotNull Variable variable, @NotNull Value newValue, @NotNull EvaluateContext evaluateContext) {
      // The new value is passed bound to the name `a`, so the evaluated text is `obj.x= a` without
      // serialising the value.
      return evaluateContext.refreshOnDone(evaluateContext.evaluate(variable.getName() + "= a", Collections.singletonMap("a", newValue)));
    }

    @NotNull
    @Override
    public AsyncResult<Value> evaluateGet(@NotNull Variable variable, @NotNull EvaluateContext evaluateContext) {
      // Reading a value through this modifier is not supported.
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Maps a variable name to whether its declaration starts before the stop position.
   */
  private Map<String, Boolean> variableNames;
  private Set<String> expressionUniqueGuard;
  /**
   * Stays null until the first suitable expression is found.
   */
  private List<Variable> expressions;
  private ValueModifier valueModifier;
}
