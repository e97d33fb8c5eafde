/*
 * Poller bean whose class is always reported as PollerMetadata, whatever its attributes hold.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class PollerImpl extends DomSpringBeanImpl implements Poller {

    @Override
    public String getClassName() {
      return "org.springframework.integration.scheduling.PollerMetadata";
    }
}
