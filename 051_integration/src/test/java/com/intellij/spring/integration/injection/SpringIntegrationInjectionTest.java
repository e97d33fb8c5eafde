/*
 * Checks which attribute values and texts of integration files get an injected language. A host is
 * found by its exact text and run through every registered multi-host injector that accepts its
 * class, and the first injected file's language and text are compared. One test covers SpEL in
 * expression attributes, the EL variables it offers and the places it is withheld; the other
 * covers XPath and Groovy.
 */
package com.intellij.spring.integration.injection;

import com.intellij.idea.HostProject;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlText;
import com.intellij.spring.el.SpringELLanguage;
import org.intellij.lang.xpath.XPathFileType;
import org.jetbrains.plugins.groovy.GroovyFileType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.spring.integration.model.SpringIntegrationModelTest.BEANS;
import static com.intellij.spring.integration.model.SpringIntegrationModelTest.file;
import static org.junit.jupiter.api.Assertions.*;

/** SpEL in the expressions of the integration namespaces (with the message's variables), XPath and Groovy where they belong. */
class SpringIntegrationInjectionTest {
  /**
   * Calls each injector whose declared host classes include the host's class, gathering all
   * injected files in one registrar; an empty list means nothing was injected.
   */
  static List<PsiFile> inject(PsiElement host) {
    MultiHostRegistrar registrar = new MultiHostRegistrar();
    for (MultiHostInjector injector : MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME.getExtensionList()) {
      if (injector.elementsToInjectIn().stream().anyMatch(c -> c.isInstance(host))) injector.getLanguagesToInject(registrar, host);
    }
    return registrar.getInjectedFiles();
  }

  static PsiElement value(XmlFile file, String text) {
    // Picks the first attribute value whose text, quotes included, equals the given text, e.g.
    // "payload > 1" with its quotes; orElseThrow fails the test when none matches.
    return PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream().filter(v -> v.getText().equals("\"" + text + "\"")).findFirst().orElseThrow();
  }

  static String injected(XmlFile file, String text) {
    List<PsiFile> files = inject(value(file, text));
    // Describes only the first injected file as language ID, colon and text, e.g. SpEL: payload >
    // 1, or null when nothing is injected.
    return files.isEmpty() ? null : files.get(0).getLanguage().getID() + ": " + files.get(0).getText();
  }

