/*
 * Checks the role, URL and property references that the security reference contributor adds to
 * Java annotation values and to JSP pages using the security tag library. Before each test,
 * module() builds a fixture whose Spring facet file set holds one security.xml. That file has a
 * form login at /login, a user bob with ROLE_USER and ROLE_ADMIN, and a bean of the LDAP user
 * details class. Each test resolves references against this module model. value() finds an
 * attribute value by its full quoted text, and texts() lists a reference array's canonical texts.
 */
package com.intellij.spring.security.references;

import com.intellij.facet.FacetManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.security.SecurityFixture;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Role references in Java and in the security tag library's tags; login and logout URLs of the module's model. */
class SpringSecurityReferenceContributorTest {
  /**
   * The class of the "ldap" bean in security.xml, which the last test also adds as a class.
   */
  static final String LDAP = "org.springframework.security.ldap.userdetails.LdapUserDetailsService";
  static final String USER_DETAILS = "org.springframework.security.core.userdetails.UserDetails";
  SecurityFixture fixture;

  @BeforeEach
  void module(@TempDir Path dir) throws Exception {
    fixture = new SecurityFixture(dir);
    // SecurityFixture.BEANS supplies the opening of the beans root, and the appended text closes
    // it with "</beans>".
    FacetManager.getInstance(fixture.module).addFacet(com.intellij.spring.facet.SpringFacetType.getInstance(), "Spring", null).addFileSet("s", "s")
      .addFile(fixture.write("security.xml", SecurityFixture.BEANS + "<sec:http><sec:form-login login-processing-url=\"/login\"/></sec:http>" +
                                             "<sec:user-service id=\"u\"><sec:user name=\"bob\" authorities=\"ROLE_USER,ROLE_ADMIN\"/></sec:user-service>" +
                                             "<bean id=\"ldap\" class=\"" + LDAP + "\"/></beans>"));
  }

  /**
   * The text includes the quotes, e.g. "\"PUT\"". The first match in tree order wins, and
   * orElseThrow throws NoSuchElementException when nothing matches.
   */
  static XmlAttributeValue value(PsiFile file, String text) {
    return PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream().filter(v -> v.getText().equals(text)).findFirst().orElseThrow();
  }

  static List<String> texts(PsiReference[] references) {
    return Arrays.stream(references).map(PsiReference::getCanonicalText).toList();
  }

  @Test
  void rolesInJavaAndTags() throws Exception {
    LightJavaFile java = new LightJavaFile(fixture.project, fixture.write("Admin.java", ""));
    // The same "ROLE_ADMIN" literal gets a reference under @Secured but none under the unrelated
    // annotation a.Other.
    PsiLiteralExpression secured = java.addClass("a.Admin", false).addMethod("run", null).getModifierList()
      .addAnnotation("org.springframework.security.access.annotation.Secured").addAttribute(null, "\"ROLE_ADMIN\"");
    PsiLiteralExpression other = java.addClass("a.Other", false).getModifierList().addAnnotation("a.Other").addAttribute(null, "\"ROLE_ADMIN\"");
    // The role resolves to bob's whole authorities value, which lists both roles.
    assertEquals("\"ROLE_USER,ROLE_ADMIN\"", secured.getReferences()[0].resolve().getText(), "the user's authorities");
    assertEquals(0, other.getReferences().length);

    // The "c" prefix is bound to a different URI, so its authorize tag gets no references even
    // with the same tag and attribute names.
    PsiFile page = fixture.psi("page.jsp", "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\" %>" +
      "<%@ taglib prefix=\"c\" uri=\"urn:other\" %>\n<sec:authorize ifAnyGranted=\"ROLE_USER, ROLE_NONE\" method=\"PUT\" access=\"hasRole('ROLE_USER')\">x</sec:authorize>" +
      "<sec:authentication property=\"username\" scope=\"page\"/><c:authorize ifAnyGranted=\"ROLE_USER\"/>");
    PsiReference[] roles = value(page, "\"ROLE_USER, ROLE_NONE\"").getReferences();
    assertEquals(List.of("ROLE_USER", "ROLE_NONE"), texts(roles));
    assertNotNull(roles[0].resolve());
    assertNull(roles[1].resolve());
    // The method attribute takes a reference, but "PUT" resolves to nothing.
    assertNull(value(page, "\"PUT\"").getReferences()[0].resolve(), "GET or POST");
    // The access expression yields a single reference, to the hasRole call.
    assertEquals(List.of("hasRole"), texts(value(page, "\"hasRole('ROLE_USER')\"").getReferences()));
    assertNotNull(value(page, "\"page\"").getReferences()[0].resolve());
    assertEquals(0, value(page, "\"ROLE_USER\"").getReferences().length, "only in the security tags");
  }

  @Test
  void loginAndLogoutUrls() throws Exception {
    PsiFile page = fixture.psi("page.jsp", "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\" %>\n" +
      "<sec:authorize url=\"/login\">a</sec:authorize><sec:authorize url=\"/j_spring_security_check\">b</sec:authorize>");
    // Before the Authentication class exists, the URL resolves to nothing. Afterwards, the
    // configured login URL and the default logout URL are the two variants. The default check URL
    // stays unresolved because form-login sets /login.
    assertNull(value(page, "\"/login\"").getReferences()[0].resolve(), "without Spring Security on the class path: file references only");
    fixture.java.addClass("org.springframework.security.core.Authentication", true);
    PsiReference login = value(page, "\"/login\"").getReferences()[0];
    assertNotNull(login.resolve());
    assertEquals(2, login.getVariants().length, "the configured login URL and the default logout URL");
    assertNull(value(page, "\"/j_spring_security_check\"").getReferences()[0].resolve(), "the default is replaced by the configured one");
  }

  @Test
  void userPropertiesOfTheUserDetailsInUse() throws Exception {
    // MyUser implements UserDetails with an extra getEmail, so the property "email" resolves to
    // MyUser's getter. The variants keep "username" and "email" and hide "password".
    fixture.java.addClass(LDAP, false);
    LightPsiClass userDetails = fixture.java.addClass(USER_DETAILS, true);
    userDetails.addMethod("getUsername", new LightClassType("java.lang.String", fixture.project));
    userDetails.addMethod("getPassword", new LightClassType("java.lang.String", fixture.project));
    LightPsiClass user = fixture.java.addClass("a.MyUser", false);
    user.addSuperType(new LightClassType(USER_DETAILS, fixture.project));
    for (String getter : new String[]{"getUsername", "getPassword", "getEmail"}) user.addMethod(getter, new LightClassType("java.lang.String", fixture.project));
    PsiFile page = fixture.psi("page.jsp", "<%@ taglib prefix=\"sec\" uri=\"http://www.springframework.org/security/tags\" %>\n" +
      "<sec:authentication property=\"email\"/>");
    PsiReference email = value(page, "\"email\"").getReferences()[0];
    assertEquals("getEmail", ((PsiMethod)email.resolve()).getName());
    assertEquals(List.of("username", "email"), Arrays.stream(email.getVariants()).map(v -> ((PsiNamedElement)v).getName()).toList(),
                 "UserDetails' own properties hidden but the user name");
    // A second UserDetails implementation leaves no single user details class. The property then
    // falls back to UserDetails, which lacks getEmail.
    fixture.java.addClass("a.OtherUser", false).addSuperType(new LightClassType(USER_DETAILS, fixture.project));
    assertNull(value(page, "\"email\"").getReferences()[0].resolve(), "no unique user details: UserDetails, also with a plain LDAP service bean");
  }
}
