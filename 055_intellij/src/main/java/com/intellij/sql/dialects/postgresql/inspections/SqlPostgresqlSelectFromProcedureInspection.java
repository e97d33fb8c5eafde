/*
 * Checks column alias lists on function calls in PostgreSQL queries. Function calls under an AS
 * expression are checked with their alias list, and a bare function call in FROM is checked with
 * an empty list. needTypedAliasDefinition decides whether the aliases must carry types.
 * processFunctionCall then reports a missing alias list, column aliases without a type, or column
 * aliases with a type that is not allowed. The last two come with quick fixes that insert "int" or
 * delete the type element.
 */
package com.intellij.sql.dialects.postgresql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFixBase;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.ProcedureParameterType;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.inspections.SqlInspectionBase;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlPostgresqlSelectFromProcedureInspection extends SqlInspectionBase {
  /**
   * Returns true for any call named dblink, and otherwise only for a resolved procedure.
   * Prototypes are scanned in order: the first one with an OUT or INOUT parameter ends the scan
   * with false, and the first one returning a single record ends it with true. Unresolved names
   * and non-procedures give false.
   */
  private static boolean needTypedAliasDefinition(@NotNull SqlFunctionCallExpression functionCall) {
    SqlReferenceExpression nameElement = functionCall.getNameElement();

    // The name is compared ignoring case, before any resolve, so DBLINK(...) also needs typed
    // aliases.
    if (StringUtil.equalsIgnoreCase(nameElement.getName(), "dblink")) return true;

    PsiElement resolve = nameElement.resolve();

    if (resolve instanceof DatabaseProcedureInfo) {
      List<? extends DatabaseProcedureInfo.Prototype> prototypes = ((DatabaseProcedureInfo)resolve).getPrototypes();
      for (DatabaseProcedureInfo.Prototype prototype : prototypes) {
        // do not need alias definition for functions with OUT or INOUT parameters
        for (DatabaseParameterInfo info : prototype.getParameters()) {
          ProcedureParameterType type = info.getParameterType();
          if (type == ProcedureParameterType.OUT || type == ProcedureParameterType.INOUT) return false;
        }

        // need alias definition for functions with only returning type of RECORD
        List<? extends DatabaseParameterInfo> result = prototype.getReturnParameters();
        // Only a lone return parameter is considered. With zero or several, sqlType stays null and
        // the record test fails.
        DatabaseTypedElementInfo type = result.size() == 1 ? result.get(0) : null;
        String sqlType = type != null ? type.getSqlType() : null;
        if (StringUtil.equalsIgnoreCase("record", sqlType)) return true;
      }
    }

    return false;
  }

  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file,
                                                         InspectionManager manager,
                                                         ArrayList<ProblemDescriptor> result,
                                                         boolean onTheFly) {
    // The file's dialect is captured once and checked by both visit methods, so other dialects
    // produce no problems.
    final SqlLanguageDialect language = file.getSqlLanguage();

    return new SqlAnnotationVisitor(manager, language, result) {
      @Override
      public void visitSqlAsExpression(SqlAsExpression o) {
        // Alias checks run only in the PostgreSQL and PostgreSQL PL dialects. The FROM clause
        // visitor below makes the same dialect check.
        if (language != PostgresqlDialect.INSTANCE && language != PostgresqlDialect.PlDialect.INSTANCE) return;

        SqlExpression expression = o.getExpression();
        if (expression instanceof SqlFunctionCallExpression) {
          processFunctionCall((SqlFunctionCallExpression)expression, o.getColumnAliasList());
        }
      }

      @Override
      public void visitSqlFromClause(SqlFromClause o) {
        // The base visitor call comes before the dialect check, so it runs for every dialect.
        super.visitSqlFromClause(o);
        if (language != PostgresqlDialect.INSTANCE && language != PostgresqlDialect.PlDialect.INSTANCE) return;

        SqlExpression expression = o.getFromExpression();
        if (expression instanceof SqlFunctionCallExpression) {
          // A FROM function call without AS has no aliases, so only the missing-alias error can be
          // raised for it.
          processFunctionCall((SqlFunctionCallExpression)expression, ContainerUtil.<SqlColumnAliasDefinition>emptyList());
        }
      }


      private void processFunctionCall(SqlFunctionCallExpression functionCall, List<SqlColumnAliasDefinition> aliases) {
        boolean needTypedAliasDefinition = SqlPostgresqlSelectFromProcedureInspection.needTypedAliasDefinition(functionCall);
        // When typed aliases are needed but none exist, one error is put on the call itself
        // (without a quick fix) and the per-alias checks are skipped.
        if (needTypedAliasDefinition && aliases.isEmpty()) {
          addDescriptor(myManager.createProblemDescriptor(functionCall,
                                                          "The function call must have a typed alias definition",
                                                          (LocalQuickFixBase)null,
                                                          ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                                          onTheFly));
          return;
        }

        for (SqlColumnAliasDefinition alias : aliases) {
          // Only column-kind alias definitions are checked; any other kind is passed over.
          if (alias.getDefinitionType() != DbElementType.COLUMN) continue;

          SqlTypeElement type = PsiTreeUtil.getChildOfType(alias, SqlTypeElement.class);
          // For example, dblink(...) AS t(a int, b) flags only b, and its quick fix adds a type.
          if (needTypedAliasDefinition && type == null) {
            addDescriptor(myManager.createProblemDescriptor(alias,
                                                            "The alias must have a type",
                                                            new MyAddTypeQuickFix("Add type element", "SQL"),
                                                            ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                                            onTheFly));
          }

          // The opposite case: when typed aliases are not needed, an alias such as a in f() AS t(a
          // int) is flagged, and its quick fix removes the type.
          if (!needTypedAliasDefinition && type != null) {
            addDescriptor(myManager.createProblemDescriptor(alias,
                                                            "The alias can not have a type",
                                                            new MyRemoveTypeQuickFix("Remove type element", "SQL"),
                                                            ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                                                            onTheFly));
          }
        }
      }
    };
  }

  /**
   * Deletes the first type element under the flagged alias. If none is found (for instance after
   * an edit), nothing happens.
   */
  private static class MyRemoveTypeQuickFix extends LocalQuickFixBase {
    protected MyRemoveTypeQuickFix(@NotNull String name, @NotNull String familyName) {
      super(name, familyName);
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      PsiElement alias = descriptor.getPsiElement();
      if (alias instanceof SqlDefinition) {
        SqlTypeElement type = PsiTreeUtil.getChildOfType(alias, SqlTypeElement.class);
        if (type != null) type.delete();
      }
    }
  }

  private static class MyAddTypeQuickFix extends LocalQuickFixBase {
    protected MyAddTypeQuickFix(@NotNull String name, @NotNull String familyName) {
      super(name, familyName);
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      // The descriptor's element is the alias that was flagged, and only SqlDefinition elements
      // are changed.
      PsiElement alias = descriptor.getPsiElement();
      if (alias instanceof SqlDefinition) {
        SqlNameElement name = ((SqlDefinition)alias).getNameElement();

        PsiDocumentManager instance = PsiDocumentManager.getInstance(project);
        PsiFile file = alias.getContainingFile();
        Document document = instance.getDocument(file);

        if (name != null && document != null) {
          // The type goes right after the alias name. If the name ends at offset 20, the text "
          // int" is inserted there and "int" takes offsets 21 to 24.
          int offset = name.getTextRange().getEndOffset();
          String defaultType = "int";
          document.insertString(offset, ' ' + defaultType);
          // The commit brings the PSI tree back in step with the edited document.
          instance.commitDocument(document);

          Editor editor = PsiUtilBase.findEditor(file);
          if (editor != null) {
            // The +1 skips the inserted space, so the selection covers exactly "int" and typing
            // replaces it with the real type.
            int startOffset = offset + 1;
            editor.getCaretModel().moveToOffset(startOffset);
            editor.getScrollingModel().scrollToCaret(ScrollType.RELATIVE);
            editor.getSelectionModel().setSelection(startOffset, startOffset + defaultType.length());
          }
        }
      }
    }
  }
}
