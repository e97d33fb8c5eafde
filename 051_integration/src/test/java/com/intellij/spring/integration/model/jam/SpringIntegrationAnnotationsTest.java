/*
 * Tests the annotation side of the Spring Integration model. Channel attributes of a
 * @ServiceActivator on a light Java method resolve to channel beans of a beans file. A @Header
 * value and a header name inside a SpEL filter expression resolve to the same header object, which
 * comes from headers declared in XML or code. Each test calls setUp first, which fills the shared
 * fields: a project, a beans file inside a Spring module, the MessageChannel class, and a class
 * x.Endpoints backed by an empty Endpoints.java. Tests then add methods and annotations to that
 * class.
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.light.LightAnnotation;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightLiteralExpression;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;
import com.intellij.spring.integration.model.jam.converters.MessageChannelReferenceConverter;
import com.intellij.spring.integration.model.xml.fake.SpringIntegrationHeader;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.intellij.spring.integration.model.SpringIntegrationModelTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** Channel attributes of the annotation endpoints, message header names in @Header and in SpEL. */
class SpringIntegrationAnnotationsTest {
  /**
   * Package prefix joined with simple annotation names such as "ServiceActivator" and "Header".
   */
  static final String ANNOTATION = "org.springframework.integration.annotation.";
  HostProject project;
  XmlFile beans;
  Module module;
  LightPsiClass endpoints;

  /**
   * The beans file must exist before springModule is called, because the module is built around
   * it. The empty Endpoints.java on disk gives x.Endpoints a real virtual file, unlike the classes
   * created with null.
   */
  void setUp(Path dir, String beans) throws Exception {
    project = new HostProject("si", dir.toString());
    this.beans = file(project, dir, BEANS + ">" + beans + "</beans>");
    module = springModule(project, dir, this.beans);
    new LightJavaFile(project, null).addClass("org.springframework.integration.MessageChannel", true);
    Path java = Files.writeString(dir.resolve("Endpoints.java"), "");
    endpoints = new LightJavaFile(project, LocalFileSystem.getInstance().findFileByIoFile(java.toFile())).addClass("x.Endpoints", false);
  }

  @Test
  void channelAttributesOfAnnotatedMethodsAreChannels(@TempDir Path dir) throws Exception {
    setUp(dir, "<int:channel id=\"in\"/><int:channel id=\"out\"/>");
    // Attribute values below are given as Java literal text, quotes included.
    LightMethod method = endpoints.addMethod("handle", new LightClassType("java.lang.String", project));
    LightAnnotation annotation = method.getModifierList().addAnnotation(ANNOTATION + "ServiceActivator");
    // "in" names a declared channel, while "nowhere" on the next line names none.
    annotation.addAttribute("inputChannel", "\"in\"");
    annotation.addAttribute("outputChannel", "\"nowhere\"");

    // Takes the semContributor registered by the 051_integration descriptor part and lets it fill
    // a fresh registrar. The count of 11 pins how many providers it registers.
    SemRegistrar registrar = new SemRegistrar();
    ((SemContributor)PluginDescriptors.part("051_integration").stream().filter(r -> r.kind.equals("com.intellij.semContributor")).findFirst()
      .orElseThrow().instance()).registerSemProviders(registrar);
    assertEquals(11, registrar.getProviders().size());
    // The router meta yields no element for a method that carries only @ServiceActivator.
    assertNull(SpringIntegrationJamRouter.METHOD_META.getJamElement(method), "not a router");

    SpringIntegrationJamServiceActivator activator = SpringIntegrationJamServiceActivator.METHOD_META.getJamElement(method);
    assertTrue(activator.isPsiValid());
    List<String> values = new ArrayList<>();
    // Pairs each attribute's text with the name of the channel bean it resolves to, or null when
    // none resolves. Sorting the pairs keeps the check independent of attribute order.
    for (JamStringAttributeElement<SpringBeanPointer> channel : activator.getChannelAttributes()) {
      values.add(channel.getStringValue() + "=" + (channel.getValue() == null ? null : channel.getValue().getName()));
    }
    values.sort(null);
    assertEquals(List.of("in=in", "nowhere=null"), values);
    // The completion variants for the first channel attribute include errorChannel and
    // nullChannel, although the file declares only in and out.
    List<SpringBeanPointer> variants = new ArrayList<>(new MessageChannelReferenceConverter().getVariants(activator.getChannelAttributes().get(0)));
    assertEquals(List.of("errorChannel", "in", "nullChannel", "out"), names(variants));
  }

