/*
 * A synthetic, renameable PSI element standing for the variable that one name-value pair of an
 * assign directive introduces. Its name is cached at construction and refreshed after a rename,
 * while navigation and the parent both lead back to the pair. The type comes from the pair's
 * value, with callable components dropped. Two declarations are equivalent when they share a name
 * and a target template file, so separate assignments of one variable count as one.
 */
package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.FreeMarkerBundle;
import com.intellij.freemarker.psi.FtlExpression;
import com.intellij.freemarker.psi.FtlNameValuePair;
import com.intellij.freemarker.psi.FtlPsiUtil;
import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.freemarker.psi.files.FtlFileType;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlCompositeType;
import com.intellij.freemarker.psi.variables.FtlPsiType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FtlAssignmentDeclaration extends RenameableFakePsiElement implements FtlVariable {

  private final FtlNameValuePair myNameValuePair;
  private String myName;
  private final FtlExpression myNamespaceExpression;

  public FtlAssignmentDeclaration(FtlNameValuePair declaration) {
    // The fake element is anchored to the pair's file.
    super(declaration.getContainingFile());
    myNameValuePair = declaration;
    // A pair without a name gives an empty string, so getName keeps its @NotNull contract.
    myName = StringUtil.notNullize(myNameValuePair.getName());
    // The namespace expression is read once. The directive builds fresh declarations after its
    // subtree changes, so later edits produce new instances rather than updating this one.
    myNamespaceExpression = getDirective().getNamespaceExpression();
  }

  public FtlAssignDirective getDirective() {
    // The cast requires the pair's parent to be an FtlAssignDirective; the constructor already
    // relies on this.
    return (FtlAssignDirective) myNameValuePair.getParent();
  }

  @NotNull
  @Override
  public PsiElement getNavigationElement() {
    return myNameValuePair;
  }

  @Override
  @NotNull
  public String getName() {
    return myName;
  }

  @NotNull
  @Override
  public SearchScope getUseScope() {
    // The inherited use scope is cast to a global scope and narrowed to FreeMarker files only.
    return GlobalSearchScope.getScopeRestrictedByFileTypes((GlobalSearchScope) super.getUseScope(), FtlFileType.INSTANCE);
  }

  @Override
  public FtlType getType() {
    // A pair that is not in assignment form is typed as java.lang.String, resolved in this
    // element's scope.
    if (!myNameValuePair.isAssignment()) {
      return FtlPsiType.wrap(PsiType.getJavaLangString(getManager(), getResolveScope()));
    }
    PsiElement element = myNameValuePair.getValueElement();
    if (element instanceof FtlExpression) {
      FtlType type = ((FtlExpression) element).getType();
      // The value type is split into components and callable ones are dropped. A composite of a
      // callable and one other type becomes that other type alone, and several non-callables
      // become a new composite.
      List<FtlType> ftlTypes = FtlPsiUtil.getAllTypeComponents(type, FtlType.class);
      List<FtlType> noncallables = ContainerUtil.findAll(ftlTypes, new Condition<FtlType>() {
        @Override
        public boolean value(FtlType ftlType) {
          return !(ftlType instanceof FtlCallableType);
        }
      });
      if (!noncallables.isEmpty()) {
        if (noncallables.size() == 1) {
          return noncallables.get(0);
        }
        else {
          return new FtlCompositeType(noncallables.toArray(new FtlType[noncallables.size()]));
        }
      }
      // When every component is callable, the original type is returned unchanged.
      return type;
    }
    // A value element that is not an expression has no type.
    return null;
  }

  public boolean isEquivalentTo(PsiElement another) {
    if (!(another instanceof FtlAssignmentDeclaration)) return false;
    FtlAssignmentDeclaration other = (FtlAssignmentDeclaration) another;
    String name = getName();
    // Two assignments of the same name count as one variable when their target file matches. For
    // example, `<#assign x=1>` and `<#global x=2>` in one file are equivalent.
    return getTemplateFile().equals(other.getTemplateFile()) && name.equals(other.getName());
  }

  @NotNull
  private PsiFile getTemplateFile() {
    FtlFile templateFile = getDirective().getTemplateFile();
    if (templateFile != null) {
      return templateFile;
    }
    else {
      PsiFile containingFile = getContainingFile();
      if (containingFile != null) return containingFile;
    }
    // When neither a namespace template nor a containing file is available, this throws instead of
    // returning null.
    throw new IllegalStateException("Template file is null for " + myNameValuePair);
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    myNameValuePair.setPairName(name);
    // The name is read back from the pair rather than taken from the argument, so the cached value
    // matches what the pair now reports.
    myName = StringUtil.notNullize(myNameValuePair.getName());
    return this;
  }

  @Override
  public PsiElement getParent() {
    return myNameValuePair;
  }

  public String getTypeName() {
    return FreeMarkerBundle.message("type.name.variable");
  }

  public Icon getIcon() {
    return PlatformIcons.VARIABLE_ICON;
  }

  public FtlExpression getNamespaceExpression() {
    return myNamespaceExpression;
  }
}
