/*
 * Produces SQL keyword suggestions for completion by reparsing the text that comes before the
 * caret. suggestKeywords takes that text from the start of the topmost enclosing statement or,
 * outside any statement, from just after the last statement terminator. It closes unbalanced
 * parentheses and parses the text as a scratch file in the same dialect, with a completion state
 * attached at the fragment's end. The generated parser then records the tokens it expected at that
 * offset, and the keyword items among them are returned.
 */
package com.intellij.sql.completion;

import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.fragments.SqlCodeFragmentImpl;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.ArrayUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlParserBasedCompletionHelper {
  public static boolean isSupported(final SqlLanguageDialect dialect) {
    // Every dialect except the generic one is reported as supported.
    return dialect != SqlDialects.GENERIC;
  }

  public static Collection<String> suggestKeywords(@NotNull final PsiElement position) {
    final SqlFile sqlFile = ((SqlFile)position.getContainingFile());
    final SqlLanguageDialect dialect = sqlFile.getSqlLanguage();

    // The topmost statement is used so that a nested statement does not cut the fragment short.
    SqlStatement statement = PsiTreeUtil.getTopmostParentOfType(position, SqlStatement.class);
    String fragment;

    if (statement != null) {
      fragment = InjectedLanguageUtil.getUnescapedText(sqlFile, statement.getFirstChild(), position);
    }
    else {
      final PsiElement borderElement = getFragmentBorderElement(dialect, sqlFile, position, true);
      fragment = InjectedLanguageUtil.getUnescapedText(sqlFile, borderElement, position);
    }

    final boolean empty = StringUtil.isEmptyOrSpaces(fragment);
    // A blank fragment is replaced by a single placeholder word with the completion offset at 0,
    // so the parser reports what may start a statement.
    String text = empty ? "IntellijIdeaRulezzz " : closeMissingParens(fragment);
    int completionOffset = empty ? 0 : fragment.length();

    final PsiFile file;
    // A code fragment is rebuilt from the original fragment so it keeps that fragment's setup; any
    // other file becomes a plain file in the same dialect.
    if (sqlFile instanceof SqlCodeFragmentImpl) {
      file = new SqlCodeFragmentImpl((SqlCodeFragmentImpl)sqlFile, text);
    }
    else {
      file = PsiFileFactory.getInstance(sqlFile.getProject()).createFileFromText("a.sql", dialect, text, true, false);
    }
    GeneratedParserUtilBase.CompletionState state = new GeneratedParserUtilBase.CompletionState(completionOffset) {
      @Override
      public String convertItem(Object item) {
        // Only keyword tokens, strings and token arrays are converted; any other expected item
        // maps to null.
        if (item instanceof SqlKeywordTokenType || item instanceof String || item instanceof IElementType[]) {
          return super.convertItem(item);
        }
        return null;
      }
    };
    file.putUserData(GeneratedParserUtilBase.COMPLETION_STATE_KEY, state);
    // Forcing a full parse is what makes the parser fill state.items.
    TreeUtil.ensureParsed(file.getNode());

    return state.items;
  }

  /**
   * Walks backward through previous siblings and, when they run out, up to parents. It returns the
   * element after the first statement-closing token it meets, or a preceding statement that does
   * not end with one. It returns null once it reaches the file.
   */
  @Nullable
  private static PsiElement getFragmentBorderElement(final SqlLanguageDialect dialect, final SqlFile sqlFile, PsiElement position, boolean backward) {
    int count = 0;
    
    while (position != null && position != sqlFile) {
      PsiElement next = backward ? position.getPrevSibling() : position.getNextSibling(); 
      
      if (next instanceof SqlStatement) {
        if (backward && isStatementClosingToken(dialect, next.getLastChild())) return getNextElement(next);
        return next;
      }
      
      if (next instanceof SqlBlockElement) {
        // A block is entered at its deepest last leaf so that a terminator ending the block is
        // still detected.
        next = backward ? PsiTreeUtil.getDeepestLast(next) : PsiTreeUtil.getDeepestFirst(next);
        if (backward && isStatementClosingToken(dialect, next)) return getNextElement(next);
      } 
      else if (next == null) {
        next = position.getParent();
      }
      else if (isStatementClosingToken(dialect, next)) {
        return getNextElement(next);
      }

      position = next;
      count++;
    }
    
    return null;
  }

  /**
   * Returns the next sibling of the element or of its nearest ancestor that has one; with none up
   * the tree, the element itself is returned.
   */
  private static PsiElement getNextElement(PsiElement next) {
    for (PsiElement e = next; e != null; e = e.getParent()) {
      PsiElement p = e.getNextSibling();
      if (p != null) {
        return p;
      }
    }
    return next;
  }

  private static boolean isStatementClosingToken(final SqlLanguageDialect dialect, final PsiElement child) {
    // Only leaf tokens can be closing tokens; composite elements never match.
    final IElementType type = child instanceof LeafPsiElement ? ((LeafPsiElement)child).getElementType() : null;
    return type != null && ArrayUtil.contains(type, dialect.getStatementClosingTokens());
  }

  @NotNull
  private static String closeMissingParens(@NotNull String text) {
    int count = 0;
    for (int i = 0, len = text.length(); i < len; i++) {
      final char c = text.charAt(i);
      if (c == '(') count++;
      if (c == ')') count--;
    }
    return count > 0 ? text + StringUtil.repeat(")", count) : text;
  }
}
