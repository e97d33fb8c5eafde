package com.intellij.sql.psi.fragments;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.testFramework.LightVirtualFile;

/**
 * A piece of SQL in a dialect, standing for an element of the given type; a copy with other text keeps its dialect,
 * type and name.
 */
public class SqlCodeFragmentImpl extends SqlFileImpl implements SqlCodeFragment {
  private final IElementType myElementType;

  public SqlCodeFragmentImpl(Project project, SqlLanguageDialect dialect, IElementType elementType, String name, CharSequence text) {
    super(new SingleRootFileViewProvider(PsiManager.getInstance(project), new LightVirtualFile(name), text, dialect));
    myElementType = elementType;
  }

  public SqlCodeFragmentImpl(SqlCodeFragmentImpl copy, String text) {
    this(copy.getProject(), copy.getSqlLanguage(), copy.getElementType(), copy.getName(), text);
  }

  @Override
  public IElementType getElementType() {
    return myElementType;
  }
}
