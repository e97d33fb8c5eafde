/*
 * Database objects are modelled as non-file PSI elements. Each element walks its parent chain
 * through getDbParent to find its project, data source and manager, and to build its location text
 * and documentation header. An optional delegate object, null by default, decides writability,
 * renaming, validity, navigation to source and equality. Children are reached only through
 * processDbChildren, which is empty here, and both acceptChildren and processDeclarations feed
 * into it. Documentation can be extended on a pooled thread. The loaded text is then spliced into
 * the open documentation popup in place of a progress marker.
 */
package com.intellij.database.psi;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.codeInsight.documentation.QuickDocUtil;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.dataSource.DataSource;
import com.intellij.database.extractors.HtmlValuesExtractor;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseElementInfo;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.view.DatabaseView;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.meta.PsiMetaOwner;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.ArrayUtil;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.ThrowableConsumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The element is also its own meta data and declaration, since getMetaData and getDeclaration both
 * return this.
 */
public abstract class DbElementImpl extends FakePsiElement implements DbElement, PsiMetaOwner, PsiPresentableMetaData {
  protected DbElementImpl() {
  }

  public PsiElement getDeclaration() {
    return this;
  }

  public String getName(PsiElement context) {
    return getName();
  }

  public void init(PsiElement element) {
  }

