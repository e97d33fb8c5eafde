package com.intellij.jpa.ql;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.jpa.AbstractQlModel;
import com.intellij.openapi.util.Key;
import com.intellij.psi.FileViewProvider;

/**
 * A file of one JPA query-language statement.
 */
public class QlFile extends PsiFileBase {
  /** The persistence model the file's names resolve against, where its owner (the JPA console) sets one. */
  public static final Key<AbstractQlModel> PERSISTENCE_MODEL_KEY = Key.create("QL_PERSISTENCE_MODEL");

  public QlFile(FileViewProvider viewProvider) {
    super(viewProvider, JpqlLanguage.JPQL);
  }
}
