/*
 * Models a method carrying the Publisher annotation, which names just one channel attribute,
 * called channel. When the class loads, it sets up its annotation meta, a method meta bound to it,
 * and the single channel meta. getChannelAttributes reads that meta back from the annotated
 * method.
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamMethodMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.Set;

public abstract class SpringIntegrationJamPublisher extends SpringIntegrationJamMethodEndpoint {
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta("org.springframework.integration.annotation.Publisher");

  /**
   * Binds this type to methods annotated with Publisher.
   */
  public static final JamMethodMeta<SpringIntegrationJamPublisher> METHOD_META = new JamMethodMeta<SpringIntegrationJamPublisher>(SpringIntegrationJamPublisher.class).
    addAnnotation(ANNOTATION_META);

  /**
   * A one-element set, holding the only channel a publisher method exposes.
   */
  private static final Set<JamStringAttributeMeta.Single<SpringBeanPointer>> myChannelAttributes = registerChannelAttributes(ANNOTATION_META, "channel");

  @Override
  public List<JamStringAttributeElement<SpringBeanPointer>> getChannelAttributes() {
    // The result has at most one element, and it is empty when the lookup gives null.
    final List<JamStringAttributeElement<SpringBeanPointer>> elements =
      ContainerUtil.mapNotNull(myChannelAttributes, new Function<JamStringAttributeMeta.Single<SpringBeanPointer>, JamStringAttributeElement<SpringBeanPointer>>() {
        @Override
        public JamStringAttributeElement<SpringBeanPointer> fun(JamStringAttributeMeta.Single<SpringBeanPointer> attrMeta) {
          //noinspection unchecked
          return (JamStringAttributeElement<SpringBeanPointer>)ANNOTATION_META.getAttribute(getPsiElement(), attrMeta);
        }
      });

    return elements;
  }
}
