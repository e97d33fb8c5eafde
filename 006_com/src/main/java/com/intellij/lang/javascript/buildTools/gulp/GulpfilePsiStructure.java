/*
 * Finds the gulp.task(...) calls among a gulpfile's statements and maps each task name to its call
 * expression. build walks the statements that JsPsiUtils.listStatementsInExecutionOrder returns
 * and keeps each expression statement whose call passes getGulpTaskName. It wraps the result in an
 * immutable instance, and get caches that instance on the file. The same name test also backs
 * isDependency, which spots literals inside a task's dependency array, and findEnclosingTask,
 * which climbs from any element to the task call that holds it.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.google.common.collect.ImmutableMap;
import com.intellij.javascript.testFramework.util.JsPsiUtils;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpfilePsiStructure {

  private static final Key<CachedValue<GulpfilePsiStructure>> KEY = Key.create(GulpfilePsiStructure.class.getName());

  private final Map<String, JSCallExpression> myPsiByNameMap;

  public GulpfilePsiStructure(@NotNull Map<String, JSCallExpression> psiByNameMap) {
    // ImmutableMap.copyOf takes a snapshot, so later changes to the caller's map do not reach this
    // instance, and getTasks returns an unmodifiable key set.
    myPsiByNameMap = ImmutableMap.copyOf(psiByNameMap);
  }

  @Nullable
  public JSCallExpression getPsiByName(@NotNull String taskName) {
    return myPsiByNameMap.get(taskName);
  }

  @NotNull
  public Collection<String> getTasks() {
    return myPsiByNameMap.keySet();
  }

  @NotNull
  private static GulpfilePsiStructure build(@NotNull JSFile file) {
    Map<String, JSCallExpression> map = ContainerUtil.newHashMap();

    List<JSStatement> statements = JsPsiUtils.listStatementsInExecutionOrder(file);
    for (JSStatement statement : statements) {
      JSCallExpression callExpression = getCallExpression(statement);
      if (callExpression == null) continue;

      String taskName = getGulpTaskName(callExpression);
      if (taskName == null) continue;

      // When a name is registered twice, the later statement in the list replaces the earlier one,
      // so the map holds one call per name.
      map.put(taskName, callExpression);
    }
    return new GulpfilePsiStructure(map);
  }

  @Nullable
  private static JSCallExpression getCallExpression(@Nullable PsiElement statement) {
    // Only a call that forms the whole statement counts, e.g. gulp.task('a', fn); but not var t =
    // gulp.task('a', fn); or a call nested in another expression.
    if (statement instanceof JSExpressionStatement) {
      JSExpression expression = ((JSExpressionStatement)statement).getExpression();
      return ObjectUtils.tryCast(expression, JSCallExpression.class);
    }
    return null;
  }

  @Nullable
  private static String getGulpTaskName(@Nullable JSCallExpression callExpression) {
    if (callExpression == null) return null;
    // A call is a task only as gulp.task with at least two arguments and a quoted literal first:
    // gulp.task('build', ['clean'], fn) yields build, while gulp.task(name, fn) and gulp.task('x')
    // yield null.
    JSReferenceExpression referenceExpression = ObjectUtils.tryCast(callExpression.getMethodExpression(), JSReferenceExpression.class);
    if (referenceExpression != null && isGulpTaskFunctionReference(referenceExpression)) {
      JSExpression[] arguments = callExpression.getArguments();
      if (arguments.length >= 2) {
        String taskName = getStringLiteralValue(arguments[0]);
        if (taskName != null) {
          return taskName;
        }
      }
    }
    return null;
  }

  private static boolean isGulpTaskFunctionReference(@NotNull JSReferenceExpression gulpTaskFunction) {
    if ("task".equals(gulpTaskFunction.getReferencedName())) {
      JSReferenceExpression qualifier = ObjectUtils.tryCast(gulpTaskFunction.getQualifier(), JSReferenceExpression.class);
      // The qualifier must be the bare identifier gulp with no qualifier of its own, so
      // a.gulp.task(...) is rejected.
      return qualifier != null && qualifier.getQualifier() == null && "gulp".equals(qualifier.getReferencedName());
    }
    return false;
  }

  @Nullable
  private static String getStringLiteralValue(@Nullable JSExpression expr) {
    JSLiteralExpression literalExpression = ObjectUtils.tryCast(expr, JSLiteralExpression.class);
    // isQuotedLiteral excludes numbers and other unquoted literals, and the quotes are stripped
    // from the raw text, so 'build' gives build.
    if (literalExpression != null && literalExpression.isQuotedLiteral()) {
      return StringUtil.stripQuotesAroundValue(literalExpression.getText());
    }
    return null;
  }

  /**
   * True for a literal directly inside an array literal that is itself an argument of a gulp task
   * call, as 'clean' in gulp.task('build', ['clean'], fn). The argument position is not checked,
   * and any deeper nesting returns false.
   */
  public static boolean isDependency(@NotNull JSLiteralExpression dependency) {
    JSArrayLiteralExpression arrayLiteral = ObjectUtils.tryCast(dependency.getParent(), JSArrayLiteralExpression.class);
    if (arrayLiteral == null) return false;
    JSArgumentList argumentList = ObjectUtils.tryCast(arrayLiteral.getParent(), JSArgumentList.class);
    if (argumentList == null) return false;
    JSCallExpression callExpression = ObjectUtils.tryCast(argumentList.getParent(), JSCallExpression.class);
    if (callExpression == null) return false;
    return getGulpTaskName(callExpression) != null;
  }

  @NotNull
  public static GulpfilePsiStructure get(@NotNull final JSFile jsFile) {
    CachedValuesManager cachedValuesManager = CachedValuesManager.getManager(jsFile.getProject());
    // The cached structure depends on jsFile, so it is rebuilt after the file changes, and
    // repeated calls in between reuse one instance.
    return cachedValuesManager.getCachedValue(jsFile, KEY, new CachedValueProvider<GulpfilePsiStructure>() {
      @Override
      public Result<GulpfilePsiStructure> compute() {
        GulpfilePsiStructure structure = GulpfilePsiStructure.build(jsFile);
        return Result.create(structure, jsFile);
      }
    }, false);
  }

  @Nullable
  public static Pair<String, JSCallExpression> findEnclosingTask(@NotNull PsiElement element, @NotNull final JSFile psiGulpfile) {
    // The search starts at element itself, since strict is false. It stops at the first ancestor
    // that is either the gulpfile or a gulp task expression statement, so it never climbs past the
    // file.
    PsiElement statement = PsiTreeUtil.findFirstParent(element, false, new Condition<PsiElement>() {
      @Override
      public boolean value(PsiElement element) {
        if (element == psiGulpfile) return true;
        JSCallExpression callExpression = getCallExpression(element);
        if (getGulpTaskName(callExpression) != null) return true;
        return false;
      }
    });
    // If the search stopped at the file, or found nothing because element lies outside
    // psiGulpfile, getCallExpression gives null and the method returns null.
    JSCallExpression callExpression = getCallExpression(statement);
    String taskName = getGulpTaskName(callExpression);
    return taskName != null && callExpression != null ? Pair.create(taskName, callExpression) : null;
  }
}
