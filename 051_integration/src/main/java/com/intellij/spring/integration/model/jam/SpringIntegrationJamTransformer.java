/*
 * Models a Java method carrying Spring Integration's Transformer annotation as a JAM element and
 * resolves its inputChannel and outputChannel attributes to Spring bean pointers. One annotation
 * meta drives both the method meta used for registration and the attribute lookups on each
 * instance.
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

public abstract class SpringIntegrationJamTransformer extends SpringIntegrationJamMethodEndpoint {
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta("org.springframework.integration.annotation.Transformer");
  public static final JamMethodMeta<SpringIntegrationJamTransformer> METHOD_META = new JamMethodMeta<SpringIntegrationJamTransformer>(SpringIntegrationJamTransformer.class).addAnnotation(ANNOTATION_META);

  /**
   * Attribute metas for the two channel attributes, built once when the class loads and shared by
   * every instance.
   */
  private static final Set<JamStringAttributeMeta.Single<SpringBeanPointer>> myChannelAttributes = registerChannelAttributes(ANNOTATION_META, "inputChannel", "outputChannel");

  public List<JamStringAttributeElement<SpringBeanPointer>> getChannelAttributes() {
    // mapNotNull drops any attribute that getAttribute returns null for, so the list can hold
    // fewer than two elements.
    return ContainerUtil.mapNotNull(myChannelAttributes, new Function<JamStringAttributeMeta.Single<SpringBeanPointer>, JamStringAttributeElement<SpringBeanPointer>>() {
      public JamStringAttributeElement<SpringBeanPointer> fun(JamStringAttributeMeta.Single<SpringBeanPointer> attrMeta) {
        return ANNOTATION_META.getAttribute(getPsiElement(), attrMeta);
      }
    });
  }

}
