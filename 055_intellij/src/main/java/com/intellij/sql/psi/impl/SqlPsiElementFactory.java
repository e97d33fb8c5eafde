/*
 * Static helpers that build SQL PSI fragments from text for a given dialect. Most route through
 * createElementFromText, which asks the platform file factory to parse the text as a chosen
 * element type, with an optional context element. It logs an error and returns null when the
 * result is not a SqlElement. Identifiers and leaves are instead taken from a throwaway file named
 * a.sql, and a newline is made as whitespace through the parser facade.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiParserFacade;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTypeElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPsiElementFactory {
  /**
   * context must be non-null here because its project is read; the null inspection is suppressed
   * rather than checked.
   */
  @Nullable
  public static SqlTypeElement createDataTypeFromText(final String text, final SqlLanguageDialect dialect, PsiElement context) {
    //noinspection ConstantConditions
    return (SqlTypeElement) createElementFromText(text, dialect, SqlCompositeElementTypes.SQL_TYPE_ELEMENT, context.getProject(), context);
  }

  @Nullable
  public static SqlExpression createExpressionFromText(String sqlText, SqlLanguageDialect dialect, PsiElement context) {
    //noinspection ConstantConditions
    return (SqlExpression)createElementFromText(sqlText, dialect, SqlCompositeElementTypes.SQL_EXPRESSION, context.getProject(), context);
  }

  /**
   * Takes the project separately, so context may be null here.
   */
  @Nullable
  public static SqlExpression createExpressionFromText(String sqlText, SqlLanguageDialect dialect, Project project, @Nullable PsiElement context) {
    return (SqlExpression)createElementFromText(sqlText, dialect, SqlCompositeElementTypes.SQL_EXPRESSION, project, context);
  }

  @Nullable
  public static SqlReferenceExpression createReferenceFromText(String text, SqlLanguageDialect dialect, final SqlReferenceElementType type, PsiElement context) {
    //noinspection ConstantConditions
    return (SqlReferenceExpression) createElementFromText(text, dialect, type, context.getProject(), context);
  }

  @Nullable
  public static SqlTableColumnsList createTableColumnListFromText(String text, SqlLanguageDialect dialect, PsiElement context) {
    //noinspection ConstantConditions
    return (SqlTableColumnsList) createElementFromText(text, dialect, SqlCompositeElementTypes.SQL_TABLE_COLUMNS_LIST, context.getProject(), context);
  }

  @Nullable
  public static SqlExpression createQueryExpressionFromText(String text, SqlLanguageDialect dialect, PsiElement context) {
    //noinspection ConstantConditions
    return (SqlExpression) createElementFromText(text, dialect, SqlCompositeElementTypes.SQL_QUERY_EXPRESSION, context.getProject(), context);
  }

  /**
   * Not marked nullable, but createElementFromText can return null, so callers can receive null.
   */
  public static SqlStatement createStatementFromText(String text, SqlLanguageDialect dialect, @NotNull Project project, @Nullable PsiElement context) {
    return (SqlStatement)createElementFromText(text, dialect, SqlCompositeElementTypes.SQL_STATEMENT, project, context);
  }

  @Nullable
  public static SqlIdentifier createIdentifierFromText(@NotNull String name, @NotNull SqlLanguageDialect dialect, @NotNull Project project) {
    // The name is parsed after "select ", so it ends the text; e.g. "foo" gives "select foo",
    // whose deepest last leaf is foo's token and whose parent should be the identifier. Any other
    // parent yields null.
    final SqlFile file = (SqlFile)PsiFileFactory.getInstance(project).createFileFromText("a.sql", dialect, "select " + name);
    final PsiElement leaf = PsiTreeUtil.getDeepestLast(file);
    final PsiElement identifier = leaf.getParent();
    return (identifier instanceof SqlIdentifier) ? (SqlIdentifier)identifier : null;
  }

  @Nullable
  private static SqlElement createElementFromText(final String sqlText,
                                                  final SqlLanguageDialect dialect,
                                                  final SqlElementType type,
                                                  @NotNull Project project,
                                                  @Nullable PsiElement context)
  {
    // Parsing as a chosen element type with a context is done through PsiFileFactoryImpl, so the
    // factory is cast to that class.
    final PsiFileFactoryImpl factory = (PsiFileFactoryImpl)PsiFileFactory.getInstance(project);
    final PsiElement psi = factory.createElementFromText(sqlText, dialect, type, context);

    // Any non-SqlElement result, null included, is logged with the dialect, the text and the
    // result, and null is returned instead of throwing.
    if (!(psi instanceof SqlElement)) {
      SqlDialectImplUtil.LOG.error(dialect + " [" + sqlText + "]: " + psi);
      return null;
    }

    return (SqlElement)psi;
  }

  @NotNull
  public static PsiElement createLeafFromText(Project project, SqlLanguageDialect dialect, String text) {
    final SqlFile file = (SqlFile)PsiFileFactory.getInstance(project).createFileFromText("a.sql", dialect, text);
    // Returns whatever node the parser placed first in the file, not necessarily a token.
    return file.getFirstChild();
  }

  public static PsiElement newLine(Project project) {
    // Builds a whitespace element holding a single line break.
    return PsiParserFacade.SERVICE.getInstance(project).createWhiteSpaceFromText("\n");
  }
}
