/*
 * Evaluates JavaScript expressions against a recorded trace session rather than a live VM, and
 * adapts that to the debugger's evaluator, evaluate-context and variable-context interfaces. The
 * nested debugger evaluator turns an editor offset into a PSI element and passes it, packed in a
 * map, to evaluate. evaluate builds an object request and sends it through evaluateExpression,
 * which checks the cache, fills in function id, function count and file path, then waits on a
 * pooled thread for the session to answer. The answer is wrapped by a TraceValueManager into an
 * EvaluateResult, and the view support shows Buffer objects with their length.
 */
package com.intellij.javascript.trace.debugger;

import com.intellij.icons.AllIcons;
import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.javascript.trace.debugger.values.TraceObjectWithLength;
import com.intellij.javascript.trace.debugger.values.TraceValueManager;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.IndexedPsiFile;
import com.intellij.javascript.trace.execution.common.PropertyMetadata;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ThreeState;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.containers.HashMap;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;
import com.jetbrains.javascript.debugger.JavaScriptDebuggerEvaluator;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.concurrency.Promises;
import org.jetbrains.debugger.BasicDebuggerViewSupport;
import org.jetbrains.debugger.DebuggerViewSupport;
import org.jetbrains.debugger.EvaluateContext;
import org.jetbrains.debugger.EvaluateResult;
import org.jetbrains.debugger.MemberFilter;
import org.jetbrains.debugger.Scope;
import org.jetbrains.debugger.Variable;
import org.jetbrains.debugger.VariableContext;
import org.jetbrains.debugger.Vm;
import org.jetbrains.debugger.values.ObjectValue;
import org.jetbrains.debugger.values.ValueType;

public class ExpressionEvaluator implements VariableContext, EvaluateContext, TraceSessionEvaluator {
  private final String myFilePath;
  private final TraceSession mySession;
  /**
   * Set only through cache; while it is non-null, evaluateExpression returns it for every request,
   * whatever the expression or context.
   */
  private ExpressionEvaluationResult myCachedResult;
  private final IndexedPsiFile myFile;

  private static final Logger LOG = Logger.getInstance(ExpressionEvaluator.class);

  public ExpressionEvaluator(final TraceSession session, final IndexedPsiFile file, final String url) {
    UsageTrigger.trigger(TraceBundle.message("usage.evaluator.create"));
    myFile = file;
    mySession = session;
    myFilePath = url;
  }

  @Nullable
  @Override
  public Vm getVm() {
    // No Vm backs this context; values come from the trace session instead.
    return null;
  }

  /**
   * Bridges the XDebugger evaluator API to the outer class; getDebuggerEvaluator creates one only
   * when the session reports it is ready.
   */
  static class MyEvaluator extends JavaScriptDebuggerEvaluator {
    private final ExpressionEvaluator expressionEvaluator;

    public MyEvaluator(@NotNull ExpressionEvaluator expressionEvaluator) {
      super(expressionEvaluator);
      this.expressionEvaluator = expressionEvaluator;
    }

    @NotNull
    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    protected Promise<EvaluateResult> evaluate(@NotNull final String expression, @Nullable final XSourcePosition expressionPosition) {
      // Both a missing position and an offset with no PSI element reject with the same message, so
      // the trace lookup never runs without a context element.
      if (expressionPosition == null) {
        return Promises.rejectedPromise("No source position specified");
      }
      final PsiElement context = expressionEvaluator.myFile.getPsiFile().findElementAt(expressionPosition.getOffset());
      if (context == null) {
        return Promises.rejectedPromise("No source position specified");
      }
      // The map carries the element under FUNCTION_CONTEXT, which getFunctionContext reads back;
      // breaking is always disabled here.
      return expressionEvaluator.evaluate(expression, createFunctionContext(context), false);
    }

    private static Map<String, Object> createFunctionContext(@NotNull PsiElement position) {
      final Map<String, Object> map = new HashMap<>();
      map.put(FunctionContext.FUNCTION_CONTEXT, new FunctionContext(position));
      return map;
    }
  }

