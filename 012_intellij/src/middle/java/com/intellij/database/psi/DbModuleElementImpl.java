/*
 * A named package is modelled under a schema, and its children are its procedures. Its
 * documentation starts empty and, when a connection is possible, is filled asynchronously with the
 * package definition loaded from the database and rendered as dialect-highlighted HTML.
 */
package com.intellij.database.psi;

import com.intellij.database.access.ConnectionProvider;
import com.intellij.database.util.CharOut;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;

public class DbModuleElementImpl extends DbGroupElementImpl implements DbModuleElement {

  private final DbSchemaElement myParent;
  private final String myPackageName;

  protected DbModuleElementImpl(DbSchemaElement parent, String packageName) {
    myParent = parent;
    myPackageName = packageName;
  }

  @Override
  public boolean processDbChildren(@NotNull Processor<? super DbElement> processor) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor",
                                                       "com/intellij/database/psi/DbModuleElementImpl",
                                                       "processDbChildren"));
    }
    // Procedures are visited in order, stopping as soon as the processor returns false.
    return ContainerUtil.process(getProcedures(), processor);
  }

  @Override
  public String getName() {
    return myPackageName;
  }

  @Override
  public String getSchema() {
    return myParent.getName();
  }

  @Override
  public String getCatalog() {
    // The catalog is the name of the schema's own parent.
    return myParent.getDbParent().getName();
  }

  @NotNull
  @Override
  public DbElementType getType() {
    DbElementType type = DbElementType.MODULE;
    if (type == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbModuleElementImpl",
                                                    "getType"));
    }
    return type;
  }

  @Override
  public DbSchemaElement getDbParent() {
    return myParent;
  }

  @Override
  public int getWeight() {
    // Modules weigh 150, which is 50 more than the base default.
    return super.getWeight() + 50;
  }

  @Override
  @NotNull
  public StringBuilder getDocumentation() {
    // Unlike the base class, the text has no ancestor header and stays empty when no connection
    // can be made.
    final StringBuilder sb = new StringBuilder();

    if (DbImplUtil.canConnectTo(this)) {
      scheduleAsyncDocumentationUpdate(sb);
    }

    if (sb == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbModuleElementImpl",
                                                    "getDocumentation"));
    }
    return sb;
  }

  @Override
  protected void loadSlowDocumentationInner(CharOut sb, ConnectionProvider provider) throws Exception {
    // The definition is gathered into its own buffer first so it can be converted to HTML using
    // this element's SQL dialect before being wrapped in a code block.
    sb.append("<br><b>Definition:</b><br><code><pre>");
    StringBuilder builder = new StringBuilder();
    DbImplUtil.tryLoadPackageDefinition(provider, this, builder);
    sb.append(DbSqlUtil.sql2Html(getProject(), DbSqlUtil.getSqlDialect(this), builder));
    sb.append("</pre></code>");
  }
}
