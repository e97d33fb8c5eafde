/*
 * Checks how elements of the Spring Security and OAuth namespaces in a beans file turn into typed
 * beans of the local Spring model, when an implicit access decision manager bean appears, and how
 * Spring Security use and its version are detected. Each test builds its own SecurityFixture in a
 * JUnit temporary directory and writes beans files through it. It queries SpringManager, adds
 * classes to fixture.java, then queries again. Each pair of assertions therefore shows how a class
 * present in the project changes the answer. beans() flattens a model into a sorted map from bean
 * name to class name.
 */
package com.intellij.spring.security.model;

import com.intellij.spring.SpringManager;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.security.SecurityFixture;
import com.intellij.spring.security.model.xml.FilterChain;
import com.intellij.spring.security.model.xml.FilterInvocationDefinitionSource;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.util.SpringSecurityUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.*;

/** The security and OAuth namespaces of a beans file as typed beans, the implicit access decision manager, detection and version. */
class SpringSecurityModelTest {
  /**
   * Maps each bean of the model to its class name, keyed by bean name. The TreeMap keeps keys
   * sorted, and a later bean with the same name replaces an earlier one.
   */
  static Map<String, String> beans(CommonSpringModel model) {
    Map<String, String> result = new TreeMap<>();
    for (SpringBaseBeanPointer pointer : model.getAllCommonBeans()) {
      // String.valueOf turns a missing name into the key "null", which is how the unnamed
      // session-management bean appears in the expected map. DOM beans give their class name from
      // the XML, and other beans give the qualified name of their bean class.
      result.put(String.valueOf(pointer.getName()), pointer.getSpringBean() instanceof DomSpringBean ? ((DomSpringBean)pointer.getSpringBean()).getClassName()
                                                                                     : pointer.getBeanClass().getQualifiedName());
    }
    return result;
  }

  /**
   * Only http's direct children become beans. Remember-me yields "rm" through its alias, but
   * concurrency-control sits one level deeper under session-management, so "registry" never
   * appears. Filter-chain and the metadata source inside bean properties add no beans but are
   * still read as typed elements.
   */
  @Test
  void namespacesMapToTypedBeans(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    DomFileElement<Beans> file = fixture.beans("security.xml",
      "<sec:http name=\"web\"><sec:form-login login-processing-url=\"/login\"/><sec:remember-me services-alias=\"rm\"/>" +
      "<sec:session-management><sec:concurrency-control session-registry-alias=\"registry\"/></sec:session-management></sec:http>" +
      "<sec:user-service id=\"users\"><sec:user name=\"bob\" authorities=\"ROLE_USER\"/></sec:user-service><oauth2:client id=\"oauthClient\"/>" +
      "<bean id=\"chain\" class=\"x.Chain\"><property name=\"filterChainMap\"><list><sec:filter-chain pattern=\"/**\" filters=\"none\"/></list></property>" +
      "<property name=\"source\"><sec:filter-security-metadata-source use-expressions=\"true\"/></property></bean>");
    // Map equality compares entries only, so the six expected beans must be exactly the model's
    // beans, no more and no fewer.
    assertEquals(Map.of("web", "org.springframework.security.web.FilterChainProxy", "rm", "org.springframework.security.web.authentication.RememberMeServices",
                        "users", "org.springframework.security.userdetails.UserDetailsService", "oauthClient", "javax.servlet.Filter", "chain", "x.Chain",
                        "null", "org.springframework.security.web.session.SessionManagementFilter"),
                 beans(SpringManager.getInstance(fixture.project).getLocalSpringModel(file.getFile(), fixture.module)),
                 "http's children are beans (the session management unnamed); its children's children are not");
    // The root's first defined child is the http element, and the cast checks that it was typed as
    // Http.
    Http http = (Http)DomUtil.getDefinedChildren(file.getRootElement(), true, false).get(0);
    assertEquals("/login", http.getFormLogins().get(0).getLoginProcessingUrl().getStringValue());
    SpringBean chain = file.getRootElement().getBeans().get(0);
    // The filter-chain sits in the list of the chain bean's first property, and the metadata
    // source sits directly in its second property.
    FilterChain filterChain = (FilterChain)DomUtil.getDefinedChildren(chain.getProperties().get(0).getList(), true, false).get(0);
    assertEquals("/**", filterChain.getPattern().getStringValue());
    assertEquals(Boolean.TRUE, ((FilterInvocationDefinitionSource)DomUtil.getDefinedChildren(chain.getProperties().get(1), true, false).get(0))
      .getUseExpressions().getValue());

    // With GrantedAuthorityImpl in the project, a fresh local model gives the user-service bean
    // its UserDetailsService from the core.userdetails package instead of the older package.
    fixture.java.addClass("org.springframework.security.core.authority.GrantedAuthorityImpl", false);
    assertEquals("org.springframework.security.core.userdetails.UserDetailsService",
                 beans(SpringManager.getInstance(fixture.project).getLocalSpringModel(file.getFile(), fixture.module)).get("users"), "3.0 and later");
  }

