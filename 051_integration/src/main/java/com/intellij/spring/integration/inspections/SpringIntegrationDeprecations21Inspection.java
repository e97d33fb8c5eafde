/*
 * Marks deprecated Spring Integration XML elements and attributes with deprecation-style
 * highlighting. createVisitor wraps one DeprecationVisitor in a SpringModelVisitor that sends each
 * DOM-backed bean to it through accept. The visitor's typed methods each name the deprecated
 * attribute or element they check, and visitDomElement runs instanceof checks for FTP, SFTP and
 * HTTP-invoker elements. Every check ends in visitDeprecated, which reports only what is actually
 * written in the XML, using a message key from SpringIntegrationBundle.
 */
package com.intellij.spring.integration.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.spring.contexts.model.XmlSpringModel;
import com.intellij.spring.integration.SpringIntegrationBundle;
import com.intellij.spring.integration.model.xml.core.Channel;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.ftp.BaseFtpAdapterType;
import com.intellij.spring.integration.model.xml.http.InboundChannelAdapter;
import com.intellij.spring.integration.model.xml.httpinvoker.SpringIntegrationHttpInvokerDomElement;
import com.intellij.spring.integration.model.xml.jms.OutboundGateway;
import com.intellij.spring.integration.model.xml.mail.ImapIdleChannelAdapter;
import com.intellij.spring.integration.model.xml.sftp.BaseSftpAdapterType;
import com.intellij.spring.integration.model.xml.xml.XpathSelector;
import com.intellij.spring.model.SpringModelVisitor;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

public class SpringIntegrationDeprecations21Inspection extends SpringIntegrationInspectionBase {


  protected SpringModelVisitor createVisitor(final DomElementAnnotationHolder holder, final Beans beans, final XmlSpringModel springModel) {
    // A single visitor instance is created for each call and shared by all beans visited through
    // the returned SpringModelVisitor.
    final DomElementVisitor visitor = new DeprecationVisitor(holder);

    return new SpringModelVisitor() {
      // Beans that are not DomSpringBean instances get no checks, and true is returned for every
      // bean whatever its kind.
      protected boolean visitBean(CommonSpringBean bean) {
        if (bean instanceof DomSpringBean) {
          ((DomSpringBean)bean).accept(visitor);
        }
        return true;
      }
    };
  }

  private static class DeprecationVisitor implements DomElementVisitor {
    private final DomElementAnnotationHolder holder;

    public DeprecationVisitor(DomElementAnnotationHolder holder) {
      this.holder = holder;
    }

    /**
     * The FTP, SFTP and HTTP-invoker checks are done here with instanceof tests, not in dedicated
     * visit methods.
     */
    public void visitDomElement(DomElement element) {
      checkGenericFtp(element);
      checkGenericSftp(element);

      // The whole http-invoker element is reported, not just one attribute of it.
      if (element instanceof SpringIntegrationHttpInvokerDomElement) {
        visitDeprecated(element, "SpringIntegrationDeprecation21Inspection.httpinvoker.removed");
      }

    }

    private void checkGenericFtp(DomElement element) {
      if (element instanceof BaseFtpAdapterType) {
        BaseFtpAdapterType type = (BaseFtpAdapterType) element;
        // Only the cache-sessions attribute is reported; the same key is used for SFTP adapters
        // below.
        visitDeprecated(type.getCacheSessions(), "SpringIntegrationDeprecation21Inspection.cache.sessions");
      }
    }

    private void checkGenericSftp(DomElement element) {
      if (element instanceof BaseSftpAdapterType) {
        BaseSftpAdapterType type = (BaseSftpAdapterType) element;
        visitDeprecated(type.getCacheSessions(), "SpringIntegrationDeprecation21Inspection.cache.sessions");
      }
    }

    public void visitChannel(Channel channel) {
      // Only the dispatcher attribute is reported; a dispatcher sub-element is not checked here.
      visitDeprecated(channel.getDispatcherAttr(), "SpringIntegrationDeprecation21Inspection.channel.dispatcher.attribute");
    }

    public void visitPoller(Poller poller) {
      // The two trigger kinds are checked independently, so a poller with both gets two problems.
      visitDeprecated(poller.getCronTrigger(), "SpringIntegrationDeprecation21Inspection.cron.trigger");
      visitDeprecated(poller.getIntervalTrigger(), "SpringIntegrationDeprecation21Inspection.interval.trigger");
    }

    public void visitHttpInboundChannelAdapter(InboundChannelAdapter inboundChannelAdapter) {
      visitDeprecated(inboundChannelAdapter.getName(), "SpringIntegrationDeprecation21Inspection.http.inbound.channel.adapter.name");
    }

    public void visitJmsOutboundGateway(OutboundGateway outboundGateway) {
      visitDeprecated(outboundGateway.getDeliveryMode(), "SpringIntegrationDeprecation21Inspection.jms.outbound.gateway.delivery.mode");
    }

    public void visitImapIdleChannelAdapter(ImapIdleChannelAdapter imapIdleChannelAdapter) {
      visitDeprecated(imapIdleChannelAdapter.getTaskExecutor(), "SpringIntegrationDeprecation21Inspection.mail.imap.idle.channel.adapter.task.executor");
    }

    public void visitXmlXpathSelector(XpathSelector xpathSelector) {
      // The whole xpath-selector element is reported, not one of its attributes.
      visitDeprecated(xpathSelector, "SpringIntegrationDeprecation21Inspection.xml.xpath.selector");
    }


    private void visitDeprecated(final DomElement element, final String messageKey) {
      // An unset attribute or absent element has no XML, so nothing is reported for it. Problems
      // use LIKE_DEPRECATED highlighting and an empty quick-fix array.
      if (DomUtil.hasXml(element)) {
        holder.createProblem(element, ProblemHighlightType.LIKE_DEPRECATED, SpringIntegrationBundle.message(messageKey), null, new LocalQuickFix[0]);
      }
    }

  }
}
