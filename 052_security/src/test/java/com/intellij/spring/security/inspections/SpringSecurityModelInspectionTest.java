/*
 * Runs the part's registered local inspection over a beans file and compares the problem
 * descriptions it reports, in order. A file built to break the model rules must give exactly the
 * listed messages in the listed order, and a file that meets them must give none.
 */
package com.intellij.spring.security.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.PluginDescriptors;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.security.SecurityFixture;
import com.intellij.spring.security.SpringSecurityBundle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The rules of the Spring Security model, as the registered inspection reports them on a beans file. */
class SpringSecurityModelInspectionTest {
  static List<String> inspect(XmlFile file) {
    // Picks the first registration of kind com.intellij.localInspection in the 052_security part,
    // so the test depends on that being the model inspection.
    LocalInspectionTool inspection = (LocalInspectionTool)PluginDescriptors.part("052_security").stream()
      .filter(r -> r.kind.equals("com.intellij.localInspection")).findFirst().orElseThrow().instance();
    // An anonymous InspectionManager with no overrides is enough for the holder here; the final
    // false marks the run as not on-the-fly.
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
    file.accept(inspection.buildVisitor(holder, false));
    List<String> result = new ArrayList<>();
    // Description templates are compared raw, before any placeholder is filled, which is why the
    // expected list is built from bundle messages looked up by key.
    for (ProblemDescriptor problem : holder.getResults()) result.add(problem.getDescriptionTemplate());
    return result;
  }

  /**
   * Looks messages up by key, so the test follows the bundle's wording.
   */
  static String m(String key) {
    return SpringSecurityBundle.message(key);
  }

  @Test
  void modelRules(@TempDir Path dir) throws Exception {
    SecurityFixture fixture = new SecurityFixture(dir);
    // The body packs one breach per expected message in document order, since assertEquals on
    // lists checks order as well as content.
    String body = "<sec:http security=\"none\"><sec:remember-me/></sec:http>" +
      "<sec:http access-denied-page=\"/denied\"><sec:access-denied-handler error-page=\"/e\"/><sec:custom-filter before=\"FIRST\" after=\"LAST\"/></sec:http>" +
      "<sec:user-service id=\"a\" properties=\"users.properties\"><sec:user name=\"bob\"/></sec:user-service>" +
      "<sec:authentication-provider><sec:user-service/><sec:jdbc-user-service/></sec:authentication-provider>" +
      "<sec:ldap-server id=\"l\" manager-dn=\"cn=admin\"/>" +
      "<sec:ldap-user-service id=\"lu\" user-details-class=\"person\" user-context-mapper-ref=\"mapper\"/>" +
      "<sec:global-method-security mode=\"aspectj\"><sec:pre-post-annotation-handling/><sec:protect-pointcut expression=\"within(a.*)\"/>" +
      "</sec:global-method-security>" +
      "<sec:filter-security-metadata-source id=\"f\"><sec:intercept-url pattern=\"/a\" requires-channel=\"https\"/></sec:filter-security-metadata-source>" +
      "<sec:method-security-metadata-source id=\"m\"><sec:protect method=\"a.B.c\" access=\"ROLE_A\"/></sec:method-security-metadata-source>";
    // One entry is a literal string rather than a bundle key, so that check's wording is compared
    // as plain text.
    assertEquals(List.of(m("model.inspection.model.http.must.not.contain.children"),
                         m("model.inspection.model.user.service.ref.required"),
                         m("model.inspection.model.access.denied.handler.no.http.access.denied.page"),
                         "Only one of the attributes may be given",
                         m("model.inspection.model.user.service.either.properties.or.users"),
                         m("model.inspection.model.authentication.provider.only.one.kind.of.user.service"),
                         m("model.inspection.model.ldap.server.manager.dn.without.manager.password"),
                         m("model.inspection.model.ldap.either.user.context.mapper.ref.or.user.details.class"),
                         m("model.inspection.global.method.security.pre.post.annotations.not.enabled"),
                         m("mode.inspection.global.method.security.not.aspectj.with.protect.pointcut"),
                         m("model.inspection.model.protect.pointcut.expression.only.execution"),
                         m("model.inspection.model.intercept.url.attribute.only.inside.http"),
                         m("model.inspection.model.protect.do.not.mix.with.global.method.security")),
                 inspect(fixture.beans("bad.xml", body).getFile()));
    // The good file keeps similar elements in valid form, such as intercept-url inside http, a
    // manager-password beside manager-dn, enabled pre-post annotations and an execution pointcut,
    // and it must raise nothing.
    assertEquals(List.of(), inspect(fixture.beans("good.xml", "<sec:http><sec:remember-me/><sec:intercept-url pattern=\"/a\" requires-channel=\"https\"/>" +
      "</sec:http><sec:user-service id=\"a\"><sec:user name=\"bob\"/></sec:user-service><sec:ldap-server id=\"l\" manager-dn=\"cn\" manager-password=\"p\"/>" +
      "<sec:global-method-security pre-post-annotations=\"enabled\"><sec:pre-post-annotation-handling/>" +
      "<sec:protect-pointcut expression=\"execution(* a.B.*(..))\"/></sec:global-method-security>").getFile()));
  }
}
