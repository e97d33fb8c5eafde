/*
 * Declares the settings of a tasklet element: a chunk, transaction settings, listeners, and the
 * tasklet bean itself together with the method to call on it. The bean can be named three ways: a
 * nested bean, a nested ref element, or a ref attribute. TaskletTypeMethodConverter resolves the
 * method against whichever of these is present. The bean-valued attributes are resolved as Spring
 * bean references of the required types.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.batch.model.xml.dom.StepListeners;
import com.intellij.spring.batch.model.xml.dom.tasklet.chunk.Chunk;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.model.xml.beans.SpringRef;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TaskletType {
  @NotNull
  Chunk getChunk();

  @NotNull
  TransactionAttributes getTransactionAttributes();

  @NotNull
  NoRollbackExceptionClasses getNoRollbackExceptionClasses();

  @NotNull
  StepListeners getListeners();

  /**
   * A nested bean definition, one of the three ways to give the tasklet bean.
   */
  @NotNull
  SpringBean getBean();

  /**
   * A nested ref element, which the method converter uses only when neither the ref attribute nor
   * a nested bean is present.
   */
  @NotNull
  SpringRef getRef();

  /**
   * The ref attribute, read separately from the nested ref element of the same name. The method
   * converter checks it first.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @Attribute("ref")
  GenericAttributeValue<SpringBeanPointer> getRefAttribute();

  /**
   * Resolved by TaskletTypeMethodConverter to a method of the tasklet bean's class.
   */
  @NotNull
  @Convert(TaskletTypeMethodConverter.class)
  GenericAttributeValue<PsiMethod> getMethod();


  @NotNull
  GenericAttributeValue<Integer> getStartLimit();

  @NotNull
  GenericAttributeValue<Boolean> getAllowStartIfComplete();

  /**
   * Must resolve to a PlatformTransactionManager bean.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.transaction.PlatformTransactionManager")
  GenericAttributeValue<SpringBeanPointer> getTransactionManager();


  /**
   * Must resolve to a TaskExecutor bean. The throttle limit below is read as an Integer.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.core.task.TaskExecutor")
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @NotNull
  GenericAttributeValue<Integer> getThrottleLimit();

}
