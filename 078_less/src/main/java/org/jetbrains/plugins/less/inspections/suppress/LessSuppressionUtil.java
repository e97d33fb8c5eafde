/*
 * Decides whether an inspection, given by its tool id, is suppressed at a PSI element, and
 * supplies the quick fixes for adding suppression comments. The check climbs the tree from the
 * element through five kinds of enclosing node in a fixed order: one-line CSS statements, Less
 * statements, CSS rulesets, Less rulesets and at-rules. At each node it hands the comment lookup
 * to the platform SuppressionUtil. The public getSuppressible* helpers find the node of each kind
 * that a suppression comment would attach to.
 */
package org.jetbrains.plugins.less.inspections.suppress;

import com.intellij.codeInspection.SuppressQuickFix;
import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssAtRule;
import com.intellij.psi.css.CssOneLineStatement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LessArgument;
import org.jetbrains.plugins.less.psi.LessRuleset;
import org.jetbrains.plugins.less.psi.LessStatement;

public class LessSuppressionUtil {
  public static boolean isSuppressedFor(@Nullable final PsiElement element, @NotNull final String toolId) {
    // A null element is reported as suppressed, and no tree walk is done.
    if (element == null) return true;

    // The whole walk reads the PSI tree, so it runs inside a read action, and the Boolean from the
    // Computable becomes the result.
    return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
      @Override
      public Boolean compute() {
        // Checks stop at the first kind that finds a suppressing comment; since the results are
        // combined with OR, the order only decides which lookup finds it, not the true/false
        // answer.
        if (getSuppressedInCssStatement(element, toolId) != null) return true;

        if (getSuppressedInLessStatement(element, toolId) != null) return true;

        if (getSuppressedInCssRuleset(element, toolId) != null) return true;

        if (getSuppressedInLessRuleset(element, toolId) != null) return true;

        if (getSuppressedInBlockAtRule(element, toolId) != null) return true;

        return false;
      }
    });
  }

  @Nullable
  public static PsiElement getSuppressibleStatement(@Nullable PsiElement context) {
    // One-line CSS statements take priority: if the context sits inside one, that statement is
    // returned even if a Less statement lies between them.
    CssOneLineStatement cssOneLineStatement = PsiTreeUtil.getNonStrictParentOfType(context, CssOneLineStatement.class);
    if (cssOneLineStatement != null) {
      return cssOneLineStatement;
    }
    // The innermost enclosing Less statement, or the context itself, is used.
    LessStatement lessStatement = PsiTreeUtil.getNonStrictParentOfType(context, LessStatement.class);
    if (lessStatement != null && lessStatement.getParent() instanceof LessArgument) {
      // statements used as arguments are not suppressible
      return null;
    }
    // Null when no Less statement encloses the context.
    return lessStatement;
  }

  @Nullable
  public static PsiElement getSuppressibleCssRuleset(@Nullable PsiElement context) {
    // The nearest ruleset at or above the context, or null if none; the mixin and at-rule helpers
    // below work the same way for their own types.
    return PsiTreeUtil.getNonStrictParentOfType(context, CssRuleset.class);
  }

  @Nullable
  public static PsiElement getSuppressibleMixin(@Nullable PsiElement context) {
    return PsiTreeUtil.getNonStrictParentOfType(context, LESSMixin.class);
  }

  @Nullable
  public static PsiElement getSuppressibleAtRule(@Nullable PsiElement context) {
    return PsiTreeUtil.getNonStrictParentOfType(context, CssAtRule.class);
  }

  @Nullable
  private static PsiElement getSuppressedInLessStatement(PsiElement element, String toolId) {
    return getStatementToolSuppressedIn(element, toolId, LessStatement.class);
  }

  @Nullable
  private static PsiElement getSuppressedInCssStatement(@Nullable PsiElement element, String toolId) {
    return getStatementToolSuppressedIn(element, toolId, CssOneLineStatement.class);
  }

  @Nullable
  private static PsiElement getSuppressedInLessRuleset(@Nullable PsiElement element, String toolId) {
    return getStatementToolSuppressedIn(element, toolId, LessRuleset.class);
  }

  @Nullable
  private static PsiElement getSuppressedInCssRuleset(@Nullable PsiElement element, String toolId) {
    return getStatementToolSuppressedIn(element, toolId, CssRuleset.class);
  }

  @Nullable
  private static PsiElement getSuppressedInBlockAtRule(PsiElement element, String toolId) {
    return getStatementToolSuppressedIn(element, toolId, CssAtRule.class);
  }

  @Nullable
  private static PsiElement getStatementToolSuppressedIn(PsiElement element,
                                                         String toolId,
                                                         Class<? extends PsiElement> statementClass) {
    // Starts at the element itself if it is of the class, otherwise at its nearest ancestor of
    // that class.
    element = PsiTreeUtil.getNonStrictParentOfType(element, statementClass);
    while (element != null) {
      // If this node has no matching comment, the strictly enclosing node of the same class is
      // tried, so a comment on an outer node also covers nested ones. Example: an element in
      // ruleset B, nested in ruleset A, checks B, then A, then stops when no further ruleset is
      // found.
      PsiElement result = SuppressionUtil.getStatementToolSuppressedIn(element, toolId, statementClass);
      if (result != null) {
        return result;
      }
      element = PsiTreeUtil.getParentOfType(element, statementClass, true);
    }
    return null;
  }

  @NotNull
  public static SuppressQuickFix[] getSuppressActions(String shortName) {
    // Builds a fresh array of seven fixes on each call; four of them take the inspection short
    // name, and three take no arguments.
    SuppressQuickFix[] fixs = new SuppressQuickFix[]{new LessSuppressForStatementCommentFix(shortName),
      new LessSuppressForRulesetCommentFix(shortName), new LessSuppressForMixinCommentFix(shortName),
      new LessSuppressForAtRuleCommentFix(shortName), new LessSuppressAllForRulesetCommentFix(), new LessSuppressAllForMixinCommentFix(),
      new LessSuppressAllForAtRuleCommentFix()};
    return fixs;
  }
}
