/*
 * Turns a channel-name string in an annotation attribute into a Spring bean pointer by looking the
 * name up in the Spring model of the annotated element. For code completion it offers the message
 * channel beans of the enclosing module, and each lookup entry is built by the Spring bean
 * completion helper when it can be.
 */
package com.intellij.spring.integration.model.jam.converters;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.jam.JamSimpleReferenceConverter;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.spring.integration.util.SpringIntegrationUtil;
import com.intellij.spring.model.converters.SpringBeanConverterUtil;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.FunctionUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessageChannelReferenceConverter extends JamSimpleReferenceConverter<SpringBeanPointer> {

  public SpringBeanPointer fromString(@Nullable String s, JamStringAttributeElement<SpringBeanPointer> context) {
    // A blank or whitespace-only name resolves to null without querying the model.
    if (StringUtil.isEmptyOrSpaces(s)) return null;
    // The model is the one for the attribute's own PSI element, so the name resolves only against
    // beans visible from there.
    return SpringModelUtils.getSpringModel(context.getPsiElement()).findBeanByName(s);
  }

  protected PsiElement getPsiElementFor(@NotNull SpringBeanPointer target) {
    return target.getSpringBean().getIdentifyingPsiElement();
  }

  /**
   * Completion is narrowed to message channels of the module. When the element or its module
   * cannot be found, the superclass's default variants are used instead.
   */
  public Collection<SpringBeanPointer> getVariants(JamStringAttributeElement<SpringBeanPointer> context) {
    PsiAnnotationMemberValue element = context.getPsiElement();
    if (element != null) {
      Module module = ModuleUtil.findModuleForPsiElement(element);
      if (module != null) {
        // Mapping with the identity function just copies the channel pointers into a new
        // collection of the declared type.
        return ContainerUtil.map(SpringIntegrationUtil.getMessageChannels(module), FunctionUtil.<SpringBeanPointer>id());
      }
    }
    return super.getVariants(context);
  }

  @NotNull
  protected LookupElement createLookupElementFor(@NotNull final SpringBeanPointer target) {
    // Prefers the Spring bean completion variant and falls back to the default lookup element when
    // the helper returns null. The assert backs the NotNull contract on the return value.
    final LookupElement variant = SpringBeanConverterUtil.createCompletionVariant(target);
    final LookupElement lookupElement = variant != null ? variant : super.createLookupElementFor(target);
    assert lookupElement != null;
    return lookupElement;
  }
}
