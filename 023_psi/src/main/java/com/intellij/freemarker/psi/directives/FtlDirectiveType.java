package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Node type of a directive; it names the directives (&lt;#name&gt;) that make nodes of this type.
 */
public class FtlDirectiveType extends IElementType {
  private final List<String> myNames;

  public FtlDirectiveType(@NotNull String debugName, String... names) {
    super(debugName, FtlLanguage.INSTANCE);
    myNames = Arrays.asList(names);
  }

  /** The type of the directive's node: the one naming it, else the plain DIRECTIVE. */
  @NotNull
  public static FtlDirectiveType forName(String name) {
    for (FtlDirectiveType type : FtlElementTypes.DIRECTIVES) {
      if (type.myNames.contains(name)) return type;
    }
    return FtlElementTypes.DIRECTIVE;
  }

  /** Whether the element is the directive of that name. */
  public static boolean isDirective(PsiElement element, String name) {
    return element instanceof FtlDirective && name.equals(((FtlDirective) element).getDirectiveName());
  }
}
