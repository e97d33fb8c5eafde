/*
 * Turns completion candidates into lookup elements and supplies insert handlers that quote a name
 * or append a dot. addLookupElement dispatches on the candidate's kind: AS aliases, named PSI
 * elements, built-in functions and reference expressions. Its overloads default addDot to false
 * and the forced priority to 0. A named element gets a priority from its ancestry or kind, a type
 * text, and a quoting handler when the dialect does not treat its name as a simple identifier. Two
 * helpers find the nearest leaf before or after an element that is neither whitespace nor a
 * comment.
 */
package com.intellij.sql.psi.impl;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.util.Consumer;

public class SqlCompletionUtil {
  private SqlCompletionUtil() {

  }

  /**
   * Appends a dot at the tail and moves the caret past it, unless the item was chosen by typing a
   * dot, in which case nothing changes.
   */
  private static final InsertHandler<LookupElement> DOT_INSERT_HANDLER = new InsertHandler<>() {
    @Override
    public void handleInsert(final InsertionContext context, LookupElement item) {
      if (context.getCompletionChar() == '.') return;
      final Document document = context.getDocument();
      document.insertString(context.getTailOffset(), ".");
      context
        .getEditor()
        .getCaretModel()
        .moveCaretRelatively(1, 0, false, false, true)
      ;
    }
  };

  /**
   * Wraps the inserted name in the dialect's quotes when quoting changes it, and reuses a quote
   * already typed on the left. With no left quote, the first and last characters of the quoted
   * form are inserted around the name.
   */
  private static final InsertHandler<LookupElement> QUOT_INSERT_HANDLER = new InsertHandler<>() {
    @Override
    public void handleInsert(final InsertionContext context, LookupElement item) {
      final DatabaseDialect dialect = SqlImplUtil.getSqlDialectSafe(context.getFile()).getDatabaseDialect();
      final String toInsert = item.getLookupString();
      final String toInsertQuoted = dialect.quoteIdentifier(toInsert, false, false);
      // A name that the dialect leaves unchanged needs no quotes.
      if (toInsert.equals(toInsertQuoted)) return;

      final Document document = context.getDocument();
      final CharSequence text = document.getCharsSequence();

      int start = context.getStartOffset(), end = context.getTailOffset();

      // A left quote is either the dialect's open quote, which expects its close quote, or a plain
      // double quote, which expects another; '\0' marks that there is none.
      char leftChar = start > 0 ? text.charAt(start - 1) : '\0';
      char rightExpected = leftChar == dialect.openQuote() ? dialect.closeQuote() :
                           leftChar == '"' ? '"' :
                           '\0';
      boolean leftIsQuote = rightExpected != '\0';

      char rightChar = end < document.getTextLength() ? text.charAt(end) : '\0';
      boolean rightIsQuote = rightChar == dialect.closeQuote() || rightChar == '"';

      if (!leftIsQuote) {
        document.insertString(start, toInsertQuoted.substring(0, 1));
      }

      // Inserting the opening quote at start moves the name right by one, so the end offset must
      // move by the same amount.
      int endOff = !leftIsQuote ? 1 : 0;
      // With a typed left quote, the expected closing quote is added unless that same character
      // already follows. Without one, the last character of the quoted form is added.
      if (leftIsQuote && (!rightIsQuote || rightExpected != rightChar)) {
        document.insertString(end + endOff, String.valueOf(rightExpected));
      } else if (!leftIsQuote) {
        document.insertString(end + endOff, toInsertQuoted.substring(toInsertQuoted.length() - 1, toInsertQuoted.length()));
      }

      // Moves the caret one character right, over the closing quote.
      context
        .getEditor()
        .getCaretModel()
        .moveCaretRelatively(1, 0, false, false, true)
      ;
    }
  };

  private static final InsertHandler<LookupElement> QUOT_DOT_INSERT_HANDLER = new InsertHandler<>() {
    @Override
    public void handleInsert(final InsertionContext context, LookupElement item) {
      QUOT_INSERT_HANDLER.handleInsert(context, item);
      DOT_INSERT_HANDLER.handleInsert(context, item);
    }
  };

  public static boolean addLookupElement(SqlLanguageDialect dialect, Object t, Consumer<LookupElement> resultSet) {
    return addLookupElement(dialect, t, false, resultSet);
  }

  public static boolean addLookupElement(final SqlLanguageDialect dialect, Object t, boolean addDot, Consumer<LookupElement> resultSet) {
    return addLookupElement(dialect, t, addDot, resultSet, 0);
  }

  public static boolean addLookupElement(final SqlLanguageDialect dialect, Object t, Consumer<LookupElement> resultSet, double forcePriority) {
    return addLookupElement(dialect, t, false, resultSet, forcePriority);
  }

