/*
 * Models a method carrying the Gateway annotation, whose channels are requestChannel and
 * replyChannel rather than input and output. Its annotation meta, method meta and channel metas
 * are set up once in static initializers. getChannelAttributes resolves each channel meta against
 * the annotated method.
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

public abstract class SpringIntegrationJamGateway extends SpringIntegrationJamMethodEndpoint {
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta("org.springframework.integration.annotation.Gateway");

  public static final JamMethodMeta<SpringIntegrationJamGateway> METHOD_META = new JamMethodMeta<SpringIntegrationJamGateway>(SpringIntegrationJamGateway.class).
    addAnnotation(ANNOTATION_META);

  /**
   * Registration adds the two metas to ANNOTATION_META and also keeps them here for lookup.
   */
  private static final Set<JamStringAttributeMeta.Single<SpringBeanPointer>> myChannelAttributes = registerChannelAttributes(ANNOTATION_META, "requestChannel", "replyChannel");

  @Override
  public List<JamStringAttributeElement<SpringBeanPointer>> getChannelAttributes() {
    // Any lookup that returns null is dropped, so the list can be shorter than two.
    final List<JamStringAttributeElement<SpringBeanPointer>> elements =
      ContainerUtil.mapNotNull(myChannelAttributes, new Function<JamStringAttributeMeta.Single<SpringBeanPointer>, JamStringAttributeElement<SpringBeanPointer>>() {
        // The unchecked cast inside narrows the general attribute element to one typed by bean
        // pointer.
        @Override
        public JamStringAttributeElement<SpringBeanPointer> fun(JamStringAttributeMeta.Single<SpringBeanPointer> attrMeta) {
          //noinspection unchecked
          return (JamStringAttributeElement<SpringBeanPointer>)ANNOTATION_META.getAttribute(getPsiElement(), attrMeta);
        }
      });

    return elements;
  }
}
