/*
 * Declares the SQL*Plus flavour of the Oracle dialect as a shared singleton with its own file
 * element type. It adds the delimiter the SQL*Plus lexer emits at the end of a command line to the
 * statement-closing tokens. It also relaxes identifier checking, so names inside external tool
 * instructions and positional substitution names such as &1 skip the Oracle check.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.psi.SqlExternalToolInstruction;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public class OrapDialect extends OracleDialect {
  public static final OrapDialect INSTANCE = new OrapDialect();
  /**
   * Must follow INSTANCE: static fields initialise in textual order, so if placed earlier it would
   * receive null.
   */
  public static final IFileElementType SQL_PLUS_SQL_FILE = new SqlFileElementType("SQL_PLUS_SQL_FILE", OrapDialect.INSTANCE);

  /**
   * Holder class: the array is built when getStatementClosingTokens first touches it, not when the
   * dialect loads.
   */
  private static class LazyData {
    private static final SqlTokenType[] ourClosingTokens = {SqlTokens.SQL_SEMICOLON, SqlTokens.SQL_OP_DIV, OrapTokens.ORAP_DELIMITER_TOKEN};
  }

  public OrapDialect() {
    super("OracleSqlPlus");
  }

  @Override
  public String getDisplayName() {
    return "Oracle SQL*Plus";
  }

  @Override
  public SqlTokenType[] getStatementClosingTokens() {
    return LazyData.ourClosingTokens;
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier o, InspectionManager manager, boolean onTheFly) {
    // Takes whichever enclosing query expression or external tool instruction is nearest, so an
    // instruction nested in a query still counts.
    PsiElement statement = PsiTreeUtil.getParentOfType(o, SqlQueryExpression.class, SqlExternalToolInstruction.class);

    if (statement instanceof SqlExternalToolInstruction) return null;

    // matches() needs the whole name, so '&1' and '&42' pass, while '&a' or '&1x' go on to the
    // Oracle check.
    final Pattern regex = Pattern.compile("&\\d+");
    if (regex.matcher(o.getName()).matches()) {
      return null;
    }

    return super.checkIdentifierText(o, manager, onTheFly);
  }
}
