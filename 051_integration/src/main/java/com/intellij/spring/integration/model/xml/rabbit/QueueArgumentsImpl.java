/*
 * Types the queue-arguments child as a java.util.Map bean.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class QueueArgumentsImpl extends DomSpringBeanImpl implements QueueArguments {
  @Nullable
  public String getClassName() {
    return "java.util.Map";
  }
}