  @Override
  public void cache(final ExpressionEvaluationResult result) {
    myCachedResult = result;
  }

  @Override
  public Promise<ExpressionEvaluationResult> evaluateExpression(final ExpressionEvaluationRequest request) {
    if (myCachedResult != null) {
      LOG.info("Cached evaluation result returned");
      return Promise.resolve(myCachedResult);
    }
    // Looks up the traced function that encloses the request's context. A null id means no such
    // function, and the promise resolves at once with an empty result whose last flag is true,
    // unlike the timeout default where it is false.
    final Integer function = myFile.getFunctionId(request.getContext());
    if (function == null) {
      LOG.info("Trace function id for PSI element not found");
      return Promise.resolve(new ExpressionEvaluationResult(null, new PropertyMetadata[0], false, true));
    }
    // The session needs the function id, the file's total function count and the file path to
    // locate the recorded data.
    request.setFunctionId(function);
    request.setTotalNumberOfFunctions(myFile.getFunctionNumber());
    request.setFile(myFilePath);
    return evaluateExpression(mySession, request);
  }

  @NotNull
  private static Promise<ExpressionEvaluationResult> evaluateExpression(final TraceSession session,
                                                                        final ExpressionEvaluationRequest request) {
    // Completed from the pooled thread below, so the caller never blocks on the session.
    final AsyncPromise<ExpressionEvaluationResult> result = new AsyncPromise<>();

    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      // Holds the answer; it stays this empty default if the session does not call back before the
      // timeout.
      final ExpressionEvaluationResult[] value = {
        new ExpressionEvaluationResult(null, new PropertyMetadata[0], false, false)
      };
      final Semaphore semaphore = new Semaphore();
      boolean done = false;

      @Override
      public void run() {
        // Taken before the call so that waitFor blocks until the callback releases it; if the
        // callback runs synchronously, waitFor returns at once.
        semaphore.down();
        session.evaluateExpression(request, evaluationResult -> {
          value[0] = evaluationResult;
          done = true;
          semaphore.up();
        });
        // Waits at most the request's timeout. The promise is then resolved with whatever value
        // holds, so a callback that arrives later changes nothing the caller sees.
        semaphore.waitFor(request.getTimeout());
        if (!done) {
          LOG.info("Expression evaluation was not finished in time");
        }
        result.setResult(value[0]);
      }
    });
    return result;
  }

  @Override
  public ContextMetadata getContextMetadata(final String context) {
    return mySession.getContextMetadata(context);
  }

  @Override
  public boolean isReadyToEvaluate() {
    // Ready only while the session is running and not yet loaded.
    return !mySession.isLoaded() && mySession.isRunning();
  }

  @NotNull
  public PsiFile getFile() {
    return myFile.getPsiFile();
  }

  /**
   * Returns null when the file has no indexed form or its evaluator is not ready.
   */
  public static XDebuggerEvaluator getDebuggerEvaluator(final Project project, final PsiFile file) {
    final IndexedPsiFile psiFile = IndexedPsiFile.getIndexedPsiFile(project, file, true);
    if (psiFile == null) {
      return null;
    }
    final ExpressionEvaluator evaluator = psiFile.getEvaluator();
    return evaluator.isReadyToEvaluate() ? new MyEvaluator(evaluator) : null;
  }

  public static TraceSessionEvaluator getRemoteEvaluator(final Project project, final PsiFile file) {
    final IndexedPsiFile psiFile = IndexedPsiFile.getIndexedPsiFile(project, file, true);
    if (psiFile == null) {
      return null;
    }
    return psiFile.getEvaluator();
  }

  private static PsiElement getFunctionContext(final Map<String, ?> additionalContext) {
    // The map must hold a FunctionContext under FUNCTION_CONTEXT, as createFunctionContext
    // provides; a null map or a missing entry throws NullPointerException.
    return ((FunctionContext) additionalContext.get(FunctionContext.FUNCTION_CONTEXT)).getPosition();
  }

  @Override
  @NotNull
  public Promise<EvaluateResult> evaluate(@NotNull final String expression, @Nullable final Map<String, ?> additionalContext,
                                          final boolean enableBreak) {
    final PsiElement functionContext = getFunctionContext(additionalContext);
    final Promise<ExpressionEvaluationResult> future =
      evaluateExpression(ExpressionEvaluationRequest.createObjectRequest(functionContext, expression));
    // Each result gets a fresh TraceValueManager bound to this context and the function element,
    // and the value is named by the expression text.
    return future.then(result -> {
      final TraceValueManager traceValueManager = new TraceValueManager(ExpressionEvaluator.this, functionContext);
      return new EvaluateResult(traceValueManager.createValue(expression, result.getValue()), false);
    });
  }

  @NotNull
  @Override
  public EvaluateContext withValueManager(@NotNull final String objectGroup) {
    // Not supported; callers must not ask for an object-group context.
    throw new UnsupportedOperationException();
  }

  @NotNull
  @Override
  public Promise<?> refreshOnDone(@NotNull final Promise<?> promise) {
    // Not supported; throws for any promise.
    throw new UnsupportedOperationException();
  }

  @Override
  public void releaseObjects() {

  }

  @NotNull
  @Override
  public EvaluateContext getEvaluateContext() {
    return this;
  }

  @Nullable
  @Override
  public String getVariableName() {
    return null;
  }

  @Nullable
  @Override
  public VariableContext getParent() {
    return null;
  }

  @Override
  public boolean watchableAsEvaluationExpression() {
    return false;
  }

  @NotNull
  @Override
  public DebuggerViewSupport getViewSupport() {
    // A new view support is built on every call.
    return new MyDebuggerViewSupport();
  }

  @NotNull
  @Override
  public Promise<MemberFilter> getMemberFilter() {
    // Not supported; member filtering throws.
    throw new UnsupportedOperationException();
  }

  @Nullable
  @Override
  public Scope getScope() {
    return null;
  }

  private static class FunctionContext {
    private final PsiElement myPosition;
    private static final String FUNCTION_CONTEXT = "function_context";

    private FunctionContext(final PsiElement position) {
      myPosition = position;
    }

    public PsiElement getPosition() {
      return myPosition;
    }
  }

  private static class MyDebuggerViewSupport extends BasicDebuggerViewSupport {
    /**
     * Only objects with this class name get the length-style rendering.
     */
    private final static List<String> LENGTH_AVAILABLE_TYPES = Collections.singletonList("Buffer");

    @Override
    public void computeObjectPresentation(@NotNull final ObjectValue value,
                                          @NotNull final Variable variable,
                                          @NotNull final VariableContext context,
                                          @NotNull final XValueNode node,
                                          @NotNull final Icon icon) {
      // Both checks are needed: the class name picks the rendering and the instanceof check keeps
      // the cast below from failing. A Buffer of length 16 renders as Buffer[16]. The node is
      // expandable unless hasProperties is NO, so UNSURE still shows an expander.
      if (LENGTH_AVAILABLE_TYPES.contains(value.getClassName()) && value instanceof TraceObjectWithLength) {
        node.setPresentation(icon, new XValuePresentation() {
          @Override
          public void renderValue(@NotNull final XValueTextRenderer renderer) {
            renderer.renderSpecialSymbol(value.getClassName() + "[");
            renderer.renderSpecialSymbol(Integer.toString(((TraceObjectWithLength) value).getLength()));
            renderer.renderSpecialSymbol("]");
          }
        }, value.hasProperties() != ThreeState.NO);
      } else {
        // Every other object gets the default presentation, with the function icon for
        // function-typed values.
        super.computeObjectPresentation(value, variable, context, node,
                                        value.getType() == ValueType.FUNCTION ? AllIcons.Nodes.Function : icon);
      }
    }
  }
}
