/*
 * Collects the option words of an import from the identifier children of its node, in source order
 * with duplicates dropped, so "(reference, less, reference)" yields [reference, less].
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.impl.CssElementTypes;

import java.util.LinkedHashSet;
import java.util.Set;

/** The options of an import: "(reference, less)". */
public class LessImportType extends LessElementImpl {
  public LessImportType(ASTNode node) {
    super(node);
  }

  public Set<String> getImportTypes() {
    Set<String> result = new LinkedHashSet<>();
    for (ASTNode child : getNode().getChildren(null)) {
      if (child.getElementType() == CssElementTypes.CSS_IDENT) result.add(child.getText());
    }
    return result;
  }
}
