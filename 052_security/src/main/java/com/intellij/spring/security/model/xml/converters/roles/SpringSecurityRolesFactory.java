/*
 * Builds, for one module, a map from each role name granted to a user in any user-service bean of
 * the combined Spring model to the authorities attribute value that first grants it. Every
 * getInstance call builds a new instance, so its answers reflect the model at that moment.
 * Predefined roles are kept apart in a fixed array and are answered separately.
 */
package com.intellij.spring.security.model.xml.converters.roles;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.SpringManager;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.security.model.xml.User;
import com.intellij.spring.security.model.xml.UserService;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The roles of a module: those its user services grant their users (in its Spring model), and Spring Security's
 * predefined ones.
 */
public class SpringSecurityRolesFactory {
  private static final String[] PREDEFINED_ROLES =
    {"IS_AUTHENTICATED_ANONYMOUSLY", "IS_AUTHENTICATED_REMEMBERED", "IS_AUTHENTICATED_FULLY", "ROLE_ANONYMOUS"};
  /**
   * Insertion-ordered, so completion lists roles in the order they are first met; each value is
   * the authorities attribute value that granted the role.
   */
  private final Map<String, PsiElement> myRoles = new LinkedHashMap<>();

  private SpringSecurityRolesFactory(Module module) {
    for (SpringBaseBeanPointer pointer : SpringManager.getInstance(module.getProject()).getCombinedModel(module).getAllCommonBeans()) {
      if (!(pointer.getSpringBean() instanceof UserService)) continue;
      for (User user : ((UserService)pointer.getSpringBean()).getUsers()) {
        String authorities = user.getAuthorities().getStringValue();
        XmlAttributeValue declaration = user.getAuthorities().getXmlAttributeValue();
        for (String role : authorities == null ? new String[0] : authorities.split(",")) {
          // Roles are trimmed and blanks dropped; putIfAbsent keeps the first declaration, so with
          // users granting "ROLE_A,ROLE_B" then "ROLE_A" the map ties ROLE_A to the first user's
          // value.
          if (!role.trim().isEmpty()) myRoles.putIfAbsent(role.trim(), declaration);
        }
      }
    }
  }

  @NotNull
  public static SpringSecurityRolesFactory getInstance(@NotNull Module module) {
    return new SpringSecurityRolesFactory(module);
  }

  /** The roles the module's users are granted. */
  @NotNull
  public String[] getRolesVariants() {
    return myRoles.keySet().toArray(new String[0]);
  }

  @NotNull
  public String[] getPredefinedRolesVariants() {
    // Returns a copy, so callers can't change the shared predefined array.
    return PREDEFINED_ROLES.clone();
  }

  public boolean isPredefinedRole(String name) {
    for (String role : PREDEFINED_ROLES) {
      if (role.equals(name)) return true;
    }
    return false;
  }

  /** The value that grants the role; null for a role no user has. */
  @Nullable
  public PsiElement findRoleDeclaration(String name) {
    return myRoles.get(name);
  }
}
