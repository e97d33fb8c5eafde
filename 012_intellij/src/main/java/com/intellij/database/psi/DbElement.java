package com.intellij.database.psi;

import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.Processor;

import java.util.List;

/** An element of the project's database PSI, belonging to a data source. */
public interface DbElement extends PsiNamedElement, NavigationItem {
  DbDataSourceElement getDataSource();

  String getName();

  DbElement getDbParent();

  DbElementType getType();

  String getTypeName();

  /** What stands behind the element (a model object, a data source ...). */
  Object getDelegate();

  List<?> getDelegates();

  /** Hands each child to the processor; false when it stopped. */
  boolean processDbChildren(Processor<? super DbElement> processor);

  boolean isCaseSensitive();

  String getRemarks();

  /** The quick documentation's HTML. */
  StringBuilder getDocumentation();

  /** Where the element ranks among its siblings. */
  int getWeight();

  DbPsiManager getDbManager();
}
