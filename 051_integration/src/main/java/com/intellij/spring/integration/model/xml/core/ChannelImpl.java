/*
 * Derives a channel bean's class from its queue child. The first of queue, priority-queue or
 * rendezvous-queue that is present in the XML, checked in that order, picks the concrete channel
 * class.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.util.xml.DomUtil;

abstract public class ChannelImpl extends DomSpringBeanImpl implements Channel {

  @Override
  public String getClassName() {
    if (DomUtil.hasXml(getQueue())) {
      return "org.springframework.integration.channel.QueueChannel";
    }
    if (DomUtil.hasXml(getPriorityQueue())) {
      return "org.springframework.integration.channel.PriorityChannel";
    }
    if (DomUtil.hasXml(getRendezvousQueue())) {
      return "org.springframework.integration.channel.RendezvousChannel";
    }
    // Reached when no queue child is written, so the type falls back to the MessageChannel
    // interface name.
    return "org.springframework.integration.MessageChannel";
  }
}
