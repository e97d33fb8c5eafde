/*
 * Checks Spring Integration XML elements for configuration problems and reports them through an
 * annotation holder. Each visited element goes through every namespace check (AMQP, core, file,
 * JDBC, JMS, JMX, MongoDB), and then through the channel-adapter and input-channel poller rules.
 * Each check tests the element against a model interface with instanceof, so one element can be
 * checked by several rules. One piece of state lives across calls: a flag set once a poller marked
 * default is seen, which turns off the "poller required" error for pollable input channels checked
 * afterwards. Because of that flag, results depend on the order in which elements are visited.
 * When no MBean server can be found, a quick fix adds an mbean-server element to the enclosing
 * beans.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.integration.SpringIntegrationBundle;
import com.intellij.spring.integration.model.xml.amqp.ContainerAndTemplateSharedAttributes;
import com.intellij.spring.integration.model.xml.amqp.InboundType;
import com.intellij.spring.integration.model.xml.core.BasePoller;
import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.ClaimCheckTransformer;
import com.intellij.spring.integration.model.xml.core.ExpressionOrInnerEndpointDefinitionAware;
import com.intellij.spring.integration.model.xml.core.HandlerEndpoint;
import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.Splitter;
import com.intellij.spring.integration.model.xml.file.OutboundFileBase;
import com.intellij.spring.integration.model.xml.jdbc.Jdbc;
import com.intellij.spring.integration.model.xml.jdbc.JdbcChannelAdapter;
import com.intellij.spring.integration.model.xml.jms.Channel;
import com.intellij.spring.integration.model.xml.jms.JmsAdapter;
import com.intellij.spring.integration.model.xml.jms.JmsChannelAdapter;
import com.intellij.spring.integration.model.xml.jms.MessageDrivenChannelAdapter;
import com.intellij.spring.integration.model.xml.jmx.MbeanServerIdentifier;
import com.intellij.spring.integration.model.xml.mongodb.MongodbAdapterType;
import com.intellij.spring.model.highlighting.SpringDomInspectionUtils;
import com.intellij.spring.model.xml.SpringModelElement;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import static com.intellij.spring.model.highlighting.SpringDomInspectionUtils.existsBean;
import static com.intellij.spring.model.highlighting.SpringDomInspectionUtils.hasAny;
import static com.intellij.spring.model.highlighting.SpringDomInspectionUtils.hasMoreThanOne;
import static com.intellij.util.xml.DomUtil.hasXml;

class ModelGenericVisitor implements DomElementVisitor {
  private final DomElementAnnotationHolder holder;
  private final SpringDomInspectionUtils mySpringDomInspectionUtils;
  /**
   * Set by checkCore when a poller has default="true" and never reset. A pollable input channel
   * checked before that poller is still reported, while later ones are not. This state belongs to
   * this visitor instance.
   */
  private boolean foundGlobalDefaultPoller = false;

  ModelGenericVisitor(DomElementAnnotationHolder holder) {
    this.holder = holder;
    // The helper gets the same holder, so the problems it reports join the ones created directly
    // in this class.
    mySpringDomInspectionUtils = new SpringDomInspectionUtils(holder);
  }

  @Override
  public void visitDomElement(final DomElement element) {
    checkGenericAttributes(element);
  }

  /**
   * checkCore runs before the input-channel rule below, so a default poller seen in this call or
   * an earlier one already counts when that rule runs.
   */
  private void checkGenericAttributes(DomElement element) {
    checkAmqp(element);
    checkCore(element);
    checkFile(element);
    checkJdbc(element);
    checkJms(element);
    checkJmx(element);
    checkMongodb(element);

    if (element instanceof ChannelAdapterDomSpringBean) {
      final ChannelAdapterDomSpringBean adapterDomSpringBean = (ChannelAdapterDomSpringBean)element;
      mySpringDomInspectionUtils.oneOfOrAllRequired(adapterDomSpringBean, adapterDomSpringBean.getId(), adapterDomSpringBean.getChannel());
    }

    if (element instanceof InputOutputChannelOwner) {
      final InputOutputChannelOwner channelOwner = ((InputOutputChannelOwner)element);
      // If the input-channel attribute is absent or does not resolve to a bean, getValue gives
      // null and no poller rule applies.
      final SpringBeanPointer inputChannel = channelOwner.getInputChannel().getValue();
      if (inputChannel != null) {
        final PsiClass channelClass = inputChannel.getBeanClass();
        // With strict set to false, a bean class that is exactly PollableChannel matches as well
        // as its subclasses.
        if (InheritanceUtil.isInheritor(channelClass, false, "org.springframework.integration.core.PollableChannel")) {
          if (!foundGlobalDefaultPoller) {
            // Only nested tags are searched, not attributes. A pollable channel with no nested
            // poller and no earlier global default is an error.
            final List<BasePoller> pollers = DomUtil.getDefinedChildrenOfType(channelOwner, BasePoller.class, true, false);
            if (pollers.isEmpty()) {
              holder.createProblem(channelOwner, SpringIntegrationBundle.message("SpringIntegrationModelInspection.input.channel.nested.or.global.poller.required"));
            }
          }
        } else if (InheritanceUtil.isInheritor(channelClass, false, "org.springframework.integration.core.SubscribableChannel")) {
          // This is the reverse rule: a subscribable input channel must not have any nested
          // poller.
          final List<BasePoller> pollers = DomUtil.getDefinedChildrenOfType(channelOwner, BasePoller.class, true, false);
          if (!pollers.isEmpty()) {
            holder
              .createProblem(channelOwner, SpringIntegrationBundle.message("SpringIntegrationModelInspection.input.channel.no.nested.poller.allowed"));
          }
        }
      }
    }
  }

  private void checkAmqp(DomElement element) {
    if (element instanceof ContainerAndTemplateSharedAttributes) {
      final ContainerAndTemplateSharedAttributes containerAndTemplateSharedAttributes = ((ContainerAndTemplateSharedAttributes)element);
      // Passes the connection-factory attribute to the helper's explicit-bean rule, with
      // rabbitConnectionFactory as the bean name to check.
      mySpringDomInspectionUtils.explicitBeanRequired((SpringModelElement)containerAndTemplateSharedAttributes, containerAndTemplateSharedAttributes.getConnectionFactory(),
                                                      "rabbitConnectionFactory");
    }

    if (element instanceof InboundType) {
      final InboundType inboundType = ((InboundType)element);
      // Either a listener-container or queue-names is enough. The problem is reported only when
      // both are absent.
      if (hasAny(inboundType.getListenerContainer())) return;
      if (hasAny(inboundType.getQueueNames())) return;
      holder.createProblem(element, SpringIntegrationBundle.message("SpringIntegrationModelInspection.amqp.inbound.queue.names.required.if.no.listener.container"));
    }
  }

  private void checkMongodb(DomElement element) {
    if (element instanceof MongodbAdapterType) {
      final MongodbAdapterType adapterType = ((MongodbAdapterType)element);
      // The collection name can be given literally or as an expression, and the helper's onlyOneOf
      // rule is applied to that pair.
      mySpringDomInspectionUtils.onlyOneOf(adapterType, adapterType.getCollectionName(), adapterType.getCollectionNameExpression());
    }
  }

  private void checkCore(DomElement element) {
    if (element instanceof ClaimCheckTransformer) {
      final ClaimCheckTransformer claimCheckTransformer = ((ClaimCheckTransformer)element);
      mySpringDomInspectionUtils.explicitBeanRequired(claimCheckTransformer, claimCheckTransformer.getMessageStore(), "messageStore");
    }

    if (element instanceof ExpressionOrInnerEndpointDefinitionAware) {
      final ExpressionOrInnerEndpointDefinitionAware springBean = (ExpressionOrInnerEndpointDefinitionAware)element;
      // Splitters may omit all of expression, ref and inner bean, but, like the others, they may
      // not set more than one.
      final boolean isSplitter = element instanceof Splitter;
      // if it's not splitter, ensure using of some expression
      if ((!isSplitter && !hasAny(springBean.getExpression(), springBean.getRef(), springBean.getBean())) ||
          hasMoreThanOne(springBean.getExpression(), springBean.getRef(), springBean.getBean())) {
        // Reached when a non-splitter has none of the three, or when any element has two or more.
        // For example, a splitter with both ref and expression is reported, and a splitter with
        // none is not.
        holder.createProblem(springBean, SpringIntegrationBundle.message("SpringIntegrationModelInspection.ref.expression.or.inner.bean"));
      }
    } else
    if (element instanceof HandlerEndpoint) {
      // Runs only for elements that are not ExpressionOrInnerEndpointDefinitionAware. Having
      // neither ref nor bean is accepted here; only having both is reported.
      final HandlerEndpoint handlerEndpoint = (HandlerEndpoint)element;
      if (hasMoreThanOne(handlerEndpoint.getRef(), handlerEndpoint.getBean())) {
        holder.createProblem(handlerEndpoint, SpringIntegrationBundle.message("SpringIntegrationModelInspection.ref.or.inner.bean"));
      }
    }

    if (element instanceof Poller) {
      final Poller poller = ((Poller)element);
      final GenericAttributeValue<Boolean> genericAttributeValue = poller.getDefault();
      // An unset attribute gives null and leaves the flag as it is. Once the flag is true, it
      // stays true.
      if (genericAttributeValue.getValue() == Boolean.TRUE) {
        foundGlobalDefaultPoller = true;
      }
    }
  }

  private void checkFile(DomElement element) {
    if (element instanceof OutboundFileBase) {
      final OutboundFileBase outboundFileBase = ((OutboundFileBase)element);
      mySpringDomInspectionUtils.onlyOneOf(element, outboundFileBase.getDirectory(), outboundFileBase.getDirectoryExpression());
    }
  }

  private void checkJdbc(DomElement element) {
    if (element instanceof Jdbc) {
      final Jdbc jdbc = (Jdbc)element;
      // The helper's oneOfRequired rule is applied to the data source and JdbcOperations
      // attributes.
      mySpringDomInspectionUtils.oneOfRequired(jdbc, jdbc.getDataSource(), jdbc.getJdbcOperations());
    }

    if (element instanceof JdbcChannelAdapter) {
      final JdbcChannelAdapter channelAdapter = ((JdbcChannelAdapter)element);
      // The query can be given as an attribute or as a sub-element, and the helper checks the
      // pair.
      mySpringDomInspectionUtils.attributeOrSubElement(channelAdapter, channelAdapter.getQueryAttr(), channelAdapter.getQuery());
    }
  }

  private void checkJms(DomElement element) {
    if (element instanceof JmsChannelAdapter) {
      final JmsChannelAdapter channelAdapter = ((JmsChannelAdapter)element);
      // This check runs for every JMS channel adapter, before any of the early returns below.
      mySpringDomInspectionUtils.onlyOneOf(channelAdapter, channelAdapter.getDestination(), channelAdapter.getDestinationName());
      final boolean messageDrivenChannelAdapter = channelAdapter instanceof MessageDrivenChannelAdapter;
      final boolean hasJmsTemplateOrContainer;
      if (messageDrivenChannelAdapter) {
        hasJmsTemplateOrContainer = hasAny(((MessageDrivenChannelAdapter)channelAdapter).getContainer());    
      } else {
        hasJmsTemplateOrContainer = hasAny(channelAdapter.getJmsTemplate());  
      }
      // A container (for message-driven adapters) or a jms-template (for the others) satisfies the
      // adapter, so nothing else is checked.
      if (hasJmsTemplateOrContainer) return;
      // Without a template or container, the adapter passes only if a destination or destination
      // name is set and a connection factory is available. The factory can come from the attribute
      // or from a bean that existsBean finds by the type javax.jms.ConnectionFactory and the name
      // connectionFactory. For example, a non-message-driven adapter with only destination-name
      // set and no factory of either kind is reported with "jms-template" in the message.
      if ((hasAny(channelAdapter.getDestination(), channelAdapter.getDestinationName())) && 
          (hasAny(((JmsAdapter)channelAdapter).getConnectionFactory()) || existsBean(channelAdapter, "javax.jms.ConnectionFactory", "connectionFactory"))) {
        return;
      }

      // The message names the alternative that this adapter type offers.
      final String templateOrContainerAttribute;
      if (messageDrivenChannelAdapter) {
        templateOrContainerAttribute = "container";
      } else {
        templateOrContainerAttribute = "jms-template";
      }
      holder.createProblem(channelAdapter, SpringIntegrationBundle.message("SpringIntegrationModelInspection.jms.channel.adapter.either.x.or.others", templateOrContainerAttribute));
    }

    if (element instanceof Channel) {
      final Channel channel = ((Channel)element);
      final GenericAttributeValue<Boolean> explicitQosEnabled = channel.getExplicitQosEnabled();
      // Delivery-persistent, time-to-live and priority are reported whenever explicit-qos-enabled
      // is not true, and an unset value counts as not enabled.
      if (explicitQosEnabled.getValue() != Boolean.TRUE &&
          hasAny(channel.getDeliveryPersistent(),
                                   channel.getTimeToLive(), channel.getPriority())) {
        holder.createProblem(channel, SpringIntegrationBundle.message("SpringIntegrationModelInspection.jms.qos.not.effective"));
      }
    }
  }

  private void checkJmx(DomElement element) {
    if (element instanceof MbeanServerIdentifier) {
      final MbeanServerIdentifier mbeanServerIdentifier = ((MbeanServerIdentifier)element);
      // Any server attribute written in the XML is enough, even if it does not resolve.
      if (hasXml(mbeanServerIdentifier.getServer())) {
        return;
      }
      // Otherwise, a bean that existsBean finds by the type javax.management.MBeanServer and the
      // name mbeanServer satisfies the check.
      if (existsBean(mbeanServerIdentifier, "javax.management.MBeanServer", "mbeanServer")) {
        return;
      }

      holder.createProblem(mbeanServerIdentifier, SpringIntegrationBundle.message("SpringIntegrationModelInspection.mbean.server.not.found"),
                           new CreateMBeanServerQuickFix(mbeanServerIdentifier));
    }
  }

  /**
   * Keeps the element that was flagged during inspection and uses it, not the problem descriptor,
   * to find the beans element to edit.
   */
  private static class CreateMBeanServerQuickFix implements LocalQuickFix {
    private final MbeanServerIdentifier myMbeanServerIdentifier;

    private CreateMBeanServerQuickFix(MbeanServerIdentifier mbeanServerIdentifier) {
      myMbeanServerIdentifier = mbeanServerIdentifier;
    }

    @NotNull
    @Override
    public String getName() {
      return SpringIntegrationBundle.message("SpringIntegrationModelInspection.quickfix.create.context.mbean");
    }

    @NotNull
    @Override
    public String getFamilyName() {
      // The family name is the same text as the display name.
      return getName();
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      // Walks up from the stored element to the enclosing beans. If there is none, or the beans
      // type has no mbean-server collection in the context namespace, the fix changes nothing.
      final Beans beans = myMbeanServerIdentifier.getParentOfType(Beans.class, false);
      if (beans != null) {
        final DomCollectionChildDescription childDescription = beans.getGenericInfo().getCollectionChildDescription("mbean-server", "Spring Context namespace key");
        if (childDescription != null) {
          // Appends a new, empty mbean-server child to that beans element.
          childDescription.addValue(beans);
        }
      }
    }
  }
}
