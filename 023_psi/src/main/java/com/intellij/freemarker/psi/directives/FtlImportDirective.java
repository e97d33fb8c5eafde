/*
 * An import directive that also serves as a variable. Its name is taken from the identifiers in
 * the tag. Its type is the namespace of the template that the path resolves to.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.variables.FtlTemplateType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * &lt;#import "path" as name&gt;: a variable whose type is the imported template's namespace.
 */
public class FtlImportDirective extends FtlFileReferenceDirective implements FtlVariable {
  public FtlImportDirective(@NotNull ASTNode node) {
    super(node);
  }

  /** The namespace name after "as". */
  @Override
  public String getName() {
    PsiElement[] names = findChildrenByType(FtlElementTypes.IDENTIFIER, PsiElement.class);
    // The third identifier child is the name: in <#import "lib.ftl" as my> that is my. With fewer
    // than three, as when the tag stops after the path, there is no name.
    return names.length > 2 ? names[2].getText() : null;
  }

  @Override
  public FtlType getType() {
    PsiFile file = resolveFile();
    // A path that does not resolve, or that resolves to a file other than a template, gives no
    // type.
    return file instanceof FtlFile ? new FtlTemplateType((FtlFile) file) : null;
  }
}
