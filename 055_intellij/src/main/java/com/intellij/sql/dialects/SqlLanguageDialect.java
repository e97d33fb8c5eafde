package com.intellij.sql.dialects;

import com.intellij.database.Dbms;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.database.types.DasTypeSystems;
import com.intellij.lang.Language;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.impl.SqlTokenType;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * An SQL dialect: a language based on SQL, with its keywords, operators, functions and database.
 */
public abstract class SqlLanguageDialect extends Language {
  protected SqlLanguageDialect(String id) {
    super(SqlLanguage.INSTANCE, id);
  }

  public abstract DatabaseDialect getDatabaseDialect();

  /** The icon of the dialect's files. */
  public javax.swing.Icon getIcon() {
    return com.intellij.sql.psi.SqlFileType.INSTANCE.getIcon();
  }

  /** The database server the dialect is written for; UNKNOWN for one of no server. */
  public Dbms getDbms() {
    return Dbms.UNKNOWN;
  }

  /** Whether references of the kind are resolved: not those whose kind the database model knows nothing of. */
  public boolean shallResolve(com.intellij.sql.psi.SqlReferenceExpression reference, com.intellij.database.model.ObjectKind kind) {
    com.intellij.persistence.database.psi.DbElementType type = reference.getReferenceElementType().getTargetType();
    return !(type instanceof com.intellij.sql.psi.SqlDbElementType) || ((com.intellij.sql.psi.SqlDbElementType)type).isResolvable();
  }

  /** The types of the dialect's server. */
  public final DasTypeSystemBase getTypeSystem() {
    return DasTypeSystems.getTypeSystem(getDbms());
  }

  public abstract boolean isReservedKeyword(IElementType tokenType);

  /** Whether the keyword is reserved in the dialect's procedural statements. */
  public boolean isReservedKeywordPL(IElementType tokenType) {
    return isReservedKeyword(tokenType);
  }

  public abstract boolean isOperatorSupported(IElementType tokenType);

  /** The functions by upper-case name. */
  public abstract Map<String, SqlFunctionDefinition> getSupportedFunctions();

  public abstract Set<String> getKeywords();

  public abstract Set<String> getSystemVariables();

  public Set<String> getExceptionNames() {
    return Collections.emptySet();
  }

  /** The dialect's own types that its functions' prototypes name, by name. */
  public Map<String, SqlFunctionDefinition.Type> getBuiltInTypes() {
    return Collections.emptyMap();
  }

  /** The name as the identifier is to be written in the dialect. */
  public abstract String quoteIdentifier(SqlIdentifier identifier, String name);

  /** The tokens that end a statement. */
  public abstract SqlTokenType[] getStatementClosingTokens();

  /**
   * Whether the object is visible at the place of the file without being qualified: the catalog and schema of no name
   * (those of the objects the script names unqualified), or what the file's imports before the place make current.
   */
  public boolean isImportedAtPlace(SqlFile file, DbElementInfo info, PsiElement place) {
    DbElementType type = info.getType();
    if ((type == DbElementType.CATALOG || type == DbElementType.SCHEMA) && StringUtil.isEmpty(info.getName())) return true;
    return SqlDialectImplUtil.checkFileImports(file, info, place);
  }

  /** Whether the element, of the type, may be what a reference expecting the types resolves to, beyond the kinds accepting it. */
  public boolean isResolveTargetAccepted(PsiElement element, DbElementType type, Set<DbElementType> expectedTypes) {
    return false;
  }

  /** The dialect this one is based on, such as a server's dialect for its procedural one; a top-level dialect itself. */
  public SqlLanguageDialect getBaseDialect() {
    return getBaseLanguage() instanceof SqlLanguageDialect ? ((SqlLanguageDialect)getBaseLanguage()).getBaseDialect() : this;
  }
}