  /**
   * Returns true when the candidate was recognised and turned into items. A named element with a
   * null or empty name adds nothing and returns false.
   */
  public static boolean addLookupElement(final SqlLanguageDialect dialect, Object t, boolean addDot, Consumer<LookupElement> resultSet, double forcePriority) {
    boolean result = false;
    if (t instanceof SqlAsExpression) {
      resultSet.consume(PrioritizedLookupElement.withPriority(
        PrioritizedLookupElement.withGrouping(LookupElementBuilder.create(((SqlAsExpression) t)).withCaseSensitivity(false), 1),
        10
      ));

      result = true;
    } else if (t instanceof PsiNamedElement) {
      PsiNamedElement psiElement = (PsiNamedElement) t;
      String name = psiElement.getName();
      if (name == null || StringUtil.isEmpty(name)) return result;

      final DatabaseDialect databaseDialect = dialect.getDatabaseDialect();
      String typeText;
      LookupElementBuilder lookup;
      double priority;
      if (psiElement instanceof DbElement) {
        DbElement dbElement = (DbElement) psiElement;
        typeText = dbElement.getDataSource().getName();
        lookup = LookupElementBuilder.create(dbElement, name);
        if (!dbElement.isCaseSensitive()) {
          lookup = lookup.withCaseSensitivity(false);
        }
        // The tail shows the parent's qualified name, except for elements whose parent is the data
        // source.
        String qname = dbElement.getParent() instanceof DbDataSourceElement ? null : DbUtil.getQualifiedName(dbElement.getDbParent());
        if (StringUtil.isNotEmpty(qname)) {
          lookup = lookup.withTailText(" (" + qname + ")", true);
        }
        // Priority rises by 0.1 for each element in the chain, starting with the element itself,
        // e.g. an element with two ancestors gets 5.3.
        priority = 5.0;
        while (dbElement != null) {
          priority += 0.1;
          dbElement = dbElement.getDbParent();
        }
      } else {
        typeText = psiElement.getContainingFile().getName();
        // Elements outside the database model start at priority 10, and columns get 10.1.
        priority = 10.0;
        lookup = LookupElementBuilder.create(t, name).withCaseSensitivity(false);
        if (psiElement instanceof DatabaseColumnInfo) {
          DatabaseTableLongInfo table = ((DatabaseColumnInfo)psiElement).getTable();
          if (table != null) {
            lookup = lookup.withTailText(" (" + DbUtil.getElementQualifiedName(table) + ")", true);
          }
          priority += 0.1;
        }
      }

      if (psiElement instanceof SqlFileImpl.FakeDefinition) {
        typeText = ((SqlFileImpl.FakeDefinition)psiElement).getTypeName();
      }

      // Typed elements show their JDBC type name instead of the file or data source name.
      if (psiElement instanceof DatabaseTypedElementInfo) {
        lookup = lookup.withTypeText(SQLUtil.getJdbcTypeName((DatabaseTypedElementInfo)psiElement));
      } else {
        lookup = lookup.withTypeText(typeText);
      }

      // Procedures add one item per prototype at priority 1; if there is at least one, the plain
      // lookup below is skipped.
      if (psiElement instanceof DatabaseProcedureInfo) {
        DatabaseProcedureInfo procedureInfo = (DatabaseProcedureInfo)psiElement;

        for (DatabaseProcedureInfo.Prototype prototype : procedureInfo.getPrototypes()) {
          resultSet.consume(PrioritizedLookupElement.withPriority(
            SqlImplUtil.createLookupItem(psiElement.getProject(), procedureInfo, prototype, dialect.getDatabaseDialect()), 1
          ));
          result = true;
        }
      }

      if (!result) {
        // A name that is not a simple identifier in the database dialect gets the quoting handler,
        // combined with the dot handler when addDot is set.
        if (!SqlImplUtil.hasSimpleIdentifier(t, databaseDialect)) {
          lookup = lookup.withLookupString(name).withInsertHandler(addDot ? QUOT_DOT_INSERT_HANDLER : QUOT_INSERT_HANDLER);
        } else if (addDot) {
          lookup = lookup.withLookupString(name).withInsertHandler(DOT_INSERT_HANDLER);
        }
        lookup = lookup.withIcon(
          psiElement instanceof PsiPresentableMetaData ? ((PsiPresentableMetaData)psiElement).getIcon() : psiElement.getIcon(0)
        );
        // A forced priority is used only when it is at least the computed one, e.g. 0 keeps 5.3
        // while 12 replaces it.
        resultSet.consume(PrioritizedLookupElement.withPriority(lookup, forcePriority >= priority ? forcePriority : priority));
      }

      // Any named element with a name reports true, whichever branch added its items.
      result = true;
    } else if (t instanceof SqlFunctionDefinition) {
      SqlFunctionDefinition def = (SqlFunctionDefinition)t;

      // Each function prototype becomes its own item at priority 1; a function with no prototypes
      // makes the method return false.
      for (SqlFunctionDefinition.Prototype prototype : def.getPrototypes()) {
        resultSet.consume(PrioritizedLookupElement.withPriority(SqlImplUtil.createLookupItem(def, prototype, dialect), 1));
        result = true;
      }
    } else if (t instanceof SqlReferenceExpression) {
      resultSet.consume(LookupElementBuilder.create((((SqlReferenceExpression)t).getName())));
      result = true;
    }
    return result;
  }

  /** The leaf before the element that is no whitespace or comment; null at the start of the file. */
  public static com.intellij.psi.PsiElement getNonWSPrecedingLeaf(com.intellij.psi.PsiElement element) {
    com.intellij.psi.PsiElement result = element;
    // Starts from the element's predecessor, so the element itself is never returned.
    do {
      result = com.intellij.psi.util.PsiTreeUtil.prevLeaf(result);
    }
    while (result instanceof com.intellij.psi.PsiWhiteSpace || result instanceof com.intellij.psi.PsiComment);
    return result;
  }

  /** The leaf after the element that is no whitespace or comment; null at the end of the file. */
  public static com.intellij.psi.PsiElement getNonWSucceedingLeaf(com.intellij.psi.PsiElement element) {
    com.intellij.psi.PsiElement result = element;
    // Starts from the element's successor, so the element itself is never returned.
    do {
      result = com.intellij.psi.util.PsiTreeUtil.nextLeaf(result);
    }
    while (result instanceof com.intellij.psi.PsiWhiteSpace || result instanceof com.intellij.psi.PsiComment);
    return result;
  }
}
