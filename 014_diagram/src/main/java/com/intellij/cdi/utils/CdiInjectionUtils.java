/*
 * Matches beans to injection points in both directions. From a class, its @Inject fields and every
 * parameter of its @Inject methods and constructors become injection points, and a module's points
 * are the union over its source classes. From a bean type, the given points are filtered by type
 * and qualifiers; from an injection point, the module's concrete classes and producers that fit
 * are collected as descriptors. Results are LinkedHashSets, so source order is kept and equal
 * points or beans appear once.
 */
package com.intellij.cdi.utils;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.manager.CdiDescriptorsFactory;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CdiInjectionUtils {
  /**
   * The @Inject fields of the class and the parameters of its @Inject methods and constructors.
   */
  public static Set<InjectionPointDescriptor> getInjectionPoints(@NotNull PsiClass psiClass) {
    Set<InjectionPointDescriptor> result = new LinkedHashSet<>();
    for (PsiField field : psiClass.getFields()) {
      if (AnnotationUtil.isAnnotated(field, CdiCommonUtils.INJECT_ANNOTATION, false)) result.add(new InjectionPointDescriptor(field));
    }
    for (PsiMethod method : psiClass.getMethods()) {
      if (AnnotationUtil.isAnnotated(method, CdiCommonUtils.INJECT_ANNOTATION, false)) {
        // Only the parameters are added, never the method itself, so an @Inject method without
        // parameters contributes nothing.
        for (PsiParameter parameter : method.getParameterList().getParameters()) result.add(new InjectionPointDescriptor(parameter));
      }
    }
    return result;
  }

  public static Set<InjectionPointDescriptor> getInjectionPoints(@NotNull Module module) {
    Set<InjectionPointDescriptor> result = new LinkedHashSet<>();
    for (PsiClass psiClass : CdiCommonUtils.getModuleClasses(module)) result.addAll(getInjectionPoints(psiClass));
    return result;
  }

  /**
   * The injection points among the given ones that a bean of the type can fill: its class carries
   * all their qualifiers.
   */
  public static Set<InjectionPointDescriptor> getInjectionPoints(@NotNull PsiClassType beanType,
                                                                 @NotNull Set<InjectionPointDescriptor> injectionPoints) {
    Set<InjectionPointDescriptor> result = new LinkedHashSet<>();
    PsiClass beanClass = beanType.resolve();
    for (InjectionPointDescriptor ip : injectionPoints) {
      PsiAnnotation[] qualifiers = ip.getQualifierAnnotations();
      // When the bean type resolves to no class, only points without qualifiers can accept it.
      boolean qualified = beanClass == null ? qualifiers.length == 0 : hasQualifiers(beanClass, qualifiers);
      // Example: for bean type FooImpl implementing Foo, a field @Inject @Fast Foo f is kept only
      // when FooImpl itself is annotated @Fast.
      if (CdiCommonUtils.isAssignable(beanType, ip.getType()) && qualified) result.add(ip);
    }
    return result;
  }

  /**
   * The beans of the injection point's module that can fill it: concrete classes and producers of
   * its type that carry all its qualifiers.
   */
  public static Set<CdiBeanDescriptor> getInjectedBeans(@NotNull InjectionPointDescriptor ip) {
    Set<CdiBeanDescriptor> result = new LinkedHashSet<>();
    Module module = ModuleUtil.findModuleForPsiElement(ip.getOwner());
    PsiType type = ip.getType();
    // With no module, or no type (a method point without parameters), the result is an empty set.
    if (module == null || type == null) return result;
    PsiAnnotation[] qualifiers = ip.getQualifierAnnotations();
    for (PsiClass psiClass : CdiCommonUtils.getModuleClasses(module)) {
      // Interfaces and abstract classes are skipped, since they cannot be instantiated.
      if (psiClass.isInterface() || psiClass.hasModifierProperty(PsiModifier.ABSTRACT)) continue;
      PsiClassType classType = JavaPsiFacade.getElementFactory(module.getProject()).createType(psiClass);
      if (CdiCommonUtils.isAssignable(classType, type) && hasQualifiers(psiClass, qualifiers)) {
        result.add(CdiDescriptorsFactory.createCdiBeanDescriptor(psiClass));
      }
    }
    // getPsiTypeProducers has already filtered the producers by type; here each must also carry
    // every qualifier on the member itself.
    for (PsiMember producer : CdiCommonUtils.getPsiTypeProducers(module, type)) {
      // The factory returns null only for members that are neither fields nor methods, and
      // getPsiTypeProducers yields only fields and methods.
      if (hasQualifiers(producer, qualifiers)) result.add(CdiDescriptorsFactory.createProducerCdiBeanDescriptor(producer));
    }
    return result;
  }

  private static boolean hasQualifiers(PsiModifierListOwner bean, PsiAnnotation[] qualifiers) {
    // Qualifiers match by qualified name only, so attribute values are not compared, and an empty
    // qualifier array always passes.
    for (PsiAnnotation qualifier : qualifiers) {
      if (!AnnotationUtil.isAnnotated(bean, qualifier.getQualifiedName(), false)) return false;
    }
    return true;
  }
}
