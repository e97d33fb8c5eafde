package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.navigation.NavigationItem;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.Processor;

import com.intellij.util.containers.JBIterable;
import java.util.ArrayList;
import java.util.List;

/** An element of the project's database PSI, belonging to a data source; as a model object, its kind is its type's name. */
public interface DbElement extends PsiNamedElement, NavigationItem, DasObject {
  DbDataSourceElement getDataSource();

  @Override
  default String getComment() {
    return getRemarks();
  }

  @Override
  default ObjectKind getKind() {
    return ObjectKind.ourKinds.getOrDefault(getType().getName(), ObjectKind.UNKNOWN_OBJECT);
  }

  @Override
  default DasObject getDasParent() {
    return getDbParent();
  }

  /** The file the element lies in, if any. */
  default com.intellij.openapi.vfs.VirtualFile getVirtualFile() {
    return com.intellij.psi.util.PsiUtilCore.getVirtualFile(this);
  }

  /** The children of the kind (every child for none). */
  @Override
  default JBIterable<DbElement> getDasChildren(ObjectKind kind) {
    List<DbElement> children = new ArrayList<>();
    processDbChildren(child -> {
      if (kind == null || child.getKind() == kind) children.add(child);
      return true;
    });
    return JBIterable.from(children);
  }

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
