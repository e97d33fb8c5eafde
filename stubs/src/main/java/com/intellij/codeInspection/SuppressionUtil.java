// Stand-in for the host's comment suppression: a "noinspection" comment right before a statement names the tools (or ALL) it suppresses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuppressionUtil {
  public static final String ALL = "ALL";
  private static final Pattern SUPPRESS = Pattern.compile("\\s*noinspection\\s+([\\w.-]+(\\s*,\\s*[\\w.-]+)*)\\s*");

  /** The comment before the place's statement (the place itself, or the nearest of the class around it) that suppresses the tool. */
  public static PsiElement getStatementToolSuppressedIn(PsiElement place, String toolId, Class<? extends PsiElement> statementClass) {
    PsiElement statement = PsiTreeUtil.getNonStrictParentOfType(place, statementClass);
    if (statement == null) return null;
    PsiElement prev = statement.getPrevSibling();
    while (prev instanceof PsiWhiteSpace) prev = prev.getPrevSibling();
    if (!(prev instanceof PsiComment)) return null;
    String text = prev.getText().replaceFirst("^(//|/\\*)", "").replaceFirst("\\*/$", "");
    Matcher matcher = SUPPRESS.matcher(text);
    if (!matcher.matches()) return null;
    return Arrays.stream(matcher.group(1).split("\\s*,\\s*")).anyMatch(id -> id.equals(toolId) || id.equals(ALL)) ? prev : null;
  }
}
