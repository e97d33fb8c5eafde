/*
 * Loads a dialect's function definitions from its "functions.xml" resource into a case-insensitive
 * map, and matches function-call expressions against the prototypes of those definitions.
 * getAcceptedPrototypes runs mapArguments for each prototype and keeps the prototypes that get an
 * argument mapping. chooseTheBestPrototype then counts, for each accepted prototype, the arguments
 * assignable to their mapped parameters and picks the highest count, unless a prototype was pinned
 * on the expression with setExplicitPrototype. getOverloads lists every prototype, flagged by
 * whether it was accepted, plus the model routine the call's name resolves to. Argument matching
 * reads parameter markers carried by info nodes among the argument list's AST children.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.database.model.DasRoutine;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlInfoElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashMap;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFunctionsUtil {
  /**
   * Keys are upper-cased names in a map whose hashing ignores case, so a lookup in any casing
   * finds the entry. A duplicate name fails the assertion only when assertions are enabled;
   * otherwise the later definition replaces the earlier one. An IOException can only come from
   * loading or parsing, before any entry is added, so it is logged and an empty map is returned.
   */
  public static Map<String, SqlFunctionDefinition> loadFunctionDefinition(@NotNull SqlLanguageDialect dialect) {
    Map<String, SqlFunctionDefinition> result = new THashMap<>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    try {
      Class<? extends SqlLanguageDialect> dialectClass = dialect.getClass();
      SqlFunctionDefinitionParser parser = new SqlFunctionDefinitionParser(dialect);
      for (SqlFunctionDefinition definition : parser.parse(getDialectFunctionDefinitions(dialectClass))) {
        SqlFunctionDefinition def = result.put(definition.getName().toUpperCase(), definition);
        assert def == null : definition.getName() + " already exists";
      }
    }
    catch (IOException e) {
      SqlDialectImplUtil.LOG.error(e);
    }
    return result;
  }

  @NotNull
  public static String getDialectFunctionDefinitions(Class dialectClass) throws IOException {
    return SqlDialectImplUtil.loadDialectResource(dialectClass, "functions.xml");
  }

  @Nullable
  public static SqlReferenceElementType getReferenceType(final SqlFunctionDefinition.ReferenceParameter parameter) {
    return (SqlReferenceElementType)SqlTokenRegistry.findCompositeType("SQL_" + parameter.getRefTypeName() + "_REFERENCE");
  }

  /** Whether a value of the candidate type may be assigned to the target type: by SQL types, else the same type. */
  public static boolean isAssignable(com.intellij.database.types.DasType target, com.intellij.database.types.DasType candidate) {
    if (target instanceof SqlType && candidate instanceof SqlType) return SqlImplUtil.isAssignable((SqlType)target, (SqlType)candidate);
    return target.equals(candidate);
  }

  /**
   * A reference parameter accepts the expression when its reference type is unknown, or when the
   * scope processor accepts the expression for that type's target type. A simple parameter tests
   * SQL assignability, and a parameter type without an SQL type accepts anything. Any other
   * parameter kind is rejected.
   */
  public static boolean isAssignable(SqlFunctionDefinition.Parameter parameter, SqlExpression expression) {
    if (parameter instanceof SqlFunctionDefinition.ReferenceParameter) {
      SqlReferenceElementType refType = getReferenceType((SqlFunctionDefinition.ReferenceParameter)parameter);
      return refType == null || SqlScopeProcessor.acceptsElement(expression, SqlImplUtil.getSqlDialectSafe(expression), Collections.singleton(refType.getTargetType()));
    }
    if (parameter instanceof SqlFunctionDefinition.SimpleParameter) {
      SqlFunctionDefinition.Type type = ((SqlFunctionDefinition.SimpleParameter)parameter).getType();
      SqlType exprType = expression.getSqlType();

      // This is checked before the SQL-type test, so any table-typed expression fits a TABLE
      // parameter whatever SQL type TABLE maps to.
      if (type == SqlFunctionDefinition.TABLE && exprType instanceof SqlTableType) return true;
      SqlType sqlType = type.getSqlType();
      return sqlType == null || SqlImplUtil.isAssignable(sqlType, exprType);
    }
    return false;
  }

  /**
   * Per-expression user data holding a prototype that overrides the argument matching in
   * chooseTheBestPrototype.
   */
  private static final Key<SqlFunctionDefinition.Prototype> EXPLICIT_FUNCTION_PROTOTYPE = Key.create("EXPLICIT_FUNCTION_PROTOTYPE");

  /**
   * A null expression is ignored.
   */
  public static void setExplicitPrototype(@Nullable SqlExpression expr, SqlFunctionDefinition.Prototype prototype) {
    if (expr != null) {
      expr.putUserData(EXPLICIT_FUNCTION_PROTOTYPE, prototype);
    }
  }

  @Nullable
  public static SqlFunctionDefinition.Prototype chooseTheBestPrototype(SqlFunctionCallExpression expression) {
    SqlFunctionDefinition.Prototype explicitPrototype = expression.getUserData(EXPLICIT_FUNCTION_PROTOTYPE);
    if (explicitPrototype != null) return explicitPrototype;

    Map<SqlFunctionDefinition.Prototype, Map<PsiElement, SqlFunctionDefinition.Parameter>> map = getAcceptedPrototypes(expression);
    SqlFunctionDefinition.Prototype maxMatched = null;
    int maxMatchedCount = -1;
    // Starting from -1, an accepted prototype with zero assignable arguments can still win, so the
    // result is null only when no prototype is pinned or accepted.
    for (SqlFunctionDefinition.Prototype prototype : map.keySet()) {
      Map<PsiElement, SqlFunctionDefinition.Parameter> mapping = map.get(prototype);
      int count = 0;
      for (PsiElement element : mapping.keySet()) {
        // Only mapped elements that are SQL expressions count; other mapped elements add nothing
        // to the score.
        if (element instanceof SqlExpression && isAssignable(mapping.get(element), (SqlExpression)element)) {
          ++count;
        }
      }
      // Strict comparison keeps the earlier prototype on a tie, in definition order. For example,
      // A and B with 2 assignable arguments each give A, but B with 3 gives B.
      if (maxMatchedCount < count) {
        maxMatchedCount = count;
        maxMatched = prototype;
      }
    }
    return maxMatched;
  }

  /** What a call may stand for: each prototype of its function (matched when it takes the arguments), then the routine its name resolves to. */
  public static java.util.List<Overload> getOverloads(@NotNull SqlFunctionCallExpression call) {
    java.util.List<Overload> result = new java.util.ArrayList<>();
    SqlFunctionDefinition definition = call.getFunctionDefinition();
    Map<SqlFunctionDefinition.Prototype, ?> accepted = getAcceptedPrototypes(call);
    // Without a function definition, no builtin entries are added. The resolved routine, if there
    // is one, is always appended last.
    for (SqlFunctionDefinition.Prototype prototype : definition == null ? SqlFunctionDefinition.Prototype.EMPTY_ARRAY : definition.getPrototypes()) {
      result.add(new BuiltinPrototypeWrapper(prototype, accepted.containsKey(prototype)));
    }
    DasRoutine routine = call.getNameElement() == null ? null : getRoutineOrConstructor(call.getNameElement().resolveSymbol());
    if (routine != null) result.add(new RoutineWrapper(routine));
    return result;
  }

  /** The routine a resolved name stands for; null for anything else. */
  @Nullable
  public static DasRoutine getRoutineOrConstructor(@Nullable Object symbol) {
    return symbol instanceof DasRoutine ? (DasRoutine)symbol : null;
  }

  /** One thing a call may stand for, and whether the call's arguments fit it. */
  public abstract static class Overload {
    private final boolean myMatched;

    Overload(boolean matched) {
      myMatched = matched;
    }

    public boolean isMatched() {
      return myMatched;
    }
  }

  /**
   * Wraps one prototype of the call's function definition. It is matched when
   * getAcceptedPrototypes kept that prototype for the call.
   */
  public static class BuiltinPrototypeWrapper extends Overload {
    private final SqlFunctionDefinition.Prototype myPrototype;

    BuiltinPrototypeWrapper(SqlFunctionDefinition.Prototype prototype, boolean matched) {
      super(matched);
      myPrototype = prototype;
    }

    public SqlFunctionDefinition.Prototype getPrototype() {
      return myPrototype;
    }
  }

  /** A routine of the model the call's name resolves to; its arguments are not checked. */
  public static class RoutineWrapper extends Overload {
    private final DasRoutine myRoutine;

    RoutineWrapper(DasRoutine routine) {
      // Routines are always reported as matched.
      super(true);
      myRoutine = routine;
    }

    public DasRoutine getRoutine() {
      return myRoutine;
    }
  }

  @NotNull
  public static Map<SqlFunctionDefinition.Prototype, Map<PsiElement, SqlFunctionDefinition.Parameter>> getAcceptedPrototypes(@NotNull SqlFunctionCallExpression expression) {
    SqlFunctionDefinition definition = expression.getFunctionDefinition();
    if (definition == null) return Collections.emptyMap();

    SqlExpressionList parameterList = expression.getParameterList();
    Map<SqlFunctionDefinition.Prototype, Map<PsiElement, SqlFunctionDefinition.Parameter>> result = new LinkedHashMap<>();
    for (SqlFunctionDefinition.Prototype prototype : definition.getPrototypes()) {
      Map<PsiElement, SqlFunctionDefinition.Parameter> map = mapArguments(prototype, parameterList);
      if (map != null) {
        result.put(prototype, map);
      }
    }
    return result;
  }

  /**
   * Walks the list's AST children in order. Each node that is neither a parameter marker,
   * whitespace nor a comment becomes the pending element. Each marker whose prototype id equals
   * this prototype's, or is -1 (which matches every prototype), maps the pending element to its
   * parameter. For children a, marker(1), comma, b, marker(2): prototype 1 gets {a→p}, and
   * prototype 2 gets {b→p}.
   */
  public static Map<PsiElement, SqlFunctionDefinition.Parameter> mapArguments(@NotNull SqlFunctionDefinition.Prototype prototype, @Nullable SqlExpressionList list) {
    ASTNode astNode = list == null ? null : list.getNode();
    ASTNode[] nodes = astNode == null ? ASTNode.EMPTY_ARRAY : astNode.getChildren(null);
    // With no arguments, a parameterless prototype matches with an empty map, and any other
    // prototype is rejected with null. A non-empty list always yields a map, possibly an empty
    // one.
    if (nodes.length == 0) {
      return prototype.getParams().length == 0 ? Collections.emptyMap() : null;
    }

    LinkedHashMap<PsiElement, SqlFunctionDefinition.Parameter> map = new LinkedHashMap<>();
    PsiElement prev = null;
    for (ASTNode node : nodes) {
      Object value = SqlInfoElementType.getValue(node);
      if (!(value instanceof SqlFunctionDefinition.Parameter)) {
        PsiElement psi = node.getPsi();
        if (!(psi instanceof PsiWhiteSpace) && !(psi instanceof PsiComment)) {
          prev = psi;
        }
      }
      else {
        int prototypeId = ((SqlFunctionDefinition.Parameter)value).getPrototypeId();
        // A marker before any element is skipped. Two markers after the same element leave the
        // later parameter in the map.
        if (prev != null && (prototypeId == prototype.getPrototypeId() || prototypeId == -1)) {
          map.put(prev, (SqlFunctionDefinition.Parameter)value);
        }
      }
    }
    return map;
  }
}
