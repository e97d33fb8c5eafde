/*
 * Types a queue element as an AMQP Queue bean and makes its name attribute act as bean name,
 * rename target and alias.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.util.ArrayUtil;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class QueueImpl extends DomSpringBeanImpl implements Queue {

  @Override
  @Nullable
  public String getBeanName() {
    // With no id written, the name's raw text is the bean name, e.g. name="orders" gives "orders".
    // With id="q1", the inherited naming decides.
    if (!DomUtil.hasXml(getId())) {
      return getName().getRawText();
    }
    return super.getBeanName();
  }

  @Override
  public void setName(@NotNull String newName) {
    // Renames through the name attribute only when there is no id and a name is written. Otherwise
    // the inherited rename applies.
    if (!DomUtil.hasXml(getId()) && DomUtil.hasXml(getName())) {
      getName().setStringValue(newName);
    } else {
      super.setName(newName);
    }
  }

  @NotNull
  public String[] getAliases() {
    // The written name is the single alias, and an absent name gives an empty array.
    String rawText = getName().getRawText();
    return rawText != null ? new String[] {rawText} : ArrayUtil.EMPTY_STRING_ARRAY;
  }

  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.core.Queue";
  }
}
