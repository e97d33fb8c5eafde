/*
 * Splits a PSI file into SQL statements for a file-based script model, skipping external tool
 * instructions. An SqlFile is walked by its top-level elements against its view provider text; any
 * other file goes through an SQL reader using the dialect chosen by SqlLanguageSubstitutor for its
 * virtual file. statements lists each statement's element type, text and range. reparseModel fills
 * the caller's lists with statement ranges and the ranges of parameters found inside each
 * statement.
 */
package com.intellij.sql.script;

import com.intellij.database.model.info.DatabaseProcedureInfo;
import com.intellij.database.script.FileBasedScriptModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlLanguageSubstitutor;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlPsiFacade;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlExplainStatementImpl;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.PairProcessor;
import com.intellij.util.Processor;

import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlScriptModel extends FileBasedScriptModel<SqlElement> {
  public SqlScriptModel(@NotNull PsiFile file) {
    super(file);
  }

  @Override
  public boolean processStatements(final Processor<String> processor) {
    final Project project = getProject();
    final PsiFile psi = getFile();
    return SqlPsiFacade.getInstance(project).createSqlReader()
      .processPsi(project, SqlLanguageSubstitutor.getSqlLanguageDialect(psi.getVirtualFile(), project), psi, new PairProcessor<CharSequence, SqlElement>() {
      public boolean process(CharSequence text, SqlElement element) {
        // Returning true skips the tool instruction and keeps the walk going.
        if (element instanceof SqlExternalToolInstruction) return true;
        // Each statement's text is cut out of the text the reader passes, using the element's own
        // range.
        return processor.process(element.getTextRange().subSequence(text).toString());
      }
    });
  }

  /** The file's statements with their element types. */
  @NotNull
  @Override
  public JBIterable<? extends StatementIt<SqlElement>> statements() {
    List<StatementIt<SqlElement>> result = new ArrayList<>();
    // Batch blocks are included here, as in reparseModel.
    processStatements(getProject(), getFile(), true, (text, e) -> {
      TextRange range = e.getTextRange();
      // ArrayList.add always returns true, so collection never stops early; the third argument is
      // always 0.
      return result.add(new StatementIt<>(e.getNode().getElementType(), range.subSequence(text).toString(), 0, range));
    });
    return JBIterable.from(result);
  }

  @Override
  protected void reparseModel(@NotNull final List<TextRange> statements, @NotNull final List<TextRange> parameters) {
    final PsiFile psi = getFile();

    PairProcessor<CharSequence, SqlElement> processor = new PairProcessor<CharSequence, SqlElement>() {
      public boolean process(CharSequence c, SqlElement e) {
        // A statement's range is added before its parameters are collected, so both lists follow
        // statement order.
        statements.add(e.getTextRange());
        e.accept(paramVisitor(parameters));
        return true;
      }
    };

    processStatements(getProject(), psi, true, processor);
  }

  private static boolean processStatements(@NotNull Project project,
                                           @NotNull PsiFile psi,
                                           final boolean processBatchBlocks,
                                           @NotNull final PairProcessor<CharSequence, SqlElement> processor) {
    // Filters external tool instructions once, so both branches below skip them.
    final PairProcessor<CharSequence, SqlElement> topProcessor = new PairProcessor<CharSequence, SqlElement>() {
      public boolean process(CharSequence text, SqlElement psi) {
        if (psi instanceof SqlExternalToolInstruction) return true;
        return processor.process(text, psi);
      }
    };
    if (psi instanceof SqlFile) {
      // The text comes from the view provider's contents, which the element ranges are cut from.
      final CharSequence text = psi.getViewProvider().getContents();
      return SqlUtil.processTopLevelElements((SqlFile)psi, processBatchBlocks, new Processor<SqlElement>() {
        public boolean process(SqlElement psi) {
          return topProcessor.process(text, psi);
        }
      });
    }
    else {
      return SqlPsiFacade.getInstance(project).createSqlReader()
        .processPsi(project, SqlLanguageSubstitutor.getSqlLanguageDialect(psi.getVirtualFile(), project), psi, topProcessor);
    }
  }

  private static PsiRecursiveElementWalkingVisitor paramVisitor(final List<TextRange> parameters) {
    return new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // A matched parameter is not descended into, so parameters nested inside it are not
        // collected again.
        if (isParameter(element)) {
          parameters.add(element.getTextRange());
        }
        else if (!(element instanceof DatabaseProcedureInfo) && !(element instanceof SqlExplainStatementImpl)) {
          super.visitElement(element);
        }
      }
    };
  }

  private static boolean isParameter(PsiElement element) {
    // Three kinds count: an SqlParameter, a reference whose type is SQL_PARAMETER_REFERENCE, and a
    // leaf token of type SQL_EXTERNAL_PARAM.
    boolean result = element instanceof SqlParameter;
    result |= element instanceof SqlReferenceExpression && ((SqlReferenceExpression)element).getReferenceElementType() == SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE;
    result |= element instanceof LeafPsiElement && ((LeafPsiElement)element).getElementType() == SqlTokens.SQL_EXTERNAL_PARAM;
    // Any of those is dropped when it is the first child of an SqlNamedParameterValueExpression; a
    // later child of that expression still counts.
    result &= !(element.getParent() instanceof SqlNamedParameterValueExpression) || element.getParent().getFirstChild() != element;
    return result;
  }
}
