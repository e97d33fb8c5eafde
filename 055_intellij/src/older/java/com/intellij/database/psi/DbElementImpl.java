/*
 * Base for database tree elements, shown as synthetic PSI that is also its own metadata.
 * Writability, validity, renaming and source navigation are decided by an optional delegate
 * object. Project, data source and database manager are found by walking up getDbParent. Children
 * are reached only through processDbChildren, which has none here and drives acceptChildren and
 * processDeclarations. Quick documentation starts as a type and name trail from the root, and
 * subclasses can fill in text loaded in the background over a database connection through
 * scheduleAsyncDocumentationUpdate and getUpdatedDocumentationInner. Two elements are equal when
 * they have the same class, an equal non-null delegate and an equal parent.
 */
package com.intellij.database.psi;

import com.intellij.codeInsight.documentation.QuickDocUtil;
import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.dataSource.DataSource;
import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseElementInfo;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbUtil;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.view.DatabaseView;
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
import com.intellij.util.Producer;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DbElementImpl extends FakePsiElement implements DbElement, PsiMetaOwner, PsiPresentableMetaData {
  protected DbElementImpl() {
  }

  @Override
  public PsiElement getDeclaration() {
    return this;
  }

  @Override
  public String getName(PsiElement context) {
    return getName();
  }

  @Override
  public void init(PsiElement element) {
  }

  @Override
  public Object[] getDependences() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }

  @Override
  @NotNull
  public Project getProject() {
    // An element with no parent cannot answer here, so a root element needs its own getProject.
    return ObjectUtils.assertNotNull(getDbParent()).getProject();
  }

  @Override
  @Nullable
  public PsiMetaData getMetaData() {
    return this;
  }

  @Override
  public boolean isWritable() {
    // A PSI delegate decides on its own. Otherwise the element is writable unless the data
    // source's delegate is a DataSource marked read-only; any other data source delegate counts as
    // writable.
    Object delegate = getDelegate();
    if (delegate instanceof PsiElement) {
      return ((PsiElement)delegate).isWritable();
    }
    Object dsDelegate = getDataSource().getDelegate();
    return !(dsDelegate instanceof DataSource) || !((DataSource)dsDelegate).isReadOnly();
  }

  @Override
  public PsiManager getManager() {
    return PsiManager.getInstance(getProject());
  }

  @Override
  @Nullable
  public abstract DbElement getDbParent();

  @Override
  public String getText() {
    // The element's text is the DDL statement generated for it, not source text.
    return new DdlBuilder().element(this).getStatement();
  }

  @Override
  @Nullable
  public Icon getIcon() {
    return getType().getDefaultIcon();
  }

  @Override
  @Nullable
  public Icon getIcon(boolean open) {
    return getIcon();
  }

  @Override
  public boolean processDbChildren(@NotNull Processor<? super DbElement> processor) {
    // Leaf default: no children, and true so a surrounding walk goes on.
    return true;
  }

  @Override
  public boolean isCaseSensitive() {
    return isCaseSensitive(this);
  }

  @Override
  @Nullable
  public String getRemarks() {
    return null;
  }

  @Override
  public PsiElement getParent() {
    return getDbParent();
  }

  @Override
  public String getTypeName() {
    return getType().getName();
  }

  @Override
  @NotNull
  public PsiElement[] getChildren() {
    return PsiElement.EMPTY_ARRAY;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // A rename is forwarded only to a named delegate; otherwise the name stays unchanged and this
    // is still returned.
    Object delegate = getDelegate();
    if (delegate instanceof PsiNamedElement) {
      ((PsiNamedElement)delegate).setName(name);
    }
    return this;
  }


  @Override
  public void acceptChildren(@NotNull final PsiElementVisitor visitor) {
    // The processor returns true each time, so every direct child is visited; grandchildren are
    // reached only if the visitor recurses.
    processDbChildren(new Processor<DbElement>() {
      @Override
      public boolean process(DbElement dbElement) {
        dbElement.accept(visitor);
        return true;
      }
    });
  }

  @Override
  @Nullable
  public Object getDelegate() {
    return null;
  }

  @Override
  @NotNull
  public List<?> getDelegates() {
    // A null delegate gives an empty list rather than a list holding null.
    return ContainerUtil.createMaybeSingletonList(getDelegate());
  }

  @Override
  public boolean canNavigate() {
    return true;
  }

  @Override
  public boolean canNavigateToSource() {
    Object delegate = getDelegate();
    return delegate instanceof Navigatable && ((Navigatable)delegate).canNavigateToSource();
  }

  @Override
  public void navigate(boolean requestFocus) {
    // Navigation selects the element in the database view instead of opening a source file.
    DatabaseView.select(this, requestFocus);
  }

  @Override
  @NotNull
  public StringBuilder getDocumentation() {
    StringBuilder builder = new StringBuilder();
    // The walk goes upward and inserts at the front, so the root comes first; a column in a table
    // in a schema reads schema, then table, then column. It stops at the first parent that is not
    // a DbElement.
    for (DbElement each = this; each != null; each = each.getParent() instanceof DbElement ? (DbElement)each.getParent() : null) {
      builder.insert(0, "<b>" + each.getTypeName() + ":</b> " + each.getName() + "<br>");
    }
    return builder;
  }

  protected void scheduleAsyncDocumentationUpdate(final StringBuilder builder) {
    // The prefix is captured before the placeholder is appended, so the background result replaces
    // "Connecting to database..." instead of including it.
    final String prefix = builder.toString();
    builder.append("<br><b>Connecting to database...</b>");
    QuickDocUtil.updateQuickDocAsync(this, new Producer<String>() {
      @Override
      public String produce() {
        ConnectionProvider cp = ConnectionProvider.forElement(DbElementImpl.this);
        try {
          // If no connection can be acquired, the last exception is shown as HTML after the
          // prefix, or the prefix alone is returned when there is none.
          if (cp.acquire()) {
            return getUpdatedDocumentationInner(prefix, cp);
          }
          else {
            Exception exception = cp.getLastException();
            return exception != null ? DbImplUtil.exceptionToHtml(exception, "<b>Connection failed</b>", new StringBuilder(prefix).append("<br>")).toString() : prefix;
          }
        }
        finally {
          // The connection is released even when loading throws, and the asserts check that the
          // use counter is back to zero and no connection is held.
          cp.release();
          assert cp.getUseCounter() == 0;
          assert cp.getConnection() == null;
        }
      }
    });
  }

  protected String getUpdatedDocumentationInner(String prefix, ConnectionProvider cp) {
    // Any subclass that calls scheduleAsyncDocumentationUpdate must override this, or the
    // background task throws.
    throw new UnsupportedOperationException("getUpdatedDocumentationInner() not implemented");
  }

  protected DdlBuilder.Colored createDocBuilder(StringBuilder builder) {
    DdlBuilder.Colored result = new DdlBuilder.Colored(builder);
    result.configureFor(this);
    return result;
  }

  @Override
  public String getLocationString() {
    DbElementType type = getType();
    // Data source elements keep the default location; every other element shows its parent's
    // qualified name followed by the data source name in parentheses.
    return type != DbDataSourceElementImpl.TYPE
           ? DbUtil.getQualifiedName(getDbParent()) + " (" + getDataSource().getName() + ")"
           : super.getLocationString();
  }

  protected void checkValid() {
    PsiUtilCore.ensureValid(this);
  }

  @Override
  public boolean isValid() {
    // Valid only while the base element is valid and, when the delegate is PSI, the delegate is
    // valid too.
    if (!super.isValid()) return false;
    Object delegate = getDelegate();
    return !(delegate instanceof PsiElement) || ((PsiElement)delegate).isValid();
  }

  @Override
  public DbPsiManager getDbManager() {
    // Resolved by walking up the parents, so the top element must override this or an
    // AssertionError naming its type is thrown.
    DbElement parent = getDbParent();
    if (parent != null) {
      return parent.getDbManager();
    }
    throw new AssertionError(getTypeName() + ": no manager");
  }

  @NotNull
  @Override
  public DbDataSourceElement getDataSource() {
    // Same upward walk as getDbManager; the element at the top must supply its own data source.
    DbElement parent = getDbParent();
    if (parent != null) {
      return parent.getDataSource();
    }
    throw new AssertionError(getTypeName() + ": no datasource");
  }

  @Override
  public int getWeight() {
    return 100;
  }

  @NotNull
  public static Processor<DbElement> newDeclarationProcessor(@NotNull final PsiScopeProcessor processor,
                                                             @NotNull final ResolveState state,
                                                             final PsiElement lastParent) {
    return new Processor<DbElement>() {
      @Override
      public boolean process(DbElement element) {
        // Skipping lastParent keeps a lookup that started inside a child from returning that child
        // as its own declaration.
        if (lastParent == element) {
          return true;
        }
        return processor.execute(element, state);
      }
    };
  }

  /**
   * Hook for subclasses that need place to filter declarations; by default place is ignored.
   */
  public Processor<DbElement> createDeclarationProcessor(@NotNull PsiScopeProcessor processor,
                                                         @NotNull ResolveState state,
                                                         PsiElement lastParent,
                                                         @NotNull PsiElement place) {
    return newDeclarationProcessor(processor, state, lastParent);
  }

  @Override
  public final boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                           @NotNull ResolveState state,
                                           PsiElement lastParent,
                                           @NotNull PsiElement place) {
    return processDbChildren(createDeclarationProcessor(processor, state, lastParent, place));
  }

  @Override
  public String toString() {
    // Element infos and schemas print their qualified name, columns and keys print their DDL text,
    // and anything else prints its name; null becomes an empty string.
    return StringUtil.notNullize(this instanceof DatabaseElementInfo || this instanceof DbSchemaElement
                                 ? DbUtil.getQualifiedName(this)
                                 : this instanceof DbColumnElement || this instanceof DbTableKey ? getText() : getName());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DbElementImpl element = (DbElementImpl)o;

    Object delegate = getDelegate();
    // Without a delegate, an element equals only itself, which the identity check above already
    // covers.
    if (delegate == null) return false;

    if (!Comparing.equal(delegate, element.getDelegate())) return false;
    return Comparing.equal(getDbParent(), element.getDbParent());
  }

  @Override
  public int hashCode() {
    Object delegate = getDelegate();
    DbElement parent = getDbParent();
    int result = 0;
    // Combines the same delegate and parent that equals compares, so equal elements get equal
    // hashes.
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (parent != null ? parent.hashCode() : 0);
    return result;
  }

  private static boolean isCaseSensitive(DbElement element) {
    // Only element and column infos ask DbUtil about their name; any other element reports
    // case-insensitive.
    if (element instanceof DatabaseElementInfo || element instanceof DatabaseColumnInfo) {
      return DbUtil.isCaseSensitive(element.getName(), element);
    }
    return false;
  }
}
