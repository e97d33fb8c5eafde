/*
 * Models a schema child named by a package name, whose children are its procedures and whose
 * schema and catalog names come from the parent schema and that schema's own parent. Quick
 * documentation is filled in late. getDocumentation hands back an empty builder, or, when a
 * connection is possible, asks the base class to show a placeholder and later call
 * getUpdatedDocumentationInner over a live connection to load the package definition as
 * highlighted HTML.
 */
package com.intellij.database.psi;

import com.intellij.database.access.ConnectionProvider;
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
    // Only procedures are visited; ContainerUtil.process stops at the first false from the
    // processor and returns it.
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
    return myParent.getDbParent().getName();
  }

  @NotNull
  @Override
  public DbElementType getType() {
    return DbElementType.MODULE;
  }

  @Override
  public DbSchemaElement getDbParent() {
    return myParent;
  }

  @Override
  public int getWeight() {
    // Ranks the module 50 above the group element's own weight.
    return super.getWeight() + 50;
  }

  @NotNull
  @Override
  public StringBuilder getDocumentation() {
    StringBuilder builder = new StringBuilder();
    // Without a reachable connection the builder stays empty and nothing is loaded in the
    // background.
    if (DbImplUtil.canConnectTo(this)) {
      scheduleAsyncDocumentationUpdate(builder);
    }
    return builder;
  }

  @Override
  protected String getUpdatedDocumentationInner(String prefix, ConnectionProvider cp) {
    // The prefix is the text built before the placeholder, so the loaded definition replaces
    // "Connecting..." and is not appended to it.
    StringBuilder builder = new StringBuilder(prefix);
    builder.append("<br>");
    try {
      builder.append("<b>Definition:</b><br><code><pre>");
      StringBuilder definition = new StringBuilder();
      DbImplUtil.tryLoadPackageDefinition(cp, this, definition);
      builder.append(DbSqlUtil.sql2Html(getProject(), DbSqlUtil.getSqlDialect(this), definition));
      builder.append("</pre></code>");
    }
    catch (Exception e) {
      DbImplUtil.exceptionToHtml(e, "Unable to load " + getType().getName() + " definition", builder);
    }
    return builder.toString();
  }
}
