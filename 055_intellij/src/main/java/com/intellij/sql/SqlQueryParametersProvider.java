/*
 * Exposes the parameters of an SQL file as fake PSI elements keyed by name, but only when the file
 * holds exactly one statement. getParameters walks the whole statement tree, and Parameter wraps
 * each usage so it can be renamed and navigated to. A Parameter stays valid only while rebuilding
 * the map from its file still yields an equal wrapper.
 */
package com.intellij.sql;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.QueryParametersProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.util.PlatformIcons;

import gnu.trove.THashMap;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlQueryParametersProvider extends QueryParametersProvider<SqlFile> {
  @Nullable
  public Map<String, PsiElement> getParameters(@NotNull SqlFile file) {
    SqlStatement statement = null;
    for (PsiElement element : file.getChildren()) {
      if (element instanceof SqlStatement) {
        // A second statement, or any other composite element at top level, gives null, which means
        // no parameters.
        if (statement != null) return null;
        statement = (SqlStatement)element;
      }
      else if (element instanceof SqlCompositeElementImpl) {
        return null;
      }
    }
    if (statement == null) return null;
    final Map<String, PsiElement> map = new THashMap<String, PsiElement>();

    final SqlVisitor visitor = new SqlVisitor() {
      public void visitSqlParameter(SqlParameter sqlParameter) {
        String name = sqlParameter.getName();
        // An unnamed parameter gets a one-based number from the current map size, named entries
        // included; with two entries already present it becomes "3". A repeated name replaces the
        // earlier entry, so the last usage wins.
        String realName = StringUtil.isEmpty(name) ? String.valueOf(map.size() + 1) : name;
        map.put(realName, new Parameter(file, sqlParameter));
      }
    };

    // The recursive walker passes each SqlElement to the visitor and then goes on into its
    // children, so nested parameters are found too.
    statement.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (element instanceof SqlElement) {
          ((SqlElement)element).accept(visitor);
        }
        super.visitElement(element);
      }
    });
    return map;
  }

  public static class Parameter extends RenameableFakePsiElement {
    private final SqlFile myContainingFile;
    private final SqlParameter myUsage;

    public Parameter(SqlFile containingFile, SqlParameter usage) {
      super(containingFile);
      myContainingFile = containingFile;
      myUsage = usage;
    }

    public String getName() {
      return myUsage.getName();
    }

    @Nullable
    public TextRange getTextRange() {
      return myUsage.getTextRange();
    }

    public PsiElement getNavigationElement() {
      return myUsage;
    }

    public PsiElement getParent() {
      return getContainingFile();
    }

    public String getTypeName() {
      return "Query Parameter";
    }

    @Nullable
    public Icon getIcon() {
      return PlatformIcons.PARAMETER_ICON;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Parameter parameter = (Parameter)o;

      if (!myUsage.equals(parameter.myUsage)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return myUsage.hashCode();
    }

    @Override
    public boolean isValid() {
      if (!super.isValid()) {
        return false;
      }
      Map<String, PsiElement> params = new SqlQueryParametersProvider().getParameters(myContainingFile);
      return params != null && params.containsValue(this);
    }
  }
}