  @Test
  void headerNamesResolveInCodeAndInSpEL(@TempDir Path dir) throws Exception {
    // Declares header names in five places: a gateway method, an inbound adapter, a header
    // enricher, a header-value-router's header-name and an enricher inside a chain. The filter
    // expression then reads one known header and one unknown header.
    setUp(dir, "<int:gateway id=\"g\" service-interface=\"x.G\"><int:method name=\"m\"><int:header name=\"fromGateway\" value=\"1\"/></int:method></int:gateway>" +
               "<int:inbound-channel-adapter channel=\"c\"><int:header name=\"fromAdapter\" value=\"1\"/></int:inbound-channel-adapter>" +
               "<int:header-enricher><int:header name=\"fromEnricher\" value=\"1\"/></int:header-enricher>" +
               "<int:chain><int:header-value-router header-name=\"fromRouter\"/><int:header-enricher><int:header name=\"fromChain\" value=\"1\"/></int:header-enricher></int:chain>" +
               "<int:filter expression=\"headers['id'] != headers['nobody']\"/>");
    new LightJavaFile(project, null).addClass("org.springframework.integration.MessageHeaders", false);
    LightMethod method = endpoints.addMethod("send", new LightClassType("java.lang.String", project));
    LightLiteralExpression name = method.addParameter("id", new LightClassType("java.lang.String", project)).getModifierList()
      .addAnnotation(ANNOTATION + "Header").addAttribute("value", "\"id\"");

    // The first reference on the @Header literal "id".
    PsiReference reference = name.getReferences()[0];
    assertEquals("id", reference.getCanonicalText());
    SpringIntegrationHeader header = (SpringIntegrationHeader)reference.resolve();
    assertEquals("id", header.getName());
    // A reference obtained again resolves to the identical object, so each header name has a
    // single header object.
    assertSame(header, name.getReferences()[0].resolve(), "one header a name");
    List<String> variants = new ArrayList<>();
    for (Object variant : reference.getVariants()) variants.add((String)variant);
    variants.sort(null);
    // The five XML names plus "id" from the parameter's own annotation make six variants.
    assertEquals(List.of("fromAdapter", "fromChain", "fromEnricher", "fromGateway", "fromRouter", "id"), variants);

    XmlAttributeValue expression = PsiTreeUtil.findChildrenOfType(beans, XmlAttributeValue.class).stream()
      .filter(v -> v.getText().contains("headers")).findFirst().orElseThrow();
    MultiHostRegistrar registrar = new MultiHostRegistrar();
    // Runs every registered multi-host injector on the filter's expression value. The first
    // injected file is the SpEL text.
    for (MultiHostInjector injector : MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME.getExtensionList()) injector.getLanguagesToInject(registrar, expression);
    PsiFile spel = registrar.getInjectedFiles().get(0);
    List<String> resolved = new ArrayList<>();
    // For each string literal in the SpEL, counts the targets its first reference resolves to.
    // That reference is asserted to be a hard reference, not a soft one, so an unresolved name
    // counts as an error.
    for (ELLiteralExpression literal : PsiTreeUtil.findChildrenOfType(spel, ELLiteralExpression.class)) {
      PsiReference[] references = literal.getReferences();
      assertFalse(references[0].isSoft());
      resolved.add(literal.getText() + "=" + Arrays.asList(((PsiPolyVariantReference)references[0]).multiResolve(false)).size());
    }
    // 'id' resolves once because of the @Header in code, and 'nobody' resolves to nothing.
    assertEquals(List.of("'id'=1", "'nobody'=0"), resolved, "header names known from code");
    // The SpEL 'id' resolves to the very header object found from the Java annotation.
    assertSame(header, PsiTreeUtil.findChildrenOfType(spel, ELLiteralExpression.class).iterator().next().getReferences()[0].resolve());
  }
}
