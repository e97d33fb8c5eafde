/*
 * Supplies SQL completion in SQL files: keywords, functions, alias names, whole column lists,
 * joinable tables, join conditions and columns that match the other side of a comparison. The
 * constructor registers providers with the completion framework, and beforeCompletion runs before
 * any of them to pick the dummy identifier that is inserted at the caret in the copy of the file
 * that gets parsed. Basic providers let SqlReferenceImpl report reference variants and then add
 * keyword and function items. The smart provider chains suggestJoinTables, suggestJoinConditions
 * and a type filter over reference variants. The static helpers keep no shared state; they only
 * read the PSI tree and the database metadata passed to them.
 */
package com.intellij.sql.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.StandardPatterns;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.fragments.SqlCodeFragment;
import com.intellij.sql.psi.impl.SqlCompletionUtil;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.util.Consumer;
import com.intellij.util.FunctionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Public static helpers (alias naming, table equality, foreign key links between columns) are the
 * only members usable from outside besides the provider registration.
 */
public class SqlCompletionContributor extends CompletionContributor {
  /**
   * Priority of the all-columns item and of join-table items whose lookup object is not the table
   * itself; it ranks above keywords (1), functions (15) and alias names (25).
   */
  public static final int ALIAS_PRIORITY = 100;
  /**
   * Priority of a join-table candidate linked by a foreign key; addLookupElement is only called
   * with the table as its own lookup object, so linked candidates get this value.
   */
  public static final int FK_TABLE_PRIORITY = 90;

