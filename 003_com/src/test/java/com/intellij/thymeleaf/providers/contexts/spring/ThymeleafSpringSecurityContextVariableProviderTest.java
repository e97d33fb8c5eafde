/*
 * Checks the first registered Thymeleaf context variables provider against an HTML page in a
 * module under a temporary directory. Spring Security types are then added as light classes. The
 * sec:authorize attribute gets authenticated, principal and _csrf, and only the expression root's
 * public methods. The th:text attribute gets none of those methods.
 */
package com.intellij.thymeleaf.providers.contexts.spring;

import com.intellij.idea.HostProject;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.thymeleaf.lang.support.ThymeleafContextVariablesProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

/** Spring Security's variables in template expressions, and the web expression root's methods in the sec: attributes. */
class ThymeleafSpringSecurityContextVariableProviderTest {
  @Test
  void authenticationPropertiesCsrfAndRootMethods(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("thymeleaf", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("web.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // The temporary directory becomes the module's content root, so the page written into it
    // belongs to the module.
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    // The div declares the Spring Security 4 namespace and carries both a security attribute and a
    // plain th:text attribute.
    Path page = Files.writeString(dir.resolve("page.html"), "<div xmlns:sec=\"http://www.thymeleaf.org/thymeleaf-extras-springsecurity4\" " +
      "sec:authorize=\"hasRole('ADMIN')\" th:text=\"${name}\">x</div>");
    PsiFile file = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(page.toFile()));
    XmlAttribute authorize = PsiTreeUtil.findChildrenOfType(file, XmlAttribute.class).stream().filter(a -> a.getName().equals("sec:authorize")).findFirst().orElseThrow();
    XmlAttribute text = PsiTreeUtil.findChildrenOfType(file, XmlAttribute.class).stream().filter(a -> a.getName().equals("th:text")).findFirst().orElseThrow();
    ThymeleafContextVariablesProvider provider = ThymeleafContextVariablesProvider.EP_NAME.getExtensions()[0];
    // Before any Spring Security class exists, the security attribute gets no variables.
    assertEquals(Map.of(), names(provider, authorize), "no Spring Security in the module");

    LightJavaFile java = new LightJavaFile(project, null);
    LightPsiClass authentication = java.addClass("org.springframework.security.core.Authentication", true);
    // getPrincipal returns Object, yet the expected principal variable has the UserDetails type;
    // isAuthenticated becomes the boolean authenticated variable, and setDetails yields no
    // variable.
    authentication.addMethod("getPrincipal", new LightClassType("java.lang.Object", project));
    authentication.addMethod("isAuthenticated", PsiType.BOOLEAN);
    authentication.addMethod("setDetails", PsiType.VOID).addParameter("details", new LightClassType("java.lang.Object", project));
    java.addClass("org.springframework.security.core.userdetails.UserDetails", true);
    java.addClass("org.springframework.security.web.csrf.CsrfToken", true);
    LightPsiClass root = java.addClass("org.springframework.security.web.access.expression.WebSecurityExpressionRoot", false);
    // Only hasRole is made public. The helper method is left out of the context methods checked
    // below.
    root.addMethod("hasRole", PsiType.BOOLEAN).getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
    root.addMethod("helper", PsiType.VOID);
    // The expected names are authenticated, principal and _csrf, with _csrf typed as the CSRF
    // token class.
    assertEquals(Map.of("authenticated", "boolean", "principal", "org.springframework.security.core.userdetails.UserDetails",
                        "_csrf", "org.springframework.security.web.csrf.CsrfToken"), names(provider, authorize));
    assertEquals("[hasRole]", provider.getContextMethods(authorize.getValueElement()).stream().map(PsiMethod::getName).toList().toString());
    // The same provider gives no root methods to th:text, which is outside the security dialect's
    // attributes.
    assertEquals(0, provider.getContextMethods(text.getValueElement()).size(), "outside the security dialect's attributes");
  }

  /**
   * Maps each variable's name to its type's canonical text in name order; if a name repeats, the
   * last variable's type wins.
   */
  static Map<String, String> names(ThymeleafContextVariablesProvider provider, XmlAttribute attribute) {
    Map<String, String> result = new TreeMap<>();
    for (PsiVariable variable : provider.getContextVariables(attribute.getValueElement())) result.put(variable.getName(), variable.getType().getCanonicalText());
    return result;
  }
}
