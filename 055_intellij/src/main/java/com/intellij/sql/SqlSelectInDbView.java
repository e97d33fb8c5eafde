/*
 * Maps a "select in" context to a database element for navigation. It starts from the selected PSI
 * element, or its nearest enclosing SQL definition, and walks outward through the enclosing
 * definitions. It returns the first related view element resolved from a definition's name
 * reference. If none resolves, it falls back to the data source whose file list contains the
 * context's virtual file, and returns null when that also fails.
 */
package com.intellij.sql;

import com.intellij.ide.SelectInContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class SqlSelectInDbView implements NullableFunction<SelectInContext, DbElement> {
  @Nullable
  private static DbDataSourceElement findDataSource(Project project, final VirtualFile vFile) {
    for (DbDataSourceElement dataSourceElement : DbPsiFacade.getInstance(project).getDataSources()) {
      // Only data sources backed by an SqlDataSource are considered; others are skipped even if
      // they would hold the file.
      if (dataSourceElement.getDelegate() instanceof SqlDataSource) {
        SqlDataSource dataSource = (SqlDataSource) dataSourceElement.getDelegate();
        // The first data source in facade order whose files include this virtual file wins.
        if (ContainerUtil.find(Arrays.asList(dataSource.getFiles()), vFile) != null) return dataSourceElement;
      }
    }
    return null;
  }

  @Override
  public DbElement fun(SelectInContext context) {
    Object selectorInFile = context.getSelectorInFile();
    final SqlDefinition element =
      selectorInFile instanceof PsiElement ? PsiTreeUtil.getParentOfType((PsiElement) selectorInFile, SqlDefinition.class, false) : null;
    if (element != null) {
      // Strict lookup on each step moves strictly outward; a non-strict call would return the same
      // definition and loop forever.
      for (SqlDefinition definition = element; definition != null; definition = PsiTreeUtil.getParentOfType(definition, SqlDefinition.class, true)) {
        final SqlNameElement nameElement = definition.getNameElement();
        final DbElement result = nameElement == null ? null : SqlDocumentationProvider.findRelatedViewElement(nameElement.getReference());
        if (result != null) return result;
      }
    }
    return findDataSource(context.getProject(), context.getVirtualFile());
  }
}
