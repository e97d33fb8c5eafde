/*
 * Links a role name in XML or Java text to where the role is granted. Each resolve and each
 * completion builds a new SpringSecurityRolesFactory for the stored module, so results follow the
 * current Spring model.
 */
package com.intellij.spring.security.references;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.spring.security.model.xml.converters.roles.SpringSecurityRolesFactory;
import com.intellij.util.ArrayUtil;
import org.jetbrains.annotations.NotNull;

/**
 * A role name: resolves to the value granting the role to a user (a predefined role to itself); completes with the module's
 * and the predefined roles.
 */
public class SpringSecurityRolePsiReference extends PsiReferenceBase<PsiElement> {
  private final String myRoleName;
  private final Module myModule;

  public SpringSecurityRolePsiReference(@NotNull PsiElement element, @NotNull TextRange range, @NotNull String roleName, @NotNull Module module,
                                       boolean soft) {
    super(element, range, soft);
    myRoleName = roleName;
    myModule = module;
  }

  /** The reference of the role's first occurrence in the element's value. */
  public SpringSecurityRolePsiReference(@NotNull PsiElement element, @NotNull String roleName, @NotNull Module module, boolean soft) {
    this(element, rangeOf(element, roleName), roleName, module, soft);
  }

  private static TextRange rangeOf(PsiElement element, String roleName) {
    TextRange value = ElementManipulators.getValueTextRange(element);
    // The search starts where the value starts, so the quotes are skipped; only the first match is
    // used, and a name that isn't found falls back to the whole value range.
    int start = element.getText().indexOf(roleName, value.getStartOffset());
    return start < 0 ? value : new TextRange(start, start + roleName.length());
  }

  @Override
  public PsiElement resolve() {
    SpringSecurityRolesFactory factory = SpringSecurityRolesFactory.getInstance(myModule);
    // A predefined role such as ROLE_ANONYMOUS resolves to the referring element itself, so it
    // counts as resolved; any other role resolves to the attribute value that grants it, or null.
    return factory.isPredefinedRole(myRoleName) ? getElement() : factory.findRoleDeclaration(myRoleName);
  }

  @NotNull
  @Override
  public Object[] getVariants() {
    SpringSecurityRolesFactory factory = SpringSecurityRolesFactory.getInstance(myModule);
    // User-granted roles come first, predefined ones after.
    return ArrayUtil.mergeArrays(factory.getRolesVariants(), factory.getPredefinedRolesVariants());
  }
}