  public Object[] getDependences() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  @NotNull
  @Override
  public Project getProject() {
    // The project comes from the parent, and assertNotNull fails when getDbParent returns null, so
    // an element without a parent cannot answer this through this code.
    @NotNull Project project = ObjectUtils.assertNotNull(getDbParent()).getProject();
    if (project == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbElementImpl",
                                                    "getProject"));
    }
    return project;
  }

  public @Nullable PsiMetaData getMetaData() {
    return this;
  }

  @Override
  public boolean isWritable() {
    // A PSI delegate decides writability on its own. Otherwise the data source's delegate is
    // checked, and anything that is not a read-only DataSource, including null, counts as
    // writable.
    final Object delegate = getDelegate();
    if (delegate instanceof PsiElement) return ((PsiElement)delegate).isWritable();
    final Object dataSourceDelegate = getDataSource().getDelegate();
    return !(dataSourceDelegate instanceof DataSource) || !((DataSource)dataSourceDelegate).isReadOnly();
  }

  public PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  @Nullable
  @Override
  public abstract DbElement getDbParent();

  @Override
  public String getText() {
    // The text is the element's DDL statement, which toString also returns for columns and keys.
    return new DdlBuilder().element(this).getStatement();
  }

  @Override
  public @Nullable Icon getIcon() {
    // The icon depends only on the element type, so the open flag of the overload below is
    // ignored.
    return getType().getDefaultIcon();
  }

  @Override
  public @Nullable Icon getIcon(boolean open) {
    return getIcon();
  }

  @Override
  public boolean processDbChildren(@NotNull Processor<? super DbElement> processor) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "processDbChildren"));
    }
    // By default there are no children, and true means the walk was not stopped, so acceptChildren
    // and processDeclarations visit nothing unless a subclass overrides this.
    return true;
  }

  public boolean isCaseSensitive() {
    return isCaseSensitive(this);
  }

  @Override
  public @Nullable String getRemarks() {
    return null;
  }

  @Override
  public PsiElement getParent() {
    // The PSI parent is the model parent, so ordinary PSI upward walks follow the database
    // hierarchy.
    return getDbParent();
  }

  @Override
  public String getTypeName() {
    return getType().getName();
  }

  @NotNull
  @Override
  public PsiElement[] getChildren() {
    // This is empty even when processDbChildren yields children, because model children are
    // reachable only through that processor.
    final PsiElement[] elements = PsiElement.EMPTY_ARRAY;
    if (elements == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbElementImpl",
                                                    "getChildren"));
    }
    return elements;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    if (name == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "name",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "setName"));
    }
    // A rename only reaches a named PSI delegate; with any other delegate nothing changes, and
    // this is returned either way.
    final Object delegate = getDelegate();
    if (delegate instanceof PsiNamedElement) {
      ((PsiNamedElement)delegate).setName(name);
    }
    return this;
  }

  @Override
  public void acceptChildren(@NotNull final PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "acceptChildren"));
    }
    // Each direct child accepts the visitor once, and returning true keeps the walk going; going
    // deeper is left to each child's accept.
    processDbChildren(new Processor<DbElement>() {
      @Override
      public boolean process(DbElement element) {
        element.accept(visitor);
        return true;
      }
    });
  }

  @Override
  public @Nullable Object getDelegate() {
    return null;
  }

  @NotNull
  public List<?> getDelegates() {
    // The list is empty when there is no delegate, otherwise it holds that single delegate.
    final List<Object> list = ContainerUtil.createMaybeSingletonList(getDelegate());
    if (list == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbElementImpl",
                                                    "getDelegates"));
    }
    return list;
  }

  @Override
  public boolean canNavigate() {
    // Navigation always works because navigate selects the element in the database view, while
    // source navigation needs a navigable delegate.
    return true;
  }

  @Override
  public boolean canNavigateToSource() {
    Object delegate = getDelegate();
    return delegate instanceof Navigatable && ((Navigatable)delegate).canNavigateToSource();
  }

  @Override
  public void navigate(boolean requestFocus) {
    DatabaseView.select(this, requestFocus);
  }

  @Override
  @NotNull
  public StringBuilder getDocumentation() {
    final StringBuilder sb = new StringBuilder(HtmlValuesExtractor.getStyleHeader(""));
    // The walk goes up while the parent is a DbElement and stops at the first parent that is not
    // one.
    for (DbElement cur = this; cur != null; cur = cur.getParent() instanceof DbElement ? (DbElement)cur.getParent() : null) {
      // Each line is inserted in front, so ancestors come first; for a child c of parent p the
      // text reads p's line, then c's line, then the style header the builder started with.
      sb.insert(0, "<b>" + cur.getTypeName() + ":</b> " + cur.getName() + "<br>");
    }
    if (sb == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbElementImpl",
                                                    "getDocumentation"));
    }
    return sb;
  }

  protected void scheduleAsyncDocumentationUpdate(final StringBuilder currentDocumentation) {
    // The marker is appended now so that the displayed text contains it, and the UI callback later
    // finds it by this exact string to splice in the loaded output.
    final String progressMessage = "<b>Connecting to database...</b>";
    currentDocumentation.append("<br>").append(progressMessage);

    // The project is read on the calling thread before the work moves to a pooled thread.
    final Project project = getProject();
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        final CharOut out = CharOut.Util.newSink();
        try {
          // Loading goes through the subclass hook with a connection from runWithProvider. On an
          // exception, whatever the hook already wrote stays, and it is followed by the rendered
          // "Connection failed" error.
          ConnectionProvider.runWithProvider(DbElementImpl.this, new ThrowableConsumer<ConnectionProvider, Exception>() {
            @Override
            public void consume(ConnectionProvider provider) throws Exception {
              loadSlowDocumentationInner(out, provider);
            }
          });
        }
        catch (Exception e) {
          out.append("<br>").append(DbImplUtil.exceptionToHtml(e, "<b>Connection failed</b>", new StringBuilder()));
        }

        // The popup is touched only on the UI thread.
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            DocumentationComponent component = QuickDocUtil.getActiveDocComponent(project);
            // If no documentation popup is active any more, the loaded text is dropped.
            if (component == null) return;
            String prevText = component.getText();
            int generatedCommentIdx = prevText.indexOf("-- auto-generated");
            int generatedIdx = generatedCommentIdx > 0 ? prevText.lastIndexOf("<code><pre>", generatedCommentIdx) : -1;
            int progressIdx = prevText.indexOf(progressMessage);
            // Without the marker the popup shows other content, so it is left untouched.
            if (progressIdx < 0) return;

            String lastPart = prevText.substring(0, generatedIdx > 0 ? generatedIdx : progressIdx);
            String newText =
              lastPart + out.tryCast(CharSequence.class) + prevText.substring(progressIdx + progressMessage.length());
            // The popup text is replaced only when the result really differs.
            if (!Comparing.equal(newText, prevText)) {
              component.replaceText(newText, DbElementImpl.this);
            }
          }
        });
      }
    });
  }

  protected void loadSlowDocumentationInner(CharOut charOut, ConnectionProvider provider) throws Exception {
    // Subclasses that call scheduleAsyncDocumentationUpdate must override this, because the
    // default only throws.
    throw new UnsupportedOperationException("getUpdatedDocumentationInner() not implemented in " + getClass());
  }

  protected DdlBuilder.Colored createDocBuilder(StringBuilder sb) {
    // The colored DDL builder writes into the caller's buffer and is configured for this element.
    DdlBuilder.Colored colored = new DdlBuilder.Colored(sb);
    colored.configureFor(this);
    return colored;
  }

  @Override
  public String getLocationString() {
    // Elements other than data sources show their parent's qualified name followed by the data
    // source name, e.g. "s.t (db)" for a parent named s.t in data source db.
    DbElementType type = getType();
    return type != DbDataSourceElementImpl.TYPE
           ? DbUtil.getQualifiedName(getDbParent()) + " (" + getDataSource().getName() + ")"
           : super.getLocationString();
  }

  protected void checkValid() {
    // ensureValid throws when isValid returns false.
    PsiUtilCore.ensureValid(this);
  }

  @Override
  public boolean isValid() {
    // Validity needs both the base check and, when the delegate is a PSI element, that delegate's
    // validity; other delegates are not consulted.
    if (!super.isValid()) return false;
    final Object delegate = getDelegate();
    if (delegate instanceof PsiElement && !((PsiElement)delegate).isValid()) return false;
    return true;
  }

  @Override
  public DbPsiManager getDbManager() {
    // The manager is found by walking up to the root, which must provide it itself; otherwise an
    // AssertionError names the element type.
    final DbElement parent = getDbParent();
    if (parent != null) {
      return parent.getDbManager();
    }
    throw new AssertionError(getTypeName() + ": no manager");
  }

  @NotNull
  @Override
  public DbDataSourceElement getDataSource() {
    final DbElement parent = getDbParent();
    if (parent != null) {
      // The data source is found the same way, by asking the parent, which recurses up to the
      // root.
      DbDataSourceElement dataSource = parent.getDataSource();
      if (dataSource == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/database/psi/DbElementImpl",
                                                      "getDataSource"));
      }
      return dataSource;
    }
    throw new AssertionError(getTypeName() + ": no datasource");
  }

  @Override
  public int getWeight() {
    // This is the default weight, and modules add 50 to it.
    return 100;
  }

  @NotNull
  public static Processor<DbElement> newDeclarationProcessor(@NotNull final PsiScopeProcessor processor,
                                                             @NotNull final ResolveState state,
                                                             final PsiElement lastParent) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "newDeclarationProcessor"));
    }
    if (state == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "state",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "newDeclarationProcessor"));
    }
    final Processor<DbElement> declarationProcessor = new Processor<DbElement>() {
      @Override
      public boolean process(DbElement element) {
        // The element the resolve walk came up through is skipped by identity. Otherwise the scope
        // processor decides, and its false return stops processDbChildren.
        if (lastParent == element) return true;
        return processor.execute(element, state);
      }
    };
    if (declarationProcessor == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbElementImpl",
                                                    "newDeclarationProcessor"));
    }
    return declarationProcessor;
  }

  /**
   * The place argument is not used here, so subclasses can override this to filter or adapt the
   * processor for it.
   */
  public Processor<DbElement> createDeclarationProcessor(@NotNull PsiScopeProcessor processor,
                                                         @NotNull ResolveState state,
                                                         PsiElement lastParent,
                                                         @NotNull PsiElement place) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "createDeclarationProcessor"));
    }
    if (state == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "state",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "createDeclarationProcessor"));
    }
    if (place == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "place",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "createDeclarationProcessor"));
    }
    return newDeclarationProcessor(processor, state, lastParent);
  }

  @Override
  public final boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                           @NotNull ResolveState state,
                                           PsiElement lastParent,
                                           @NotNull PsiElement place) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "processDeclarations"));
    }
    if (state == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "state",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "processDeclarations"));
    }
    if (place == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "place",
                                                       "com/intellij/database/psi/DbElementImpl",
                                                       "processDeclarations"));
    }
    // Declarations are exactly the element's model children, filtered by the processor; false
    // means the scope processor stopped early.
    return processDbChildren(createDeclarationProcessor(processor, state, lastParent, place));
  }

  @Override
  public String toString() {
    //noinspection deprecation
    return StringUtil.notNullize(this instanceof DatabaseElementInfo || this instanceof DbSchemaElement
                                 ? DbUtil.getQualifiedName(this)
                                 : this instanceof DbColumnElement || this instanceof DbTableKey ? getText() : getName());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class equality means instances of different subclasses are never equal.
    if (o == null || getClass() != o.getClass()) return false;

    DbElementImpl that = (DbElementImpl)o;
    Object delegate = getDelegate();
    // Without a delegate an element equals only itself; otherwise delegates and parents must both
    // match.
    if (delegate == null) return false;
    if (!Comparing.equal(delegate, that.getDelegate())) return false;
    if (!Comparing.equal(getDbParent(), that.getDbParent())) return false;

    return true;
  }

  @Override
  public int hashCode() {
    Object delegate = getDelegate();
    DbElement parent = getDbParent();
    int result = 0;
    // The hash mixes the same two fields equals compares; a delegate hash of 2 and a parent hash
    // of 3 give 31*2+3 = 65.
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (parent != null ? parent.hashCode() : 0);
    return result;
  }

  private static boolean isCaseSensitive(DbElement e) {
    // Only info and column-info elements can be case sensitive, as DbUtil decides from the name;
    // every other element reports false.
    if (e instanceof DatabaseElementInfo || e instanceof DatabaseColumnInfo) {
      return DbUtil.isCaseSensitive(e.getName(), e);
    }
    return false;
  }
}
