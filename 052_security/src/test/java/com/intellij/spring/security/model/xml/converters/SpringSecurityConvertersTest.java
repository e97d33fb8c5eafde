/*
 * Checks converters whose accepted values and completion variants depend on which Spring Security
 * classes the project holds. It also checks the comma-separated grant type list of an OAuth
 * client, and the role and expression references in intercept-url's access attribute. Each test
 * starts from an empty SecurityFixture. versionAwareValues reuses one ConvertContext before and
 * after adding a class, so each change in the results comes from the project and not from the
 * context.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.facet.FacetManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiType;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFacetType;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.SecurityFixture;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.model.xml.NamedSecurityFilter;
import com.intellij.spring.security.model.xml.oauth2.ClientDetailsService;
import com.intellij.spring.security.model.xml.oauth2.GrantType;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Values read and completed by the Spring Security version, grant type lists, role references of intercept-url access. */
class SpringSecurityConvertersTest {
  @Test
  void versionAwareValues(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    Http http = (Http)DomUtil.getDefinedChildren(fixture.beans("a.xml", "<sec:http create-session=\"stateless\"/>").getRootElement(), true, false).get(0);
    NamedSecurityFilterConverter filters = new NamedSecurityFilterConverter();
    ConvertContext context = new ConvertContext(http);
    // With no classes added, "stateless" reads as null and three create-session variants are
    // offered. The older filter name converts, but OPENID_PROCESSING_FILTER is rejected and no
    // filter variants are offered.
    assertNull(http.getCreateSession().getValue(), "stateless from 3.1 on");
    assertEquals(3, new HttpCreateSessionConverter().getVariants(context).size());
    assertEquals(NamedSecurityFilter.AUTHENTICATION_PROCESSING_FILTER, filters.fromString("AUTHENTICATION_PROCESSING_FILTER", context));
    assertNull(filters.fromString("OPENID_PROCESSING_FILTER", context), "from 2.0.4 on");
    assertTrue(filters.getVariants(context).isEmpty());

    // Adding EncodingUtils switches every answer: "stateless" now reads as STATELESS, four
    // variants are offered, FORM_LOGIN_FILTER converts, and the older name
    // AUTHENTICATION_PROCESSING_FILTER no longer does.
    fixture.java.addClass("org.springframework.security.crypto.util.EncodingUtils", false);
    assertEquals(Http.CreateSession.STATELESS, http.getCreateSession().getValue());
    assertEquals(4, new HttpCreateSessionConverter().getVariants(context).size());
    assertEquals(NamedSecurityFilter.FORM_LOGIN_FILTER, filters.fromString("FORM_LOGIN_FILTER", context));
    assertNull(filters.fromString("AUTHENTICATION_PROCESSING_FILTER", context), "renamed in 3.0.3");
  }

  @Test
  void grantTypeLists(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    ClientDetailsService service = (ClientDetailsService)DomUtil.getDefinedChildren(fixture.beans("a.xml",
      "<oauth2:client-details-service id=\"clients\"><oauth2:client client-id=\"c\" authorized-grant-types=\"password, implicit,bogus\"/>" +
      "</oauth2:client-details-service>").getRootElement(), true, false).get(0);
    // Spaces around the commas are ignored. An unknown item keeps its place as null, so "password,
    // implicit,bogus" gives three entries.
    assertEquals(Arrays.asList(GrantType.PASSWORD, GrantType.IMPLICIT, null), service.getClients().get(0).getAuthorizedGrantTypes().getValue());
    XmlAttributeValue value = service.getClients().get(0).getAuthorizedGrantTypes().getXmlAttributeValue();
    // There is one reference per list item. A known item resolves to the attribute value itself,
    // an unknown one resolves to nothing, and each reference offers the five grant types as
    // variants.
    PsiReference[] references = value.getReferences();
    assertEquals("implicit", references[1].getCanonicalText());
    assertSame(value, references[1].resolve());
    assertNull(references[2].resolve());
    assertEquals(5, references[0].getVariants().length);
  }

  @Test
  void interceptUrlAccessRoles(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    DomFileElement<Beans> file = fixture.beans("a.xml", "<sec:http><sec:intercept-url pattern=\"/a\" access=\"ROLE_USER, ROLE_X,IS_AUTHENTICATED_FULLY\"/>" +
      "<sec:intercept-url pattern=\"/b\" access=\"hasRole('ROLE_USER') and isFullyAuthenticated()\"/></sec:http>" +
      "<sec:user-service id=\"users\"><sec:user name=\"bob\" authorities=\"ROLE_USER\"/></sec:user-service>");
    // The Spring facet's file set takes in this file, so the module model sees bob's authorities
    // that the role references resolve to.
    FacetManager.getInstance(fixture.module).addFacet(SpringFacetType.getInstance(), "Spring", null).addFileSet("s", "s").addFile(file.getFile().getVirtualFile());
    // A public boolean hasRole on the web expression root class gives expression references a
    // method to resolve to and to offer as a variant.
    fixture.java.addClass(SecurityExpressionRootMethodsUtil.WEB_SECURITY_EXPRESSION_ROOT, false).addMethod("hasRole", PsiType.BOOLEAN)
      .getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
    Http http = (Http)DomUtil.getDefinedChildren(file.getRootElement(), true, false).get(0);
    PsiReference[] references = http.getInterceptUrls().get(0).getAccess().getXmlAttributeValue().getReferences();
    // The comma list splits into three trimmed references in written order.
    assertEquals(List.of("ROLE_USER", "ROLE_X", "IS_AUTHENTICATED_FULLY"), Arrays.stream(references).map(PsiReference::getCanonicalText).toList());
    // ROLE_USER resolves to bob's authorities value, quotes included. ROLE_X resolves to nothing
    // but is soft, and IS_AUTHENTICATED_FULLY, a predefined name, resolves to its own element.
    assertEquals("\"ROLE_USER\"", references[0].resolve().getText(), "the user's authorities");
    assertNull(references[1].resolve());
    assertTrue(references[1].isSoft());
    assertSame(references[2].getElement(), references[2].resolve(), "predefined");
    // Only the first item also offers root methods. Later items offer the known role, the
    // predefined names and ROLE_ANONYMOUS in the asserted order.
    List<Object> first = Arrays.asList(references[0].getVariants());
    assertTrue(first.contains("ROLE_USER") && first.contains("ROLE_ANONYMOUS") && first.stream().anyMatch(v -> v instanceof PsiMethod), first.toString());
    assertEquals(List.of("ROLE_USER", "IS_AUTHENTICATED_ANONYMOUSLY", "IS_AUTHENTICATED_REMEMBERED", "IS_AUTHENTICATED_FULLY", "ROLE_ANONYMOUS"),
                 Arrays.asList(references[1].getVariants()), "roles only after the first");

    GenericAttributeValue<String> expression = http.getInterceptUrls().get(1).getAccess();
    // In an expression, each call becomes a reference. hasRole resolves to the added method, and
    // isFullyAuthenticated, which the root class lacks, resolves to nothing.
    PsiReference[] calls = new SecurityExpressionRootMethodsConverter().createReferences(expression, expression.getXmlAttributeValue(), new ConvertContext(expression));
    assertEquals(List.of("hasRole", "isFullyAuthenticated"), Arrays.stream(calls).map(PsiReference::getCanonicalText).toList());
    assertEquals("hasRole", ((PsiMethod)calls[0].resolve()).getName());
    assertNull(calls[1].resolve(), "no such root method");
  }
}
