/*
 * Provides SQL code completion by registering four basic-completion providers for SQL files, each
 * of which adds its own lookup items to the shared result. The first offers a whole column list
 * for a table column list and alias names after AS. The second offers dialect function prototypes.
 * The third offers foreign-key-linked join tables, ready-made ON conditions and columns whose type
 * fits the other side of a comparison. The fourth passes reference variants through
 * case-insensitively, boosting tables that hold columns named in the SELECT clause.
 * beforeCompletion runs first and adjusts the dummy identifier and replacement offset that those
 * providers will see.
 */
package com.intellij.sql.completion;

import com.intellij.codeInsight.completion.AddSpaceInsertHandler;
import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.DatabaseDialectEx;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableInfo;
import com.intellij.database.model.info.DatabaseTableLongInfo;
import com.intellij.database.psi.DbElementType;
import com.intellij.database.util.CaseMode;
import com.intellij.database.util.DdlBuilder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.fragments.SqlCodeFragment;
import com.intellij.sql.psi.impl.SqlCompletionUtil;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.FunctionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.codeInsight.completion.PrioritizedLookupElement.withPriority;
import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.patterns.StandardPatterns.instanceOf;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlTokens.SQL_COMMA;
import static com.intellij.sql.psi.SqlTokens.SQL_IDENT;
import static com.intellij.sql.psi.SqlTokens.SQL_IDENT_DELIMITED;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_EQ;
import static com.intellij.sql.psi.SqlTokens.SQL_OP_EQEQ;
import static com.intellij.sql.psi.SqlTokens.SQL_PERIOD;
import static com.intellij.util.containers.ContainerUtil.addAllNotNull;
import static com.intellij.util.containers.ContainerUtil.addIfNotNull;
import static com.intellij.util.containers.ContainerUtil.filter;
import static com.intellij.util.containers.ContainerUtil.getFirstItem;
import static com.intellij.util.containers.ContainerUtil.map;
import static com.intellij.util.containers.ContainerUtil.newArrayList;
import static com.intellij.util.containers.ContainerUtil.newHashSet;
import static com.intellij.util.containers.ContainerUtil.newLinkedHashSet;
import static com.intellij.util.containers.ContainerUtil.newTroveSet;

/**
 * The priority constants are passed to withPriority to rank items against each other; the static
 * helpers below are shared by the providers registered in the constructor.
 */
public class SqlCompletionContributor extends CompletionContributor {
  public static final int ALIAS_PRIORITY = 100;
  public static final int FK_TABLE_PRIORITY = 90;
  public static final int FUN_PRIORITY = 0;
  public static final int AS_ALIAS_PRIORITY = 10;
  public static final int KW_PRIORITY = 5;
  /**
   * Multiplied by the number of SELECT column names a table contains, so a table matching 3 of
   * them gets priority 30.
   */
  public static final int SIMILARITY_FACTOR = 10;

  /**
   * Reference element types at whose position the dialect's built-in function prototypes are
   * offered by the second provider.
   */
  private static final TokenSet FOR_FUNCTION_COMPLETION = TokenSet.create(
    SQL_ANY_CALLABLE_REFERENCE,
    SQL_COLUMN_REFERENCE,
    SQL_COLUMN_SHORT_REFERENCE,
    SQL_PROCEDURE_REFERENCE,
    SQL_FUNCTION_REFERENCE,
    SQL_PARAMETER_REFERENCE,
    SQL_VARIABLE_REFERENCE,
    SQL_REFERENCE);

