/*
 * Tests that elements of the Spring Integration adapter namespaces and of the Rabbit namespace,
 * written into a beans file in a temp directory, come back from the DOM model as typed beans whose
 * attribute values convert to enums, classes, methods and lists, and that role names in a
 * secured-channel access policy become references. Each test builds a HostProject in a JUnit temp
 * directory, writes the XML with the shared file helper and reads it through beans. springModule
 * is added only where references need a Spring module. The tests walk the defined tag children of
 * the root beans element in document order and cast them by index, so the order of elements in
 * each XML string is part of every assertion.
 */
package com.intellij.spring.integration.model;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.spring.integration.model.xml.amqp.AcknowledgeMode;
import com.intellij.spring.integration.model.xml.file.Mode;
import com.intellij.spring.integration.model.xml.ip.TcpConnectionFactory;
import com.intellij.spring.integration.model.xml.ip.Type;
import com.intellij.spring.integration.model.xml.jpa.PersistMode;
import com.intellij.spring.integration.model.xml.rabbit.Acknowledge;
import com.intellij.spring.integration.model.xml.rabbit.ListenerContainer;
import com.intellij.spring.integration.model.xml.rabbit.Queue;
import com.intellij.spring.integration.model.xml.redis.CollectionType;
import com.intellij.spring.integration.model.xml.redis.StoreInboundChannelAdapter;
import com.intellij.spring.integration.model.xml.scripting.ScriptType;
import com.intellij.spring.integration.model.xml.xmpp.SubscriptionMode;
import com.intellij.spring.integration.model.xml.xmpp.XmppConnection;
import com.intellij.spring.integration.model.xml.http.HttpMethod;
import com.intellij.spring.integration.model.xml.jdbc.StoredProcOutboundGateway;
import com.intellij.spring.integration.model.xml.jms.MessageDrivenChannelAdapter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static com.intellij.spring.integration.model.SpringIntegrationModelTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The elements of the adapter namespaces (and Rabbit's) as typed DOM beans; roles in the access policies of secured channels. */
class SpringIntegrationNamespacesTest {
  /**
   * Builds the root start tag: the BEANS text, then one xmlns:int-<prefix> declaration per prefix,
   * bound to the integration schema URI ending in that prefix, then a closing '>'. BEANS must
   * therefore leave the start tag open. With no prefixes only '>' is appended.
   */
  static String ns(String... prefixes) {
    StringBuilder sb = new StringBuilder(BEANS);
    // For example, prefix "rmi" adds xmlns:int-rmi, so a later <int-rmi:outbound-gateway> is read
    // in that schema's namespace.
    for (String prefix : prefixes) sb.append(" xmlns:int-").append(prefix).append("=\"http://www.springframework.org/schema/integration/").append(prefix).append('"');
    return sb.append('>').toString();
  }

  @Test
  void adapterNamespacesAreTypedBeans(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    // Declares x.Event so that one of the two event-types entries resolves to a class. Only the
    // first resolved class is checked later.
    new LightJavaFile(project, null).addClass("x.Event", false);
    // There are fifteen top-level elements, but int-jms:no-such-element is not a known tag and
    // gets no bean. The nested int-jdbc:parameter is not a top-level child either, so fourteen
    // types are expected.
    XmlFile file = file(project, dir, ns("jms", "jmx", "file", "mongodb", "amqp", "event", "ftp", "sftp", "http", "mail", "security", "httpinvoker", "jdbc", "ws") +
      "<int-jms:message-driven-channel-adapter id=\"a\" acknowledge=\"dups-ok\"/><int-jmx:mbean-export id=\"b\"/>" +
      "<int-file:outbound-channel-adapter id=\"c\" mode=\"APPEND\"/><int-mongodb:inbound-channel-adapter id=\"d\"/>" +
      "<int-amqp:inbound-channel-adapter id=\"e\" acknowledge-mode=\"MANUAL\"/><int-event:inbound-channel-adapter id=\"f\" event-types=\"x.Event, no.Such\"/>" +
      "<int-ftp:outbound-channel-adapter id=\"g\"/><int-sftp:inbound-channel-adapter id=\"h\"/>" +
      "<int-http:inbound-gateway id=\"i\" supported-methods=\"GET, POST\"/><int-mail:outbound-channel-adapter id=\"j\"/>" +
      "<int-security:secured-channels id=\"k\"/><int-httpinvoker:outbound-gateway id=\"l\"/>" +
      "<int-jdbc:stored-proc-outbound-gateway id=\"m\"><int-jdbc:parameter name=\"p\" expression=\"payload\"/></int-jdbc:stored-proc-outbound-gateway>" +
      "<int-ws:header-enricher id=\"n\"/><int-jms:no-such-element id=\"o\"/></beans>");
    List<String> types = new ArrayList<>();
    // The arguments true and false ask for tag children only, without attributes, in document
    // order.
    for (DomElement element : DomUtil.getDefinedChildren(beans(file), true, false)) {
      // The DOM bean implements its model interface, and the first interface is taken as the model
      // type. Stripping the package prefix turns
      // com.intellij.spring.integration.model.xml.jms.MessageDrivenChannelAdapter into
      // "jms.MessageDrivenChannelAdapter".
      Class<?> type = element.getClass().getInterfaces()[0];
      types.add(type.getName().substring("com.intellij.spring.integration.model.xml.".length()));
    }
    // The names do not all echo the tags: int-file:outbound-channel-adapter maps to
    // file.OutboundFileBase, and int-httpinvoker:outbound-gateway maps to httpinvoker.Gateway.
    assertEquals(List.of("jms.MessageDrivenChannelAdapter", "jmx.MbeanExport", "file.OutboundFileBase", "mongodb.InboundChannelAdapter",
                         "amqp.InboundChannelAdapter", "event.InboundChannelAdapter", "ftp.OutboundChannelAdapter", "sftp.InboundChannelAdapter",
                         "http.InboundGateway", "mail.OutboundChannelAdapter", "security.SecuredChannels", "httpinvoker.Gateway",
                         "jdbc.StoredProcOutboundGateway", "ws.HeaderEnricher"), types);
    // The indices follow the document order above: 0 is jms, 2 is file, 4 is amqp, 5 is event, 8
    // is http and 12 is jdbc.
    List<DomElement> children = DomUtil.getDefinedChildren(beans(file), true, false);
    // The text "dups-ok" converts to the DUPS_OK constant. The jms Acknowledge is written out in
    // full because the rabbit Acknowledge is imported under the same simple name.
    assertEquals(com.intellij.spring.integration.model.xml.jms.Acknowledge.DUPS_OK, ((MessageDrivenChannelAdapter)children.get(0)).getAcknowledge().getValue());
    assertEquals(Mode.APPEND, ((com.intellij.spring.integration.model.xml.file.OutboundFileBase)children.get(2)).getMode().getValue());
    assertEquals(AcknowledgeMode.MANUAL, ((com.intellij.spring.integration.model.xml.amqp.InboundChannelAdapter)children.get(4)).getAcknowledgeMode().getValue());
    // The comma-separated value "x.Event, no.Such" converts to a collection of classes, and its
    // first entry is the x.Event class declared above.
    assertEquals("x.Event", ((com.intellij.spring.integration.model.xml.event.InboundChannelAdapter)children.get(5)).getEventTypes().getValue()
      .iterator().next().getQualifiedName());
    // The text "GET, POST" splits at the comma, and each part becomes an HttpMethod constant in
    // the order written.
    assertEquals(List.of(HttpMethod.GET, HttpMethod.POST), ((com.intellij.spring.integration.model.xml.http.InboundGateway)children.get(8)).getSupportedMethods().getValue());
    // Nested elements are typed too: the jdbc gateway's first parameter keeps its expression text
    // "payload".
    assertEquals("payload", ((StoredProcOutboundGateway)children.get(12)).getParameters().get(0).getExpression().getStringValue());
  }

  @Test
  void rabbitAndTheOtherAdapterNamespaces(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    java.addClass("org.springframework.amqp.core.Queue", false);
    // The bean "handler" below is of class x.Handler, so the listener's method="handle" can
    // resolve to this method.
    java.addClass("x.Handler", false).addMethod("handle", new LightClassType("java.lang.String", project));
    // String.replace changes every '>', so the rabbit namespace declaration is placed only at the
    // end of the start tag as long as BEANS contains no '>' of its own.
    XmlFile file = file(project, dir, ns("ip", "jpa", "redis", "rmi", "xmpp", "feed", "scripting").replace(">", " xmlns:rabbit=\"http://www.springframework.org/schema/rabbit\">") +
      "<int-ip:tcp-connection-factory id=\"a\" type=\"client\"/><int-jpa:outbound-channel-adapter id=\"b\" persist-mode=\"MERGE\"><int-jpa:parameter/></int-jpa:outbound-channel-adapter>" +
      "<int-redis:store-inbound-channel-adapter id=\"c\" collection-type=\"ZSET\"/><int-rmi:outbound-gateway id=\"d\"/>" +
      "<int-xmpp:xmpp-connection id=\"e\" subscription-mode=\"accept_all\"/><int-feed:inbound-channel-adapter id=\"f\"/>" +
      "<rabbit:queue id=\"g\"/><rabbit:listener-container id=\"h\" acknowledge=\"manual\"><rabbit:listener ref=\"handler\" method=\"handle\"/></rabbit:listener-container>" +
      "<int:filter id=\"i\"><int-scripting:script location=\"f.js\"/></int:filter><bean id=\"handler\" class=\"x.Handler\"/></beans>");
    List<DomElement> children = DomUtil.getDefinedChildren(beans(file), true, false);
    // The ten children are the eight elements a to h, the int:filter and the bean "handler". The
    // nested jpa parameter, rabbit listener and script are not counted.
    assertEquals(10, children.size());
    // The value "client" converts to Type.CLIENT.
    assertEquals(Type.CLIENT, ((TcpConnectionFactory)children.get(0)).getType().getValue());
    assertEquals(PersistMode.MERGE, ((com.intellij.spring.integration.model.xml.jpa.OutboundChannelAdapter)children.get(1)).getPersistMode().getValue());
    // An int-jpa:parameter with no attributes still counts as one parameter.
    assertEquals(1, ((com.intellij.spring.integration.model.xml.jpa.OutboundChannelAdapter)children.get(1)).getParameters().size());
    assertEquals(CollectionType.ZSET, ((StoreInboundChannelAdapter)children.get(2)).getCollectionType().getValue());
    assertInstanceOf(com.intellij.spring.integration.model.xml.rmi.OutboundGateway.class, children.get(3));
    // The value "accept_all" converts to SubscriptionMode.ACCEPT_ALL.
    assertEquals(SubscriptionMode.ACCEPT_ALL, ((XmppConnection)children.get(4)).getSubscriptionMode().getValue());
    assertInstanceOf(com.intellij.spring.integration.model.xml.feed.InboundChannelAdapter.class, children.get(5));
    // The queue's bean class resolves to the class org.springframework.amqp.core.Queue, which was
    // added to the project above.
    assertEquals("org.springframework.amqp.core.Queue", ((Queue)children.get(6)).getBeanClass().getQualifiedName());
    ListenerContainer container = (ListenerContainer)children.get(7);
    assertEquals(Acknowledge.MANUAL, container.getAcknowledge().getValue());
    // The listener's method value resolves, through its ref to the bean "handler", to the handle
    // method on x.Handler.
    assertEquals("handle", container.getListeners().get(0).getMethod().getValue().getName(), "a method of the listener's bean");
    // Index 8 is the int:filter, and its first defined child, the int-scripting:script, is typed
    // as ScriptType.
    assertInstanceOf(ScriptType.class, DomUtil.getDefinedChildren(children.get(8), true, false).get(0), "a script is an endpoint's handler");
  }

  @Test
  void rmiRemoteChannelIsTheRemoteServersChannelName(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    // The only local channel is "in". No bean is named "remoteIn".
    XmlFile file = file(project, dir, ns("rmi") +
      "<int-rmi:outbound-gateway id=\"d\" host=\"remote.example\" request-channel=\"in\" remote-channel=\"remoteIn\"/><int:channel id=\"in\"/></beans>");
    com.intellij.spring.integration.model.xml.rmi.OutboundGateway gateway =
      (com.intellij.spring.integration.model.xml.rmi.OutboundGateway)DomUtil.getDefinedChildren(beans(file), true, false).get(0);
    // remote-channel keeps its raw text even though no local bean has that name.
    assertEquals("remoteIn", gateway.getRemoteChannel().getValue(), "a channel on the remote server, not a local bean");
  }

  @Test
  void accessPoliciesReferToSecurityRoles(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    XmlFile file = file(project, dir, ns("security") + "<int-security:secured-channels>" +
      "<int-security:access-policy pattern=\"in.*\" send-access=\"ROLE_ADMIN, ROLE_USER\" receive-access=\"ROLE_ADMIN\"/></int-security:secured-channels></beans>");
    // springModule puts the file into a Spring module, because the role references are looked for
    // there.
    springModule(project, dir, file);
    // Picks the send-access value, since only it contains ROLE_USER. The receive-access value
    // holds ROLE_ADMIN alone.
    XmlAttributeValue send = PsiTreeUtil.findChildrenOfType(file, XmlAttributeValue.class).stream().filter(v -> v.getText().contains("ROLE_USER")).findFirst().orElseThrow();
    // Without the Spring Security Authentication class in the project, the value yields no
    // references at all.
    assertEquals(0, send.getReferences().length, "no Spring Security in the project");

    // Adding org.springframework.security.core.Authentication is enough for the same attribute
    // value to yield references when asked again.
    new LightJavaFile(project, null).addClass("org.springframework.security.core.Authentication", true);
    List<String> roles = new ArrayList<>();
    // The value "ROLE_ADMIN, ROLE_USER" yields one reference per role, in the order written, and
    // the canonical text has no surrounding spaces.
    for (PsiReference reference : send.getReferences()) roles.add(reference.getCanonicalText());
    assertEquals(List.of("ROLE_ADMIN", "ROLE_USER"), roles);
  }
}
