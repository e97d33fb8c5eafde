/*
 * Base for annotated Spring Integration method endpoints. Subclasses call
 * registerChannelAttributes from static initializers to attach channel attribute metas to their
 * annotation meta. They then override getChannelAttributes to read those metas from the method
 * that JAM binds through getPsiElement.
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.annotations.JamPsiValidity;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.model.jam.converters.MessageChannelReferenceConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.containers.HashSet;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class SpringIntegrationJamMethodEndpoint implements JamElement {

  /**
   * For each name, builds a single-string meta whose text becomes a bean pointer through a fresh
   * MessageChannelReferenceConverter, adds it to the annotation meta, and collects it. With no
   * names, the set is empty and nothing is added to the meta.
   */
  protected static Set<JamStringAttributeMeta.Single<SpringBeanPointer>> registerChannelAttributes(@NotNull JamAnnotationMeta meta,
                                                                                                   String... names) {
    Set<JamStringAttributeMeta.Single<SpringBeanPointer>> set = new HashSet<JamStringAttributeMeta.Single<SpringBeanPointer>>(names.length);

    for (String name : names) {
      final JamStringAttributeMeta.Single<SpringBeanPointer> channel =
        JamAttributeMeta.singleString(name, new MessageChannelReferenceConverter());
      meta.addAttribute(channel);
      set.add(channel);
    }

    return set;
  }

  @JamPsiConnector
  @NotNull
  public abstract PsiMethod getPsiElement();

  @JamPsiValidity
  public abstract boolean isPsiValid();   

  /**
   * Endpoints that declare no channel attributes get this empty list.
   */
  public List<JamStringAttributeElement<SpringBeanPointer>> getChannelAttributes() {
    return Collections.emptyList();
  }

}
