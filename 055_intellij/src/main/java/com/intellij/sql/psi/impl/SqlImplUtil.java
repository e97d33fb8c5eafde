/*
 * Collects static helpers shared by the SQL PSI layer. They cover name resolution, which feeds
 * declarations (table columns, ALTER TABLE instructions, target-context statements, schema
 * indices, child definitions) into a PsiScopeProcessor. They also build table types from SELECT
 * lists, create completion items for functions, procedures, keywords and names, and provide small
 * tree-walking, dialect and casing utilities. Entry points such as processQualifier and
 * processFromReferences resolve a reference, then hand each target and the declarations attached
 * to it to the processor, stopping as soon as any processor returns false. The dialect is found
 * through the element's containing file. Identifier casing comes from the single mapped data
 * source when there is exactly one, and from the dialect otherwise.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.properties.TrigEvent;
import com.intellij.database.types.DasType;
import com.intellij.codeInsight.TailType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.LookupElementRenderer;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.Language;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.PsiDatabaseColumnInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbSchemaElementImpl;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.util.containers.JBIterable;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCreateDomainStatement;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeCastExpression;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.ArrayFactory;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.ReflectionCache;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Supplier;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlImplUtil {
  public static final String NULL_STRING = "-null-";

  /**
   * Only static members are offered; the private constructor keeps instances from being made.
   */
  private SqlImplUtil() {
  }

  /**
   * Breadth-first walk over the dialect's parent element types, level by level: level 1 holds the
   * direct parents of type, level 2 their parents, and so on, with type itself at level 0. Types
   * at levels from minLevel through maxLevel end up in result; a negative maxLevel means no upper
   * bound. The return value is the last level finished. A type already in result is not expanded
   * again, so a parent reachable by several paths is walked once.
   */
  public static int getParentTypes(SqlLanguageDialectEx dialect, DbElementType type, int minLevel, int maxLevel, Set<DbElementType> result) {
    // With a positive maxLevel the requested range must not be empty; a zero or negative maxLevel
    // skips this check.
    if (maxLevel > 0 && minLevel > maxLevel) throw new IllegalArgumentException();
    if (minLevel <= 0) result.add(type);
    // maxLevel 0 asks for type alone (added only when minLevel is zero or less), so no parents are
    // looked up.
    if (maxLevel == 0) return 0;

    LinkedList<DbElementType> queue = new LinkedList<DbElementType>();

    dialect.getParentDbTypes(queue, type);

    // curSize counts the entries of the current level still in the queue. When it reaches zero the
    // level is finished, and curSize is reloaded with the queue size, which by then holds exactly
    // the next level.
    int curLevel = 0;
    int curSize = queue.size();

    while (!queue.isEmpty()) {
      DbElementType cur = queue.removeFirst();

      curSize--;
      boolean isAdded = result.add(cur);

      if (curSize == 0) {
        curLevel++;
        // Clearing once level minLevel-1 is finished drops the shallower levels, along with
        // anything the caller put in result beforehand. Example with minLevel 2: after the direct
        // parents are consumed curLevel becomes 1, result is emptied, and only grandparents onward
        // are kept. With minLevel 1 curLevel is never 0 here, so nothing is cleared.
        if (minLevel > 0 && curLevel == minLevel - 1) {
          result.clear();
        }
      }

      // Example: type has parents A and B, A has parent C, minLevel 0, maxLevel 1. A is added and
      // C queued; B ends level 1, curLevel becomes 1 and the loop stops. This leaves type, A and B
      // in result and returns 1; C is never added.
      if (maxLevel > -1  && curLevel == maxLevel) break;
      // Expansion comes after the level bookkeeping, so the last entry of a level still queues its
      // parents before curSize is reloaded. A type that was already present is not expanded.
      if (isAdded) dialect.getParentDbTypes(queue, cur);
      if (curSize == 0) curSize = queue.size();
    }

    return curLevel;
  }

  /**
   * Schema part of a name: for s.t it is the qualifier s. An unqualified name inside CREATE SCHEMA
   * takes the name of the schema being created. Non-references, a qualifier that is not a
   * reference, or an unqualified name elsewhere give null.
   */
  @Nullable
  public static String getSchemaName(SqlNameElement nameElement) {
    if (!(nameElement instanceof SqlReferenceExpression)) return null;
    SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
    if (qualifier == null) {
      SqlCreateSchemaStatement createSchema = PsiTreeUtil.getParentOfType(nameElement, SqlCreateSchemaStatement.class, true);

      if (createSchema != null) {
        SqlReferenceExpression schemaNameElement = createSchema.getNameElement();
        return schemaNameElement != null ? schemaNameElement.getName() : null;
      }
    }
    else {
      if (qualifier instanceof SqlReferenceExpression) return ((SqlReferenceExpression)qualifier).getName();
    }
    return null;
  }

  /**
   * Catalog part, one level above the schema: for c.s.t it is c, and for s.t it is null. An
   * unqualified name inside CREATE SCHEMA c.s takes the qualifier c of the schema's name.
   */
  @Nullable
  public static String getCatalogName(SqlNameElement nameElement) {
    if (!(nameElement instanceof SqlReferenceExpression)) return null;
    SqlExpression qualifier = ((SqlReferenceExpression)nameElement).getQualifierExpression();
    if (qualifier == null) {
      SqlCreateSchemaStatement createSchema = PsiTreeUtil.getParentOfType(nameElement, SqlCreateSchemaStatement.class, true);

      if (createSchema != null) {
        SqlReferenceExpression schemaNameElement = createSchema.getNameElement();
        SqlExpression expression = schemaNameElement != null ? schemaNameElement.getQualifierExpression() : null;
        return expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).getName() : null;
      }
    }
    else {
      if (qualifier instanceof SqlReferenceExpression) {
        SqlExpression expression = ((SqlReferenceExpression)qualifier).getQualifierExpression();
        return expression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)expression).getName() : null;
      }
    }
    return null;
  }

  /**
   * Walks left over whitespace, comments and error elements and returns the first sibling that is
   * an instance of clazz. With strict set, only the nearest significant sibling is tested, so any
   * other element in between gives null. Without it, the walk continues up to the first sibling.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheLeftOfType(PsiElement element, Class<T> clazz, boolean strict) {
    if (element == null) return null;

    for (PsiElement psiElement = element.getPrevSibling(); psiElement != null; psiElement = psiElement.getPrevSibling()) {
      if (psiElement instanceof PsiWhiteSpace) continue;
      if (psiElement instanceof PsiComment) continue;
      if (psiElement instanceof PsiErrorElement) continue;

      if (ReflectionCache.isInstance(psiElement, clazz)) return (T)psiElement;

      if (strict) return null;
    }

    return null;
  }

  /**
   * Mirror of getSiblingToTheLeftOfType, walking toward the following siblings; a null element
   * gives null.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheRightOfType(@Nullable PsiElement element, Class<T> clazz, boolean strict) {
    if (element == null) return null;

    for (PsiElement psiElement = element.getNextSibling(); psiElement != null; psiElement = psiElement.getNextSibling()) {
      if (psiElement instanceof PsiWhiteSpace) continue;
      if (psiElement instanceof PsiComment) continue;
      if (psiElement instanceof PsiErrorElement) continue;

      if (ReflectionCache.isInstance(psiElement, clazz)) return (T)psiElement;

      if (strict) return null;
    }

    return null;
  }

  /**
   * Resolves the reference found at the last character of the definition's name and collects the
   * distinct targets. A poly-variant reference contributes all of its results; an ordinary one
   * contributes its single resolve. An empty or missing name, no reference there, or an empty
   * target set give an empty list.
   */
  public static Collection<PsiElement> getReferencedElements(SqlDefinition sqlDefinition) {
    SqlElement nameElement = sqlDefinition.getNameElement();

    if (nameElement != null && nameElement.getTextLength() > 0) {
      PsiReference reference = nameElement.findReferenceAt(nameElement.getTextLength() - 1);

      if (reference != null) {
        THashSet<PsiElement> result = new THashSet<PsiElement>();

        if (reference instanceof PsiPolyVariantReference) {
          ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);

          for (ResolveResult resolveResult : results) {
            PsiElement element = resolveResult.getElement();
            result.add(element);
          }
        }
        else {
          PsiElement element = reference.resolve();
          result.add(element);
        }

        if (result.size() > 0) return result;
      }
    }

    return Collections.emptyList();
  }

  /**
   * A null reference, or one without an identifier child, is left unchanged; otherwise the
   * identifier itself is renamed.
   */
  public static void setReferenceName(SqlReferenceExpression reference, String newName) throws IncorrectOperationException {
    if (reference == null) return;

    SqlIdentifier identifier = reference.getIdentifier();

    if (identifier != null) {
      identifier.setName(newName);
    }
  }

  /**
   * Feeds the declarations reachable through a qualifier, such as the columns of t in t.c, to the
   * processor. Each valid resolve target offers its own declarations. A table target then also
   * offers its ALTER TABLE instructions and the target-context statements about it, followed by
   * the columns of the reference's table type, then schema indices when an index is expected. A
   * false from any step stops the walk and is returned.
   */
  public static boolean processQualifier(SqlReferenceExpression reference, PsiScopeProcessor processor, ResolveState resolveState,
                                         PsiElement place) {
    if (reference == null) return true;
    ResolveResult[] results = reference.multiResolve(false);

    for (ResolveResult result : results) {
      PsiElement qualifier = result.getElement();
      if (qualifier != null && qualifier.isValid()) {
        // Skipped when the target is the reference itself, so the reference is not asked for its
        // own declarations while it is being resolved.
        if (qualifier != reference) {
          if (!qualifier.processDeclarations(processor, resolveState, null, place)) return false;
        }

        if (qualifier instanceof DatabaseTableInfo) {
          if (!processAlterStatements(processor, resolveState, place, qualifier)) return false;
          if (!processOnTableCreateStatements(processor, resolveState, qualifier)) return false;
        }
        // The reference's type is read inside the loop, so with several resolve targets its
        // table-type columns are offered once per target.
        SqlType type = reference.getSqlType();

        if (type instanceof SqlTableType) {
          if (!processDeclarationsInType((SqlTableType) type, processor, resolveState)) return false;
        }
        // Indices sit on the schema's tables, so they are offered only to a SqlScopeProcessor that
        // expects INDEX, wrapped by the schema's declaration processor. The cast requires the
        // schema element to be a DbSchemaElementImpl.
        if (qualifier instanceof DbSchemaElement && processor instanceof SqlScopeProcessor) {
          DbSchemaElement schemaElement = (DbSchemaElement)qualifier;
          if (!processSchemaIndices(
            ((SqlScopeProcessor)processor).getExpectedTypes().contains(DbElementType.INDEX),
            ((DbSchemaElementImpl)schemaElement).createDeclarationProcessor(processor, resolveState, null, place),
            schemaElement)) {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * Offers to the processor each DDL statement in the file that is a SqlTargetContextProvider
   * whose target reference points at qualifier. The DDL comes from the original file, so a
   * non-physical copy of it still sees the real file's statements.
   */
  private static boolean processOnTableCreateStatements(final PsiScopeProcessor processor, final ResolveState resolveState, PsiElement qualifier) {
    PsiFile containingFile = qualifier.getContainingFile();

    if (containingFile instanceof SqlFile) {
      containingFile = containingFile.getOriginalFile();

      for (SqlStatement statement : ((SqlFile)containingFile).getDdl()) {
        if (!(statement instanceof SqlTargetContextProvider)) continue;

        SqlReferenceExpression ref = ((SqlTargetContextProvider)statement).getTargetContextExpression();
        if (ref != null && ref.getReference().isReferenceTo(qualifier)) {
          if (!processor.execute(statement, resolveState)) return false;
        }
      }
    }

    return true;
  }

  /**
   * Adapts the public processAlterStatements to scope processing: each matching ALTER TABLE
   * instruction processes its declarations into processor.
   */
  private static boolean processAlterStatements(final PsiScopeProcessor processor, final ResolveState resolveState, final PsiElement place,
                                                PsiElement qualifier) {
    return processAlterStatements(qualifier.getContainingFile(), qualifier, new Processor<SqlAlterTableInstruction>() {
      @Override
      public boolean process(SqlAlterTableInstruction instruction) {
        return instruction.processDeclarations(processor, resolveState, null, place);
      }
    });
  }

  /**
   * Runs processor over the instructions of every ALTER TABLE statement in the original file's DDL
   * whose target references qualifierTarget, in DDL order. Returns false once processor does. A
   * file that is not a SqlFile gives true with nothing processed.
   */
  public static boolean processAlterStatements(PsiFile file,
                                               final PsiElement qualifierTarget,
                                               final Processor<SqlAlterTableInstruction> processor) {
    if (!(file instanceof SqlFile)) return true;
    return ContainerUtil.process(((SqlFile)file.getOriginalFile()).getDdl(), new Processor<SqlStatement>() {
      @Override
      public boolean process(SqlStatement statement) {
        if (statement instanceof SqlAlterTableStatement) {
          SqlAlterTableStatement o = (SqlAlterTableStatement)statement;
          SqlReferenceExpression target = o.getAlterTargetReference();
          if (target != null && target.getReference().isReferenceTo(qualifierTarget)) {
            return ContainerUtil.process(o.getAlterTableInstructions(), processor);
          }
        }
        return true;
      }
    });
  }

  /**
   * Wraps each column index of tableType as a fake column info belonging to tableInfo. Names and
   * types are read from tableType when asked. tableInfo must be a PsiElement, because each column
   * takes its file and its parent from it.
   */
  public static PsiDatabaseColumnInfo[] createColumnInfos(DatabaseTableLongInfo tableInfo, SqlTableType tableType) {
    assert tableInfo instanceof PsiElement;

    int count = tableType.getColumnCount();
    PsiDatabaseColumnInfo[] result = new PsiDatabaseColumnInfo[count];

    for (int i = 0; i < result.length; i++) {
      result[i] = new MyColumnInfo(tableInfo, i, tableType);
    }

    return result;
  }

  /**
   * Appends to result the names of all identifiers under expression, in tree order, each cased by
   * getIdentifierCase; quoted identifiers use the quoted-identifier case. Example: for a.b with
   * one data source whose plain case is UPPER, the parts are A and B. A trailing error element, as
   * in an unfinished a., adds an empty last part, giving A and an empty string.
   */
  public static List<String> getReferenceNameParts(@NotNull final SqlNameElement expression,
                                                   @NotNull final List<String> result,
                                                   @NotNull final DatabaseDialect dialect,
                                                   @NotNull final List<DbDataSourceElement> dataSources) {
    expression.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (element instanceof SqlIdentifier) {
          SqlIdentifier identifier = (SqlIdentifier)element;
          CaseMode caseMode = getIdentifierCase(dialect, !identifier.isQuotedIdentifier(), dataSources);
          result.add(caseMode.apply(identifier.getName()));
        }

        // Recursion also continues below identifiers, so every identifier nested anywhere under
        // expression is collected.
        super.visitElement(element);
      }
    });

    if (expression.getLastChild() instanceof PsiErrorElement) result.add("");

    return result;
  }

  /**
   * Offers the tables named in a FROM clause: each table that a reference or join operand resolves
   * to, then that table's ALTER TABLE instructions. Finally it offers the columns of the FROM
   * expression's own table type. Returns false as soon as the processor does; a null
   * fromExpression offers no type columns.
   */
  public static boolean processFromReferences(PsiScopeProcessor processor, ResolveState state, SqlExpression fromExpression, PsiElement place) {
    for (SqlReferenceExpression ref : collectFromReferences(fromExpression, new ArrayList<SqlReferenceExpression>())) {
      ResolveResult[] results = ref.multiResolve(false);

      for (ResolveResult result : results) {
        PsiElement element = result.getElement();
        if (element instanceof DatabaseTableInfo) {
          if (!processor.execute(element, state)) return false;
          if (!processAlterStatements(processor, state, place, element)) return false;
        }
      }
    }

    SqlType type = fromExpression == null ? null : fromExpression.getSqlType();
    return !(type instanceof SqlTableType) || processDeclarationsInType((SqlTableType)type, processor, state);
  }

  /**
   * Flattens a join tree into its table references, left operand before right, so a JOIN b JOIN c
   * yields a, b, c however the joins nest. Other expression kinds and null operands add nothing.
   */
  public static List<SqlReferenceExpression> collectFromReferences(SqlExpression expression, List<SqlReferenceExpression> result) {
    if (expression instanceof SqlReferenceExpression) result.add((SqlReferenceExpression)expression);
    else if (expression instanceof SqlJoinExpression) {
      SqlJoinExpression joinExpression = (SqlJoinExpression)expression;
      collectFromReferences(joinExpression.getLOperand(), result);
      collectFromReferences(joinExpression.getROperand(), result);
    }

    return result;
  }

  @NotNull
  public static SqlTableType createType(@NotNull final List<Column> result) {
    return createType(null, result);
  }

  /**
   * The type reads its columns straight from result on each call, so later changes to the list
   * show through. An empty list gives the shared SqlTableTypeBase.EMPTY_TABLE, which does not
   * carry name.
   */
  @NotNull
  public static SqlTableType createType(final String name, @NotNull final List<Column> result) {
    return result.isEmpty() ? SqlTableTypeBase.EMPTY_TABLE : new SqlTableTypeBase() {
      @Override
      @Nullable
      public String getTypeName() {
        return name;
      }
      @Override
      public int getColumnCount() {
        return result.size();
      }

      @Override
      public String getColumnName(int i) {
        return result.get(i).name;
      }

      @Override
      public SqlType getColumnType(int i) {
        return result.get(i).type;
      }

      @Override
      public PsiElement getColumnElement(int i) {
        return result.get(i).element;
      }

      @Override
      public PsiElement getSourceColumnElement(int i) {
        return result.get(i).sourceElement;
      }
    };
  }

  /** The type of the columns under the name, each known under the qualifier where one is given. */
  public static SqlTableType createType(PsiElement element, String name, @NotNull List<Column> result, String qualifier) {
    // The alias is created with no name elements.
    SqlTableType type = createType(name, result);
    return qualifier == null ? type : type.alias(qualifier, new SqlNameElement[0]);
  }

  /**
   * Builds the result type of a SELECT list. Each item is unwrapped from AS or a cast; a
   * table-typed item expands to all of its columns, and any other item gives one column. Example:
   * x AS y gives a column named y whose element is the AS expression and whose source is what x
   * resolves to. An unaliased item is named by the text of the expression chosen for it.
   */
  @NotNull
  public static SqlType getSelectType(@NotNull List<SqlExpression> list) {
    List<Column> result = ContainerUtil.newArrayList();

    for (SqlExpression e : list) {
      Pair<SqlExpression, SqlType> exprAndType = calculateExpressionAndType(e);

      boolean aliased = e instanceof SqlAsExpression;
      String name = aliased ? ((SqlAsExpression)e).getNameElement().getName() : null;

      SqlExpression resultExpression = exprAndType.first;
      SqlType type = exprAndType.second;

      if (type instanceof SqlTableType) {
        SqlTableType tableType = (SqlTableType)type;

        for (int i = 0; i < tableType.getColumnCount(); i++) {
          PsiElement sourceElement = tableType.getSourceColumnElement(i);
          // An aliased table-typed item gives every expanded column the alias as name and the AS
          // expression as element, while each keeps its underlying source column element.
          PsiElement element = aliased ? e : tableType.getColumnElement(i);
          result.add(new Column(name == null ? tableType.getColumnName(i) : name, tableType.getColumnType(i), element, sourceElement));
        }
      }
      else {
        // A plain reference keeps its resolve target as the source, which is null when it does not
        // resolve; any other expression is its own source.
        PsiElement sourceElement = resultExpression instanceof SqlReferenceExpression ? ((SqlReferenceExpression)resultExpression).resolve() : e;
        result.add(new Column(name == null ? resultExpression.getText() : name, type, e, sourceElement));
      }
    }

    return createType(result);
  }

  /**
   * AS items report the inner expression with its own type. Casts report the inner expression but
   * the cast's type, so CAST(x AS INT) yields x with the INT type. Every other expression is
   * handed to the dialect.
   */
  @NotNull
  private static Pair<SqlExpression, SqlType> calculateExpressionAndType(@NotNull SqlExpression expression) {
    if (expression instanceof SqlAsExpression) {
      SqlExpression result = ((SqlAsExpression)expression).getExpression();
      return Pair.create(result, result.getSqlType());
    }
    else if (expression instanceof SqlTypeCastExpression) {
      SqlExpression result = ((SqlTypeCastExpression)expression).getExpression();
      return Pair.create(result, expression.getSqlType());
    }
    else {
      return getSqlDialectSafe(expression).expressionAndTypeForSubqueryElement(expression);
    }
  }

  /** The columns of the expression's type where it is a table type. */
  public static boolean processDeclarationsInType(SqlExpression expression, PsiScopeProcessor processor, ResolveState state, PsiElement place) {
    // Unlike the SqlTableType overload, this reads getDasType. A null expression or a non-table
    // type offers nothing and returns true.
    DasType type = expression == null ? null : expression.getDasType();
    return !(type instanceof SqlTableType) || processDeclarationsInType((SqlTableType)type, processor, state);
  }

  /**
   * process enclosing references for declared names in typeable object
   *
   * @return false if processing was stopped
   */
  public static boolean processDeclarationsInType(SqlTableType tableType, PsiScopeProcessor processor, ResolveState state) {
    // For each column the element offered is the source column element, unless the column's
    // element is itself a definition or there is no source. A source that is a reference offers
    // all of its non-null resolve targets; when it resolves to nothing, the source itself is
    // offered. Columns with neither element nor source are skipped.
    for (int i = 0; i < tableType.getColumnCount(); i++) {
      PsiElement element = tableType.getColumnElement(i);

      PsiElement sourceElement = tableType.getSourceColumnElement(i);
      PsiElement source = !(element instanceof SqlDefinition) && sourceElement != null ? sourceElement : element;

      ResolveResult[] results = source instanceof SqlReferenceExpression ?
                                ((SqlReferenceExpression)source).multiResolve(false) : ResolveResult.EMPTY_ARRAY;
      if (results.length > 0) {
        for (ResolveResult result : results) {
          PsiElement target = result.getElement();
          if (target != null && !processor.execute(target, state)) return false;
        }
      } else {
        if (source != null && !processor.execute(source, state)) return false;
      }
    }
    return true;
  }

  /**
   * Completion item for one prototype of a function definition. The lookup object pairs the
   * definition with the prototype, and the renderer reads the prototype back from that pair. It
   * shows the prototype's parameter block as tail text and its return type's display name as type
   * text.
   */
  public static LookupElement createLookupItem(final SqlFunctionDefinition def,
                                               final SqlFunctionDefinition.Prototype prototype,
                                               final SqlLanguageDialect dialect) {
    LookupElementBuilder element = LookupElementBuilder.create(Pair.create(def, prototype), def.getName()).
      withCaseSensitivity(false).
      withRenderer(new LookupElementRenderer<LookupElement>() {
        @Override
        public void renderElement(LookupElement element, LookupElementPresentation presentation) {
          final SqlFunctionDefinition.Prototype prototype = (SqlFunctionDefinition.Prototype)((Pair)element.getObject()).second;
          presentation.setIcon(DatabaseIcons.Func);
          presentation.setItemText(element.getLookupString());
          final String params = new SqlFunctionDefinition.ParameterBlock(-1, prototype.getBlockType(), prototype.getParams(), false).toString();
          presentation.appendTailText(params, true);
          presentation.setTypeText(prototype.getReturnType().getDisplayName());
        }
      });

    // Functions the dialect allows without parentheses are inserted as a bare name. Others get the
    // NO_PARAMETERS or WITH_PARAMETERS parentheses handler, chosen by whether the prototype
    // declares parameters. The cast requires dialect to be a SqlLanguageDialectEx.
    if (!((SqlLanguageDialectEx) dialect).canBeCalledWithoutParens(def, prototype)) {
      element = element.withInsertHandler((InsertHandler)(prototype.getParams().length == 0 ?
                                                          ParenthesesInsertHandler.NO_PARAMETERS : ParenthesesInsertHandler.WITH_PARAMETERS));
    }
    return element;
  }

  /**
   * Completion item for a database procedure. Every text comes from one DdlBuilder whose
   * identifier() writes names plainly. The presentable text is the name followed by the parameter
   * list, the type text is the return list, and the lookup string is the bare name. Parentheses
   * are inserted, with the handler chosen by whether there are parameters.
   */
  public static LookupElement createLookupItem(@NotNull Project project,
                                               @NotNull final DatabaseProcedureInfo def,
                                               @NotNull final DatabaseProcedureInfo.Prototype prototype,
                                               @NotNull DatabaseDialect dialect) {
    List<? extends DatabaseParameterInfo> parameters = prototype.getParameters();
    List<? extends DatabaseParameterInfo> returnList = prototype.getReturnParameters();

    DdlBuilder builder = new DdlBuilder() {
      @NotNull
      @Override
      public DdlBuilder identifier(@NotNull String name) {
        return plain(name);
      }
    }.withDialect(dialect).applyCodeStyle(project);

    builder.identifier(def.getName());

    // The name is already in the builder, so this text holds the name plus the parameters. The
    // builder is cleared before the return list and again before the lookup string, because it
    // accumulates everything appended to it.
    String presentableText = addParametersPresentableText(builder, parameters, false).getStatement();
    String typeText = addParametersPresentableText(builder.clear(), returnList, true).getStatement();

    return LookupElementBuilder.create(def, builder.clear().identifier(def.getName()).getStatement())
      .withCaseSensitivity(false)
      .withIcon(DatabaseIcons.Func)
      .withPresentableText(presentableText)
      .withTypeText(typeText)
      .withInsertHandler((InsertHandler)(parameters.size() == 0 ?
                                         ParenthesesInsertHandler.NO_PARAMETERS : ParenthesesInsertHandler.WITH_PARAMETERS));
  }

  @NotNull
  public static DdlBuilder addParametersPresentableText(@NotNull DdlBuilder builder,
                                                        @NotNull List<? extends DatabaseParameterInfo> parameters,
                                                        boolean result) {
    // Parameter lists always get parentheses and name-colon-type entries. Return lists omit names
    // and get parentheses only for more than one value. Example: parameters a and b append an
    // opening parenthesis, a, a colon, a's type, a comma and a space, b, a colon, b's type, then
    // the closing parenthesis. A single return value appends just its type.
    final boolean parens = !result || parameters.size() > 1;
    if (parens) builder.symbol("(");

    boolean first = true;
    for (DatabaseParameterInfo p : parameters) {
      if (first) first = false;
      else builder.symbol(",").space();

      // A parameter without a name still gets an empty name before its colon.
      if (!result) builder.identifier(ObjectUtils.notNull(p.getName(), "")).symbol(":");

      builder.type(p);
    }

    if (parens) builder.symbol(")");

    return builder;
  }

  /**
   * Keyword item: bold, matched without regard to case, and followed by a space when inserted.
   */
  public static LookupElement createLookupItem(String keyword) {
    return TailTypeDecorator.withTail(LookupElementBuilder.create(keyword).withCaseSensitivity(false).bold(), TailType.SPACE);
  }

  /**
   * Only non-table types add their display name as type text; type must not be null, since its
   * display name is read whenever it is not a table type.
   */
  public static LookupElement createLookupItem(String entityName, boolean caseSensitive, SqlType type) {
    LookupElementBuilder element = LookupElementBuilder.create(entityName).withCaseSensitivity(caseSensitive).bold();

    if (!(type instanceof SqlTableType)) {
      element = element.withTypeText(type.getDisplayName());
    }
    return element;
  }

  /**
   * Finds the type element behind a type reference by following domains. A reference that resolves
   * to CREATE DOMAIN continues with that domain's type element until a plain type element is
   * reached. Example: a column typed d, where d is a domain over domain e and e is over INT,
   * yields e's INT type element. Anything else, an unresolved reference, or a target seen twice (a
   * cycle) gives null.
   */
  @Nullable
  public static SqlTypeElement findSqlTypeDefinition(SqlElement firstElement) {
    THashSet<PsiElement> visited = new THashSet<PsiElement>();

    for (PsiElement typeElement = firstElement; typeElement != null;) {
      if (typeElement instanceof SqlTypeElement) {
        return (SqlTypeElement)typeElement;
      }
      else if (typeElement instanceof SqlReferenceExpression) {
        PsiElement e = ((SqlReferenceExpression)typeElement).resolve();

        if (!visited.add(e)) return null;
        if (e instanceof SqlCreateDomainStatement) {
          typeElement = ((SqlCreateDomainStatement)e).getTypeElement();
        }
        else return null;
      }
      else return null;
    }

    return null;
  }

  /**
   * Dispatches the visitor only to the direct SQL children, without recursing; leaf tokens and
   * other non-SQL children are skipped.
   */
  public static void acceptChildren(SqlElement parent, SqlVisitor visitor) {
    for (PsiElement element : parent.getChildren()) {
      if (element instanceof SqlElement) {
        ((SqlElement)element).accept(visitor);
      }
    }
  }

  /**
   * Assignability among built-in types, compared by identity: the same type, INTEGER into REAL,
   * and DATE, TIME or TIMESTAMP into DATE_TIME. It is one-way, so REAL into INTEGER gives false.
   */
  public static boolean isAssignable(SqlType target, SqlType candidate) {
    if (target == candidate) {
      return true;
    } else if (target == SqlType.REAL && candidate == SqlType.INTEGER) {
      return true;
    } else if (target == SqlType.DATE_TIME &&
               (candidate == SqlType.DATE || candidate == SqlType.TIME || candidate == SqlType.TIMESTAMP)) {
      return true;
    }

    return false;
  }

  /**
   * One output column of a table type built here: its name, its type, the element that stands for
   * it in the query, and the element it comes from. getSelectType fills the last with a
   * reference's resolve target.
   */
  public static class Column {
    public final String name;
    public final SqlType type;
    public final PsiElement element;
    public final PsiElement sourceElement;

    public Column(String name, SqlType type,
                  PsiElement element, PsiElement sourceElement) {
      this.name = name;
      this.type = type;
      this.element = element;
      this.sourceElement = sourceElement;
    }
  }

  /**
   * Default declaration walk over the element's children. Expressions see only the children before
   * the one the lookup came from; other elements also see those after it.
   */
  public static boolean processDeclarationsDefault(SqlElement element,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state, PsiElement lastParent, PsiElement place) {

    return processDeclarationsDefault(element, childrenPsiIterator(element), processChildrenDeclarations, processor, state, lastParent,
                                      place, !(element instanceof SqlExpression));
  }

  /**
   * Offers the declarations among notableChildren, in order, to the processor; lastParent is the
   * child the lookup came from. Without forward references the walk ends at lastParent, so only
   * earlier children are seen; with them it is just skipped. Subqueries are never entered and
   * named children are offered directly. DECLARE statements are always entered; other children
   * only when processChildrenDeclarations is set and they are not statements. Returns false as
   * soon as the processor stops.
   */
  public static boolean processDeclarationsDefault(SqlElement element,
                                                   Iterator<? extends PsiElement> notableChildren,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state,
                                                   PsiElement lastParent,
                                                   PsiElement place,
                                                   boolean allowForwardReferences) {
    while (notableChildren.hasNext()) {
      PsiElement psiElement = notableChildren.next();
      if (psiElement == lastParent) {
        if (!allowForwardReferences) break;
        continue;
      }
      else if (psiElement instanceof SqlQueryExpression) {
        // subqueries are skipped
        continue;
      }
      else if (psiElement instanceof PsiNamedElement) {
        if (!processor.execute(psiElement, state)) return false;
      }
      else {
        if (psiElement instanceof SqlDeclareStatementImpl || (
              processChildrenDeclarations && !(psiElement instanceof SqlStatement))) {
          if (!psiElement.processDeclarations(processor, state, lastParent, place)) return false;
        }
      }

      // Extra declarations are processed for every child the loop reaches, whichever branch it
      // took above.
      if (psiElement instanceof SqlExtraDeclarationsProvider) {
        ((SqlExtraDeclarationsProvider)psiElement).processExtraDeclarations(processor, state, lastParent, place);
      }
    }

    // Implicit context declarations apply only when the lookup started strictly inside element.
    // The RESOLVE_CONTEXT event tells the processor which element supplies them before they are
    // offered.
    if (element instanceof SqlImplicitDeclarationsProvider && lastParent != null &&
        PsiTreeUtil.isAncestor(element, lastParent, true)) {
      processor.handleEvent(SqlScopeProcessor.RESOLVE_CONTEXT, element);
      return ((SqlImplicitDeclarationsProvider)element).processImplicitContextDeclarations(processor, state, lastParent, place);
    }

    return true;
  }


  /**
   * A null collection gives an empty array from the factory; otherwise the array is sized to the
   * collection.
   */
  @NotNull
  public static <T> T[] toArray(@Nullable Collection<? extends T> c, @NotNull ArrayFactory<T> factory) {
    return c != null ? c.toArray(factory.create(c.size())) : factory.create(0);
  }

  /**
   * A missing list gives an immutable empty list.
   */
  @NotNull
  public static List<SqlReferenceExpression> getReferenceList(@Nullable SqlReferenceList list) {
    return list == null ? Collections.<SqlReferenceExpression>emptyList() : list.getReferenceList();
  }

  /**
   * Goes through the column list's reference list; a missing list at either level gives an empty
   * list.
   */
  @NotNull
  public static List<SqlReferenceExpression> getReferenceList(@Nullable SqlTableColumnsList list) {
    return list == null ? Collections.<SqlReferenceExpression>emptyList() : getReferenceList(list.getColumnsReferenceList());
  }

  /**
   * Names in list order; an empty list gives the shared empty array instead of a new one.
   */
  @NotNull
  public static String[] getReferenceListNames(@NotNull List<SqlReferenceExpression> list) {
    if (list.isEmpty()) {
      return ArrayUtil.EMPTY_STRING_ARRAY;
    }
    String[] strings = new String[list.size()];
    for (int i = 0; i < strings.length; ++i) {
      strings[i] = list.get(i).getName();
    }
    return strings;
  }

  /** A traverser of SQL trees. */
  public static com.intellij.psi.SyntaxTraverser<PsiElement> sqlTraverser() {
    // Same traverser as sqlTraverser(root), but created without a starting element.
    return com.intellij.psi.SyntaxTraverser.psiTraverser(null);
  }

  public static com.intellij.psi.SyntaxTraverser<PsiElement> sqlTraverser(@Nullable PsiElement root) {
    return com.intellij.psi.SyntaxTraverser.psiTraverser(root);
  }

  /** Whether the reference names an object over a database link (name@link). */
  public static boolean isRefWithDblink(SqlReferenceExpression reference) {
    // Looks only at the reference's direct children for the at-sign token; a reference without a
    // node gives false.
    com.intellij.lang.ASTNode node = reference.getNode();
    return node != null && node.findChildByType(com.intellij.sql.psi.SqlTokens.SQL_AT_SIGN) != null;
  }

  /** The * of a reference such as t.*; null for a name. */
  @Nullable
  public static PsiElement getAsterisk(SqlReferenceExpression reference) {
    // Only a direct child asterisk counts; unlike isRefWithDblink, this expects the reference to
    // have a node.
    com.intellij.lang.ASTNode asterisk = reference.getNode().findChildByType(com.intellij.sql.psi.SqlTokens.SQL_ASTERISK);
    return asterisk == null ? null : asterisk.getPsi();
  }

  /** Whether the element is a reference to all columns (t.* or *). */
  public static boolean isAsteriskRef(@Nullable PsiElement element) {
    // Non-references, including null, give false.
    return element instanceof SqlReferenceExpression && getAsterisk((SqlReferenceExpression)element) != null;
  }

  /**
   * The target of a name or * of a reference: what its reference resolves to; a definition's own name gives the
   * definition where definitions are asked for.
   */
  @Nullable
  public static PsiElement getTargetByIdElement(@Nullable PsiElement idElement, boolean definitions) {
    // Only the direct parent is checked. A reference parent gives its single resolve, which is
    // null when unresolved. A definition parent counts only when the element is exactly its name
    // element.
    if (idElement == null) return null;
    PsiElement parent = idElement.getParent();
    if (parent instanceof SqlReferenceExpression) return ((SqlReferenceExpression)parent).resolve();
    if (definitions && parent instanceof SqlDefinition && ((SqlDefinition)parent).getNameElement() == idElement) return parent;
    return null;
  }

  /** Whether a resolve result is a target marked unresolved (SqlFileImpl.isUnresolved). */
  public static boolean isMarkedUnresolved(ResolveResult result) {
    return SqlFileImpl.isUnresolved(result.getElement());
  }

  /**
   * Same check applied to the reference's single resolve target.
   */
  public static boolean isMarkedUnresolved(SqlReferenceExpression reference) {
    return SqlFileImpl.isUnresolved(reference.resolve());
  }

  /** The elements the definition's name resolves to (its other definitions). */
  public static PsiElement[] getRelatedElements(SqlDefinition definition) {
    // An empty result gives PsiElement.EMPTY_ARRAY itself, because toArray reuses an array that is
    // large enough.
    return getReferencedElements(definition).toArray(PsiElement.EMPTY_ARRAY);
  }

  /** The casing of names in the dialect's data sources: plain names by the data sources' identifier case, quoted ones exact. */
  public static com.intellij.database.model.CasingProvider getCasingProvider(SqlLanguageDialectEx dialect, List<DbDataSourceElement> dataSources) {
    // Only the plain case depends on the data sources; quoted names always keep their exact case.
    // CaseMode values other than UPPER and LOWER map to EXACT. The returned provider ignores kind
    // and context and always gives the same casing.
    CaseMode plain = getIdentifierCase(dialect.getDatabaseDialect(), true, dataSources);
    com.intellij.database.util.Case plainCase = plain == CaseMode.UPPER ? com.intellij.database.util.Case.UPPER
                                                : plain == CaseMode.LOWER ? com.intellij.database.util.Case.LOWER : com.intellij.database.util.Case.EXACT;
    com.intellij.database.util.Casing casing = new com.intellij.database.util.Casing(plainCase, com.intellij.database.util.Case.EXACT);
    return (kind, context) -> casing;
  }

  @NotNull
  public static List<DbDataSourceElement> getDataSources(PsiElement element) {
    // The data sources mapped to the element's file in its project; the element must belong to a
    // file.
    PsiFile containingFile = element.getContainingFile();
    return SqlDataSourceMappings.getInstance(containingFile.getProject()).getDataSources(containingFile);
  }

  /** The dialect of the element's file; the default one outside an SQL file. */
  @NotNull
  public static SqlLanguageDialect getSqlLanguage(PsiElement element) {
    return getSqlDialectSafe(element);
  }

  @NotNull
  public static SqlLanguageDialectEx getSqlDialectSafe(PsiElement element) {
    // Never null: when no dialect can be found through the element's file, the default SQL dialect
    // is used.
    SqlLanguageDialectEx dialect = getSqlDialect(element);
    return dialect != null ? dialect : SqlDialectMappings.getDefaultSqlDialect();
  }

  @Nullable
  public static SqlLanguageDialectEx getSqlDialect(@Nullable PsiElement element) {
    // SQL files report their own dialect, which the cast requires to be a SqlLanguageDialectEx.
    // DummyHolder files count only when their language is such a dialect. Any other file, or a
    // null element, gives null.
    if (element == null) return null;

    PsiFile containingFile = element.getContainingFile();
    if (containingFile instanceof SqlFile) {
      return (SqlLanguageDialectEx)((SqlFile)containingFile).getSqlLanguage();
    }
    else if (containingFile instanceof DummyHolder) {
      Language language = containingFile.getLanguage();
      return language instanceof SqlLanguageDialectEx ? (SqlLanguageDialectEx)language : null;
    }
    else {
      return null;
    }
  }

  /**
   * Follows a chain of synonyms to what the last one points at, so s1 to s2 to a table gives the
   * table. If a target does not resolve, the last resolved element is kept, which is candidate
   * itself when the first synonym is unresolved. The visited set ends cycles: for s1 to s2 back to
   * s1, the walk stops when s2 comes up again and returns s1, still a synonym.
   */
  public static PsiElement getSynonymTarget(PsiElement candidate) {
    THashSet<PsiElement> visited = new THashSet<PsiElement>();
    PsiElement result = candidate;
    for (PsiElement e = result; e instanceof SqlSynonymDefinition;) {
      SqlReferenceExpression ref = ((SqlSynonymDefinition)e).getTargetReference();
      e = ref == null ? null : ref.resolve();
      if (e != null && visited.add(e)) {
        result = e;
        continue;
      }
      break;
    }
    return result;
  }

  /**
   * Prefers the target type recorded on the synonym's reference. When that is missing or ANY, the
   * type of the element the chain ends at is used. A chain that still ends on a synonym, because
   * it is unresolved or cyclic, gives ANY.
   */
  public static DbElementType resolveSynonymTargetType(SqlSynonymDefinition synonym) {
    SqlReferenceExpression ref = synonym.getTargetReference();
    DbElementType synonymTargetType = ref != null ? ref.getReferenceElementType().getTargetType() : null;
    if (synonymTargetType != null && synonymTargetType != SqlDbElementType.ANY) return synonymTargetType;

    PsiElement target = getSynonymTarget(synonym);
    return target instanceof SqlSynonymDefinition ? SqlDbElementType.ANY : SqlScopeProcessor.getElementType(target);
  }

  /**
   * Yields the PSI of each child stub in stub order, so only children that have stubs are seen;
   * removal is not supported.
   */
  public static Iterator<PsiElement> childrenPsiIterator(final StubElement<?> element) {
    final Iterator<StubElement> stubs = element.getChildrenStubs().iterator();
    return new Iterator<PsiElement>() {
      @Override
      public boolean hasNext() {
        return stubs.hasNext();
      }

      @Override
      public PsiElement next() {
        return (PsiElement) stubs.next().getPsi();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Key under which getCacheableDasType keeps each element's cached DasType.
   */
  private static final com.intellij.openapi.util.Key<com.intellij.psi.util.CachedValue<DasType>> DAS_TYPE_KEY =
    com.intellij.openapi.util.Key.create("SqlImplUtil.DAS_TYPE");

  /** The element's type, computed once and kept on the element. */
  public static DasType getCacheableDasType(PsiElement element, Supplier<? extends DasType> compute) {
    // The cached value depends on the element, so CachedValuesManager drops it when that
    // dependency changes. compute runs again only then, not on every call.
    return CachedValuesManager.getManager(element.getProject()).getCachedValue(
      element, DAS_TYPE_KEY, () -> CachedValueProvider.Result.<DasType>create(compute.get(), element), false);
  }

  /** The events a trigger statement fires on: the event keywords among its own children (its body's are deeper). */
  public static List<TrigEvent> getTriggerEvents(PsiElement trigger) {
    // A direct child counts when its element type is the token registered under an event's enum
    // name. Each event is listed once, in the order its first keyword appears.
    List<TrigEvent> result = new ArrayList<>();
    for (PsiElement child : sqlChildren(trigger)) {
      for (TrigEvent event : TrigEvent.values()) {
        if (PsiUtilCore.getElementType(child) == SqlTokenRegistry.getType(event.name()) && !result.contains(event)) result.add(event);
      }
    }
    return result;
  }

  /** The SQL element the element stands in: its parent, none above the file. */
  public static PsiElement sqlParent(PsiElement element) {
    return element == null || element instanceof PsiFile ? null : element.getParent();
  }

  /** The element and the SQL elements it stands in, up to its file. */
  public static JBIterable<PsiElement> sqlParents(PsiElement element) {
    List<PsiElement> result = new ArrayList<>();
    // Built eagerly, starting with the element itself and stopping below the file; a null element
    // or a file gives an empty result.
    for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) result.add(e);
    return JBIterable.from(result);
  }

  /** The element's children but whitespace and comments. */
  public static JBIterable<PsiElement> sqlChildren(PsiElement element) {
    // A null element gives an empty result.
    return siblings(element == null ? null : element.getFirstChild());
  }

  /** The element and the siblings after it, but whitespace and comments. */
  public static JBIterable<PsiElement> siblings(PsiElement element) {
    // Collected into a list at call time, so later tree changes do not affect the returned
    // iterable. Error elements are kept, unlike in the sibling lookups above.
    List<PsiElement> result = new ArrayList<>();
    for (PsiElement e = element; e != null; e = e.getNextSibling()) {
      if (!(e instanceof PsiWhiteSpace) && !(e instanceof PsiComment)) result.add(e);
    }
    return JBIterable.from(result);
  }

  public static Iterator<PsiElement> childrenPsiIterator(final PsiElement element) {
    // Condition.TRUE lets every child through.
    return childrenPsiIterator(element, Condition.TRUE);
  }

  /**
   * Lazy iterator over the element's children that yields every composite child and any other
   * child the condition accepts. The next match is looked up ahead of time, starting at
   * construction, so hasNext can be called repeatedly without moving. Calling next past the end
   * throws NoSuchElementException.
   */
  public static Iterator<PsiElement> childrenPsiIterator(final PsiElement element, final Condition<PsiElement> condition) {
    return new Iterator<PsiElement>() {
      PsiElement myNext = ensureNext(element.getFirstChild());

      @Override
      public boolean hasNext() {
        return myNext != null;
      }

      @Override
      public PsiElement next() {
        if (myNext == null) throw new NoSuchElementException();

        PsiElement result = myNext;
        myNext = ensureNext(myNext.getNextSibling());
        return result;
      }

      @Nullable
      private PsiElement ensureNext(PsiElement cur) {
        while (cur != null) {
          if (cur instanceof CompositeElement) break;
          if (condition.value(cur)) break;
          cur = cur.getNextSibling();
        }

        return cur;
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Takes children from the stub tree when the element or file currently has a stub, otherwise
   * from the PSI tree. The two differ: the stub path sees only children that have stubs, while the
   * PSI path sees every child.
   */
  public static Iterator<PsiElement> childrenIterator(PsiElement element) {
    StubElement<?> stub = element instanceof StubBasedPsiElementBase ? ((StubBasedPsiElementBase)element).getStub() :
                                  element instanceof PsiFileImpl ? ((PsiFileImpl)element).getStub() : null;
    Iterator<PsiElement> children;
    if (stub != null) {
      children = SqlImplUtil.childrenPsiIterator(stub);
    } else {
      children = SqlImplUtil.childrenPsiIterator(element);
    }
    return children;
  }


  /**
   * Decides whether t's name can be written without quotes. The name element is t itself, a
   * definition's name element, or the name element of a DbElement whose delegate is an SQL
   * definition. Function definitions always count as simple.
   */
  public static boolean hasSimpleIdentifier(Object t, DatabaseDialect dialect) {
    SqlNameElement nameElement =
      t instanceof SqlFunctionDefinition ? null :
      t instanceof SqlNameElement ? (SqlNameElement)t :
      t instanceof SqlDefinition ? ((SqlDefinition)t).getNameElement() :
      t instanceof DbElement && ((DbElement)t).getDelegate() instanceof SqlDefinition ? ((SqlDefinition)((DbElement)t).getDelegate()).getNameElement() :
      null;
    boolean simpleIdentifier;

    if (nameElement == null && t instanceof SqlFunctionDefinition) {
      // function definitions have no name element and are treated as simple identifiers
      simpleIdentifier = true;
    } else if (nameElement instanceof RenameableFakePsiElement || (nameElement == null && t instanceof DbElement)) {
      String name = nameElement != null ? nameElement.getName() : ((DbElement)t).getName();
      // For a fake name element, or a database object without an SQL name element, the name counts
      // as simple when quoting it in the dialect returns the very same String instance.
      simpleIdentifier = dialect.quoteIdentifier(name, false, false) == name;
    } else if (nameElement != null) {
      SqlIdentifier identifier =
        nameElement instanceof SqlReferenceExpression ? ((SqlReferenceExpression)nameElement).getIdentifier() :
        nameElement instanceof SqlIdentifier ? (SqlIdentifier)nameElement :
        null;

      // A real name element defers to its identifier, and one without an identifier child counts
      // as simple. Any other object, including null, is not simple.
      simpleIdentifier = identifier == null || identifier.isSimpleIdentifier();
    } else {
      simpleIdentifier = false;
    }
    return simpleIdentifier;
  }

  /**
   * Collects label definitions anywhere under block. Children are visited before the element
   * itself is added, so a label nested inside another label definition is listed first.
   */
  private static List<SqlLabelDefinitionImpl> calcLabels(@NotNull PsiElement block) {
    final List<SqlLabelDefinitionImpl> list = new ArrayList<SqlLabelDefinitionImpl>();
    block.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        super.visitElement(element);
        if (element instanceof SqlLabelDefinitionImpl) {
          list.add((SqlLabelDefinitionImpl)element);
        }
      }
    });
    return list;
  }

  /**
   * Labels under element, computed by calcLabels and cached on it with the element as dependency,
   * so the list is rebuilt when the element changes.
   */
  @NotNull static List<SqlLabelDefinitionImpl> getLabels(@NotNull final PsiElement element) {
    List<SqlLabelDefinitionImpl> list =
      CachedValuesManager.getCachedValue(element, new CachedValueProvider<List<SqlLabelDefinitionImpl>>() {
        @Override
        public Result<List<SqlLabelDefinitionImpl>> compute() {
          return Result.create(calcLabels(element), element);
        }
      });
    return list;
  }

  /**
   * True for a type whose SQL type text is serial in any letter case, for example SERIAL; null
   * gives false.
   */
  public static boolean isSerial(@Nullable SqlTypeElement typeElement) {
    return typeElement != null && StringUtil.equalsIgnoreCase(typeElement.getSqlType(), "serial");
  }

  /**
   * Offers the indices of every table in the schema through wrapper, but only when an index is
   * expected; otherwise it returns true without work. Stops with false as soon as wrapper does.
   */
  static boolean processSchemaIndices(boolean indexExpected, Processor<DbElement> wrapper, DbSchemaElement schemaElement) {
    if (indexExpected) {
      for(DbTableElement child : schemaElement.getTables()) {
        if (!ContainerUtil.process(child.getIndices(), wrapper)) return false;
      }
    }
    return true;
  }

  /**
   * Renames the identifier to the dialect's quoted form inside a write command action, which
   * supplies the write access and the undoable command that the PSI change needs.
   */
  public static void quoteIdentifier(Project project, final SqlIdentifier identifier, final SqlLanguageDialect dialect) {
    new WriteCommandAction(project, identifier.getContainingFile()) {
      @Override
      protected void run(@NotNull com.intellij.openapi.application.Result result) throws Throwable {
        identifier.setName(dialect.getDatabaseDialect().quoteIdentifier(identifier.getName(), true, false));
      }
    }.execute();
  }

  /**
   * Parses the identifier's name as fresh identifier text for the dialect and replaces the old
   * element with the result. When the text yields no identifier, the original stays.
   */
  public static void unquoteIdentifier(final Project project, final SqlIdentifier identifier, final SqlLanguageDialect dialect) {
    new WriteCommandAction(project, identifier.getContainingFile()) {
      @Override
      protected void run(@NotNull com.intellij.openapi.application.Result result) throws Throwable {
        SqlIdentifier newId = SqlPsiElementFactory.createIdentifierFromText(identifier.getName(), dialect, project);
        if (newId != null) identifier.replace(newId);
      }
    }.execute();
  }

  /**
   * The text can stand unquoted when quoting it in the dialect leaves it unchanged, compared by
   * content.
   */
  public static boolean canUnquote(@NotNull String newText, @NotNull DatabaseDialect dialect) {
    return StringUtil.equals(dialect.quoteIdentifier(newText, false, false), newText);
  }

  /**
   * Chooses the case rule for plain or quoted identifiers. With exactly one data source its
   * settings win; with none or several, the dialect's defaults are used.
   */
  @NotNull
  public static CaseMode getIdentifierCase(@NotNull DatabaseDialect dialect, boolean simpleIdentifier, @NotNull List<DbDataSourceElement> dataSources) {
    CaseMode mode;
    if (dataSources.size() == 1) {
      final DbDataSourceElement dataSource = dataSources.get(0);
      mode = simpleIdentifier ? dataSource.getPlainIdentifierCase() : dataSource.getQuotedIdentifierCase();
    }
    else {
      mode = simpleIdentifier ? dialect.getPlainIdentifierCase() : dialect.getQuotedIdentifierCase();
    }
    return mode;
  }

  /**
   * Fake PSI column exposing column myIndex of a table type as a database column of myTableInfo.
   * When the type's source column is a DatabaseColumnInfo, the attributes come from it. Otherwise
   * defaults apply: the type's display name, Types.OTHER, nullable, insertable and updatable, not
   * auto-increment, empty remarks, zero length and precision, and no default.
   */
  private static class MyColumnInfo extends RenameableFakePsiElement implements PsiDatabaseColumnInfo {
    private final DatabaseTableLongInfo myTableInfo;
    private final int myIndex;
    private final SqlTableType myTableType;
    /**
     * The source column's own info, or null when the source is not a DatabaseColumnInfo; fixed at
     * construction.
     */
    private final DatabaseColumnInfo myInfo;

    public MyColumnInfo(DatabaseTableLongInfo parent, int index, SqlTableType tableType) {
      super(((PsiElement) parent).getContainingFile());
      myTableInfo = parent;
      myIndex = index;
      myTableType = tableType;

      PsiElement columnElement = tableType.getSourceColumnElement(index);
      myInfo = columnElement instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)columnElement : null;
    }

    public DatabaseTableLongInfo getTable() {
      return myTableInfo;
    }

    @NotNull
    public String getSqlType() {
      return myInfo == null ? myTableType.getColumnType(myIndex).getDisplayName() : myInfo.getSqlType();
    }

    public int getJdbcType() {
      return myInfo == null ? Types.OTHER : myInfo.getJdbcType();
    }

    /**
     * Always false, even when a source column info is present.
     */
    public boolean isPrimary() {
      return false;
    }

    public boolean isForeign() {
      return false;
    }

    /**
     * Read from the table type on each call instead of being stored.
     */
    public String getName() {
      return myTableType.getColumnName(myIndex);
    }

    public boolean isNullable() {
      return myInfo == null || myInfo.isNullable();
    }

    public boolean isAutoIncrement() {
      return myInfo != null && myInfo.isAutoIncrement();
    }

    public boolean isInsertable() {
      return myInfo == null || myInfo.isInsertable();
    }

    public boolean isUpdatable() {
      return myInfo == null || myInfo.isUpdatable();
    }

    public String getRemarks() {
      return myInfo == null ? "" : myInfo.getRemarks();
    }

    public int getLength() {
      return myInfo == null ? 0 : myInfo.getLength();
    }

    public int getPrecision() {
      return myInfo == null ? 0 : myInfo.getPrecision();
    }

    public String getDefault() {
      return myInfo == null ? null : myInfo.getDefault();
    }

    /**
     * The parent is the table info rather than the file passed to the fake element's constructor.
     */
    @Override
    public PsiElement getParent() {
      return (PsiElement)myTableInfo;
    }

    public String getTypeName() {
      return DatabaseMessages.message("type.name.column");
    }

    public Icon getIcon() {
      return DatabaseIcons.Col;
    }

    /**
     * Navigation goes to the table type's element for this column.
     */
    @Override
    @NotNull
    public PsiElement getNavigationElement() {
      return myTableType.getColumnElement(myIndex);
    }
  }

  /**
   * Case-insensitive membership test of name among names, so id matches ID; an empty array gives
   * false.
   */
  public static boolean containsColumn(String name, String[] names) {
    for (String columnName : names) {
      if (Comparing.equal(name, columnName, false)) return true;
    }

    return false;
  }
}
