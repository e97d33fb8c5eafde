/*
 * Offers member completion after "." or "[" by asking a running trace session for the runtime
 * properties of the expression left of the caret, and merges them with the variants the other
 * completion contributors produce. The provider starts the remote evaluation, collects the
 * standard variants keyed by lookup string, and then blocks on a semaphore until the evaluation
 * promise settles. Each runtime property becomes one bold element with priority 200, borrowing the
 * PSI element, tail and type text from a standard variant with the same name. Standard variants
 * with no runtime match are appended afterwards, and everything goes through one shared sorter.
 */
package com.intellij.javascript.trace.codeInsight;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResult;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionSorter;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.completion.impl.DispreferLiveTemplates;
import com.intellij.codeInsight.completion.impl.PreferStartMatching;
import com.intellij.codeInsight.completion.impl.RealPrefixMatchingWeigher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.LookupElementWeigher;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.javascript.trace.debugger.ExpressionEvaluator;
import com.intellij.javascript.trace.debugger.TraceSessionEvaluator;
import com.intellij.javascript.trace.execution.Utils;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.PropertyMetadata;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.RowIcon;
import com.intellij.util.ProcessingContext;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.containers.HashMap;

import icons.SpyJSIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;

public class TraceCompletionContributor extends CompletionContributor {
  /**
   * Matches only positions whose previous leaf is a "." or "[" token, so the provider runs just
   * for member access.
   */
  private static final PsiElementPattern.Capture<PsiElement> PATTERN = PlatformPatterns.psiElement().afterLeaf(".", "[");
  /**
   * Caches the combined icon per agent string and is filled lazily by getIcon, so each agent's
   * RowIcon is built once for the life of this contributor.
   */
  private final Map<String, Icon> myIcons = new HashMap<>();
  private static final Logger LOG = Logger.getInstance(TraceCompletionContributor.class);

  /**
   * Sorter for the merged runtime and standard completion variants; higher priority comes first.
   */
  private static final CompletionSorter SORTER = CompletionSorter.emptySorter()
    .weigh(new DispreferLiveTemplates())
    .weigh(new LookupElementWeigher("priority") {
      @NotNull
      @Override
      public Double weigh(@NotNull final LookupElement element) {
        // Elements that are neither LookupItem nor PrioritizedLookupElement, or that carry no
        // priority, count as priority 0.
        double priority = 0;
        if (element instanceof LookupItem) {
          final Double p = ((LookupItem<?>)element).getPriority();
          if (p != null) priority = p;
        } else if (element instanceof PrioritizedLookupElement) {
          final Double p = ((PrioritizedLookupElement<?>)element).getPriority();
          if (p != null) priority = p;
        }
        // Negated so that a higher priority gives a smaller weight; for example, runtime elements
        // at 200 weigh -200 and sort ahead of standard variants at 0.
        return -priority;
      }
    })
    .weigh(new PreferStartMatching())
    .weigh(new RealPrefixMatchingWeigher());

