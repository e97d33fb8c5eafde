package com.intellij.jpa.ql;

import com.intellij.psi.tree.IFileElementType;

/**
 * The JPA query language and its dialects; the dialect number is what the parser's dialect checks compare
 * (1 EJB QL, 2 HQL, 3 EQL).
 */
public class JpqlLanguage extends com.intellij.lang.Language {
  public static final JpqlLanguage JPQL = new JpqlLanguage(null, "JPQL", 0);
  public static final JpqlLanguage HQL = new JpqlLanguage(JPQL, "HQL", 2);
  public static final JpqlLanguage EQL = new JpqlLanguage(JPQL, "EQL", 3);

  private final int myDialect;
  private final IFileElementType myFileElementType;

  private JpqlLanguage(JpqlLanguage base, String id, int dialect) {
    super(base, id);
    myDialect = dialect;
    myFileElementType = new IFileElementType(id + "_FILE", this);
  }

  public int getDialect() {
    return myDialect;
  }

  public IFileElementType getFileElementType() {
    return myFileElementType;
  }
}
