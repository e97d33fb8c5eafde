/*
 * Before the SQL formatter runs, this code rewrites the letter case of keywords, type names and
 * identifiers in the requested range to match the SQL code style settings, and can add or remove
 * quotes around identifiers. The outer process rejects files it should leave alone and hands the
 * rest to MyFormatter. MyFormatter walks the PSI tree once to collect the matching tokens. It then
 * sends every rewrite through one shared callback that shifts offsets by the running length
 * change. Finally it returns the range widened to the touched tokens and grown by that change.
 */
package com.intellij.sql.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.impl.source.codeStyle.PreFormatProcessor;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.PairProcessor;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @noinspection ConstantConditions
 */
public class SqlPreFormatProcessor implements PreFormatProcessor {
  @Override
  @NotNull
  public TextRange process(@NotNull ASTNode element, @NotNull TextRange range) {
    PsiElement psiElement = element.getPsi();
    PsiFile file = psiElement != null && psiElement.isValid() ? psiElement.getContainingFile() : null;
    if (!(file instanceof SqlFile)) return range;
    // Fragments carrying the FRANKENSTEIN_INJECTION user data flag are returned untouched.
    if (Boolean.TRUE.equals(file.getUserData(InjectedLanguageUtil.FRANKENSTEIN_INJECTION))) return range;
    // Only texts shorter than 1024 characters are checked for a top-level statement; larger files
    // skip the check and are always processed.
    if (file.getText().length() < 1024) {
      final Ref<Boolean> containsStatements = Ref.create(false);
      SqlUtil.processTopLevelElements(file, true, new Processor<SqlElement>() {
        @Override
        public boolean process(SqlElement element) {
          if (element instanceof SqlStatement) {
            containsStatements.set(true);
            // Returning false stops the walk at the first statement found, since one is enough.
            return false;
          }
          return true;
        }
      });
      if (!containsStatements.get()) return range;
    }
    SqlLanguageDialect language = ((SqlFile)file).getSqlLanguage();
    // The generic dialect gets no case or quoting changes, so the range comes back unchanged.
    if (language == SqlDialects.GENERIC) return range;
    return new MyFormatter(psiElement, language.getDatabaseDialect()).process(range);
  }

  /**
   * Holds per-call state resolved once from the element: the project, its document, the SQL code
   * style settings and the target dialect.
   */
  private static class MyFormatter {
    @NotNull protected final Project myProject;
    @NotNull protected final PsiElement myElement;
    @NotNull protected final PsiDocumentManager myDocumentManager;
    @NotNull private final DatabaseDialect myDialect;
    @Nullable protected final Document myDocument;
    protected final SqlCodeStyleSettings mySqlCodeStyleSettings;

    public MyFormatter(@NotNull PsiElement element, @NotNull DatabaseDialect dialect) {
      myDialect = dialect;
      myProject = element.getProject();
      myElement = element;
      mySqlCodeStyleSettings = CodeStyleSettingsManager.getSettings(myProject).getCustomSettings(SqlCodeStyleSettings.class);
      myDocumentManager = PsiDocumentManager.getInstance(myProject);
      // The document can be null; process then returns the range unchanged.
      myDocument = myDocumentManager.getDocument(element.getContainingFile());
    }

    @NotNull
    private TextRange process(@NotNull final TextRange range) {
      if (myDocument == null || mySqlCodeStyleSettings == null) return range;
      // When the postponed reformatting aspect is disabled, no edits are made.
      if (PostprocessReformattingAspect.getInstance(myProject).isDisabled()) return range;

      final List<TextRange> keywords = new ArrayList<TextRange>();
      final List<TextRange> types = new ArrayList<TextRange>();
      final List<SqlIdentifier> identifiers = new ArrayList<SqlIdentifier>();
      // The recursive visitor descends into every child, so each list fills in tree order and its
      // first and last entries are used below as the outermost bounds.
      myElement.accept(new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(@NotNull PsiElement element) {
          // Elements outside the range are not collected, but their children are still visited.
          TextRange r = element.getNode().getTextRange();
          if (range.intersects(r)) {
            boolean isKeyword = element.getNode().getElementType() instanceof SqlKeywordTokenType;
            PsiElement parent = element.getParent();
            boolean isRemapped = parent instanceof SqlIdentifier;
            ASTNode parentNode = parent != null ? parent.getNode() : null;
            IElementType parentType = parentNode != null ? parentNode.getElementType() : null;
            PsiElement grandpa = parent instanceof SqlReferenceExpression ? parent.getParent() : null;
            ASTNode grandpaNode = grandpa == null ? null : grandpa.getNode();
            IElementType grandpaType = grandpaNode != null ? grandpaNode.getElementType() : null;
            // Keywords inside a special literal keep their case, except the word null.
            boolean insideSpecialLiteral = parentType == SqlCompositeElementTypes.SQL_SPECIAL_LITERAL && !"null".equalsIgnoreCase(element.getText());
            boolean functionName = parentType == SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE ||
                                   parentType == SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE ||
                                   grandpaType == SqlCompositeElementTypes.SQL_FUNCTION_CALL;
            // Keyword tokens whose parent is an SqlIdentifier are skipped here; they are handled
            // as part of that identifier.
            if (isKeyword && !isRemapped && !insideSpecialLiteral) {
              if (element.getParent() instanceof SqlTypeElement) {
                types.add(r);
              }
              else {
                keywords.add(r);
              }
            }
            else if (!functionName && element instanceof SqlIdentifier && (range.getLength() > 1 || !"*".equals(element.getText()))) {
              identifiers.add((SqlIdentifier)element);
            }
          }
          super.visitElement(element);
        }
      });
      // Widens the range to cover the first and last collected keyword and identifier, so tokens
      // that only partly intersect it are covered too.
      int start = range.getStartOffset();
      int end = range.getEndOffset();
      if (!keywords.isEmpty()) {
        start = Math.min(start, keywords.get(0).getStartOffset());
        end = Math.max(end, keywords.get(keywords.size() - 1).getEndOffset());
      }
      if (!identifiers.isEmpty()) {
        start = Math.min(start, identifiers.get(0).getTextRange().getStartOffset());
        end = Math.max(end, identifiers.get(identifiers.size() - 1).getTextRange().getEndOffset());
      }
      TextRange fixedRange = new TextRange(start, end);

