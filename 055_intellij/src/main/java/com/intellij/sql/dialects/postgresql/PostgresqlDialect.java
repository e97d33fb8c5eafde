/*
 * Implements the PostgreSQL SQL dialect for the IDE's SQL support, with a PL/pgSQL subclass. It
 * supplies keyword, operator, function, system-variable and exception tables, which the LazyData
 * holder loads once on first use and shares with the subclass. During resolution it adds implicit
 * names: NEW and OLD in rules and trigger functions, TG_* variables, operator classes, system
 * columns and fields of FOR-loop records. It also maps positional parameters like $2 to function
 * parameters. PlDialect additionally infers the row type of RECORD variables from the query that
 * selects INTO them.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.database.Dbms;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.postgresql.psi.PgCreateRuleStatement;
import com.intellij.sql.dialects.postgresql.refactoring.PostgresqlExtractVariableHelper;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlForLoopStatement;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIntoClause;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReturnsClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.impl.SqlBlockStatementImpl;
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlTableTypeBase;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.Query;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostgresqlDialect extends SqlLanguageDialectEx {
  /**
   * Singleton that the LazyData loaders pass to the resource readers, so its construction must
   * complete before LazyData is first touched.
   */
  public static final PostgresqlDialect INSTANCE = new PostgresqlDialect();

  @Override
  public Dbms getDbms() {
    return Dbms.POSTGRES;
  }

  /**
   * Holder-class idiom: the JVM initializes LazyData only when one of its fields is first read, so
   * the resource files are read lazily and exactly once; because the fields are static, PlDialect
   * sees the same tables loaded for INSTANCE.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap =
      Collections.unmodifiableMap(SqlFunctionsUtil.loadFunctionDefinition(INSTANCE));

    private static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtil.loadSystemVars(INSTANCE));

    private static final Set<String> ourExceptionNames =
      Collections.unmodifiableSet(SqlDialectImplUtil.loadTokens(INSTANCE, "exceptions.txt"));

    /**
     * Built from the token constants declared in PostgresqlReservedKeywords; isReservedKeyword
     * answers purely by membership in this set.
     */
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(PostgresqlReservedKeywords.class);

    /**
     * Any token not listed here makes isOperatorSupported return false, so adding a new PostgreSQL
     * operator token requires adding it to this set as well; note it also includes non-arithmetic
     * tokens such as assignment, left bracket and colon.
     */
    private static final TokenSet ourSupportedOperators =
      TokenSet.create(SqlTokens.SQL_OP_PLUS,
                      SqlTokens.SQL_OP_MINUS,
                      SqlTokens.SQL_OP_MUL,
                      SqlTokens.SQL_OP_DIV,
                      SqlTokens.SQL_OP_NEQ,
                      SqlTokens.SQL_OP_LE,
                      SqlTokens.SQL_OP_LT,
                      SqlTokens.SQL_OP_GE,
                      SqlTokens.SQL_OP_EQ,
                      SqlTokens.SQL_OP_GT,
                      SqlTokens.SQL_OP_CONCAT,
                      SqlTokens.SQL_AND,
                      SqlTokens.SQL_NOT,
                      SqlTokens.SQL_OR,
                      SqlTokens.SQL_IS,
                      SqlTokens.SQL_LIKE,
                      SqlTokens.SQL_COLLATE,
                      SqlTokens.SQL_IN,
                      SqlTokens.SQL_OVERLAPS,
                      SqlTokens.SQL_OP_INVERT,
                      SqlTokens.SQL_OP_BITWISE_AND,
                      SqlTokens.SQL_OP_BITWISE_OR,
                      SqlTokens.SQL_OP_LEFT_SHIFT,
                      SqlTokens.SQL_OP_RIGHT_SHIFT,
                      SqlTokens.SQL_OP_MODULO,
                      SqlTokens.SQL_OP_NEQ2,
                      SqlTokens.SQL_OP_EQEQ,
                      SqlTokens.PG_OP_TYPE_CAST,
                      SqlTokens.PG_OP_REGEXP_LIKE,
                      SqlTokens.PG_OP_REGEXP_ILIKE,
                      PostgresqlReservedKeywords.PG_ILIKE,
                      PostgresqlReservedKeywords.PG_SIMILAR,
                      SqlTokens.PG_OP_BITWISE_XOR,
                      SqlTokens.PG_OP_EXP,
                      SqlTokens.PG_OP_SQRT,
                      SqlTokens.PG_OP_CBRT,
                      SqlTokens.PG_OP_FACTORIAL,
                      SqlTokens.PG_OP_FACTORIAL2,
                      SqlTokens.PG_OP_ABS,
                      SqlTokens.PG_OP_BITWISE_NOT,
                      SqlTokens.SQL_OP_ASSIGN,
                      SqlTokens.SQL_LEFT_BRACKET,
                      SqlTokens.PG_OP_CONTAINS,
                      SqlTokens.PG_OP_CONTAINED,
                      SqlTokens.PG_OP_OVERLAP,
                      SqlTokens.PG_OP_CUSTOM, PostgresqlReservedKeywords.PG_ISNULL, SqlTokens.SQL_COLON);

    /**
     * Uses a case-insensitive hashing strategy, so "tg_op" and "TG_OP" both match; names in this
     * set resolve to STRING inside trigger functions.
     */
    private static final Set<String> TRIGGER_STRING_IMPLICITS =
      ContainerUtil.newTroveSet(CaseInsensitiveStringHashingStrategy.INSTANCE,
                                "TG_NAME", "TG_WHEN", "TG_LEVEL", "TG_OP", "TG_RELID", "TG_RELNAME", "TG_TABLE_NAME", "TG_TABLE_SCHEMA",
                                "TG_TAG", "TG_EVENT");

    /**
     * A linked set keeps insertion order, so these system columns are always offered to the
     * processor in the order listed, each typed INTEGER.
     */
    private static final Set<String> RESERVED_INTEGER_ENTITIES =
      ContainerUtil.newLinkedHashSet("OID", "TABLEOID", "XMIN", "CMIN", "XMAX", "CMAX", "CTID");
  }

  public PostgresqlDialect() {
    this("PostgreSQL");
  }

  /**
   * Lets subclasses register under their own dialect id, as PlDialect does with "PostgresPLSQL".
   */
  protected PostgresqlDialect(@NonNls @NotNull String id) {
    super(id);
  }

  @Override
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    // Fully qualified because the database-side dialect class shares this class's simple name.
    return com.intellij.persistence.database.dialects.PostgresqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @Override
  @NotNull
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition.Type> getBuiltInTypes() {
    return Types.types;
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    // Fetched from the token registry on each call instead of being held in LazyData.
    return SqlTokenRegistry.getTokens(PostgresqlTokens.class);
  }

  @Override
  @NotNull
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  @NotNull
  public Set<String> getExceptionNames() {
    return LazyData.ourExceptionNames;
  }

  @Override
  @NotNull
  public Pair<SqlExpression, SqlType> expressionAndTypeForSubqueryElement(@NotNull SqlExpression e) {
    // For CAST(x AS t) the subquery column takes the inner expression x paired with the cast
    // target type, e.g. CAST(a AS integer) yields (a, type of the integer element); a missing type
    // element gives UNKNOWN, and a missing inner expression falls back to the default handling.
    if (e instanceof SqlFunctionCallExpression) {
      final SqlFunctionDefinition definition = ((SqlFunctionCallExpression)e).getFunctionDefinition();
      if (definition != null && "CAST".equals(definition.getName())) {
        final SqlExpressionList list = ((SqlFunctionCallExpression)e).getParameterList();
        final SqlExpression exp = PsiTreeUtil.findChildOfType(list, SqlExpression.class);
        if (exp == null) return super.expressionAndTypeForSubqueryElement(e);

        final SqlTypeElement el = PsiTreeUtil.findChildOfType(list, SqlTypeElement.class);

        return Pair.create(exp, el != null ? el.findSqlType() : SqlType.UNKNOWN);
      }
    }

    return super.expressionAndTypeForSubqueryElement(e);
  }

  /**
   * Feeds implicit, dialect-specific names to the scope processor; every executeTarget returning
   * false means the processor wants to stop, and this method then returns false at once, while
   * true means keep resolving.
   */
  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement addition,
                                                 boolean _static,
                                                 @NotNull SqlScopeProcessor processor) {
    if (name != null) {
      // Compared case-insensitively; the row context comes from an enclosing CREATE RULE first,
      // otherwise from a CREATE TRIGGER in the same file that references the enclosing function.
      if (Comparing.strEqual(name, "new", false) || Comparing.strEqual(name, "old", false)) {
        SqlTargetContextProvider context = PsiTreeUtil.getParentOfType(addition, PgCreateRuleStatement.class);
        boolean isFunction = false;
        if (context == null) {
          SqlCreateFunctionStatementImpl function = getEnclosingFunction(addition);
          isFunction = isTriggerFunction(function);
          context = findCreateTriggerStatement(function);
        }

        if (context != null) {
          SqlReferenceExpression ref = context.getTargetContextExpression();
          SqlType type = ref == null ? SqlType.UNKNOWN : ref.getSqlType();
          // An unresolved target table becomes an empty table type, so NEW and OLD still resolve
          // as row-shaped targets rather than failing.
          if (!processor.executeTarget(name, addition, type == SqlType.UNKNOWN ? SqlTableTypeBase.EMPTY_TABLE : type, false)) {
            return false;
          }
        }
        else if (isFunction) { // anything for RECORD
          // A function returning trigger that no CREATE TRIGGER references still gets NEW/OLD,
          // typed as an empty table.
          if (!processor.executeTarget(name, addition, SqlTableTypeBase.EMPTY_TABLE, false)) return false;
        }
      }
      else if (this == PlDialect.INSTANCE && name.equalsIgnoreCase("FOUND")) {
        if (!processor.executeTarget(name, addition, SqlType.BOOLEAN, false)) return false;
      }
      else if (name.equalsIgnoreCase("INTEGER_OPS") || name.equalsIgnoreCase("TEXT_PATTERN_OPS")) {
        // These two branches treat known operator class names the same way, resolving them as
        // REFERENCE targets.
        if (!processor.executeTarget(name, addition, SqlType.REFERENCE, false)) return false;
      }
      else if (name.equalsIgnoreCase("INT8_OPS") ||
               name.equalsIgnoreCase("INT4_OPS") ||
               name.equalsIgnoreCase("INT2_OPS") ||
               name.equalsIgnoreCase("VARCHAR_PATTERN_OPS") ||
               name.equalsIgnoreCase("BPCHAR_PATTERN_OPS")) {
        if (!processor.executeTarget(name, addition, SqlType.REFERENCE, false)) return false;
      }
      else {
        // Trigger variables are offered only inside a function that either returns trigger or is
        // referenced by a CREATE TRIGGER: TG_NARGS is INTEGER, TG_ARGV is ARRAY, and the names in
        // TRIGGER_STRING_IMPLICITS are STRING.
        SqlCreateFunctionStatementImpl function = getEnclosingFunction(addition);
        if (isTriggerFunction(function) || findCreateTriggerStatement(function) != null) {
          if (LazyData.TRIGGER_STRING_IMPLICITS.contains(name)) {
            if (!processor.executeTarget(name, addition, SqlType.STRING, false)) return false;
          }
          else if (Comparing.strEqual(name, "TG_NARGS", false)) {
            if (!processor.executeTarget(name, addition, SqlType.INTEGER, false)) return false;
          }
          else if (Comparing.strEqual(name, "TG_ARGV", false)) {
            if (!processor.executeTarget(name, addition, SqlType.ARRAY, false)) return false;
          }
        }
      }
    }

    // System columns are offered only when the lookup expects columns; each of the seven names is
    // passed with the requested name and INTEGER type.
    if (processor.getExpectedTypes().contains(DbElementType.COLUMN)) {
      for (String n : LazyData.RESERVED_INTEGER_ENTITIES) {
        if (!processReservedEntitiesWithTypeSimple(n, null, SqlType.INTEGER, name, addition, _static, processor)) {
          return false;
        }
      }
    }

    // For a qualified reference REC.field whose qualifier resolves, the code walks outward through
    // enclosing FOR loops until it finds the loop whose variable resolves to the same element as
    // the qualifier.
    if (addition instanceof SqlReferenceExpression) {
      // REC.field
      SqlExpression qual = ((SqlReferenceExpression)addition).getQualifierExpression();
      PsiElement resolved = qual instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qual).resolve() : null;

      SqlForLoopStatement forLoop = resolved == null ? null : PsiTreeUtil.getParentOfType(addition, SqlForLoopStatement.class);
      while (forLoop != null) {
        SqlReferenceExpression forRef = PsiTreeUtil.getChildOfType(forLoop, SqlReferenceExpression.class);
        if (forRef != null && resolved.equals(forRef.resolve())) {
          break;
        }

        // The strict flag starts the search above the current loop; without it the same loop would
        // be returned again and the walk would never end.
        forLoop = PsiTreeUtil.getParentOfType(forLoop, SqlForLoopStatement.class, true);
      }

      if (forLoop != null) {
        SqlQueryExpression queryExpr = PsiTreeUtil.getChildOfType(forLoop, SqlQueryExpression.class);
        if (queryExpr != null) {
          SqlType type = queryExpr.getSqlType();
          if (type instanceof SqlTableType) {
            // Fields come from the loop query's table type, and this result is returned directly,
            // skipping the quoted char check below.
            return SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, ResolveState.initial());
          }
        }
      }
    }

    if (addition instanceof SqlReferenceExpression &&
        ((SqlReferenceExpression)addition).getReferenceElementType() == SqlCompositeElementTypes.SQL_TYPE_REFERENCE) {
      // The quoted type name "char" (with the double quotes) resolves to the reference itself.
      if ("\"char\"".equals(addition.getText())) {
        return processor.executeTarget(addition, addition);
      }
    }

    return true;
  }

  /**
   * Treats a function as a trigger function when the text of its RETURNS clause contains "trigger"
   * in any case, as in RETURNS TRIGGER; null or no clause gives false.
   */
  private static boolean isTriggerFunction(@Nullable SqlCreateFunctionStatementImpl function) {
    if (function == null) return false;

    final PsiElement rtc = PsiTreeUtil.getChildOfType(function, SqlReturnsClause.class);
    return rtc != null && StringUtil.containsIgnoreCase(rtc.getText(), "trigger");
  }

  /**
   * Returns the CREATE TRIGGER statement in the function's file that references the function, or
   * null when none does.
   */
  private static SqlCreateTriggerStatement findCreateTriggerStatement(@Nullable final SqlCreateFunctionStatementImpl function) {
    if (function == null) return null;

    // Cached on the function and invalidated by any PSI modification count change; a null result
    // is cached too, so repeated lookups skip the reference search until the next edit.
    return CachedValuesManager.getCachedValue(function, new CachedValueProvider<SqlCreateTriggerStatement>() {
      @Nullable
      @Override
      public Result<SqlCreateTriggerStatement> compute() {
        SqlCreateTriggerStatement trigger = null;
        // Searches for references to the original element rather than a completion copy, and stops
        // at the first reference that sits inside a CREATE TRIGGER.
        for (PsiReference ref : ReferencesSearch.search(CompletionUtil.getOriginalOrSelf(function),
                                                        new LocalSearchScope(function.getContainingFile()))) {
          trigger = PsiTreeUtil.getParentOfType(ref.getElement(), SqlCreateTriggerStatement.class);
          if (trigger != null) break;
        }

        return Result.createSingleDependency(trigger, PsiModificationTracker.MODIFICATION_COUNT);
      }
    });
  }

  /**
   * Maps $n to the n-th parameter of the enclosing function, 1-based: "$2" parses to 2, minus 1
   * gives index 1, the second parameter.
   */
  @Override
  public void addReservedEntityTargets(String name, Collection<PsiElement> result, SqlElement element) {
    if (StringUtil.startsWithChar(name, '$')) {
      // A non-numeric suffix or "$0" parses to 0, giving -1, which adds nothing; an index beyond
      // the parameter count is also ignored.
      int num = StringUtil.parseInt(name.substring(1), 0) - 1;
      if (num > -1) {
        SqlCreateFunctionStatementImpl function = getEnclosingFunction(element);
        if (function != null) {
          List<SqlParameterDefinition> parameters = function.getParameters();
          if (num < parameters.size()) {
            result.add(parameters.get(num));
          }
        }
      }
    }
  }

  /**
   * Looks upward from the injection host of the element, so SQL injected into a function body
   * string finds the CREATE FUNCTION statement in the host text.
   */
  @Nullable
  private static SqlCreateFunctionStatementImpl getEnclosingFunction(PsiElement element) {
    return PsiTreeUtil.getParentOfType(InjectedLanguageManager.getInstance(element.getProject())
                                                                         .getInjectionHost(element), SqlCreateFunctionStatementImpl.class);
  }


  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile file, @NotNull DbElementInfo table, @Nullable PsiElement place) {
    if (super.isImportedAtPlace(file, table, place)) return true;
    // Besides the default checks, the "public" schema is always treated as imported; otherwise the
    // file's own import declarations decide.
    if (table.getType() == DbElementType.SCHEMA && Comparing.equal(table.getName(), "public", false)) {
      return true;
    }

    return SqlDialectImplUtil.checkFileImports(file, table, place);
  }

  @Override
  public boolean isResolveTargetAccepted(@NotNull PsiElement target, DbElementType elementType, @NotNull Set<DbElementType> types) {
    // A local alias may stand for a column only when it is declared directly in a FROM clause or
    // JOIN expression.
    if (elementType == SqlDbElementType.LOCAL_ALIAS && types.contains(DbElementType.COLUMN)) {
      PsiElement parent = target.getParent();
      return parent instanceof SqlFromClause || parent instanceof SqlJoinExpression;
    }
    // Extensions are accepted where a foreign data wrapper is expected, and users where a role is
    // expected; all other cases use the default rule.
    if (elementType == PostgresqlElementTypes.Extra.EXTENSION && types.contains(PostgresqlElementTypes.Extra.FOREIGN_DATA_WRAPPER)) {
      return true;
    }
    if (elementType == SqlDbElementType.USER && types.contains(SqlDbElementType.ROLE)) {
      return true;
    }
    return super.isResolveTargetAccepted(target, elementType, types);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull SqlColumnDefinition column) {
    SqlTypeElement el = column.getTypeElement();
    // A column with no type element yields a null type name, which matches neither name, so the
    // column is not auto-increment.
    String typeName = el == null ? null : el.getSqlType();

    return StringUtil.equalsIgnoreCase(typeName, "bigserial") || StringUtil.equalsIgnoreCase(typeName, "serial");
  }

  @Nullable
  @Override
  public SqlExtractVariableHelper getExtractVariableHelper() {
    // Returns a fresh helper on every call.
    return new PostgresqlExtractVariableHelper();
  }

  /**
   * Short type names used in function definitions, keyed by name; a null SqlType marks types with
   * no generic SQL type equivalent.
   */
  public static class Types {
    public static Map<String, SqlFunctionDefinition.Type> types = ContainerUtil.newMapFromValues(
      Arrays.asList(
        new SqlFunctionDefinition.Type("dpn", "double precision or numeric", SqlType.REAL),
        new SqlFunctionDefinition.Type("bigint", "bigint", SqlType.INTEGER),
        new SqlFunctionDefinition.Type("numeric", "numeric", SqlType.REAL),
        new SqlFunctionDefinition.Type("dp", "double precision", SqlType.REAL),
        new SqlFunctionDefinition.Type("bytea", "bytea", SqlType.BYTES),
        new SqlFunctionDefinition.Type("name", "name", SqlType.STRING),
        new SqlFunctionDefinition.Type("oid", "oid", null),
        new SqlFunctionDefinition.Type("gobject", "geometric object", null),
        new SqlFunctionDefinition.Type("circle", "circle", null),
        new SqlFunctionDefinition.Type("path", "path", null),
        new SqlFunctionDefinition.Type("box", "box", null),
        new SqlFunctionDefinition.Type("polygon", "polygon", null),
        new SqlFunctionDefinition.Type("lseg", "lseg", null),
        new SqlFunctionDefinition.Type("point", "point", null),
        new SqlFunctionDefinition.Type("line", "line", null),
        new SqlFunctionDefinition.Type("cidr", "cidr", null),
        new SqlFunctionDefinition.Type("inet", "inet", null),
        new SqlFunctionDefinition.Type("macaddr", "macaddr", null),
        new SqlFunctionDefinition.Type("tsvector", "tsvector", null),
        new SqlFunctionDefinition.Type("tsquery", "tsquery", null),
        new SqlFunctionDefinition.Type("trigger", "trigger", null),
        new SqlFunctionDefinition.Type("range", "range", null),
        new SqlFunctionDefinition.Type("txid_snapshot", "txid_snapshot", null),
        new SqlFunctionDefinition.Type("void", "void", null),
        new SqlFunctionDefinition.Type("record", "record", null),
        new SqlFunctionDefinition.Type("enum", "enum", null),
        new SqlFunctionDefinition.Type("xml", "xml", null),
        new SqlFunctionDefinition.Type("float4", "float4", null),
        new SqlFunctionDefinition.Type("int2vector", "int2vector", null),
        new SqlFunctionDefinition.Type("json", "json", null)
      ),
      new Convertor<SqlFunctionDefinition.Type, String>() {
        // Supplies the map key, so each entry is stored under its short name such as "dp" or
        // "bytea".
        @Override
        public String convert(SqlFunctionDefinition.Type o) {
          return o.getName();
        }
      });
  }

  /**
   * PL/pgSQL variant that can be injected into other text; it inherits all PostgreSQL behaviour,
   * and processReservedEntitiesWithType adds FOUND only for this instance.
   */
  public static class PlDialect extends PostgresqlDialect implements InjectableLanguage {
    public static final PlDialect INSTANCE = new PlDialect();

    public PlDialect() {
      super("PostgresPLSQL");
    }

    @NotNull
    @Override
    public SqlType getDefinitionType(@NotNull SqlTypedDefinition def, int offset) {
      // For a RECORD variable the type is taken from the query that selects INTO it, searching
      // within the topmost enclosing block, or everywhere when there is none.
      if (StringUtil.equalsIgnoreCase("record", def.getTypeElement().getText())) {
        SqlBlockStatementImpl block = PsiTreeUtil.getTopmostParentOfType(def, SqlBlockStatementImpl.class);
        Query<PsiReference> query =
          block == null ? ReferencesSearch.search(def) : ReferencesSearch.search(def, new LocalSearchScope(block));
        PsiReference ref = null;
        // Each reference whose parent is an INTO clause becomes the candidate, and the loop stops
        // at the first reference at or past the offset; e.g. INTO at offset 100 and a use at 250
        // with offset 200 records 100, then stops at 250.
        for (PsiReference reference : query.findAll()) {
          if (reference.getElement().getParent() instanceof SqlIntoClause) {
            ref = reference;
          }

          int i = reference.getElement().getTextOffset();
          if (i >= offset) break;
        }

        if (ref != null) {
          SqlQueryExpression expr = PsiTreeUtil.getParentOfType(ref.getElement(), SqlQueryExpression.class);
          if (expr != null) {
            return expr.getSqlType();
          }
        }
      }

      // Non-record definitions, or records with no INTO reference or no enclosing query, fall back
      // to the default definition type.
      return super.getDefinitionType(def, offset);
    }
  }
}
