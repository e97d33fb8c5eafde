// Stand-in for the host's per-language XML extension: one plain extension for every file; it declares no namespaces.
package com.intellij.xml;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import java.util.Set;

public class XmlExtension {
  private static final XmlExtension DEFAULT = new XmlExtension();

  public static XmlExtension getExtension(PsiFile file) {
    return DEFAULT;
  }

  /** Would add a declaration of one of the namespaces (with the prefix) to the file, then hand the prefix to the runner. */
  public void insertNamespaceDeclaration(PsiFile file, Editor editor, Set<String> possibleNamespaces, String nsPrefix,
                                         Runner<String, com.intellij.util.IncorrectOperationException> runner) {
  }

  public interface Runner<P, T extends Throwable> {
    void run(P param) throws T;
  }
}
