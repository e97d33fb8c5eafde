/*
 * Converts between an id string and the Phing DOM element carrying that id, and supplies the
 * reference used to navigate from and complete such ids. fromString finds the element hosting the
 * invocation through PhingUtils, climbs to its Phing project and searches that tree for the first
 * element whose raw id matches. toString writes back the element's raw id. createReferences
 * returns one reference: its resolve maps the already-converted value to a PSI target, and its
 * variants are the ids collected by walking the same project.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.Ref;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.ArrayUtil;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.GenericDomValue;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedCustomElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhingDomRefIdConverter extends Converter<PhingPredefinedElement>
  implements CustomReferenceConverter<PhingPredefinedElement> {
  /**
   * Yields null when the id is null or when no invocation element can be found from the context.
   */
  public PhingPredefinedElement fromString(final @Nullable @NonNls String id, final ConvertContext context) {
    if (id != null) {
      final PhingPredefinedElement element = PhingUtils.getInvocationBFDomElement(context);

      if (element != null) {
        final PhingPredefinedProject contextBFProject = element.findPhingProject();
        return findElementById(contextBFProject, id);
      }
    }

    return null;
  }

  /**
   * A null element maps to null; otherwise the raw id text is returned as written, not an
   * evaluated value.
   */
  public String toString(@Nullable final PhingPredefinedElement bfDomElement, final ConvertContext context) {
    return bfDomElement != null ? bfDomElement.findId().getRawText() : null;
  }

  @NotNull
  public PsiReference[] createReferences(final GenericDomValue<PhingPredefinedElement> genericDomValue,
                                         final PsiElement element,
                                         final ConvertContext context) {
    // Computed once, when the references are built, and captured by getVariants below.
    final PhingPredefinedElement invocationElement = PhingUtils.getInvocationBFDomElement(context);
    final PsiReference[] references = new PsiReference[]{
      new PhingDomReferenceBase(element, true){
        public PsiElement resolve(){
          // Relies on the value already converted by fromString, so an unknown id leaves nothing
          // to resolve and yields null.
          final PhingPredefinedElement value = genericDomValue.getValue();
          if (value == null){
            return null;
          }
          final DomTarget target = PhingUtils.getDomTarget(value, value.findId());
          if (target == null){
            return null;
          }

          return PomService.convertToPsi(element.getProject(), target);
        }

        @NotNull
        public Object[] getVariants(){
          if (invocationElement == null){
            return ArrayUtil.EMPTY_OBJECT_ARRAY;
          }

          // LinkedHashSet drops duplicates while keeping visit order, e.g. two elements both with
          // id "src" give one variant.
          final Set<String> variants = new LinkedHashSet<String>();
          final PhingPredefinedProject contextBFProject = invocationElement.findPhingProject();
          if (contextBFProject != null){
            contextBFProject.accept(new PhingDomRecursiveVisitor(){
              public void visitPhingDomElement(PhingPredefinedElement element){
                final String variant = element.findId().getRawText();
                if (variant != null){
                  variants.add(variant);
                }

                // Keeps the walk going into this element's children.
                super.visitPhingDomElement(element);
              }
            });
          }

          return variants.size() > 0 ? ArrayUtil.toObjectArray(variants) : ArrayUtil.EMPTY_OBJECT_ARRAY;
        }
      }
    };

    return references;
  }

  @Nullable
  private static PhingPredefinedElement findElementById(final PhingPredefinedElement from, final String id) {
    if (id.equals(from.findId().getRawText())){
      return from;
    }

    // Ref carries the match out of the anonymous visitor.
    final Ref<PhingPredefinedElement> result = new Ref<PhingPredefinedElement>(null);
    from.accept(new PhingDomRecursiveVisitor(){
      public void visitPhingDomCustomElement(final PhingPredefinedCustomElement custom){
        // ids inside custom elements are not checked
      }

      public void visitPhingDomElement(final PhingPredefinedElement element){
        // Once a match is stored, later elements are ignored, so the first match in visit order
        // wins.
        if (result.get() != null || element instanceof PhingPredefinedCustomElement){
          return;
        }

        if (id.equals(element.findId().getRawText())){
          result.set(element);
        } else{
          super.visitPhingDomElement(element);
        }
      }
    });

    return result.get();
  }
}