  /**
   * Each extend call adds an independent provider for basic completion in SQL files; all of them
   * write into the same result set for one invocation.
   */
  public SqlCompletionContributor() {
    extend(CompletionType.BASIC, psiElement().inFile(instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        // The original file is checked again here because only an SqlFile has a dialect to
        // complete against.
        PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        PsiElement position = parameters.getPosition();
        // Nothing is suggested while the caret is inside a string token or a comment.
        if (position instanceof SqlStringTokenElement || position instanceof PsiComment) {
          return;
        }

        // A period right before the caret's parent means the name is qualified, so this provider
        // adds nothing there.
        PsiElement prevSibling = position.getParent().getPrevSibling();
        ASTNode prevNode = prevSibling instanceof ASTNode ? (ASTNode)prevSibling : null;
        if (prevNode != null && prevNode.getElementType() == SQL_PERIOD) {
          return;
        }

        SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(file);
        // Adds the all-columns item when the caret is inside a table's column list; it does not
        // end this provider, so alias suggestions can still follow.
        suggestTableColumnListAtOnce(position, dialect, result);

        SqlAsExpression aliasDefinition = PsiTreeUtil.getParentOfType(position, SqlAsExpression.class);
        if (aliasDefinition != null) {
          SqlExpression aliasee = aliasDefinition.getExpression();
          SqlIdentifier nameElement = aliasDefinition.getNameElement();
          // Alias names are offered only when the caret lies within the alias name itself, not
          // within the aliased expression; the names are derived from the aliased expression.
          if (PsiTreeUtil.isAncestor(nameElement, position, false)) {
            for (String s : suggestAliasName(aliasee)) {
              // AddSpaceInsertHandler adds a space after the chosen alias, and AS_ALIAS_PRIORITY
              // ranks these above plain keywords.
              result.addElement(withPriority(SqlCompletionUtil.createLookupItem(s, false, true, AddSpaceInsertHandler.INSTANCE), AS_ALIAS_PRIORITY));
            }
          }
        }
      }
    });
    extend(CompletionType.BASIC, psiElement().inFile(instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        PsiElement position = parameters.getPosition();

        // The nearest enclosing reference or string literal supplies the reference whose kind
        // decides whether functions fit here.
        SqlExpression expression = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class, SqlStringLiteralExpression.class);
        PsiReference ref = expression == null ? null : expression.getReference();
        if (!(ref instanceof SqlReferenceImpl)) return;

        // Functions are offered only for unqualified names.
        if (((SqlReferenceImpl)ref).getQualifier() != null) return;

        // A code fragment carries the element type it stands for; fragments that are table
        // references or type elements get no functions.
        IElementType fragmentType = file instanceof SqlCodeFragment ? ((SqlCodeFragment)file).getElementType() : null;
        if (fragmentType == SQL_TABLE_REFERENCE) {
          return;
        }

        boolean noFunctions = fragmentType == SQL_TYPE_ELEMENT;
        if (noFunctions) return;

        SqlReferenceElementType type = ((SqlReferenceImpl)ref).getReferenceElementType();
        // Every prototype of every supported function becomes its own item, so a function with
        // three overloads appears three times.
        if (FOR_FUNCTION_COMPLETION.contains(type)) {
          SqlLanguageDialect dialect = ((SqlFile)file).getSqlLanguage();
          for (String name : dialect.getSupportedFunctions().keySet()) {
            SqlFunctionDefinition def = dialect.getSupportedFunctions().get(name);
            for (SqlFunctionDefinition.Prototype prototype : def.getPrototypes()) {
              result.addElement(withPriority(SqlCompletionUtil.createLookupItem(prototype, dialect), FUN_PRIORITY));
            }
          }
        }
      }
    });
    extend(CompletionType.BASIC, psiElement().inFile(instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(file);
        PsiElement position = parameters.getPosition();
        PsiElement parent = position.getParent();
        // Works only when the caret's parent is the last child of its own parent.
        if (parent.getNextSibling() != null) return;

        PsiElement grandPa = parent.getParent();
        // A qualified reference above the caret ends this provider.
        if (grandPa instanceof SqlReferenceExpression && ((SqlReferenceExpression)grandPa).getQualifierExpression() != null) {
          return;
        }

        // Both helpers check their own context (after JOIN or a comma, after ON) and add nothing
        // elsewhere.
        suggestJoinTables(parent, dialect, result);
        suggestJoinConditions(parent, dialect, result);

        SqlReferenceExpression reference = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class);
        // reference is the innermost reference around the caret and topReference the outermost;
        // the comparison check below uses the outermost one.
        SqlReferenceExpression topReference = reference == null ? null : PsiTreeUtil.getTopmostParentOfType(position, SqlReferenceExpression.class);
        if (topReference != null && topReference.getQualifierExpression() == null && topReference.getParent() instanceof SqlBinaryExpression) {
          SqlBinaryExpression binary = (SqlBinaryExpression) topReference.getParent();
          SqlExpression leftOperand;
          // Despite its name, leftOperand holds whichever operand is not the reference being
          // completed; if topReference is neither operand, nothing is offered.
          if (binary.getLOperand() == topReference) leftOperand = binary.getROperand();
          else if (binary.getROperand() == topReference) leftOperand = binary.getLOperand();
          else leftOperand = null;

          if (leftOperand == null) return;
          // Equality operators make the first invocation show only foreign-key-connected columns.
          boolean isEq = binary.getOpSign() == SQL_OP_EQ || binary.getOpSign() == SQL_OP_EQEQ;
          // When the completed reference already has a qualifier, its items are inserted
          // unchanged; otherwise a table qualifier is prefixed.
          SqlExpression qualifier = reference.getQualifierExpression();
          SqlType expectedType = leftOperand.getSqlType();
          PsiElement leftResolved = leftOperand instanceof SqlReferenceExpression ? ((SqlReferenceExpression)leftOperand).resolve() : null;
          // The other operand resolved to a column is needed to test a foreign-key link; any other
          // operand leaves leftColumn null.
          DatabaseColumnInfo leftColumn = leftResolved instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)leftResolved : null;

          // Aliases arrive through the same stream as columns, so calcQualifier sees only the AS
          // expressions delivered before the column being handled.
          final List<SqlAsExpression> asExpressions = newArrayList();
          ((SqlReferenceImpl)reference.getReference()).processCompletionVariants(new Consumer<LookupElement>() {
            @Override
            public void consume(LookupElement lookupElement) {
              Object object = lookupElement.getObject();
              if (object instanceof SqlAsExpression) {
                asExpressions.add((SqlAsExpression)object);
                return;
              }
              if (!(object instanceof DatabaseColumnInfo)) {
                return;
              }
              DatabaseColumnInfo columnInfo = (DatabaseColumnInfo)object;
              SqlType byJdbc = SqlType.findByJdbcType(columnInfo.getJdbcType());
              SqlType byName = dialect.getSqlType(columnInfo.getSqlType());
              // A column is kept if its JDBC-derived type equals the expected type, or if its
              // name-derived type differs from the JDBC one and equals the expected type; for
              // example expected INTEGER with JDBC VARCHAR but name type INTEGER is kept.
              if (!expectedType.equals(byJdbc) && (byJdbc == byName || !expectedType.equals(byName))) {
                return;
              }
              DatabaseTableLongInfo table = columnInfo.getTable();
              // Without a table, a column can neither be qualified nor checked for a foreign key.
              if (table == null) {
                return;
              }

              // on the first invocation an equality only offers columns joined by a foreign key
              if (parameters.getInvocationCount() > 1 || !isEq || (leftColumn != null && areColumnsConnected(leftColumn, columnInfo))) {
                // With no qualifier typed, the alias or table name plus a dot is inserted in
                // front, so a column id of a table aliased o becomes o.id.
                Object item = qualifier == null ? prefix(lookupElement, calcQualifier(table, asExpressions, dialect) + ".") : lookupElement;
                result.addElement(withPriority((LookupElement)item, FK_TABLE_PRIORITY));
              }
            }
          });
        }
      }
    });
    extend(CompletionType.BASIC, psiElement().inFile(instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiElement position = parameters.getPosition();
        SqlExpression expression = PsiTreeUtil.getParentOfType(position,
                                                               SqlReferenceExpression.class,
                                                               SqlStringLiteralExpression.class);
        PsiReference ref = expression == null ? null : expression.getReference();
        if (!(ref instanceof SqlReferenceImpl)) return;

        // The database dialect's quoting puts SELECT column names and table column names into the
        // same form before they are compared.
        final DatabaseDialectEx dialect = SqlImplUtil.getSqlDialectSafe(expression).getDatabaseDialect();
        // The set ignores case, so SELECT column names match table columns regardless of letter
        // case.
        final Set<String> columnsNamesFromSelect = newTroveSet(CaseInsensitiveStringHashingStrategy.INSTANCE);
        if (((SqlReferenceImpl)ref).getReferenceElementType() == SQL_TABLE_REFERENCE) {
          PsiElement parent = expression.getParent();
          // The SELECT columns are collected only while a table reference is completed directly in
          // a FROM clause or a join.
          if (parent instanceof SqlFromClause || parent instanceof SqlJoinExpression) {
            SqlQueryExpression query = PsiTreeUtil.getParentOfType(expression, SqlQueryExpression.class);
            SqlSelectClause select = query != null ? query.getSelectClause() : null;
            if (select != null) {
              // visitSqlElement walks down through SqlElement children;
              // visitSqlReferenceExpression records a name without descending, and only
              // unqualified column references are counted.
              select.accept(new SqlVisitor() {
                @Override
                public void visitSqlReferenceExpression(SqlReferenceExpression e) {
                  if (e.getQualifierExpression() == null && e.getReferenceElementType() == SQL_COLUMN_REFERENCE) {
                    columnsNamesFromSelect.add(dialect.quoteIdentifier(e.getName(), true, false));
                  }
                }

                @Override
                public void visitSqlElement(SqlElement e) {
                  for (PsiElement element : e.getChildren()) {
                    if (element instanceof SqlElement) {
                      ((SqlElement)element).accept(this);
                    }
                  }
                }
              });
            }
          }
        }

        // The case-insensitive result set lets the typed prefix match names in any letter case.
        final CompletionResultSet resultSet = result.caseInsensitive();
        ((SqlReferenceImpl)ref).processCompletionVariants(new Consumer<LookupElement>() {
          @Override
          public void consume(LookupElement element) {
            int similarity = 0;

            // tables that contain more of the selected columns rank higher
            if (!columnsNamesFromSelect.isEmpty()) {
              Object object = element.getObject();
              if (object instanceof DatabaseTableLongInfo) {
                List<? extends DatabaseColumnInfo> columns = ((DatabaseTableLongInfo)object).getColumns();
                for (DatabaseColumnInfo column : columns) {
                  if (columnsNamesFromSelect.contains(dialect.quoteIdentifier(column.getName(), true, false))) {
                    similarity++;
                  }
                }
              }
            }

            // Items matching no SELECT column keep their default priority; a table holding two of
            // them gets priority 20.
            resultSet.addElement(similarity > 0 ? withPriority(element, similarity * SIMILARITY_FACTOR) : element);
          }
        });
      }
    });
  }

  @Override
  public void beforeCompletion(@NotNull CompletionInitializationContext context) {
    if (context.getCompletionType() == CompletionType.SMART) return;

    PsiFile file = context.getFile();
    if (!(file instanceof SqlFile)) return;

    int offset = context.getStartOffset();
    PsiElement element = file.findElementAt(offset);
    DatabaseDialectEx dialect = SqlImplUtil.getSqlDialectSafe(file).getDatabaseDialect();

    PsiElement prevElement = offset > 0 ? file.findElementAt(offset - 1) : null;
    IElementType prevLeafType = prevElement instanceof LeafPsiElement ? ((LeafPsiElement)prevElement).getElementType() : null;
    // Stepping back over whitespace or a plain identifier lets the check see a quote that opens
    // the word being typed.
    prevElement = prevElement instanceof PsiWhiteSpace || prevLeafType == SQL_IDENT ? PsiTreeUtil.prevLeaf(prevElement) : prevElement;

    // inside an open quote the dummy identifier closes it
    if (prevLeafType == SqlTokens.SQL_UNCLOSED_TOKEN || prevElement != null && String.valueOf(dialect.openQuote()).equals(prevElement.getText())) {
      char currentQuote = prevElement.getText().charAt(0);
      // A dialect open quote is closed by its close quote (for example a [ closed by ]); any other
      // quote character closes itself.
      char closingQuote = currentQuote == dialect.openQuote() ? dialect.closeQuote() : currentQuote;
      context.setDummyIdentifier(String.valueOf(closingQuote));
    } else if (element != null) {
      ASTNode node = element.getNode();
      IElementType type = node != null ? node.getElementType() : null;

      // On a reserved keyword, or on an existing reference when the caret is not at the element's
      // start or sits inside an identifier, the dummy identifier is emptied so completion runs on
      // the text as typed.
      boolean doNotPatch = type instanceof SqlKeywordTokenType && ((SqlFile)file).getSqlLanguage().isReservedKeyword(type);
      doNotPatch = doNotPatch || (element.getTextRange().getStartOffset() != offset || element.getParent() instanceof SqlIdentifier)
                                 && file.findReferenceAt(offset) != null;

      if (doNotPatch) {
        context.setDummyIdentifier("");
      }

      // Runs whenever an element exists at the caret, whether or not the dummy identifier was
      // changed.
      tuneReplacementOffset(context, element);
    }
  }

  /**
   * With the caret at the very start of a delimited identifier, the replacement range is stretched
   * to that identifier's end, so the whole quoted name is replaced rather than only text up to the
   * caret.
   */
  private static void tuneReplacementOffset(@NotNull CompletionInitializationContext context, @NotNull PsiElement element) {
    ASTNode node = element.getNode();
    int offset = context.getStartOffset();
    IElementType type = node != null ? node.getElementType() : null;
    if (type == SQL_IDENT_DELIMITED && offset == element.getTextRange().getStartOffset()) {
      context.setReplacementOffset(element.getTextRange().getEndOffset());
    }
  }

  /**
   * Wraps an item so that, on insertion, the given text is written at the completion start offset,
   * in front of the item's own text; a prefix of "o." and an item id give o.id.
   */
  private static LookupElementDecorator<LookupElement> prefix(LookupElement lookupElement, final String prefix) {
    return LookupElementDecorator.withInsertHandler(lookupElement, new InsertHandler<LookupElementDecorator<LookupElement>>() {
      @Override
      public void handleInsert(InsertionContext context, LookupElementDecorator<LookupElement> item) {
        context.getDocument().insertString(context.getStartOffset(), prefix);
      }
    });
  }

  /**
   * Returns the alias of the first collected AS expression whose reference resolves to an equal
   * table, else the table name quoted per the dialect, left unquoted when it is a simple
   * identifier.
   */
  @NotNull
  private static String calcQualifier(@NotNull DatabaseTableLongInfo table, @NotNull List<SqlAsExpression> asExpressions, @NotNull SqlLanguageDialect dialect) {
    for (SqlAsExpression asExpression : asExpressions) {
      SqlExpression expression = asExpression.getExpression();
      if (!(expression instanceof SqlReferenceExpression)) continue;

      PsiElement element = ((SqlReferenceExpression)expression).getReference().resolve();
      if (!(element instanceof DatabaseTableLongInfo) || !areTablesEqual(table, (DatabaseTableLongInfo)element)) {
        continue;
      }

      String name = asExpression.getName();
      if (name != null) {
        String temp = name;
        return temp;
      }

      // A matching AS expression without a name ends the search, so later aliases for the same
      // table are not tried and the table name is used.
      break;
    }

    DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    String temp = databaseDialect.quoteIdentifier(table.getName(), false, SqlImplUtil.hasSimpleIdentifier(table, databaseDialect));
    return temp;
  }

  /**
   * Name, schema and catalog are compared ignoring case; all three must match.
   */
  public static boolean areTablesEqual(@NotNull DatabaseTableInfo t1, @NotNull DatabaseTableInfo t2) {
    return Comparing.equal(t1.getName(), t2.getName(), false) &&
           Comparing.equal(t1.getSchema(), t2.getSchema(), false) &&
           Comparing.equal(t1.getCatalog(), t2.getCatalog(), false);
  }

  /**
   * Checks both directions because the foreign key may be declared on either column's table.
   */
  public static boolean areColumnsConnected(@NotNull DatabaseColumnInfo c1, @NotNull DatabaseColumnInfo c2) {
    DatabaseTableLongInfo t1 = c1.getTable();
    DatabaseTableLongInfo t2 = c2.getTable();
    String n1 = c1.getName();
    String n2 = c2.getName();

    return isInFk(t1, t2, n1, n2) || isInFk(t2, t1, n2, n1);
  }

  /**
   * True when t1 has a foreign key to a table named like t2 whose i-th column is n1 and whose i-th
   * referenced column is n2; for orders.customer_id to customers.id, isInFk(orders, customers,
   * customer_id, id) is true. Pairs are compared only up to the shorter array, names ignore case,
   * and a null table gives false.
   */
  private static boolean isInFk(@Nullable DatabaseTableLongInfo t1, @Nullable DatabaseTableLongInfo t2, @Nullable String n1, @Nullable String n2) {
    if (t1 != null && t2 != null) {
      for (DatabaseForeignKeyInfo fk : t1.getForeignKeys()) {
        if (Comparing.equal(fk.getRefTableName(), t2.getName(), false)) {
          String[] columnNames = fk.getColumnNames();
          String[] refColumnNames = fk.getRefColumnNames();
          int length = Math.min(refColumnNames.length, columnNames.length);
          for (int i = 0; i < length; i++) {
            if (Comparing.equal(n2, refColumnNames[i], false) && Comparing.equal(n1, columnNames[i], false)) {
              return true;
            }
          }
        }
      }

      return false;
    } else {
      return false;
    }
  }

  @NotNull
  public static Collection<String> suggestAliasName(@NotNull SqlExpression expression) {
    THashSet<String> result = new THashSet<String>();

    // An explicit stack gives a depth-first walk; children are pushed right before left so the
    // leftmost part is appended first.
    LinkedList<SqlExpression> stack = new LinkedList<SqlExpression>();
    // Seeding the generator with every name already used in the statement makes each suggestion
    // distinct from them.
    UniqueNameGenerator generator = new UniqueNameGenerator(collectExistingNames(expression), FunctionUtil.<String>id());
    StringBuilder sb = new StringBuilder();
    stack.push(expression);
    while (!stack.isEmpty()) {
      SqlExpression expr = stack.pop();
      if (expr instanceof SqlReferenceExpression) {
        SqlIdentifier identifier = ((SqlReferenceExpression)expr).getIdentifier();
        String text = identifier != null ? identifier.getText() : expr.getText();
        // A star reference adds nothing; other references add their identifier text, or their
        // whole text when they have no identifier.
        if (!"*".equals(text)) {
          if (sb.length() > 0) sb.append("_");
          sb.append(text);
        }
      }
      // An AS expression contributes only its alias name and is not descended into.
      if (expr instanceof SqlAsExpression) {
        if (sb.length() > 0) sb.append("_");
        sb.append(expr.getName());
      }
      else if (expr instanceof SqlParenthesizedExpression) {
        // Only the first expression inside parentheses is followed.
        SqlExpression item = getFirstItem(((SqlParenthesizedExpression)expr).getExpressionList());
        if (item != null) stack.push(item);
      }
      else if (expr instanceof SqlBinaryExpression) {
        SqlExpression l = ((SqlBinaryExpression)expr).getLOperand();
        SqlExpression r = ((SqlBinaryExpression)expr).getROperand();
        if (r != null) stack.push(r);
        stack.push(l);
      }
      else if (expr instanceof SqlQueryExpression) {
        SqlQueryExpression query = (SqlQueryExpression)expr;
        SqlSelectClause selectClause = query.getSelectClause();
        SqlTableExpression tableExpression = query.getTableExpression();
        SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();
        if (selectClause != null) {
          List<SqlExpression> expressions = selectClause.getExpressions();
          // SELECT items are pushed in reverse so they pop in source order; the FROM expression is
          // pushed last and so is visited first, giving t_a for (select a from t).
          ListIterator<SqlExpression> it = expressions.listIterator(expressions.size());
          while (it.hasPrevious()) stack.push(it.previous());
        }
        SqlExpression fromExpression = fromClause != null ? fromClause.getFromExpression() : null;
        if (fromExpression != null) {
          stack.push(fromExpression);
        }
      }
    }

    appendSuggestions(result, sb.toString(), generator);

    final SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(expression);
    List<String> nonKeywords = filter(result, new Condition<String>() {
      @Override
      public boolean value(String s) {
        return !dialect.getKeywords().contains(s);
      }
    });

    CaseMode caseFromSettings = SqlCompletionUtil.getIdentifierCase(expression.getProject());
    // EXACT case is turned into LOWER so generated aliases get a definite case.
    final CaseMode idCase = caseFromSettings == CaseMode.EXACT ? CaseMode.LOWER : caseFromSettings;
    List<String> temp = map(nonKeywords, new Function<String, String>() {
        @Override
        public String fun(String s) {
          return idCase.apply(s);
        }
    });

    return temp;
  }

  @NotNull
  private static Collection<String> collectExistingNames(@Nullable SqlExpression expression) {
    SqlStatement statement = PsiTreeUtil.getTopmostParentOfType(expression, SqlStatement.class);
    if (statement == null) {
      List<String> temp = Collections.emptyList();
      return temp;
    }
    final THashSet<String> strings = new THashSet<String>();
    statement.acceptChildren(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (element instanceof PsiNamedElement) {
          addIfNotNull(strings, ((PsiNamedElement)element).getName());
          super.visitElement(element);
        } else if (element instanceof SqlNameElement) {
          addIfNotNull(strings, ((SqlNameElement)element).getName());
        } else {
          super.visitElement(element);
        }

      }
    });

    Set<String> temp = strings;
    return temp;
  }

  private static void appendSuggestions(Set<String> result, String text, UniqueNameGenerator generator) {
    // For the words customer and orders this adds c, the abbreviation co, o and the unpluralized
    // order, each made unique by the generator.
    String[] words = NameUtil.splitNameIntoWords(text);
    if (words.length > 0) {
      result.add(generator.generateUniqueName(words[0].substring(0, 1)));
      if (words.length > 1) {
        String abbreviation = "";
        String lastWord = null;
        for (String word : words) {
          int i = 1;
          while (i < word.length() && !Character.isLetter(word.charAt(i - 1)) && word.charAt(i - 1) != '.') i++;
          abbreviation += word.substring(0, i);
          if (Character.isLetter(word.charAt(0))) {
            lastWord = word;
          }
        }
        result.add(generator.generateUniqueName(abbreviation));
        // Extra suggestions from the last word are added only when the last word starting with a
        // letter is not the first word.
        if (lastWord != null && lastWord != words[0]) {
          result.add(generator.generateUniqueName(lastWord.substring(0, 1)));
          result.add(generator.generateUniqueName(ObjectUtils.chooseNotNull(StringUtil.unpluralize(lastWord), lastWord)));
        }
      }
    }
  }

  /**
   * Inside a column list whose table reference resolves to a table and where at most one column is
   * written, offers all columns as a single item, once without auto-increment columns and once
   * with every column.
   */
  private static void suggestTableColumnListAtOnce(@NotNull PsiElement position,
                                                   @NotNull SqlLanguageDialectEx dialect,
                                                   @NotNull CompletionResultSet result) {
    SqlTableColumnsList columnsList = PsiTreeUtil.getParentOfType(position, SqlTableColumnsList.class);
    if (columnsList == null) return;

    SqlReferenceExpression tableReference = columnsList.getTableReference();
    PsiElement resolve = tableReference == null ? null : tableReference.resolve();
    List<SqlReferenceExpression> colRefs = SqlImplUtil.getReferenceList(columnsList);

    if (colRefs.size() > 1 || !(resolve instanceof DatabaseTableLongInfo)) {
      return;
    }

    List<? extends DatabaseColumnInfo> columns = ((DatabaseTableLongInfo)resolve).getColumns();
    processColumns(dialect.getDatabaseDialect(), filter(columns, new Condition<DatabaseColumnInfo>() {
      @Override
      public boolean value(DatabaseColumnInfo info) {
        return !info.isAutoIncrement();
      }
    }), result);
    processColumns(dialect.getDatabaseDialect(), columns, result);
  }

  private static void processColumns(@NotNull DatabaseDialectEx dialect, @NotNull List<? extends DatabaseColumnInfo> columns, @NotNull CompletionResultSet result) {
    // Lists of zero or one column produce no item.
    if (columns.size() <= 1) return;

    LookupElement all = createAllColumnsLookupElement(columns, dialect);
    if (all != null) result.addElement(all);
  }

  @Nullable
  private static LookupElement createAllColumnsLookupElement(@NotNull List<? extends DatabaseColumnInfo> columns, @NotNull DatabaseDialectEx dialect) {
    // Columns are joined with a comma and space, each left unquoted when its name is a simple
    // identifier, so id and name give id, name; an empty result yields no item.
    DdlBuilder classic = new DdlBuilder().withDialect(dialect);
    boolean first = true;
    for (DatabaseColumnInfo column : columns) {
      if (first) first = false;
      else classic.symbol(",").space();
      classic.suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(column, dialect));
      classic.columnRef(column.getName());
    }
    String statement = classic.getStatement();
    if (statement.isEmpty()) return null;

    return withPriority(LookupElementBuilder.create(statement).withIcon(DatabaseIcons.Col), 100);
  }

  private static void suggestJoinTables(@NotNull final PsiElement position,
                                        @NotNull final SqlLanguageDialectEx sqlDialect,
                                        @NotNull final CompletionResultSet resultSet) {
    SqlJoinExpression join = PsiTreeUtil.getParentOfType(position, SqlJoinExpression.class);
    if (join == null) return;

    final PsiElement parent = position.getParent();
    if (parent == null) return;

    final ASTNode joinNode = FormatterUtil.getPreviousNonWhitespaceSibling(parent.getNode());
    if (joinNode == null || joinNode.getElementType() != SqlCommonKeywords.SQL_JOIN && joinNode.getElementType() != SQL_COMMA) return;

    if (parent instanceof SqlReferenceExpression) {
      PsiReference reference = parent.getReference();
      if (!(reference instanceof SqlReferenceImpl)) return;

      final Collection<DatabaseTableLongInfo> fromLeft = newHashSet();
      SqlJoinExpression topmost = PsiTreeUtil.getTopmostParentOfType(join, SqlJoinExpression.class);
      topmost = topmost == null ? join : topmost;
      topmost.accept(new PsiRecursiveElementWalkingVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          // Every element of the topmost join is visited, and each table reference that resolves
          // adds its table.
          addAllNotNull(fromLeft, tryResolveTable(element));
          super.visitElement(element);
        }
      });

      final Collection<DatabaseForeignKeyInfo> fks = newHashSet();
      for (DatabaseTableLongInfo tableLongInfo : fromLeft) {
        fks.addAll(tableLongInfo.getForeignKeys());
      }

      ((SqlReferenceImpl)reference).processResolveVariants(new SqlScopeProcessor(sqlDialect) {
          @Override
          public boolean executeTarget(@NotNull Object target, @NotNull PsiElement element, @Nullable SqlType sqlType, Boolean forcedCaseSens) {
            if (element instanceof DatabaseTableLongInfo) {
              addLookupElement((DatabaseTableLongInfo)element, element);
            }
            // Returning true keeps the scope processor going through every variant.
            return true;
          }

          // offers only tables linked by a foreign key to a table already in the join
          private void addLookupElement(@Nullable DatabaseTableLongInfo table, Object toAdd) {
            if (table == null) return;

            // Here table and toAdd are the same object, so the priority comes out as
            // FK_TABLE_PRIORITY.
            int priority = Comparing.equal(table, toAdd) ? FK_TABLE_PRIORITY : ALIAS_PRIORITY;

            for (DatabaseForeignKeyInfo fk : fks) {
              if (table.equals(fk.getRefTable())) {
                SqlCompletionUtil.addLookupElement(sqlDialect, toAdd, resultSet, false, priority);
                return;
              }
            }
            // A table is also offered when one of its own foreign keys points at a table already
            // in the join, so with orders in the join both customers and a table referencing
            // orders qualify.
            for (DatabaseForeignKeyInfo key : table.getForeignKeys()) {
              if (fromLeft.contains(key.getRefTable())) {
                SqlCompletionUtil.addLookupElement(sqlDialect, toAdd, resultSet, false, priority);
                return;
              }
            }
          }
        },
        sqlDialect,
        SqlImplUtil.getDataSources(parent),
        false
      );
    }
  }

  @Nullable
  private static DatabaseTableLongInfo tryResolveTable(PsiElement ref) {
    PsiElement table = ref instanceof SqlReferenceExpression && ((SqlReferenceExpression)ref).getReferenceElementType().getTargetType() == DbElementType.TABLE
        ? ((SqlReferenceExpression) ref).resolve() : null;
    return table instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)table : null;
  }

  private static void suggestJoinConditions(@NotNull PsiElement position,
                                            @NotNull SqlLanguageDialectEx sqlDialect,
                                            @NotNull CompletionResultSet result) {
    PsiElement parent = position.getParent();
    if (parent == null) return;

    ASTNode sibling = FormatterUtil.getPreviousNonWhitespaceSibling(parent.getNode());
    if (sibling == null || sibling.getElementType() != SqlCommonKeywords.SQL_ON) {
      return;
    }

    SqlJoinExpression join = PsiTreeUtil.getParentOfType(position, SqlJoinExpression.class);
    Collection<Pair<DatabaseTableLongInfo, String>> left = newLinkedHashSet();
    Collection<Pair<DatabaseTableLongInfo,String>> right = newLinkedHashSet();
    if (join != null) collectTables(join, join, left, right);

    Project project = position.getProject();
    processTables(project, left, right, sqlDialect, result);
  }

  private static void collectTables(@Nullable SqlExpression expression,
                                    @NotNull SqlJoinExpression place,
                                    @NotNull Collection<Pair<DatabaseTableLongInfo, String>> l,
                                    @NotNull Collection<Pair<DatabaseTableLongInfo, String>> r) {
    if (expression instanceof SqlJoinExpression) {
      SqlExpression left = ((SqlJoinExpression)expression).getLOperand();
      SqlExpression right = ((SqlJoinExpression)expression).getROperand();
      if (expression == place) {
        collectTables(right, place, l, l);
        collectTables(left, place, r, r);
      } else {
        collectTables(left, place, l, l);
        collectTables(right, place, r, r);
      }
    } else {
      Pair<DatabaseTableLongInfo, String> pair = expression instanceof SqlAsExpression
                                                 ? retrieveTable(((SqlAsExpression) expression).getExpression(), expression.getName())
                                                 : retrieveTable(expression, null);
      addAllNotNull(l, pair);
      addAllNotNull(r, pair);
    }
  }

  @Nullable
  private static Pair<DatabaseTableLongInfo, String> retrieveTable(@Nullable SqlExpression e, @Nullable String alias) {
    if (e instanceof SqlReferenceExpression && ((SqlReferenceExpression)e).getReferenceElementType().getTargetType() == DbElementType.TABLE) {
      Object resolve = ((SqlReferenceExpression)e).resolve();
      return resolve instanceof DatabaseTableLongInfo ? Pair.create((DatabaseTableLongInfo)resolve, alias) : null;
    }
    return null;
  }

  private static void processTables(@NotNull Project project,
                                    @NotNull Collection<Pair<DatabaseTableLongInfo, String>> left,
                                    @NotNull Collection<Pair<DatabaseTableLongInfo, String>> right,
                                    @NotNull SqlLanguageDialectEx sqlDialect,
                                    @NotNull CompletionResultSet result) {
    for (Pair<DatabaseTableLongInfo, String> l : left) {
      for (Pair<DatabaseTableLongInfo, String> r : right) {
        processForeignKeys(project, sqlDialect, l, r, result);
        processForeignKeys(project, sqlDialect, r, l, result);
      }
    }
  }

  private static void processForeignKeys(@NotNull Project project,
                                         @NotNull SqlLanguageDialectEx sqlDialect,
                                         @NotNull Pair<DatabaseTableLongInfo, String> left,
                                         @NotNull Pair<DatabaseTableLongInfo, String> right,
                                         @NotNull CompletionResultSet result) {
    DatabaseDialectEx dialect = sqlDialect.getDatabaseDialect();
    for (DatabaseForeignKeyInfo key : right.first.getForeignKeys()) {
      if (left.first.equals(key.getRefTable())) {
        String[] names = key.getColumnNames();
        String[] refNames = key.getRefColumnNames();
        // Keys with missing column arrays or unequal column counts are skipped, since columns are
        // paired by position.
        if (names == null || refNames == null || names.length != refNames.length) continue;
        DdlBuilder builder = new DdlBuilder().withDialect(dialect).applyCodeStyle(project);
        boolean first = true;
        for (int i = 0; i < names.length; i++) {
          if (first) first = false;
          else builder.space().keyword("and").space();
          builder.suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(key.getRefTable(), dialect)).identifier(left.second == null ? key.getRefTableName() : left.second).symbol(".").identifier(refNames[i])
            .space().symbol("=").space()
            .suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(key.getTable(), dialect)).identifier(right.second == null ? key.getTableName() : right.second).symbol(".").identifier(names[i]);
        }
        result.addElement(withPriority(LookupElementBuilder.create(builder.getStatement()).withIcon(DatabaseIcons.ColBlueKey), FK_TABLE_PRIORITY));
      }
    }
  }
}