      CharSequence charSequence = myDocument.getCharsSequence();
      // A one-element array lets the anonymous callback update the running offset change.
      final int[] delta = new int[]{0};
      ((DocumentEx)myDocument).setInBulkUpdate(true);
      PairProcessor<TextRange, String> processor = new PairProcessor<TextRange, String>() {
        @Override
        public boolean process(TextRange range, String s) {
          // Ranges were recorded before any edit, so earlier length changes are added in: after
          // `a` became `"a"` (delta 2), a recorded [10,15) is edited at [12,17).
          TextRange shifted = TextRange.create(range.getStartOffset() + delta[0], range.getEndOffset() + delta[0]);
          // Text that is already correct causes no document edit and leaves delta unchanged.
          if (myDocument.getText(shifted).equals(s)) return true;
          myDocument.replaceString(shifted.getStartOffset(), shifted.getEndOffset(), s);
          // Case changes usually keep the length; adding or removing quotes changes it, and later
          // ranges are shifted by that amount.
          delta[0] += s.length() - range.getLength();
          return true;
        }
      };
      // Keywords, then types, then identifiers share one processor, so delta carries over from one
      // list to the next.
      processKeywords(keywords, charSequence, processor);
      processTypes(types, charSequence, processor);
      processIdentifiers(identifiers, processor);
      ((DocumentEx)myDocument).setInBulkUpdate(false);
      // Commits so the PSI tree matches the edited text before formatting continues.
      if (myDocumentManager.isUncommited(myDocument)) {
        myDocumentManager.commitDocument(myDocument);
      }
      // grown moves only the end offset, e.g. [0,20) with delta 4 becomes [0,24).
      return fixedRange.grown(delta[0]);
    }

    private void processKeywords(List<TextRange> keywords, CharSequence charSequence, PairProcessor<TextRange, String> processor) {
      processRanges(keywords, charSequence, processor,
                    SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.KEYWORD_CASE));
    }

    private void processTypes(List<TextRange> types, CharSequence charSequence, PairProcessor<TextRange, String> processor) {
      processRanges(types, charSequence, processor, mySqlCodeStyleSettings.getCaseModeExt(mySqlCodeStyleSettings.TYPE_CASE));
    }

    private static void processRanges(List<TextRange> ranges,
                                      CharSequence charSequence,
                                      PairProcessor<TextRange, String> processor,
                                      CaseMode mode) {
      // MIXED leaves the original case as written, so no edits are made.
      if (mode == CaseMode.MIXED) return;
      for (TextRange range : ranges) {
        String text = charSequence.subSequence(range.getStartOffset(), range.getEndOffset()).toString();
        @Nullable String newText = mode.apply(text);
        processor.process(range, newText);
      }
    }

    private void processIdentifiers(List<SqlIdentifier> identifiers,
                                    PairProcessor<TextRange, String> processor) {
      CaseMode quotedMode = SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.QUOTED_IDENTIFIER_CASE);
      CaseMode simpleMode = SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.IDENTIFIER_CASE);
      // Nothing is done when both case modes are MIXED and QUOTE_IDENTIFIER is 2.
      if (quotedMode == CaseMode.MIXED && simpleMode == CaseMode.MIXED &&
          mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 2) {
        return;
      }
      for (SqlIdentifier psi : identifiers) {
        boolean isQuoted = !psi.isSimpleIdentifier();
        String identifierName = psi.getName();
        String newText;
        // With QUOTE_IDENTIFIER 0, unquoted identifiers are quoted by the dialect, and the quoted
        // case mode is then applied.
        if (mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 0 && !isQuoted) {
          newText = myDialect.quoteIdentifier(identifierName, true, false);
          newText = quotedMode.apply(newText);
        }
        else if (mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 1 && isQuoted) {
          // With QUOTE_IDENTIFIER 1, quotes are dropped only if the dialect accepts the bare name;
          // otherwise the quoted text keeps its quotes and gets the quoted case mode.
          if (SqlImplUtil.canUnquote(identifierName, myDialect)) {
            newText = simpleMode.apply(identifierName);
          }
          else {
            newText = quotedMode.apply(psi.getText());
          }
        }
        else {
          // In all other cases quoting is kept as written, and only the case mode for its kind is
          // applied.
          newText = (isQuoted ? quotedMode : simpleMode).apply(psi.getText());
        }
        // A null result from a case mode leaves that identifier untouched.
        if (newText == null) continue;
        TextRange range = psi.getTextRange();
        processor.process(range, newText);
      }
    }
  }
}