  public TraceCompletionContributor() {
    extend(CompletionType.BASIC, PATTERN, new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull final CompletionParameters parameters,
                                    final ProcessingContext context,
                                    @NotNull final CompletionResultSet result) {

        final Project project = parameters.getEditor().getProject();
        // Returning before runRemainingContributors leaves the standard contributors to run as
        // usual, without any merging.
        if (project == null || project.isDisposed()) return;
        final PsiFile file = parameters.getOriginalFile();
        final TraceSessionEvaluator evaluator = ExpressionEvaluator.getRemoteEvaluator(project, file);
        if (evaluator == null || !evaluator.isReadyToEvaluate()) return;
        PsiElement originalPosition = parameters.getOriginalPosition();
        if (originalPosition == null) return;
        // The expression is read from the completion copy, while the request below is anchored at
        // the original file's position.
        final Expression expression = getExpression(parameters.getPosition());
        final boolean shouldEvaluate = expression.shouldEvaluate();
        if (!shouldEvaluate) return;
        // The request is started before the standard variants are collected, so the remote
        // evaluation overlaps with them; the last argument is true for dot access and false for
        // bracket access.
        final Promise<ExpressionEvaluationResult> resultFuture = evaluator.evaluateExpression(ExpressionEvaluationRequest
                                                                                                .createAutocompletePropertiesRequest(originalPosition,
                                                                                                                                     expression.getText(),
                                                                                                                                     !expression.isBracket()));

        // Several contributors may offer the same lookup string, so each key keeps every variant
        // with that string.
        final HashMap<String, List<LookupElement>> results = new HashMap<>();
        final CompletionResultSet sortedResult = result.withRelevanceSorter(SORTER);
        // first compute standard completion method results
        sortedResult.runRemainingContributors(parameters, completionResult -> {
          final LookupElement lookupElement = completionResult.getLookupElement();
          final String lookupString = lookupElement.getLookupString();
          List<LookupElement> elements = results.get(lookupString);
          if (elements == null) {
            results.put(lookupString, (elements = new ArrayList<>()));
          }
          elements.add(lookupElement);
        }, true);

        final Semaphore semaphore = new Semaphore();
        final Ref<ExpressionEvaluationResult> evalResultRef = Ref.create();
        // The permit is taken before the callbacks are registered, so even a promise that has
        // already settled releases the wait below.
        semaphore.down();
        resultFuture
          .done(evaluationResult -> {
            evalResultRef.set(evaluationResult);
            //noinspection SSBasedInspection
            semaphore.up();
          })
          .rejected(th -> {
            //noinspection SSBasedInspection
            semaphore.up();
            // A rejection releases the wait without setting a result, which leads to the early
            // return with only the standard variants.
            LOG.warn(th);
          });
        try {
          // Blocks this completion thread with no timeout until the promise settles; an interrupt
          // is treated as cancellation and leaves the result unset.
          semaphore.waitForUnsafe();
        }
        catch (InterruptedException e) {
          //cancelled
        }
        catch (Exception e) {
          LOG.warn(e);
        }

        final ExpressionEvaluationResult evalResult = evalResultRef.get();
        // After an interrupt or a rejection no result is set; the standard variants collected
        // above are added and this returns early.
        if (evalResult == null) {
          for (List<LookupElement> elements : results.values()) {
            sortedResult.addAllElements(elements);
          }
          return;
        }
        // A file-not-found result is cached on the evaluator and logged, but its properties are
        // still processed below.
        if (evalResult.isFileNotFound()) {
          evaluator.cache(evalResult);
          LOG.info("Remote expression evaluator didn't find matching trace file with the same number of functions as in source file");
        }
        final PropertyMetadata[] properties = evalResult.getProperties();
        for (PropertyMetadata prop : properties) {
          final String propName = prop.getNormalizedName();
          // Any non-null params value, including an empty string, marks the property as callable.
          final boolean isCallableFunction = prop.getParams() != null;

          // we have something similar proposed in standard completion
          List<LookupElement> duplicates = results.remove(propName);
          PsiElement existingPsiElement = duplicates != null && duplicates.size() == 1 ? duplicates.get(0).getPsiElement() : null;
          Couple<String> existingTailAndType = getTailAndType(duplicates);
          // For example, params "a, b" become "(a, b)", unless the standard variant's parameter
          // list is longer or uses brackets.
          final String tailText = !isCallableFunction ? "" : mergeTailText("(" + prop.getParams() + ")", existingTailAndType.first);
          String propType = prop.getType();
          // Null and Undefined types are hidden, and so is Function when parentheses already
          // appear in the tail text.
          if (propType.equals("Null") || propType.equals("Undefined") || (propType.equals("Function") && isCallableFunction)) {
            propType = "";
          }
          String typeText = mergeTypeText(propType, existingTailAndType.second);
          // A tail longer than "()" means at least one parameter, which selects the handler that
          // leaves the caret inside the parentheses.
          final boolean hasParameters = !StringUtil.isEmpty(tailText) && tailText.length() > 2;
          LookupElementBuilder elementBuilder = (existingPsiElement != null ?
                                                 LookupElementBuilder.create(existingPsiElement, propName) :
                                                 LookupElementBuilder.create(propName))
            .withBoldness(true)
            .withTailText(tailText)
            .withTypeText(typeText)
            .withIcon(getIcon(prop, evaluator));
          if (isCallableFunction) {
            elementBuilder = elementBuilder.withInsertHandler(hasParameters ? FUNCTION_INSERT_HANDLER : FUNCTION_NO_PARAMS_INSERT_HANDLER);
          }
          sortedResult.addElement(PrioritizedLookupElement.withPriority(elementBuilder, 200.0));
        }
        // add remaining variants from standard method
        for (List<LookupElement> elements : results.values()) {
          // Only standard variants with no runtime property of the same name are left in the map
          // here.
          sortedResult.addAllElements(elements);
        }
      }
    });
  }

  /**
   * For "a.b.x" the text before the last "." is "a.b"; for "obj['x']" the text before the last
   * "['" or "[\"" is "obj". An index of 0 or below, as with ".x" or obj[x], means nothing to
   * evaluate.
   */
  private static Expression getExpression(PsiElement position) {
    PsiElement leaf = PsiTreeUtil.prevLeaf(position);
    if (leaf == null) return Expression.nonEvaluatable();

    PsiElement parent = position.getParent();
    if (parent == null || parent.getParent() == null) return Expression.nonEvaluatable();
    boolean isBracket = leaf.getText().equals("[");
    // In bracket access the member is nested one level deeper, so the grandparent holds the whole
    // access expression.
    String expression = isBracket ? position.getParent().getParent().getText() : position.getParent().getText();
    int index = isBracket ? Math.max(expression.lastIndexOf("['"), expression.lastIndexOf("[\"")) : expression.lastIndexOf(".");
    return index > 0 ? new Expression(expression.substring(0, index), isBracket) : Expression.nonEvaluatable();
  }

  /**
   * Both handlers are stateless and shared by every completion call.
   */
  private static final InsertHandler<LookupElement> FUNCTION_NO_PARAMS_INSERT_HANDLER = new MyInsertHandler(false);
  private static final InsertHandler<LookupElement> FUNCTION_INSERT_HANDLER = new MyInsertHandler(true);

  /**
   * Across the matched variants, the last non-empty tail text and the last non-empty type text
   * win, after "(exports)" and the several-definitions marker are stripped; a null list yields two
   * empty strings.
   */
  private static Couple<String> getTailAndType(List<LookupElement> elements) {
    String existingTailText = "";
    String existingTypeText = "";
    if (elements != null) {
      for (LookupElement element : elements) {
        LookupElementPresentation presentation = new LookupElementPresentation();
        element.renderElement(presentation);
        String elementTailText = StringUtil.notNullize(presentation.getTailText()).replace("(exports)", "");
        String elementTypeText =
          StringUtil.notNullize(presentation.getTypeText()).replace(JSBundle.message("javascript.completion.several.definitions"), "");
        existingTailText = StringUtil.isEmpty(elementTailText) ? existingTailText : elementTailText;
        existingTypeText = StringUtil.isEmpty(elementTypeText) ? existingTypeText : elementTypeText;
      }
    }
    return Couple.of(existingTailText, existingTypeText);
  }

  private static String mergeTypeText(String typeText, String existingTypeText) {
    // The standard variant's type text takes precedence; if both type texts are empty, the result
    // is null, so no type is shown.
    return StringUtil.nullize(existingTypeText.length() > 0 ? existingTypeText : typeText);
  }

  private static String mergeTailText(String tailText, String existingTailText) {
    int indexOfClosePar = existingTailText.indexOf(")");
    // Keeps the existing tail up to its first ")"; a ")" at index 0 or a missing one yields an
    // empty string.
    String existingParams = indexOfClosePar > 0 ? existingTailText.substring(0, indexOfClosePar + 1) : "";
    // The runtime list wins unless the existing one has "[" or more commas, e.g. runtime "(a)"
    // against existing "(a, b)" keeps "(a, b)". An empty existing list splits into one part and so
    // never wins.
    return StringUtil.nullize(!existingParams.contains("[") && existingParams.split(",").length <= tailText.split(",").length
                              ? tailText
                              : existingParams);
  }

  private Icon getIcon(PropertyMetadata property, TraceSessionEvaluator evaluator) {
    Icon icon = SpyJSIcons.Spy_js;
    // The agent-specific icon is used only when the property comes from exactly one context;
    // otherwise the plain trace icon is shown.
    if (property.getContext().length == 1) {
      ContextMetadata contextMetadata = evaluator.getContextMetadata(property.getContext()[0]);
      String agent = contextMetadata.getAgent();
      Icon cachedIcon = myIcons.get(agent);
      if (cachedIcon == null) {
        RowIcon newIcon = new RowIcon(2);
        newIcon.setIcon(SpyJSIcons.Spy_js, 0);
        newIcon.setIcon(Utils.isNodeJsAgent(agent) ? SpyJSIcons.Nodejs_16 : Utils.getAgentIcon(agent), 1);
        cachedIcon = newIcon;
        myIcons.put(agent, cachedIcon);
      }
      icon = cachedIcon;
    }
    return icon;
  }

  /**
   * Holds the text to evaluate and whether it came from bracket access; null text marks a position
   * that should not be evaluated.
   */
  private static class Expression {
    private final @Nullable String myExpression;
    private final boolean myIsBracket;

    private Expression(@Nullable String expression, boolean bracket) {
      myExpression = expression;
      myIsBracket = bracket;
    }

    private static Expression nonEvaluatable() {
      return new Expression(null, false);
    }

    public String getText() {
      return myExpression;
    }

    public boolean isBracket() {
      return myIsBracket;
    }

    public boolean shouldEvaluate() {
      // Null and empty text are both treated as nothing to evaluate.
      return !StringUtil.isEmpty(myExpression);
    }
  }

  /**
   * Types "()" after the inserted name and moves the caret one character, into the parentheses,
   * when the function has parameters, or two characters, past them, when it has none.
   */
  private static class MyInsertHandler implements InsertHandler<LookupElement> {
    private final int myOffset;

    private MyInsertHandler(boolean hasParameters) {
      myOffset = hasParameters ? 1 : 2;
    }

    @Override
    public void handleInsert(@NotNull InsertionContext context, @NotNull LookupElement item) {
      CaretModel caretModel = context.getEditor().getCaretModel();
      final int offset = caretModel.getOffset();
      // The parentheses are inserted at the caret whatever text follows it.
      context.getEditor().getDocument().insertString(offset,"()");
      caretModel.moveToOffset(offset + myOffset);
    }
  }
}
