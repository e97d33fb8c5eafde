/*
 * Runs the model inspection and the 2.1 deprecations inspection over written beans files and
 * compares the problems they report, in order. Each inspection is found by short name among the
 * part's registrations and visits the whole file; each problem becomes its description, prefixed
 * "deprecated: " when highlighted as deprecated and followed by the name of its first entry of
 * getFixes() in brackets. The project helper adds the Spring Integration channel classes the model
 * checks need; without them no model problem is reported.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.xml.XmlFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.spring.integration.model.SpringIntegrationModelTest.BEANS;
import static com.intellij.spring.integration.model.SpringIntegrationModelTest.file;
import static org.junit.jupiter.api.Assertions.*;

/** The model inspection's rules and the 2.1 deprecations, on files of the integration namespaces. */
class SpringIntegrationInspectionsTest {
  /**
   * Ends with the closing bracket of the beans start tag, so each test appends only its elements
   * and the closing beans tag.
   */
  static final String NAMESPACES = BEANS + " xmlns:int-jms=\"http://www.springframework.org/schema/integration/jms\"" +
    " xmlns:int-jmx=\"http://www.springframework.org/schema/integration/jmx\" xmlns:int-ftp=\"http://www.springframework.org/schema/integration/ftp\"" +
    " xmlns:int-http=\"http://www.springframework.org/schema/integration/http\" xmlns:int-mail=\"http://www.springframework.org/schema/integration/mail\"" +
    " xmlns:int-xml=\"http://www.springframework.org/schema/integration/xml\" xmlns:int-jdbc=\"http://www.springframework.org/schema/integration/jdbc\"" +
    " xmlns:int-event=\"http://www.springframework.org/schema/integration/event\" xmlns:int-ws=\"http://www.springframework.org/schema/integration/ws\"" +
    " xmlns:int-httpinvoker=\"http://www.springframework.org/schema/integration/httpinvoker\">";

