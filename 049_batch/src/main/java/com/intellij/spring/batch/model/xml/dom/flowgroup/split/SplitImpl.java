/*
 * Gives the split DOM element its Spring bean behaviour.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup.split;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class SplitImpl extends DomSpringBeanImpl implements Split {
  @Nullable
  public String getClassName() {
    return "";
  }
}
