/*
 * Tests SpEL injection into Spring bean XML. The helpers write a beans file into a temporary
 * directory and load it as PSI, pick an attribute value by a piece of its text, and run each
 * registered multi-host injector that accepts that value. One test checks the injected fragments,
 * their language and the top-level EL variables a host offers. The other runs the plugin's SpEL
 * local inspection over an injected file and compares the reported problems.
 */
package com.intellij.spring.el;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** SpEL in the "#{…}" of Spring beans attribute values, its bean and system property variables, and its validation. */
class SpringElInjectorTest {
  /**
   * One static directory is shared by both tests. Each beans file name therefore includes
   * System.nanoTime so the files stay apart.
   */
  @TempDir
  static Path ourDir;

  static XmlAttributeValue value(XmlFile file, String text) {
    // Picks the first attribute value whose text contains the marker; orElseThrow fails the test
    // when there is none.
    return PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream().filter(v -> v.getText().contains(text)).findFirst().orElseThrow();
  }

  static XmlFile beans(HostProject project, String body) throws Exception {
    // Wraps the body in a beans root element in the Spring beans namespace.
    Path file = Files.writeString(ourDir.resolve("beans" + System.nanoTime() + ".xml"),
                                  "<beans xmlns=\"http://www.springframework.org/schema/beans\">" + body + "</beans>");
    return (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(file.toFile()));
  }

  static List<PsiFile> inject(PsiElement host) {
    MultiHostRegistrar registrar = new MultiHostRegistrar();
    // Only injectors whose declared host classes accept this element are asked to inject; all
    // injected files are collected in one registrar.
    for (MultiHostInjector injector : MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME.getExtensionList()) {
      if (injector.elementsToInjectIn().stream().anyMatch(c -> c.isInstance(host))) injector.getLanguagesToInject(registrar, host);
    }
    return registrar.getInjectedFiles();
  }

  @Test
  void beanValuesGetSpELWithBeanVariables() throws Exception {
    HostProject project = new HostProject("spel", ourDir.toString());
    XmlFile file = beans(project, "<bean id=\"a\" name=\"first,second\" class=\"x.A\"><property name=\"p\" value=\"#{b} and #{ {1} }\"/></bean>" +
                                  "<bean id=\"b\" class=\"x.B\"><property name=\"q\" value=\"${placeholder} #{a}\"/></bean>");
    XmlAttributeValue host = value(file, "#{b}");
    List<PsiFile> injected = inject(host);
    // Two #{...} blocks in one value give two fragments holding their inner text with spaces kept.
    // The inline list's braces in " {1} " stay inside the second fragment.
    assertEquals(List.of("b", " {1} "), injected.stream().map(PsiFile::getText).collect(Collectors.toList()));
    assertSame(SpringELLanguage.INSTANCE, injected.get(0).getLanguage());
    // A value containing a ${...} placeholder gets no injection, even though it also holds #{a}.
    assertTrue(inject(value(file, "${placeholder}")).isEmpty(), "no SpEL beside a placeholder");

    List<String> names = new ArrayList<>();
    // After injection, the host carries an EL context provider in its user data. A null name asks
    // for all top-level variables.
    Iterator<? extends PsiVariable> variables = host.getUserData(ELContextProvider.ourContextProviderKey).getTopLevelElVariables(null);
    variables.forEachRemaining(v -> names.add(v.getName()));
    // Expected order: bean a's id, then its comma-separated names, then bean b, then
    // systemProperties.
    assertEquals(List.of("a", "first", "second", "b", "systemProperties"), names);
    // A name that matches no variable yields null rather than an empty iterator.
    assertNull(host.getUserData(ELContextProvider.ourContextProviderKey).getTopLevelElVariables("c"));
  }

  @Test
  void unresolvedNamesAndClassesAreReported() throws Exception {
    HostProject project = new HostProject("spel", ourDir.toString());
    // Declares Math so that T(Math) resolves, while no.Such stays unknown.
    new LightJavaFile(project, null).addClass("java.lang.Math", false);
    XmlFile file = beans(project, "<bean id=\"a\" class=\"x.A\"><property name=\"p\" value=\"#{a + nobody + T(Math).PI + T(no.Such)}\"/></bean>");
    PsiFile spel = inject(value(file, "nobody")).get(0);
    // The inspection is found among the plugin's registrations by its kind and its "SpEL" language
    // attribute.
    LocalInspectionTool inspection = (LocalInspectionTool)PluginDescriptors.part("048_spring").stream()
      .filter(r -> r.kind.equals("com.intellij.localInspection") && "SpEL".equals(r.attribute("language"))).findFirst().orElseThrow().instance();
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, spel, false);
    PsiElementVisitor visitor = inspection.buildVisitor(holder, false);
    // Walks every element of the injected file so that the inspection visitor sees each node, not
    // only the root.
    spel.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        element.accept(visitor);
        super.visitElement(element);
      }
    });
    List<String> problems = new ArrayList<>();
    for (ProblemDescriptor problem : holder.getResults()) problems.add(problem.getPsiElement().getText() + ": " + problem.getDescriptionTemplate());
    // Expected: the unknown variable is reported by its message key, and each segment of the
    // unknown qualified class is reported once. The bean a, Math and PI raise nothing.
    assertEquals(List.of("nobody: el.cannot.resolve.variable", "no.Such: Cannot resolve symbol 'no'", "no.Such: Cannot resolve symbol 'Such'"),
                 problems);
  }
}
