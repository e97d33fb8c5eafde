/*
 * Checks individual Spring Integration XML elements for conflicting, mismatched or incomplete
 * settings and reports problems to a DomElementAnnotationHolder. Each visit method handles one
 * element kind, and the empty visitDomElement lets every other element pass without a report. Most
 * checks give a group of alternative attributes or sub-elements to a SpringDomInspectionUtils
 * instance built around the same holder. The other checks resolve referenced beans or classes and
 * call createProblem directly. The three stored-procedure visitors share checkJdbcParameter, and
 * both fields are final, so one instance can be reused for many elements.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.integration.SpringIntegrationBundle;
import com.intellij.spring.integration.model.xml.core.Channel;
import com.intellij.spring.integration.model.xml.core.Filter;
import com.intellij.spring.integration.model.xml.core.Gateway;
import com.intellij.spring.integration.model.xml.core.GatewayMethod;
import com.intellij.spring.integration.model.xml.core.Header;
import com.intellij.spring.integration.model.xml.core.HeaderEnricher;
import com.intellij.spring.integration.model.xml.core.LoggingChannelAdapter;
import com.intellij.spring.integration.model.xml.core.MapToObjectTransformer;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.Queue;
import com.intellij.spring.integration.model.xml.core.Resequencer;
import com.intellij.spring.integration.model.xml.core.UserDefinedHeader;
import com.intellij.spring.integration.model.xml.event.InboundChannelAdapter;
import com.intellij.spring.integration.model.xml.file.OutboundFileBase;
import com.intellij.spring.integration.model.xml.ftp.OutboundChannelAdapter;
import com.intellij.spring.integration.model.xml.http.InboundGateway;
import com.intellij.spring.integration.model.xml.http.OutboundGateway;
import com.intellij.spring.integration.model.xml.jdbc.Parameter;
import com.intellij.spring.integration.model.xml.jdbc.StoredProcInboundChannelAdapter;
import com.intellij.spring.integration.model.xml.jdbc.StoredProcOutboundChannelAdapter;
import com.intellij.spring.integration.model.xml.jdbc.StoredProcOutboundGateway;
import com.intellij.spring.integration.model.xml.security.SecuredChannels;
import com.intellij.spring.integration.model.xml.ws.SoapAction;
import com.intellij.spring.model.highlighting.SpringDomInspectionUtils;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.model.xml.beans.SpringBeanScope;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

import java.util.Collection;

class ModelSpecificVisitor implements DomElementVisitor {

  /**
   * Receives the problems this class creates directly; the helper below is constructed with this
   * same holder.
   */
  private final DomElementAnnotationHolder holder;
  private final SpringDomInspectionUtils mySpringDomInspectionUtils;

  ModelSpecificVisitor(DomElementAnnotationHolder holder) {
    this.holder = holder;
    this.mySpringDomInspectionUtils = new SpringDomInspectionUtils(holder);
  }

  /**
   * Fallback for element kinds that have no dedicated visit method here, so it reports nothing.
   */
  public void visitDomElement(DomElement element) {}

  public void visitChannel(Channel e) {
    Queue q = e.getQueue();
    // The two alternatives are checked on the queue sub-element, and any report is anchored there
    // rather than on the channel.
    mySpringDomInspectionUtils.onlyOneOf(q, q.getMessageStore(), q.getRef());

    // The dispatcher counts whether it is written as a sub-element or as an attribute. For
    // example, a dispatcher attribute plus a priority-queue child yields one problem on the
    // channel itself.
    if (SpringDomInspectionUtils.hasAny(e.getDispatcher(), e.getDispatcherAttr()) &&
      SpringDomInspectionUtils.hasAny(e.getQueue(), e.getPriorityQueue(), e.getRendezvousQueue())) {

      holder.createProblem(e, SpringIntegrationBundle.message("SpringIntegrationModelInspection.channel.dispatcher.with.queue.definitions"));
    }
  }

  public void visitFilter(Filter e) {
    // An explicit method attribute ends the check, so none of the bean checks below run.
    if (DomUtil.hasXml(e.getMethod())) return;

    // An unresolved ref or a bean whose class cannot be determined is skipped, not reported.
    final SpringBeanPointer ref = e.getRef().getValue();
    if (ref == null) {
      return;
    }
    final PsiClass clazz = ref.getBeanClass();
    if (clazz == null) {
      return;
    }

    // a public boolean method with one parameter annotated with @Filter makes the bean a valid filter
    for (PsiMethod method : clazz.getMethods()) {
      // getMethods lists only methods declared in the bean class itself, and isAnnotated is called
      // with false, so inherited methods and annotations on super methods do not count.
      if (method.getModifierList().hasModifierProperty(PsiModifier.PUBLIC) &&
        PsiType.BOOLEAN == method.getReturnType() &&
        method.getParameterList().getParametersCount() == 1 &&
        AnnotationUtil.isAnnotated(method, "org.springframework.integration.annotation.Filter", false)) {

        return;
      }
    }

    // Reached only when no method matched above, so the referenced bean must then be of
    // MessageSelector type.
    mySpringDomInspectionUtils.beanOfType(e.getRef(), "org.springframework.integration.core.MessageSelector");
  }

  public void visitGateway(Gateway e) {

    final PsiClass serviceInterface = e.getServiceInterface().getValue();
    // Only a resolved class that is not an interface is reported; a null value passes here.
    if (serviceInterface != null && !serviceInterface.isInterface()) {
      holder.createProblem(e.getServiceInterface(), SpringIntegrationBundle.message("SpringIntegrationModelInspection.interface.is.expected.here"));
    }

    // Every header of every gateway method is checked on its own, with any report anchored on that
    // header.
    for (GatewayMethod method : e.getMethods()) {
      for (Header header : method.getHeaders()) {
        mySpringDomInspectionUtils.onlyOneOf(header, header.getValue(), header.getExpression());
      }
    }

  }

  public void visitHeaderEnricher(HeaderEnricher e) {
    for (UserDefinedHeader header : e.getHeaders()) {
      // All four sources count together, so any two of them on one header produce a single problem
      // on that header.
      if (SpringDomInspectionUtils.hasMoreThanOne(header.getRef(), header.getExpressionAttr(),
                                                  header.getValue(), header.getExpression())) {
        holder.createProblem(header, SpringIntegrationBundle.message("SpringIntegrationModelInspection.ref.expression.or.value"));
      }
    }
  }

  public void visitLoggingChannelAdapter(LoggingChannelAdapter e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getLogFullMessage(), e.getExpression());
  }

  public void visitMapToObjectTransformerType(MapToObjectTransformer e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getRef(), e.getType());

    // The scope check below runs even when the onlyOneOf check above has already reported a
    // conflict.
    final SpringBeanPointer ref = e.getRef().getValue();
    if (ref == null) {
      return;
    }

    final CommonSpringBean springBean = ref.getSpringBean();
    // Only SpringBean definitions expose a scope attribute to read, so other bean kinds are
    // skipped.
    if (!(springBean instanceof SpringBean)) {
      return;
    }
    final GenericAttributeValue<SpringBeanScope> scope = ((SpringBean)springBean).getScope();
    // Any value other than prototype is reported, including a null scope value when the attribute
    // is unset.
    if (scope.getValue() != SpringBeanScope.PROTOTYPE_SCOPE) {
      holder.createProblem(e.getRef(), SpringIntegrationBundle.message("SpringIntegrationModelInspection.map.to.object.transformer.ref.must.be.prototype"));
    }
  }

  public void visitPoller(Poller e) {
    // Without an id attribute the poller is accepted only when default is true; a null default
    // counts as false.
    if (!DomUtil.hasXml(e.getId())) {
      final Boolean value = e.getDefault().getValue();
      if (value == null || !value) {
        holder.createProblem(e, SpringIntegrationBundle.message("SpringIntegrationModelInspection.poller.id.required.unless.default"));
      }
    }
    // time-unit is compared separately against cron and against trigger, so each conflicting pair
    // gets its own check.
    mySpringDomInspectionUtils.onlyOneOf(e, e.getTimeUnit(), e.getCron());
    mySpringDomInspectionUtils.onlyOneOf(e, e.getTimeUnit(), e.getTrigger());
  }

  public void visitResequencer(Resequencer e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getReleasePartialSequences(), e.getReleaseStrategy());
  }

  public void visitOutboundFileBase(OutboundFileBase e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getFilenameGenerator(), e.getFilenameGeneratorExpression());
  }

  public void visitEventInboundChannelAdapter(InboundChannelAdapter adapter) {
    final Collection<PsiClass> eventTypes = adapter.getEventTypes().getValue();
    // No event-types value means there is nothing to check.
    if (eventTypes == null) {
      return;
    }
    for (PsiClass eventType : eventTypes) {
      // isInheritor is called with strict=false, so ApplicationEvent itself is accepted as well as
      // its subclasses.
      if (InheritanceUtil.isInheritor(eventType, false, "org.springframework.context.ApplicationEvent")) {
        continue;
      }

      // Each bad type gives a separate problem on the same attribute, so listing two bad types
      // gives two problems.
      holder.createProblem(adapter.getEventTypes(),
                           SpringIntegrationBundle.message("SpringIntegrationModelInspection.incorrect.event.type", eventType.getQualifiedName(),
                                   "org.springframework.context.ApplicationEvent"));
    }
  }

  public void visitFileInboundChannelAdapter(com.intellij.spring.integration.model.xml.file.InboundChannelAdapter e) {
    // filter, filename-pattern and filename-regex are checked as one group of three; the FTP
    // adapter below uses the same group.
    mySpringDomInspectionUtils.onlyOneOf(e, e.getFilter(), e.getFilenamePattern(), e.getFilenameRegex());
  }

  public void visitFtpInboundChannelAdapter(com.intellij.spring.integration.model.xml.ftp.InboundChannelAdapter e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getFilter(), e.getFilenamePattern(), e.getFilenameRegex());
  }

  public void visitFtpOutboundChannelAdapter(OutboundChannelAdapter outboundAdapter) {
    mySpringDomInspectionUtils.onlyOneOf(outboundAdapter, outboundAdapter.getRemoteFilenameGenerator(), outboundAdapter.getRemoteFilenameGeneratorExpression());
  }

  public void visitHttpInboundChannelAdapter(com.intellij.spring.integration.model.xml.http.InboundChannelAdapter e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getViewName(), e.getViewExpression());
  }

  public void visitHttpInboundGateway(InboundGateway e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getViewName(), e.getViewExpression());
  }

  public void visitHttpOutboundChannelAdapter(com.intellij.spring.integration.model.xml.http.OutboundChannelAdapter e) {
    // Three independent pairs, each a literal attribute and its expression form; the HTTP outbound
    // gateway below repeats the same three checks.
    mySpringDomInspectionUtils.onlyOneOf(e, e.getExpectedResponseType(), e.getExpectedResponseTypeExpression());
    mySpringDomInspectionUtils.onlyOneOf(e, e.getHttpMethod(), e.getHttpMethodExpression());
    mySpringDomInspectionUtils.onlyOneOf(e, e.getUrl(), e.getUrlExpression());
  }

  public void visitHttpOutboundGateway(OutboundGateway e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getExpectedResponseType(), e.getExpectedResponseTypeExpression());
    mySpringDomInspectionUtils.onlyOneOf(e, e.getHttpMethod(), e.getHttpMethodExpression());
    mySpringDomInspectionUtils.onlyOneOf(e, e.getUrl(), e.getUrlExpression());
  }

  public void visitJdbcOutboundGateway(com.intellij.spring.integration.model.xml.jdbc.OutboundGateway outboundGateway) {
    // Here the update statement is checked with attributeOrSubElement, once as the attribute form
    // and once as the nested element.
    mySpringDomInspectionUtils.attributeOrSubElement(outboundGateway, outboundGateway.getUpdateAttr(), outboundGateway.getUpdate());
  }

  public void visitJdbcStoredProcInboundChannelAdapter(StoredProcInboundChannelAdapter adapter) {
    // Parameters are checked one by one, the same way as in the two stored-procedure visitors
    // below.
    for (Parameter parameter : adapter.getParameters()) {
      checkJdbcParameter(parameter);
    }
  }

  public void visitStoredProcOutboundChannelAdapter(StoredProcOutboundChannelAdapter adapter) {
    for (Parameter parameter : adapter.getParameters()) {
      checkJdbcParameter(parameter);
    }
  }

  public void visitStoredProcOutboundGateway(StoredProcOutboundGateway gateway) {
    for (Parameter parameter : gateway.getParameters()) {
      checkJdbcParameter(parameter);
    }
  }

  private void checkJdbcParameter(Parameter parameter) {
    // A parameter without an expression is skipped entirely, so value together with type is never
    // reported here.
    if (!SpringDomInspectionUtils.hasAny(parameter.getExpression())) {
      return;
    }
    // With an expression present, value and type are each compared against it in a separate check.
    mySpringDomInspectionUtils.onlyOneOf(parameter, parameter.getValue(), parameter.getExpression());
    mySpringDomInspectionUtils.onlyOneOf(parameter, parameter.getType(), parameter.getExpression());
  }


  public void visitJmsOutboundGateway(com.intellij.spring.integration.model.xml.jms.OutboundGateway outboundGateway) {
    // The QoS settings pass only when explicit-qos-enabled is TRUE. When it is false or unset and
    // any of delivery-persistent, time-to-live or priority is present, the gateway is reported.
    if (outboundGateway.getExplicitQosEnabled().getValue() != Boolean.TRUE && SpringDomInspectionUtils.hasAny(outboundGateway.getDeliveryPersistent(),
                                                                                     outboundGateway.getTimeToLive(),
                                                                                     outboundGateway.getPriority())) {

      holder.createProblem(outboundGateway, SpringIntegrationBundle.message("SpringIntegrationModelInspection.jms.qos.not.effective"));
    }
  }

  public void visitJmsOutboundChannelAdapter(com.intellij.spring.integration.model.xml.jms.OutboundChannelAdapter adapter) {
    // Same rule as the JMS outbound gateway above, reported on the adapter element.
    if (adapter.getExplicitQosEnabled().getValue() != Boolean.TRUE && SpringDomInspectionUtils.hasAny(adapter.getDeliveryPersistent(),
                                                                             adapter.getTimeToLive(),
                                                                             adapter.getPriority())) {

      holder.createProblem(adapter, SpringIntegrationBundle.message("SpringIntegrationModelInspection.jms.qos.not.effective"));
    }
  }

  public void visitMailInboundChannelAdapter(com.intellij.spring.integration.model.xml.mail.InboundChannelAdapter e) {
    mySpringDomInspectionUtils.onlyOneOf(e, e.getProtocol(), e.getStoreUri());
  }

  public void visitMongodbInboundChannelAdapter(com.intellij.spring.integration.model.xml.mongodb.InboundChannelAdapter e) {
    // This check uses oneOfRequired on query and query-expression instead of onlyOneOf.
    mySpringDomInspectionUtils.oneOfRequired(e, e.getQuery(), e.getQueryExpression());
  }

  public void visitWsHeaderEnricher(com.intellij.spring.integration.model.xml.ws.HeaderEnricher e) {
    final SoapAction soapAction = e.getSoapAction();
    // ref, value and expression are checked together as one group of three on the soap-action
    // sub-element.
    mySpringDomInspectionUtils.onlyOneOf(soapAction, soapAction.getRef(),
                                         soapAction.getValue(),
                                         soapAction.getExpression());
  }

  public void visitSecuredChannels(SecuredChannels e) {
    // Each of the two managers is checked with the helper's explicitBeanRequired together with a
    // bean name.
    mySpringDomInspectionUtils.explicitBeanRequired(e, e.getAuthenticationManager(), "authenticationManager");
    mySpringDomInspectionUtils.explicitBeanRequired(e, e.getAccessDecisionManager(), "accessDecisionManager");
  }

}
