/*
 * Reports SQL identifiers that resolve to nothing and offers fixes that create the missing table
 * or column, either as DDL in the script or in a data source. The annotation visitor walks the
 * qualifier chain of each reference, so only the first unresolved part is reported, and picks a
 * message from the expected element type. Column fixes find their target table by resolving the
 * qualifier, or, for unqualified columns, through a scope processor that collects the tables in
 * the statement's resolve context. Table-creating fixes gather the statement's unresolved column
 * names so the new definition or dialog lists them up front.
 */
package com.intellij.sql.inspections;

import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.ConstantNode;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.TemplateSettings;
import com.intellij.codeInsight.template.impl.Variable;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.injected.editor.EditorWindow;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.PsiDatabaseColumnInfo;
import com.intellij.persistence.database.actions.DdlActions;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.intentions.RunQueryInConsoleIntentionAction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.highlighting.SqlAnnotator;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDropStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRenameToClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.psi.impl.SqlScopeProcessor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlResolveInspection extends SqlInspectionBase {
  @NotNull
  @Override
  public String getDisplayName() {
    return SqlMessages.message("inspection.name.resolve");
  }

  /**
   * The file's data sources are looked up once per visitor and reused by every unqualified-column
   * lookup inside checkResolve.
   */
  @Override
  protected SqlAnnotationVisitor createAnnotationVisitor(final SqlFile file, final InspectionManager manager, final ArrayList<ProblemDescriptor> result, final boolean onTheFly) {
    final List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(file);
    return new SqlAnnotationVisitor(manager, file.getSqlLanguage(), result) {
      @Override
      public void visitSqlReferenceExpression(final SqlReferenceExpression referenceExpression) {
        if (shouldNotCheckElement(referenceExpression)) return;

        DbElementType type = referenceExpression.getReferenceElementType().getTargetType();
        // Targets of a non-resolvable SqlDbElementType are skipped entirely, so neither the
        // identifier nor any of its qualifiers is reported.
        if (type instanceof SqlDbElementType && !((SqlDbElementType)type).isResolvable()) return;

        SqlExpression expression = referenceExpression.getQualifierExpression();
        SqlIdentifier identifier = referenceExpression.getIdentifier();

        boolean afterIfExists = afterIfExistsClause(referenceExpression);

        // For a qualified name such as a.b.c, a resolving qualifier means the fault is in the last
        // identifier; otherwise the call recurses into the qualifier, so only the innermost
        // unresolved segment gets an error rather than every segment.
        if (expression instanceof SqlReferenceExpression) {
          if (((SqlReferenceExpression)expression).resolve() != null) {
            checkIdentifier(identifier, afterIfExists);
          } else {
            visitSqlReferenceExpression((SqlReferenceExpression)expression);
          }
        } else {
          checkIdentifier(identifier, afterIfExists);
        }
      }

      // Names that follow an IF EXISTS clause in a drop statement are not reported, because the
      // statement is valid when the object is absent.
      private void checkIdentifier(@Nullable SqlIdentifier identifier, boolean afterIfExists) {
        if (identifier == null || afterIfExists) return;

        checkResolve(identifier);
      }

      // True only when the direct parent is a drop statement and an IF EXISTS clause node appears
      // among the reference's earlier siblings; a qualifier reached by recursion has a reference
      // expression as parent and so always gets false.
      private boolean afterIfExistsClause(@NotNull SqlReferenceExpression referenceExpression) {
        PsiElement parent = referenceExpression.getParent();

        if (!(parent instanceof SqlDropStatement)) return false;

        return FormatterUtil.hasPrecedingSiblingOfType(referenceExpression.getNode(), SqlCompositeElementTypes.SQL_IF_EXISTS_CLAUSE);
      }

      @Override
      public void visitSqlIdentifier(SqlIdentifier identifier) {
        if (shouldNotCheckElement(identifier)) return;

        // An identifier inside a rename-to clause names the object being created by the rename, so
        // it is not expected to resolve yet.
        if (identifier.getParent() instanceof SqlRenameToClause) return;

        checkResolve(identifier);
      }

      // Empty override: SQL parameters never produce a resolve problem from this visitor.
      @Override
      public void visitSqlParameter(SqlParameter parameter) {
      }

      // Returns true when the identifier resolves or is a callable under a JDBC procedure call,
      // and false when it is empty or has just been reported; both callers ignore the result.
      private boolean checkResolve(@Nullable SqlIdentifier identifier) {
        if (identifier == null || identifier.getTextLength() == 0) return false;

        PsiElement target = SqlAnnotator.getTargetElement(identifier);
        if (target != null) return true;
        PsiElement parent = identifier.getParent();
        // The expected kind comes from the enclosing reference expression; a bare identifier falls
        // back to ANY.
        DbElementType expectedType = parent instanceof SqlReferenceExpression ?
                                     ((SqlReferenceExpression)parent).getReferenceElementType().getTargetType() :
                                     SqlDbElementType.ANY;
        boolean isFunction = SqlDbElementType.ANY_CALLABLE.accepts(expectedType);

        // An unresolved callable three levels below a JDBC procedure call element is accepted
        // without a report.
        if (isFunction && parent.getParent().getParent() instanceof JdbcProcedureCall) {
          return true;
        }

        // Message choice: callables get the unknown-function text, real element kinds name the
        // kind (for example "column"), and synthetic kinds get the plain symbol text.
        final String message;
        if (isFunction) {
          message = SqlMessages.message("unknown.function", identifier.getName());
        } else if (!expectedType.isSynthetic()) {
          message = SqlMessages.message("unable.to.resolve.symbol.0.1", expectedType.getName(), identifier.getName());
        } else {
          message = SqlMessages.message("unable.to.resolve.symbol.0", identifier.getName());
        }
        List<LocalQuickFix> fixesList = new ArrayList<>();
        PsiLanguageInjectionHost host = getInjectionHost(identifier);
        // Fixes are built only for ordinary SQL files or for PL/pgSQL injected into a Postgres
        // file; other injected fragments still get the error, just without fixes.
        if ((host == null || inPgPl(identifier))) {
          // An unknown table gets two fixes: one writes a CREATE TABLE into the script, the other
          // adds the table to a data source.
          if (expectedType == DbElementType.TABLE) {
            fixesList.add(new AddSqlTableFix(identifier));
            fixesList.add(new AddDbTableFix(file));
          }
          else if (expectedType == DbElementType.COLUMN &&
                   parent instanceof SqlReferenceExpression) {
            // Qualified column: the qualifier decides the table. If it resolves to a data-source
            // table, that table gets a column fix; if it resolves to an alias, the aliased
            // expression is resolved in turn, giving a data-source column fix or a script column
            // fix for a CREATE TABLE statement.
            SqlExpression qualifierExpression = ((SqlReferenceExpression)parent).getQualifierExpression();
            if (qualifierExpression instanceof SqlReferenceExpression) {
              PsiReference reference = qualifierExpression.getReference();
              PsiElement resolve = reference != null ? reference.resolve() : null;
              if (resolve instanceof DbTableElement) {
                fixesList.add(new AddDbColumnFix(file, (DbTableElement)resolve));
              }
              else if (resolve instanceof SqlAsExpression) {
                SqlExpression expression = ((SqlAsExpression)resolve).getExpression();
                if (expression instanceof SqlReferenceExpression) {
                  PsiReference expressionReference = expression.getReference();
                  PsiElement resolveResult = expressionReference != null ? expressionReference.resolve() : null;
                  if (resolveResult instanceof DbTableElement) {
                    fixesList.add(new AddDbColumnFix(file, (DbTableElement)resolveResult));
                  }
                  else if (resolveResult instanceof SqlCreateTableStatement) {
                    fixesList.add(new AddSqlColumnFix(identifier, (SqlCreateTableStatement)resolveResult));
                  }
                }
              }
            }
            else {
              // Unqualified column: resolve variants are enumerated only to trigger the
              // processor's context events, which collect every table in scope, so each candidate
              // table gets its own add-column fix.
              PsiPolyVariantReference reference = ((SqlReferenceExpression)parent).getReference();
              if (reference instanceof SqlReferenceImpl) {
                MyResolveContextProcessor processor = new MyResolveContextProcessor(myDialect);

                ((SqlReferenceImpl)reference).processResolveVariants(processor, (SqlLanguageDialectEx)myDialect, dataSources, true);

                Set<DbTableElement> dbTables = processor.getDbTables();
                Set<SqlCreateTableStatement> sqlTables = processor.getSqlTables();
                for (DbTableElement table : dbTables) {
                  fixesList.add(new AddDbColumnFix(file, table));
                }
                for (SqlCreateTableStatement table : sqlTables) {
                  fixesList.add(new AddSqlColumnFix(identifier, table));
                }
              }
            }
          }
        }

        // The problem is always registered once control reaches here, with whatever fixes were
        // found, possibly none.
        addDescriptor(myManager.createProblemDescriptor(identifier, message, false,
                                                        ProblemHighlightType.GENERIC_ERROR_OR_WARNING, onTheFly,
                                                        fixesList.toArray(new LocalQuickFix[fixesList.size()])));
        return false;
      }
    };
  }

  /**
   * Null when the element is not inside an injected language fragment.
   */
  @Nullable
  private static PsiLanguageInjectionHost getInjectionHost(@NotNull PsiElement element) {
    return InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element);
  }

  /**
   * True only for a PL/pgSQL fragment whose host sits in a Postgres SQL file.
   */
  private static boolean inPgPl(@NotNull PsiElement element) {
    PsiElement host = getInjectionHost(element);
    return host != null && getLanguage(host) == SqlDialects.POSTGRES && getLanguage(element) == SqlDialects.POSTGRES_PL;
  }

  private static Language getLanguage(@NotNull PsiElement element) {
    return element.getContainingFile().getLanguage();
  }

  /**
   * Walks the whole statement and collects the written text of column references that fail to
   * resolve, in first-seen order with duplicates dropped by the LinkedHashSet; the names seed new
   * table definitions.
   */
  private static Collection<String> collectColumnNames(@NotNull PsiElement element, @NotNull final SqlStatement statement) {
    final List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(statement);
    // When the element being fixed sits inside an alias expression, only columns tied to that
    // alias are kept, see the filter below.
    final SqlAsExpression asExpression = PsiTreeUtil.getParentOfType(element, SqlAsExpression.class);
    final SqlLanguageDialectEx sqlLanguage = SqlImplUtil.getSqlDialectSafe(statement);

    final Collection<String> columnsNames = new LinkedHashSet<String>();
    statement.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement e) {
        if (e instanceof SqlReferenceExpression) {
          DbElementType type = ((SqlReferenceExpression)e).getReferenceElementType().getTargetType();
          PsiReference reference = e.getReference();

          if (type == DbElementType.COLUMN &&
              reference != null && reference.resolve() == null
            ) {
            SqlIdentifier identifier = ((SqlReferenceExpression)e).getIdentifier();
            if (identifier != null) {
              DatabaseDialect dialect = sqlLanguage.getDatabaseDialect();
              String referenceName = ((SqlReferenceExpression)e).getName();
              boolean simpleIdentifier = SqlImplUtil.hasSimpleIdentifier(e, dialect);
              String identifierText = sqlLanguage.getActualName(e, referenceName, simpleIdentifier, dataSources);

              // Case-sensitive when the column is quoted and the dialect keeps quoted case
              // exactly, or whenever getActualName returns an object other than referenceName
              // itself, compared by identity; && binds before ||.
              boolean sourceCaseSensitive = !simpleIdentifier && dialect.getQuotedIdentifierCase() == CaseMode.EXACT || identifierText != referenceName;
              SqlExpression qualifier = ((SqlReferenceExpression)e).getQualifierExpression();
              PsiReference qualifierReference = qualifier != null ? qualifier.getReference() : null;
              String qualifierText = qualifier != null ? qualifier.getText() : null;

              // A column is kept when there is no enclosing alias, it is unqualified, its
              // qualifier resolves to that alias, or the qualifier text matches the element's
              // name. For example, fixing users in "from users u join orders o", u.id is kept if u
              // resolves to that alias, while o.total is dropped because o matches neither.
              if (asExpression == null || qualifierReference == null ||
                  asExpression.equals(qualifierReference.resolve()) ||
                  SqlReferenceImpl.checkName(element.getText(), false, qualifierText, sourceCaseSensitive, sqlLanguage, dataSources)) {
                // Uses the identifier's source text, so quoting as written is preserved in the
                // generated DDL.
                columnsNames.add(identifier.getText());
              }
            }
          }
        }
        // The walk continues below matches and non-matches alike, so column references in nested
        // subqueries are collected too.
        super.visitElement(e);
      }
    });
    return columnsNames;
  }

  /**
   * Scope processor that discards every resolve candidate and records only the tables named in the
   * resolve contexts announced during enumeration.
   */
  private static class MyResolveContextProcessor extends SqlScopeProcessor {
    private final Set<DbTableElement> myDbTables = new com.intellij.util.containers.HashSet<DbTableElement>();
    private final Set<SqlCreateTableStatement> mySqlTables = new com.intellij.util.containers.HashSet<SqlCreateTableStatement>();

    public MyResolveContextProcessor(SqlLanguageDialect dialect) {
      super(dialect);
    }

    @Override
    public void handleEvent(PsiScopeProcessor.Event event, Object context) {
      // Only RESOLVE_CONTEXT events whose context is a PSI element are used; everything else is
      // ignored.
      if (event != RESOLVE_CONTEXT) return;
      if (!(context instanceof PsiElement)) return;
      // The target table of a DML instruction, such as the table an UPDATE writes, is recorded
      // first.
      if (context instanceof SqlDmlInstruction) {
        SqlExpression targetExpression = ((SqlDmlInstruction)context).getTargetExpression();
        processReference(targetExpression == null ? null : targetExpression.getReference());
      }
      // The context's parent then decides where tables are read: a query's table expression, a
      // column list's owning table reference, or a table expression itself.
      PsiElement contextParent = ((PsiElement)context).getParent();

      // The visitor stops at each reference expression instead of descending into it, so a table
      // reference's own qualifiers are never processed as tables; other nodes are traversed
      // normally.
      PsiRecursiveElementVisitor visitor = new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          if (element instanceof SqlReferenceExpression) {
            processReference(element.getReference());
          }
          else {
            super.visitElement(element);
          }
        }
      };

      if (contextParent instanceof SqlQueryExpression) {
        SqlTableExpression tableExpression = ((SqlQueryExpression)contextParent).getTableExpression();

        if (tableExpression != null) {
          tableExpression.accept(visitor);
        }
      }
      else if (contextParent instanceof SqlTableColumnsList) {
        SqlReferenceExpression tableReference = ((SqlTableColumnsList)contextParent).getTableReference();
        processReference(tableReference == null ? null : tableReference.getReference());
      }
      else if (contextParent instanceof SqlTableExpression) {
        contextParent.accept(visitor);
      }
    }

    /**
     * Unresolved references and targets of other kinds are ignored; the sets collapse a table
     * reported by several events into one fix.
     */
    private void processReference(@Nullable PsiReference ref) {
      PsiElement resolve = ref != null ? ref.resolve() : null;
      if (resolve instanceof DbTableElement) {
        myDbTables.add(((DbTableElement)resolve));
      }
      else if (resolve instanceof SqlCreateTableStatement) {
        mySqlTables.add(((SqlCreateTableStatement)resolve));
      }
    }

    /**
     * Returning true keeps enumeration going so all context events fire; the candidates themselves
     * are not used.
     */
    @Override
    public boolean executeTarget(@NotNull Object target,
                                 @NotNull PsiElement element,
                                 @Nullable SqlType sqlType,
                                 Boolean forcedCaseSens)
    {
      return true;
    }

    public Set<DbTableElement> getDbTables() {
      return myDbTables;
    }

    public Set<SqlCreateTableStatement> getSqlTables() {
      return mySqlTables;
    }
  }

  /**
   * Shared family name so these fixes group together with the editor-aware ones, which report the
   * same family.
   */
  private static abstract class DbQuickFix implements LocalQuickFix {
    @NotNull
    public String getFamilyName() {
      return "SQL";
    }
  }

  private static class AddDbTableFix extends DbQuickFix {
    private final SqlFile myFile;

    public AddDbTableFix(SqlFile file) {
      myFile = file;
    }

    @NotNull
    public String getName() {
      return "Add table to data source";
    }

    /**
     * Column names from the enclosing statement prefill the add-table dialog. A forced data source
     * opens the dialog directly; otherwise a popup in the editor lists every project data source
     * and the chosen one opens the dialog, and without an editor nothing happens.
     */
    public void applyFix(@NotNull Project project, @NotNull final ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      final DbDataSourceElement dataSource = DbImplUtil.getForcedDataSource(myFile);

      SqlStatement statement = PsiTreeUtil.getParentOfType(element, SqlStatement.class);
      // Outside any statement the dialog opens with no suggested columns.
      final Collection<String> strings = statement == null ? ContainerUtil.<String>emptyList() : collectColumnNames(element, statement);

      if (dataSource != null) {
        showDialog(dataSource, element, strings);
      }
      else {
        Editor editor = PsiUtilBase.findEditor(element);
        if (editor == null) return;

        final DbDataSourceElement[] dataSources = DbPsiFacade.getInstance(project).getDataSources();
        List<PersistenceConsoleProvider.Runner> runners = new ArrayList<PersistenceConsoleProvider.Runner>();

        for (final DbDataSourceElement source : dataSources) {
          runners.add(new PersistenceConsoleProvider.Runner() {
            public String getDisplayName() {
              return source.getName();
            }

            public String getTitle() {
              return getDisplayName();
            }

            public Icon getIcon() {
              return DatabaseIcons.DB;
            }

            public boolean isAlreadyRunning() {
              return false;
            }

            @Nullable
            public PopupStep getOptionsStep() {
              return null;
            }

            public void run() {
              showDialog(source, element, strings);
            }
          });
        }
        RunQueryInConsoleIntentionAction.chooseAndRunRunners(runners, editor, null, "Choose Data Source");
      }
    }

    /**
     * The dialog is opened later on the event queue rather than inside the fix invocation.
     */
    private static void showDialog(final DbDataSourceElement source, final PsiElement element, final Collection<String> strings) {
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          DdlActions.AddTableAction.showAddTableDialogAndRun(source, null, element.getText(), strings);
        }
      });
    }
  }

  /**
   * Routes both the quick-fix and the intention entry points into one applyFix that receives an
   * editor; an injected-fragment editor is replaced by its delegate, the editor of the host
   * document.
   */
  private static abstract class EditorAwareFix extends LocalQuickFixAndIntentionActionOnPsiElement {
    protected EditorAwareFix(@Nullable PsiElement element) {
      super(element);
    }

    @Override
    @NotNull
    public String getFamilyName() {
      return "SQL";
    }

    @Override
    @NotNull
    public String getText() {
      // The display text doubles as the fix name, so subclasses override only getText.
      return getName();
    }

    public void invoke(@NotNull Project project, @NotNull PsiFile file, @Nullable("is null when called from inspection") Editor editor, @NotNull PsiElement startElement, @NotNull PsiElement endElement) {
      applyFix(project, startElement, editor instanceof EditorWindow ? ((EditorWindow)editor).getDelegate() : editor);
    }

    public abstract void applyFix(@NotNull Project project, @NotNull PsiElement startElement, @Nullable Editor editor);
  }

  private static class AddSqlColumnFix extends EditorAwareFix {
    private final SqlCreateTableStatement myTable;

    public AddSqlColumnFix(final SqlIdentifier identifier, final SqlCreateTableStatement table) {
      super(identifier);
      myTable = table;
    }

    @Override
    @NotNull
    public String getText() {
      return "Add column to '" + myTable.getName() + "' table";
    }

    /**
     * Inserts a new line after the table's last column, or right after the opening parenthesis of
     * an empty column list, then runs the "col" live template there. Nothing happens without an
     * editor, an insertion point or that template.
     */
    public void applyFix(@NotNull final Project project, @NotNull final PsiElement problemDescriptor, final Editor editor) {
      if (editor == null) return;
      int offset = -1;
      PsiDatabaseColumnInfo last = ContainerUtil.getLastItem(myTable.getColumns());
      boolean insertComma = true;
      if (last == null) {
        final ASTNode lParen = myTable.getNode().findChildByType(SqlTokens.SQL_LEFT_PAREN);
        if (lParen != null) { // empty column list
          insertComma = false;
          offset = lParen.getTextRange().getEndOffset();
        }
      }
      else {
        offset = last.getTextRange().getEndOffset();
      }
      // -1 remains when the table has neither columns nor a left parenthesis.
      if (offset == -1) return;
      TemplateManager instance = TemplateManager.getInstance(project);
      TemplateImpl col = TemplateSettings.getInstance().getTemplate("col", "SQL");
      if (col == null) return;
      // The template is copied so that changing the variable's default does not alter the
      // registered template.
      TemplateImpl copy = col.copy();
      Variable variable = copy.getVariables().get(0);
      // The first variable of the "col" template is expected to be the column name.
      assert "col".equals(variable.getName());
      // The default is a string literal of the unresolved name, and the template will not stop on
      // it, so the name is filled in automatically.
      variable.setDefaultValueString("\"" + problemDescriptor.getText() + "\"");
      variable.setAlwaysStopAt(false);

      editor.getCaretModel().moveToOffset(offset);
      // Example: for "(id int" the offset is after "int", ",\n" is inserted and the caret moves
      // two characters on; for "()" only "\n" follows the parenthesis.
      String newLine = (insertComma ? "," : "") + "\n";
      editor.getDocument().insertString(offset, newLine);
      editor.getCaretModel().moveToOffset(offset + newLine.length());
      instance.startTemplate(editor, copy);
    }
  }

  private static class AddSqlTableFix extends EditorAwareFix {
    public AddSqlTableFix(final SqlIdentifier identifier) {
      super(identifier);
    }

    @Override
    @NotNull
    public String getText() {
     return SqlMessages.message("quickfix.name.create.table.definition");
    }

    public void applyFix(@NotNull Project project, @NotNull PsiElement descriptor, final Editor editor)
    {
      if (editor == null) return;
      PsiElement element = descriptor;

      PsiLanguageInjectionHost host = getInjectionHost(element);
      // The new definition goes before the topmost statement; for PL/pgSQL the search starts at
      // the host, so the CREATE TABLE lands before the enclosing Postgres statement instead of
      // inside the function body.
      SqlStatement placeForInsertBefore = PsiTreeUtil.getTopmostParentOfType(inPgPl(element) ? host : element, SqlStatement.class);
      // The innermost statement is the scope searched for column names.
      SqlStatement statement = PsiTreeUtil.getParentOfType(element, SqlStatement.class);

      if (statement == null || placeForInsertBefore == null) return;

      Collection<String> columnsNames = collectColumnNames(element, statement);
      int offset = placeForInsertBefore.getTextRange().getStartOffset();

      TemplateManager templateManager = TemplateManager.getInstance(project);
      Template template = getTemplate(templateManager, element, columnsNames);
      if (template == null) return;
      editor.getCaretModel().moveToOffset(offset);
      templateManager.startTemplate(editor, template);
    }

    @Nullable
    private static Template getTemplate(final TemplateManager templateManager,
                                        final PsiElement element,
                                        final Collection<String> columnsNames) {
      // With no known columns the generic "tab" template is used, its first variable, expected to
      // be the table name, prefilled with the unresolved name.
      if (columnsNames.isEmpty()) {
        TemplateImpl col = TemplateSettings.getInstance().getTemplate("tab", "SQL");
        if (col == null) return null;
        TemplateImpl copy = col.copy();
        Variable variable = copy.getVariables().get(0);
        assert "table".equals(variable.getName());
        variable.setDefaultValueString("\"" + element.getText() + "\"");
        variable.setAlwaysStopAt(false);
        return copy;
      }

      // Otherwise a reformatting template is built by hand. For users with columns {id, name} it
      // yields "create table users (", then "id int not null," and "name int not null" on separate
      // lines, then ");", where each type and each "not null" is an editable variable.
      Template template = templateManager.createTemplate("", "");
      template.setToReformat(true);
      template.addTextSegment("create table " + element.getText() + " (\n");
      final int size = columnsNames.size();
      int i = 0;
      for (String name : columnsNames) {
        template.addTextSegment(name);
        template.addTextSegment(" ");
        template.addVariable("type" + i, new ConstantNode("int"), true);
        template.addTextSegment(" ");
        template.addVariable("not_null" + i, new ConstantNode("not null"), true);
        // The comma is left off after the last column so the list stays valid SQL.
        if (i != size - 1) {
          template.addTextSegment(",");
        }
        template.addTextSegment("\n");
        i++;
      }
      template.addTextSegment(");\n");
      return template;
    }
  }

  private static class AddDbColumnFix extends DbQuickFix {
    private final SqlFile myFile;
    private final DbTableElement myDbTable;

    private AddDbColumnFix(SqlFile file, DbTableElement dbTable) {
      myFile = file;
      myDbTable = dbTable;
    }

    @NotNull
    public String getName() {
      return "Add column to '" + myDbTable.getName() + "' table";
    }

    /**
     * Acts only when the file has a forced data source; otherwise the fix does nothing.
     */
    public void applyFix(@NotNull Project project, @NotNull final ProblemDescriptor descriptor) {
      DbDataSourceElement dataSource = DbImplUtil.getForcedDataSource(myFile);
      if (dataSource != null) {
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            PsiElement element = descriptor.getPsiElement();
            // The new column takes the identifier text as its name and Types.OTHER as its type,
            // and its index is the current column count, so it is appended after the existing
            // columns.
            DbColumnElementImpl newColumn = new DbColumnElementImpl(myDbTable, new DatabaseTableFieldData(element.getText(), null, Types.OTHER, 0, 0, true, (DatabaseTableData)myDbTable.getDelegate()), myDbTable.getColumns().size());
            DdlActions.AddColumnAction.perform(myDbTable, newColumn);
          }
        });
      }
    }
  }
}