  @Test
  void accessDecisionManagerIsImplicitWithHttpOrMethodSecurity(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    DomFileElement<Beans> http = fixture.beans("http.xml", "<sec:http/>");
    DomFileElement<Beans> plain = fixture.beans("plain.xml", "<sec:user-service id=\"users\"/>");
    // The implicit bean's name is its class name followed by "#0".
    String name = "org.springframework.security.access.vote.AffirmativeBased#0";
    assertNull(SpringManager.getInstance(fixture.project).getLocalSpringModel(http.getFile(), fixture.module).findBeanByName(name), "no Spring Security classes");
    // Once AccessDecisionManager exists, only the file with an http element gets the bean. The
    // file holding just a user-service does not, and neither does the module's combined model.
    fixture.java.addClass("org.springframework.security.access.AccessDecisionManager", true);
    assertNotNull(SpringManager.getInstance(fixture.project).getLocalSpringModel(http.getFile(), fixture.module).findBeanByName(name));
    assertNull(SpringManager.getInstance(fixture.project).getLocalSpringModel(plain.getFile(), fixture.module).findBeanByName(name));
    assertNull(SpringManager.getInstance(fixture.project).getCombinedModel(fixture.module).findBeanByName(name), "local models only");
  }

  @Test
  void detectionAndVersion(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    DomFileElement<Beans> namespace = fixture.beans("ns.xml", "<sec:http/>");
    DomFileElement<Beans> proxy = DomManager.getDomManager(fixture.project).getFileElement((XmlFile)fixture.psi("proxy.xml",
      "<beans><bean id=\"p\" class=\"org.springframework.security.web.FilterChainProxy\"/></beans>"), Beans.class);
    assertTrue(SpringSecurityUtil.isSpringSecurityNamespaceUsed(namespace));
    // The proxy file declares FilterChainProxy only by class name, and that counts as use only
    // after the class is added. Its reported version moves from 2.0 to 3.0.3 once both classes
    // exist, while it still does not count as using the namespace.
    assertFalse(SpringSecurityUtil.isSpringSecurityUsed(proxy), "FilterChainProxy not on the class path");
    assertEquals(SpringSecurityVersion.SpringSecurity_2_0, SpringSecurityUtil.getVersion(proxy.getRootElement()));
    fixture.java.addClass("org.springframework.security.web.FilterChainProxy", false);
    fixture.java.addClass("org.springframework.security.access.intercept.aspectj.MethodInvocationAdapter", false);
    assertTrue(SpringSecurityUtil.isSpringSecurityUsed(proxy));
    assertFalse(SpringSecurityUtil.isSpringSecurityNamespaceUsed(proxy));
    assertEquals(SpringSecurityVersion.SpringSecurity_3_0_3, SpringSecurityUtil.getVersion(proxy.getRootElement()));
  }
}