  @Test
  void expressionsGetSpELWithMessageVariables(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    // Adds the JDBC parameter source factory class that the bean below names, and MessageHeaders
    // for the type of the headers variable checked later.
    java.addClass("org.springframework.integration.jdbc.ExpressionEvaluatingSqlParameterSourceFactory", false);
    java.addClass("org.springframework.integration.MessageHeaders", false);
    // The file mixes integration expressions, a plain header value, a splitter's xpath-expression,
    // a plain bean with an attribute named expression, a map entry of the JDBC parameter source
    // bean and GemFire cache entries.
    XmlFile file = file(project, dir, BEANS + " xmlns:int-gfe=\"http://www.springframework.org/schema/integration/gemfire\">" +
      "<int:filter id=\"f\" expression=\"payload > 1\"/><int:header-enricher><int:header name=\"h\" value=\"plain\"/></int:header-enricher>" +
      "<int:splitter discard-expression=\"headers.id\" xpath-expression=\"/a\"/><bean id=\"b\" class=\"x.B\" expression=\"no\"/>" +
      "<bean class=\"org.springframework.integration.jdbc.ExpressionEvaluatingSqlParameterSourceFactory\"><property name=\"parameterExpressions\">" +
      "<map><entry key=\"id\" value=\"payload.id\"/></map></property></bean>" +
      "<int-gfe:outbound-channel-adapter region=\"r\"><int-gfe:cache-entries><entry key=\"k\" value=\"payload.key\"/></int-gfe:cache-entries>" +
      "</int-gfe:outbound-channel-adapter></beans>");
    assertEquals("SpEL: payload > 1", injected(file, "payload > 1"));
    assertEquals("SpEL: headers.id", injected(file, "headers.id"));
    assertEquals("SpEL: payload.id", injected(file, "payload.id"), "the parameter expressions of an expression-evaluating JDBC parameter source");
    assertEquals("SpEL: payload.key", injected(file, "payload.key"), "GemFire cache entries");
    assertNull(injected(file, "plain"));
    assertNull(injected(file, "/a"), "xpath-expression is no SpEL");
    assertNull(injected(file, "no"), "the beans namespace's own attributes");
    // Beyond the ID, the injected language is the SpEL language instance itself.
    assertSame(SpringELLanguage.INSTANCE, inject(value(file, "payload > 1")).get(0).getLanguage());

    List<String> names = new ArrayList<>();
    // The SpEL host carries a context provider under this key, which supplies the expression's
    // top-level variables.
    ELContextProvider provider = value(file, "payload > 1").getUserData(ELContextProvider.ourContextProviderKey);
    provider.getTopLevelElVariables(null).forEachRemaining(v -> names.add(v.getName()));
    // With null the provider lists every name: the bean IDs f and b in document order, then
    // systemProperties, headers and payload.
    assertEquals(List.of("f", "b", "systemProperties", "headers", "payload"), names);
    // A name lookup returns an iterator; headers is typed by the MessageHeaders class added above.
    PsiVariable headers = provider.getTopLevelElVariables("headers").next();
    assertEquals("org.springframework.integration.MessageHeaders", headers.getType().getCanonicalText());
    assertEquals("f", provider.getTopLevelElVariables("f").next().getName());
    // An unknown name gives null, not an empty iterator.
    assertNull(provider.getTopLevelElVariables("nobody"));

    // The same filter under a non-beans root gets no injection.
    XmlFile plainXml = file(project, dir, "<root xmlns:int=\"http://www.springframework.org/schema/integration\"><int:filter expression=\"1\"/></root>");
    assertTrue(inject(value(plainXml, "1")).isEmpty(), "only in Spring beans files");
  }

  @Test
  void xpathAndGroovyWhereTheirElementsTakeThem(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    // The channel's script is the negative case, and the script in a chain's service activator
    // shows that nesting in a chain still counts.
    XmlFile file = file(project, dir, BEANS + " xmlns:int-xml=\"http://www.springframework.org/schema/integration/xml\"" +
      " xmlns:int-groovy=\"http://www.springframework.org/schema/integration/groovy\">" +
      "<int-xml:xpath-transformer input-channel=\"in\" xpath-expression=\"/order/id\"/><int-xml:xpath-expression id=\"x\" expression=\"//item\"/>" +
      "<int:filter input-channel=\"in\"><int-groovy:script>payload.size() > 1</int-groovy:script></int:filter>" +
      "<int:chain><int:service-activator><int-groovy:script>payload * 2</int-groovy:script></int:service-activator></int:chain>" +
      "<int:channel id=\"in\"><int-groovy:script>not a handler</int-groovy:script></int:channel></beans>");
    assertEquals("XPath: /order/id", injected(file, "/order/id"));
    assertEquals("XPath: //item", injected(file, "//item"));
    // Beyond the ID, the injected language is the one XPathFileType gives.
    assertSame(XPathFileType.XPATH.getLanguage(), inject(value(file, "//item")).get(0).getLanguage());
    List<String> groovy = new ArrayList<>();
    // Scripts are text children, not attribute values, so every XmlText of the file is tried;
    // texts of other elements inject nothing.
    for (XmlText text : PsiTreeUtil.findChildrenOfType(file, XmlText.class)) {
      for (PsiFile injected : inject(text)) {
        assertSame(GroovyFileType.GROOVY_LANGUAGE, injected.getLanguage());
        groovy.add(injected.getText());
      }
    }
    // The expected order is the document order of the text nodes.
    assertEquals(List.of("payload.size() > 1", "payload * 2"), groovy, "scripts of endpoints, not of a channel");
  }
}