  /**
   * The inspection manager is an empty anonymous subclass; the result keeps the order the visitor
   * reported problems in.
   */
  static List<String> inspect(XmlFile file, String shortName) {
    LocalInspectionTool inspection = (LocalInspectionTool)PluginDescriptors.part("051_integration").stream()
      .filter(r -> shortName.equals(r.attribute("shortName"))).findFirst().orElseThrow().instance();
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, file, false);
    file.accept(inspection.buildVisitor(holder, false));
    List<String> result = new ArrayList<>();
    for (ProblemDescriptor problem : holder.getResults()) {
      // E.g. a LIKE_DEPRECATED problem reads "deprecated: " plus its template, and the
      // mbean-export problem gets " [Create <context:mbean-server/>]" from its first entry of
      // getFixes().
      result.add((problem.getHighlightType() == ProblemHighlightType.LIKE_DEPRECATED ? "deprecated: " : "") + problem.getDescriptionTemplate() +
                 (problem.getFixes() != null && problem.getFixes().length > 0 ? " [" + problem.getFixes()[0].getName() + "]" : ""));
    }
    return result;
  }

  /**
   * Builds the channel hierarchy the checks read: PollableChannel and SubscribableChannel extend
   * MessageChannel, QueueChannel extends PollableChannel and x.Sub extends SubscribableChannel.
   * x.Service is added with the same false flag as the concrete classes, and the gateway check
   * below reports it as no interface.
   */
  static HostProject project(Path dir) {
    HostProject project = new HostProject("si", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    java.addClass("org.springframework.integration.MessageChannel", true);
    java.addClass("org.springframework.integration.core.PollableChannel", true).addSuperType(new LightClassType("org.springframework.integration.MessageChannel", project));
    java.addClass("org.springframework.integration.core.SubscribableChannel", true).addSuperType(new LightClassType("org.springframework.integration.MessageChannel", project));
    java.addClass("org.springframework.integration.channel.QueueChannel", false).addSuperType(new LightClassType("org.springframework.integration.core.PollableChannel", project));
    java.addClass("x.Sub", false).addSuperType(new LightClassType("org.springframework.integration.core.SubscribableChannel", project));
    java.addClass("x.Service", false);
    java.addClass("x.Pojo", false);
    java.addClass("x.NotAnEvent", false);
    return project;
  }

  @Test
  void modelRules(@TempDir Path dir) throws Exception {
    HostProject project = project(dir);
    // Each element is one or more rule cases; beans pojo and sub are the singleton x.Pojo and the
    // subscribable x.Sub they refer to.
    XmlFile file = file(project, dir, NAMESPACES +
      "<int:channel id=\"q\"><int:queue message-store=\"pojo\" ref=\"pojo\"/></int:channel>" +
      "<int:channel id=\"d\"><int:dispatcher/><int:rendezvous-queue/></int:channel>" +
      "<int:splitter input-channel=\"q\"/>" +
      "<int:splitter input-channel=\"sub\"><int:poller fixed-delay=\"5\"/></int:splitter>" +
      "<int:gateway id=\"g\" service-interface=\"x.Service\"/>" +
      "<int:filter id=\"f\" input-channel=\"d\" ref=\"pojo\" expression=\"true\"/>" +
      "<int:poller fixed-delay=\"1\" time-unit=\"SECONDS\" cron=\"* * * * * *\"/>" +
      "<int:map-to-object-transformer id=\"m\" ref=\"pojo\"/>" +
      "<int-jms:outbound-channel-adapter id=\"j\" destination-name=\"out\" priority=\"3\"/>" +
      "<int-jmx:mbean-export id=\"x\"/>" +
      "<int-jdbc:outbound-gateway id=\"db\" data-source=\"pojo\" update=\"u\"><int-jdbc:update>u</int-jdbc:update></int-jdbc:outbound-gateway>" +
      "<int-event:inbound-channel-adapter id=\"e\" event-types=\"x.NotAnEvent\"/>" +
      "<int-ws:header-enricher id=\"w\"><int-ws:soap-action value=\"a\" expression=\"b\"/></int-ws:header-enricher>" +
      "<bean id=\"pojo\" class=\"x.Pojo\"/><bean id=\"sub\" class=\"x.Sub\"/></beans>");
    // Problems come in document order: the queue's message-store and ref; the dispatcher with a
    // queue; splitter on q with no default poller; a nested poller under subscribable sub;
    // x.Service; the filter's ref and expression together and pojo being no MessageSelector; the
    // poller without id and with both fixed-delay and cron; singleton pojo; the JMS adapter twice;
    // the mbean export; update as attribute and element; the event type; the SOAP action's value
    // and expression.
    assertEquals(List.of("Only one of the attributes may be given",
                         "A dispatcher cannot be combined with a queue",
                         "A poller is required for a pollable input channel: nest one or define a global default poller",
                         "A poller must not be nested for a subscribable input channel",
                         "An interface is expected here",
                         "Exactly one of 'ref', 'expression' or an inner bean must be given",
                         "Bean must be of 'org.springframework.integration.core.MessageSelector' type",
                         "A top-level poller needs an 'id' unless it is the default poller",
                         "Only one of the attributes may be given",
                         "The referenced bean must have prototype scope",
                         "Either 'jms-template' or a destination with a connection factory must be given",
                         "Delivery persistence, time to live and priority take effect only with 'explicit-qos-enabled' set to true",
                         "No 'server' attribute and no MBean server bean named 'mbeanServer' [Create <context:mbean-server/>]",
                         "Either the attribute or the sub-element may be given, not both",
                         "Event type 'x.NotAnEvent' must extend 'org.springframework.context.ApplicationEvent'",
                         "Only one of the attributes may be given"),
                 inspect(file, "SpringIntegrationModelInspection"));

    // Passes because a poller marked default serves the splitter on queue channel q, the
    // transformer refers to a prototype bean, and mbean-export names a server; that default poller
    // needs no other id check either.
    assertEquals(List.of(), inspect(file(project, dir, NAMESPACES + "<int:poller id=\"p\" default=\"true\" fixed-delay=\"1\"/>" +
      "<int:splitter input-channel=\"q\"/><int:channel id=\"q\"><int:queue/></int:channel>" +
      "<int:map-to-object-transformer id=\"m\" ref=\"proto\"/><bean id=\"proto\" class=\"x.Pojo\" scope=\"prototype\"/>" +
      "<int-jmx:mbean-export id=\"x\" server=\"s\"/></beans>"), "SpringIntegrationModelInspection"), "a global default poller; a prototype; a server");
  }

  @Test
  void noChecksWithoutSpringIntegration(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    assertEquals(List.of(), inspect(file(project, dir, NAMESPACES + "<int:poller fixed-delay=\"1\"/></beans>"), "SpringIntegrationModelInspection"));
  }

  @Test
  void deprecationsOf21(@TempDir Path dir) throws Exception {
    HostProject project = project(dir);
    // One deprecated use per element, except channel fine, which must stay silent.
    XmlFile file = file(project, dir, NAMESPACES +
      "<int:channel id=\"c\" dispatcher=\"failover\"/><int:poller id=\"p\"><int:interval-trigger/></int:poller>" +
      "<int-ftp:inbound-channel-adapter id=\"f\" cache-sessions=\"true\"/><int-http:inbound-channel-adapter id=\"h\" name=\"/x\"/>" +
      "<int-jms:outbound-gateway id=\"j\" delivery-mode=\"1\"/><int-mail:imap-idle-channel-adapter id=\"m\" task-executor=\"t\"/>" +
      "<int-xml:xpath-selector id=\"x\"/><int-httpinvoker:inbound-gateway id=\"i\"/><int:channel id=\"fine\"/></beans>");
    // Deprecations come in document order, one per offending element or attribute.
    assertEquals(List.of("deprecated: The channel's 'dispatcher' attribute is deprecated since Spring Integration 2.1: use the dispatcher sub-element",
                         "deprecated: 'interval-trigger' is deprecated since Spring Integration 2.1: use the poller's 'fixed-delay' or 'fixed-rate' attribute",
                         "deprecated: 'cache-sessions' is deprecated since Spring Integration 2.1: use a caching session factory",
                         "deprecated: The 'name' attribute is deprecated since Spring Integration 2.1: use 'path'",
                         "deprecated: 'delivery-mode' is deprecated since Spring Integration 2.1: use 'delivery-persistent'",
                         "deprecated: 'task-executor' is deprecated since Spring Integration 2.1",
                         "deprecated: 'xpath-selector' is deprecated since Spring Integration 2.1: use 'xpath-filter'",
                         "deprecated: The HTTP invoker namespace is deprecated since Spring Integration 2.1: use the HTTP namespace"),
                 inspect(file, "SpringIntegrationDeprecations21Inspection"));
  }
}