  public SqlCompletionContributor() {
    // The newer providers: constraint names (behind their registry flag), data source names (while queries across
    // data sources are on).
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)),
           new com.intellij.sql.completion.providers.SqlExperimentalNameCompletionProvider());
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)),
           new com.intellij.sql.completion.providers.SqlCrossDataSourceCompletionProvider());
    // Reference provider: finds the nearest enclosing reference or string literal expression and
    // lets its SqlReferenceImpl push every variant into a case-insensitive result set, so typed
    // case does not filter names; positions without such a reference add nothing here.
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiElement position = parameters.getPosition();
        final SqlExpression expression = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class, SqlStringLiteralExpression.class);
        PsiReference ref = expression == null ? null : expression.getReference();
        if (!(ref instanceof SqlReferenceImpl)) return;

        SqlReferenceImpl reference = (SqlReferenceImpl)ref;
        reference.processCompletionVariants(result.caseInsensitive());
      }
    });

    // Keyword and function provider; it runs independently of the reference provider, so both
    // kinds of items can appear in the same popup.
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>() {
      @Override
      public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        final PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        IElementType fragmentType = file instanceof SqlCodeFragment ? ((SqlCodeFragment)file).getElementType() : null;

        // A code fragment that is itself a table reference gets no keywords, columns, aliases or
        // functions from this provider.
        if (fragmentType == SqlCompositeElementTypes.SQL_TABLE_REFERENCE) return;
        // Type fragments still get keywords, but function items are never added for them.
        boolean noFunctions = fragmentType == SqlCompositeElementTypes.SQL_TYPE_ELEMENT;

        final PsiElement position = parameters.getPosition();
        // Inside a string token or a comment no keyword makes sense, so nothing is offered.
        if (position instanceof SqlStringTokenElement || position instanceof PsiComment) return;

        // Leaf PSI elements are also AST nodes; a period right before the parent means the caret
        // is after a qualifier such as t., where only members of t apply and the reference
        // provider supplies them.
        PsiElement prevSibling = position.getParent().getPrevSibling();
        if (prevSibling instanceof ASTNode && ((ASTNode)prevSibling).getElementType() == SqlTokens.SQL_PERIOD) {
          return;
        }

        SqlLanguageDialect dialect = ((SqlFile)file).getSqlLanguage();
        // every second invocation shows all keywords and functions
        boolean allFunctionsAndKeywords = parameters.getInvocationCount() > 0 && parameters.getInvocationCount() % 2 == 0;

        // With invocation counts 0, 1, 3 the parser-based keywords for this spot are used when the
        // dialect supports them; counts 2, 4 and so on fall back to every keyword of the dialect.
        Collection<String> keywords = SqlParserBasedCompletionHelper.isSupported(dialect) && !allFunctionsAndKeywords ?
                                      SqlParserBasedCompletionHelper.suggestKeywords(position)
                                              : dialect.getKeywords();

        // Text from the file start up to the caret, used below to see how much of a multi-word
        // keyword is already typed.
        String filePrefix = position.getContainingFile().getText().substring(0, parameters.getOffset());

        SqlCodeStyleSettings settings = CodeStyleSettingsManager.getSettings(position.getProject()).getCustomSettings(SqlCodeStyleSettings.class);
        CaseMode keywordCase = SqlCodeStyleSettings.getCaseMode(settings == null ? 2 : settings.KEYWORD_CASE);
        for (String s : keywords) {

          // Keywords get priority 1, the lowest of the items added here, so names and functions
          // sort above them.
          LookupElement element = PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(keywordCase.apply(s)), 1);
          int spaceIndex = s.indexOf(' ');
          boolean added = false;

          // Multi-word keyword: tries tails of the typed text from min(keyword length, text
          // length) down to the first space index, keeping the longest tail equal to the keyword
          // start ignoring case. For ORDER BY (space at 5) and text ending in order b, i=8 gives a
          // tail with the leading space and fails, i=7 gives order b and matches, so the item is
          // matched against the whole phrase rather than only b.
          if (spaceIndex > -1) {
            int len = Math.min(s.length(), filePrefix.length());
            for (int i = len; i >= spaceIndex; i--) {

              String curTail = filePrefix.substring(filePrefix.length() - i, filePrefix.length());
              if (curTail.equalsIgnoreCase(s.substring(0, i))) {
                result.withPrefixMatcher(curTail).addElement(element);
                added = true;
                break;
              }

            }
          }


          // Single-word keywords, and multi-word ones whose first word is not typed yet, use the
          // default prefix matcher.
          if (!added) result.addElement(element);

        }

        suggestTableColumnListAtOnce(position, dialect, result);

        // Alias names are offered only while the caret is inside the name part of an AS
        // expression, for example after employees e in a FROM list.
        SqlAsExpression aliasDefinition = PsiTreeUtil.getParentOfType(position, SqlAsExpression.class);
        if (aliasDefinition != null && PsiTreeUtil.isAncestor(aliasDefinition.getNameElement(), position, false)) {
          for (String name : suggestAliasName(aliasDefinition.getExpression())) {
            result.addElement(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(name), 25));
          }
        }

        // Every prototype of every dialect function becomes its own item with priority 15; on
        // other invocations the popup instead advertises the completion shortcut that shows them.
        if (allFunctionsAndKeywords && !noFunctions) {
          Map<String, SqlFunctionDefinition> supportedFunctions = dialect.getSupportedFunctions();
          for (String s : supportedFunctions.keySet()) {
            SqlFunctionDefinition def = supportedFunctions.get(s);
            for (SqlFunctionDefinition.Prototype prototype : def.getPrototypes()) {
              result.addElement(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(def, prototype, dialect), 15));
            }
          }
        } else {
          String shortcut = getActionShortcut(IdeActions.ACTION_CODE_COMPLETION);
          result.addLookupAdvertisement(SqlMessages.message("basic.completion.function.hint", shortcut));
        }
      }
    });

    // Smart provider: offers join tables, join conditions, and columns whose type fits the other
    // operand of a comparison.
    extend(CompletionType.SMART, PlatformPatterns.psiElement().inFile(StandardPatterns.instanceOf(SqlFile.class)), new CompletionProvider<CompletionParameters>(){
      @Override
      protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        if (!(file instanceof SqlFile)) return;

        final SqlLanguageDialect dialect = SqlImplUtil.getSqlDialectSafe(file);
        PsiElement position = parameters.getPosition();
        PsiElement parent = position.getParent();
        // Runs only when the caret's parent is the last child of its own parent, so text after the
        // caret within that parent stops smart completion.
        if (parent.getNextSibling() != null) return;

        // Both helpers check their own context and return at once when the caret is not after
        // JOIN, a comma or ON inside a join.
        suggestJoinTables(parent, dialect, result);
        suggestJoinConditions(parent, dialect, result);

        final SqlReferenceExpression reference = PsiTreeUtil.getParentOfType(position, SqlReferenceExpression.class);
        // The topmost reference covers qualified text such as a.b, so it is the whole qualified
        // reference that is compared with the binary operands.
        SqlReferenceExpression topReference = reference == null ? null : PsiTreeUtil.getTopmostParentOfType(position, SqlReferenceExpression.class);
        
        if (topReference != null && topReference.getParent() instanceof SqlBinaryExpression) {
          SqlBinaryExpression binary = (SqlBinaryExpression)topReference.getParent();
          SqlExpression leftOperand = null;
          // Despite its name, leftOperand holds whichever operand is not the caret's reference:
          // for x = caret it is x, for caret = x it is also x.
          if (binary.getLOperand() == topReference) {
            leftOperand = binary.getROperand();
          } else if (binary.getROperand() == topReference) {
            leftOperand = binary.getLOperand();
          }
          if (leftOperand == null) return;
          // Only = and == count as equality; other operators skip the foreign key restriction
          // below.
          final boolean isEq = binary.getOpSign() == SqlTokens.SQL_OP_EQ || binary.getOpSign() == SqlTokens.SQL_OP_EQEQ;
          final SqlExpression qualifier = reference.getQualifierExpression();
          SqlType expectedType = leftOperand.getSqlType();
          PsiElement leftResolved = leftOperand instanceof SqlReferenceExpression ? ((SqlReferenceExpression)leftOperand).resolve() : null;
          DatabaseColumnInfo leftColumn = leftResolved instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)leftResolved : null;
          // Alias definitions reported as variants are gathered here; calcQualifier only sees
          // aliases consumed before the column in question arrives.
          List<SqlAsExpression> asExpressions = ContainerUtil.newArrayList();
          ((SqlReferenceImpl)reference.getReference()).processCompletionVariants(new Consumer<LookupElement>() {
            @Override
            public void consume(LookupElement lookupElement) {
              final Object object = lookupElement.getObject();
              if (object instanceof SqlAsExpression) {
                //noinspection unchecked
                asExpressions.add((SqlAsExpression)object);
                return;
              }
              if (!(object instanceof DatabaseColumnInfo)) return;

              DatabaseColumnInfo columnInfo = (DatabaseColumnInfo)object;
              SqlType byJdbc = SqlType.findByJdbcType(columnInfo.getJdbcType());
              SqlType byName = ((SqlLanguageDialectEx)dialect).getSqlType(columnInfo.getSqlType());

              // A column passes if its JDBC type equals the expected type, or, when the dialect
              // maps its type name to a different type, that mapped type equals it; for an INTEGER
              // operand an INTEGER JDBC column passes and a VARCHAR one is dropped.
              if (!expectedType.equals(byJdbc) && !(byJdbc != byName && expectedType.equals(byName))) return;

              DatabaseTableLongInfo table = columnInfo.getTable();
              // On the first explicit invocation of an = comparison against a resolved column,
              // only columns joined to it by a foreign key in either direction are shown; a second
              // invocation, another operator, or an unresolved operand shows every type-matching
              // column.
              if (parameters.getInvocationCount() > 1 || !isEq || (leftColumn != null && areColumnsConnected(leftColumn, columnInfo))) {

                // An unqualified reference gets alias. or the quoted table name plus a period
                // inserted before the column, so orders o and column id give o.id; a qualified one
                // already has its qualifier.
                if (qualifier == null) {
                  result.addElement(prefix(lookupElement, calcQualifier(table, asExpressions, dialect) + "."));
                } else {
                  result.addElement(lookupElement);
                }

              }
            }
          });

        }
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
    DatabaseDialect dialect = ((SqlFile)file).getSqlLanguage().getDatabaseDialect();

    PsiElement prevElement = offset > 0 ? file.findElementAt(offset - 1) : null;
    IElementType prevLeafType = prevElement instanceof LeafPsiElement ? ((LeafPsiElement)prevElement).getElementType() : null;
    // Whitespace or an identifier before the caret is stepped over by one leaf, so an opening
    // quote directly before a partly typed name is still found.
    prevElement = prevElement instanceof PsiWhiteSpace || prevLeafType == SqlTokens.SQL_IDENT ? PsiTreeUtil.prevLeaf(prevElement) : prevElement;

    // After an unclosed token or the dialect's open quote, the dummy identifier is the matching
    // closing character so the copy parses as a closed quoted name; with [ as open quote it
    // becomes ], while any other opening character is reused as its own closer.
    if (prevLeafType == SqlTokens.SQL_UNCLOSED_TOKEN || prevElement != null && String.valueOf(dialect.openQuote()).equals(prevElement.getText())) {
      char currentQuote = prevElement.getText().charAt(0);
      char closingQuote;
      if (currentQuote == dialect.openQuote()) {
        closingQuote = dialect.closeQuote();
      } else {
        closingQuote = currentQuote;
      }
      context.setDummyIdentifier(String.valueOf(closingQuote));
      return;
    }

    if (element == null) return;

    ASTNode node = element.getNode();
    IElementType type = node != null ? node.getElementType() : null;

    // A reserved keyword at the caret keeps the default dummy identifier so the copy still parses
    // as a reference.
    boolean doNotPatch = type instanceof SqlKeywordTokenType && ((SqlFile)file).getSqlLanguage().isReservedKeyword(type);

    if (!doNotPatch) {
      // An empty dummy inserts nothing; it is chosen only when the caret is inside an element or
      // inside an identifier and a reference already exists there, so the existing reference is
      // completed unchanged.
      doNotPatch = element.getTextRange().getStartOffset() != offset || element.getParent() instanceof SqlIdentifier;
      doNotPatch = doNotPatch && file.findReferenceAt(offset) != null;
    }

    if (doNotPatch) {
      context.setDummyIdentifier("");
    }
  }

  /**
   * Wraps an item so that, on insertion, the prefix is written at the start offset, ahead of the
   * inserted text; prefix e. and column id yield e.id.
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
   * Returns the first gathered alias whose expression resolves to a table equal by name, schema
   * and catalog; an unnamed matching alias ends the search. Otherwise the table name is quoted as
   * the dialect requires, with quoting suppressed for simple identifiers.
   */
  private static String calcQualifier(DatabaseTableLongInfo table, List<SqlAsExpression> asExpressions, SqlLanguageDialect dialect) {
    for (SqlAsExpression asExpression : asExpressions) {
      SqlExpression expression = asExpression.getExpression();
      if (!(expression instanceof SqlReferenceExpression)) continue;
      PsiElement element = ((SqlReferenceExpression)expression).getReference().resolve();
      if (!(element instanceof DatabaseTableLongInfo)) continue;
      DatabaseTableLongInfo info = (DatabaseTableLongInfo)element;
      if (!areTablesEqual(table, info)) continue;
      String name = asExpression.getName();
      if (name != null) return name;
      break;
    }
    DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
    return databaseDialect.quoteIdentifier(table.getName(), false, SqlImplUtil.hasSimpleIdentifier(table, databaseDialect));
  }

  /**
   * All three parts compare case-insensitively, so tables from different metadata objects with the
   * same names count as equal.
   */
  public static boolean areTablesEqual(DatabaseTableInfo t1, DatabaseTableInfo t2) {
    return Comparing.equal(t1.getName(), t2.getName(), false) &&
           Comparing.equal(t1.getSchema(), t2.getSchema(), false) &&
           Comparing.equal(t1.getCatalog(), t2.getCatalog(), false);
  }

  /**
   * True if either table has a foreign key pairing the two column names, such as
   * orders.customer_id referencing customers.id, in whichever order the columns are given.
   */
  public static boolean areColumnsConnected(DatabaseColumnInfo c1, DatabaseColumnInfo c2) {
    DatabaseTableLongInfo t1 = c1.getTable();
    DatabaseTableLongInfo t2 = c2.getTable();
    String n1 = c1.getName();
    String n2 = c2.getName();

    return isInFk(t1, t2, n1, n2) || isInFk(t2, t1, n2, n1);
  }

  /**
   * t1 owns the key and t2 is matched by name only, not by schema; column pairs are compared
   * position by position over the shorter of the two arrays, and a null table means no link.
   */
  private static boolean isInFk(DatabaseTableLongInfo t1, DatabaseTableLongInfo t2, String n1, String n2) {
    if (t1 == null || t2 == null) return false;

    //noinspection unchecked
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
  }

  @NotNull
  public static Collection<String> suggestAliasName(@NotNull SqlExpression expression) {
    THashSet<String> result = new THashSet<String>();
    LinkedList<SqlExpression> stack = new LinkedList<SqlExpression>();
    // Names already used in the enclosing statement seed the generator, so suggestions avoid
    // clashing with them.
    UniqueNameGenerator generator = new UniqueNameGenerator(collectExistingNames(expression), FunctionUtil.id());
    StringBuilder sb = new StringBuilder();

    stack.push(expression);
    while (!stack.isEmpty()) {
      SqlExpression expr = stack.pop();
      if (expr instanceof SqlReferenceExpression) {
        String text = expr.getText();
        if (!"*".equals(text)) {
          if (sb.length() > 0) {
            sb.append("_");
          }
          sb.append(text);
        }
      }
      if (expr instanceof SqlAsExpression) {
        if (sb.length() > 0) {
          sb.append("_");
        }
        sb.append(((SqlAsExpression)expr).getName());
      } else if (expr instanceof SqlParenthesizedExpression) {
        SqlExpression item = ContainerUtil.getFirstItem(((SqlParenthesizedExpression)expr).getExpressionList());
        if (item != null) {
          stack.push(item);
        }
      } else if (expr instanceof SqlBinaryExpression) {
        SqlExpression l = ((SqlBinaryExpression)expr).getLOperand();
        SqlExpression r = ((SqlBinaryExpression)expr).getROperand();
        if (r != null) {
          stack.push(r);
        }
        stack.push(l);
      } else if (expr instanceof SqlQueryExpression) {
        SqlQueryExpression query = (SqlQueryExpression) expr;
        SqlSelectClause selectClause = query.getSelectClause();
        SqlTableExpression tableExpression = query.getTableExpression();
        SqlFromClause fromClause = tableExpression == null ? null : tableExpression.getFromClause();

        if (selectClause != null) {
          final List<SqlExpression> expressions = selectClause.getExpressions();
          for (ListIterator<SqlExpression> iterator = expressions.listIterator(expressions.size()); iterator.hasPrevious(); ) {
            stack.push(iterator.previous());
          }
        }
        if (fromClause != null) {
          stack.push(fromClause.getFromExpression());
        }
      }
    }

    appendSuggestions(result, sb.toString(), generator);
    //noinspection ConstantConditions
    return result;
  }

  /**
   * Collects names declared anywhere in the topmost enclosing statement: named elements are
   * recorded and descended into, name elements are recorded without descent, other elements are
   * only descended into. Without an enclosing statement the list is empty.
   */
  private static Collection<String> collectExistingNames(SqlExpression expression) {
    SqlStatement statement = PsiTreeUtil.getTopmostParentOfType(expression, SqlStatement.class);
    if (statement == null) {
      return Collections.emptyList();
    }
    final THashSet<String> strings = new THashSet<String>();
    statement.acceptChildren(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (element instanceof PsiNamedElement) {
          ContainerUtil.addIfNotNull(strings, ((PsiNamedElement)element).getName());
          super.visitElement(element);
        }
        else if (element instanceof SqlNameElement) {
          ContainerUtil.addIfNotNull(strings, ((SqlNameElement)element).getName());
        }
        else {
          super.visitElement(element);
        }
      } 
    });
    return strings;
  }

  /**
   * Adds up to four unique names: the first word's initial, an abbreviation of all words, the last
   * letter-initial word's initial and its singular form. For words employee and records that gives
   * e, er, r and record; empty text adds nothing.
   */
  private static void appendSuggestions(Set<String> result, String text, UniqueNameGenerator generator) {
    String[] words = NameUtil.splitNameIntoWords(text);
    if (words.length > 0) {
      result.add(generator.generateUniqueName(words[0].substring(0, 1)));

      if (words.length > 1) {
        String abbreviation = "";
        String lastWord = null;
        for (String word : words) {
          int i = 1;
          // Each word contributes its leading non-letters plus the first letter, so 2nd
          // contributes 2n and a separator such as _ contributes itself.
          while (i < word.length() && !Character.isLetter(word.charAt(i - 1))) {
            i++;
          }
          abbreviation += word.substring(0, i);

          if (Character.isLetter(word.charAt(0))) {
            lastWord = word;
          }
        }
        result.add(generator.generateUniqueName(abbreviation));

        // The last-word suggestions are skipped when no word starts with a letter or when that
        // last word is the first word.
        if (lastWord != null && lastWord != words[0]) {
          result.add(generator.generateUniqueName(lastWord.substring(0, 1)));
          result.add(generator.generateUniqueName(ObjectUtils.chooseNotNull(StringUtil.unpluralize(lastWord), lastWord)));
        }
      }
    }
  }

  /**
   * Inside a table column list with at most one column typed, offers one item listing every column
   * of the resolved table separated by commas, such as id, name, email, at ALIAS_PRIORITY. Tables
   * with fewer than two columns get no such item, and each name is quoted unless the dialect
   * treats it as simple.
   */
  private static void suggestTableColumnListAtOnce(PsiElement position, SqlLanguageDialect dialect, CompletionResultSet result) {
    SqlTableColumnsList columnsList = PsiTreeUtil.getParentOfType(position, SqlTableColumnsList.class);
    if (columnsList == null) return;

    SqlReferenceExpression tableReference = columnsList.getTableReference();
    PsiElement resolve = tableReference == null ? null : tableReference.resolve();

    List<SqlReferenceExpression> colRefs = SqlImplUtil.getReferenceList(columnsList);
    if (colRefs.size() <= 1 && resolve instanceof DatabaseTableLongInfo) {
      List<? extends DatabaseColumnInfo> columns = ((DatabaseTableLongInfo)resolve).getColumns();
      if (columns.size() <= 1) return;

      DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
      final DdlBuilder builder = new DdlBuilder().withDialect(databaseDialect);
      boolean first = true;
      for (DatabaseColumnInfo column : columns) {
        if (first) {
          first = false;
        } else {
          builder.symbol(",").space();
        }
        builder.suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(column, databaseDialect));
        builder.columnRef(column.getName());
      }
      String generate = builder.getStatement();
      if (!generate.isEmpty()) {
        LookupElement element = PrioritizedLookupElement.withPriority(LookupElementBuilder.create(generate).withIcon(DatabaseIcons.Col), ALIAS_PRIORITY);
        result.addElement(element);
      }
    }
  }

  private static void suggestJoinTables(@NotNull final PsiElement position,
                                        @NotNull final SqlLanguageDialect sqlDialect,
                                        @NotNull final CompletionResultSet resultSet) {
    // Offers tables only when the caret's parent follows JOIN or a comma inside a join expression.
    final SqlJoinExpression join = PsiTreeUtil.getParentOfType(position, SqlJoinExpression.class);
    if (join == null) {
      return;
    }
    PsiElement parent = position.getParent();
    if (parent == null) return;

    final ASTNode joinNode = FormatterUtil.getPreviousNonWhitespaceSibling(parent.getNode());
    if (joinNode == null || joinNode.getElementType() != SqlCommonKeywords.SQL_JOIN && joinNode.getElementType() != SqlTokens.SQL_COMMA) return;

    // A LEFT, RIGHT or OUTER keyword before that JOIN or comma makes the mode strict: only tables
    // linked by a foreign key to the joined tables are offered.
    final boolean strict = FormatterUtil.hasPrecedingSiblingOfType(joinNode, SqlCommonKeywords.SQL_LEFT, SqlCommonKeywords.SQL_OUTER) ||
                           FormatterUtil.hasPrecedingSiblingOfType(joinNode, SqlCommonKeywords.SQL_RIGHT, SqlCommonKeywords.SQL_OUTER);

    if (parent instanceof SqlReferenceExpression) {
      PsiReference reference = parent.getReference();
      if (!(reference instanceof SqlReferenceImpl)) return;

      final Collection<DatabaseTableLongInfo> fromLeft = ContainerUtil.newHashSet();
      // Every table resolved anywhere in the outermost join is gathered, including the partly
      // typed reference if it already resolves.
      final SqlJoinExpression topmost = PsiTreeUtil.getTopmostParentOfType(join, SqlJoinExpression.class);
      (topmost == null ? join : topmost).accept(new PsiRecursiveElementWalkingVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          ContainerUtil.addAllNotNull(fromLeft, tryResolveTable(element));
          super.visitElement(element);
        }
      });

      final Collection<DatabaseForeignKeyInfo> fks = ContainerUtil.newHashSet();
      for (DatabaseTableLongInfo tableLongInfo : fromLeft) {
        //noinspection unchecked
        fks.addAll(tableLongInfo.getForeignKeys());
      }
      ((SqlReferenceImpl)reference).processResolveVariants(new SqlScopeProcessor(sqlDialect) {
        @Override
        public boolean executeTarget(@NotNull Object target,
                                     @NotNull PsiElement element,
                                     @Nullable SqlType sqlType,
                                     Boolean forcedCaseSens) {
          if (element instanceof DatabaseTableLongInfo) {
            addLookupElement((DatabaseTableLongInfo) element, element);
          }

          return true;
        }

        private void addLookupElement(@Nullable DatabaseTableLongInfo table, Object lookupElement) {
          if (table == null) return;
          int priority = Comparing.equal(table, lookupElement) ? FK_TABLE_PRIORITY : ALIAS_PRIORITY;

          // A candidate referenced by a foreign key of a joined table ranks high; matching uses
          // equals on the table objects, not areTablesEqual.
          for (DatabaseForeignKeyInfo fk : fks) {
            if (table.equals(fk.getRefTable())) {
              SqlCompletionUtil.addLookupElement(sqlDialect, lookupElement, resultSet, priority);
              return;
            }
          }

          //noinspection unchecked
          for (DatabaseForeignKeyInfo key : table.getForeignKeys()) {
            if (fromLeft.contains(key.getRefTable())) {
              SqlCompletionUtil.addLookupElement(sqlDialect, lookupElement, resultSet, priority);
              return;
            }
          }

          // Unlinked tables are offered at default priority, and only outside strict mode.
          if (!strict) {
            SqlCompletionUtil.addLookupElement(sqlDialect, lookupElement, resultSet);
          }
        }
      }, (SqlLanguageDialectEx)sqlDialect, SqlImplUtil.getDataSources(parent), false);
    }
  }

  @Nullable
  private static DatabaseTableLongInfo tryResolveTable(PsiElement ref) {
    PsiElement table = ref instanceof SqlReferenceExpression && ((SqlReferenceExpression)ref).getReferenceElementType().getTargetType() == DbElementType.TABLE
                       ? ((SqlReferenceExpression)ref).resolve()
                       : null;
    return table instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo) table : null;
  }

  /**
   * Runs only with the caret directly after ON. Tables of the whole outermost join are collected
   * in source order, so from orders o join customers c on gives orders with o, then customers with
   * c.
   */
  private static void suggestJoinConditions(@NotNull final PsiElement position,
                                            @NotNull final SqlLanguageDialect sqlDialect,
                                            @NotNull final CompletionResultSet result) {
    final SqlJoinExpression join = PsiTreeUtil.getTopmostParentOfType(position, SqlJoinExpression.class);
    if (join == null) return;

    PsiElement parent = position.getParent();
    if (parent == null) return;

    final ASTNode sibling = FormatterUtil.getPreviousNonWhitespaceSibling(parent.getNode());
    if (sibling == null || sibling.getElementType() != SqlCommonKeywords.SQL_ON) return;

    final Project project = position.getProject();

    final List<Pair<DatabaseTableLongInfo,String>> tables = new ArrayList<Pair<DatabaseTableLongInfo, String>>(1);
    collectTables(join, tables);
    processTables(project, tables, sqlDialect, result);
  }

  /**
   * Recurses left then right so the list follows source order; an AS expression supplies its
   * alias, and operands that are not resolvable tables are skipped.
   */
  private static void collectTables(@Nullable SqlExpression o, @NotNull List<Pair<DatabaseTableLongInfo, String>> tables) {
    if (o instanceof SqlJoinExpression) {
      collectTables(((SqlJoinExpression)o).getLOperand(), tables);
      collectTables(((SqlJoinExpression)o).getROperand(), tables);
      return;
    }

    ContainerUtil.addAllNotNull(tables, o instanceof SqlAsExpression
                                        ? retrieveTable(((SqlAsExpression)o).getExpression(), ((SqlAsExpression)o).getName())
                                        : retrieveTable(o, null));
  }

  private static Pair<DatabaseTableLongInfo, String> retrieveTable(@Nullable SqlExpression e, @Nullable String alias) {
    if (!(e instanceof SqlReferenceExpression) || ((SqlReferenceExpression)e).getReferenceElementType().getTargetType() != DbElementType.TABLE) {
      return null;
    }
    Object resolve = ((SqlReferenceExpression)e).resolve();
    return resolve instanceof DatabaseTableLongInfo ? Pair.create((DatabaseTableLongInfo) resolve, alias) : null;
  }

  /**
   * Only the last table, the one being joined, is paired with each earlier one, in both
   * directions; tables a, b, c yield pairs (c,a), (a,c), (c,b), (b,c). Fewer than two tables add
   * nothing.
   */
  private static void processTables(@NotNull Project project,
                                    @NotNull List<Pair<DatabaseTableLongInfo,String>> tables,
                                    @NotNull SqlLanguageDialect sqlDialect,
                                    @NotNull CompletionResultSet result) {
    int size = tables.size();
    if (size < 2) return;

    Pair<DatabaseTableLongInfo,String> last = tables.get(size - 1);
    for (Pair<DatabaseTableLongInfo, String> pair : tables.subList(0, size - 1)) {
      processForeignKeys(project, sqlDialect, last, pair, result);
      processForeignKeys(project, sqlDialect, pair, last, result);
    }
  }

  /**
   * Each foreign key of the right table that references the left table becomes one condition
   * joined with and, qualified by alias or else by the table names stored in the key. Customers c
   * and orders o with orders.customer_id referencing customers.id give c.id = o.customer_id. Keys
   * with missing or unequal column arrays are skipped.
   */
  private static void processForeignKeys(@NotNull Project project,
                                         @NotNull SqlLanguageDialect sqlDialect,
                                         @NotNull Pair<DatabaseTableLongInfo, String> left,
                                         @NotNull Pair<DatabaseTableLongInfo, String> right,
                                         @NotNull CompletionResultSet result) {
    //noinspection unchecked
    for (DatabaseForeignKeyInfo key : right.first.getForeignKeys()) {
      if (left.first.equals(key.getRefTable())) {
        DatabaseDialect dialect = sqlDialect.getDatabaseDialect();
        String[] names = key.getColumnNames();
        String[] refNames = key.getRefColumnNames();
        
        if (names != null && refNames != null && names.length == refNames.length) {
          DdlBuilder builder = new DdlBuilder().withDialect(dialect).applyCodeStyle(project);
          boolean first = true;
          for (int i = 0; i < names.length; i++) {
            if (first) {
              first = false;
            } else {
              builder.space().keyword("and").space();
            }
            builder.suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(key.getRefTable(), dialect)).identifier(left.second == null ? key.getRefTableName() : left.second)
              .symbol(".").identifier(refNames[i]).space().symbol("=").space()
              .suppressQuoteIdentifiers(SqlImplUtil.hasSimpleIdentifier(key.getTable(), dialect)).identifier(right.second == null ? key.getTableName() : right.second)
              .symbol(".").identifier(names[i]);
          }
          result.addElement(LookupElementBuilder.create(builder.getStatement()).withIcon(DatabaseIcons.ColBlueKey));
        }
      }
    }
  }
}
