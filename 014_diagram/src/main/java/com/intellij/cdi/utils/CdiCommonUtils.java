/*
 * Annotation-based queries behind the CDI model: detecting decorators, qualifiers and producer
 * members, checking whether CDI is on a module's classpath, listing a module's source classes, and
 * matching produced types against an injection type. getPsiTypeProducers chains getModuleClasses,
 * the two producer lookups and isAssignable, and CdiInjectionUtils builds its matching on the same
 * calls. Every annotation check passes false for the hierarchy flag, so only annotations written
 * directly on the element count.
 */
package com.intellij.cdi.utils;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AllClassesSearch;
import com.intellij.psi.util.PsiUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CdiCommonUtils {
  public static final String INJECT_ANNOTATION = "javax.inject.Inject";
  public static final String QUALIFIER_ANNOTATION = "javax.inject.Qualifier";
  public static final String PRODUCES_ANNOTATION = "javax.enterprise.inject.Produces";
  public static final String DECORATOR_ANNOTATION = "javax.decorator.Decorator";

  public static boolean isDecorator(@NotNull PsiClass psiClass) {
    return AnnotationUtil.isAnnotated(psiClass, DECORATOR_ANNOTATION, false);
  }

  /**
   * CDI is there when the module sees the javax.inject API.
   */
  public static boolean isCdiInstalled(@NotNull Module module) {
    // The scope includes dependencies and libraries, so an API jar on the module's classpath is
    // enough; the module's own sources need not declare the annotation.
    return JavaPsiFacade.getInstance(module.getProject())
             .findClass(INJECT_ANNOTATION, GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)) != null;
  }

  public static boolean isQualifier(@NotNull PsiAnnotation annotation, Project project) {
    String name = annotation.getQualifiedName();
    // A missing project, or an annotation with no qualified name, is never treated as a qualifier.
    if (name == null || project == null) return false;
    // The annotation's class is searched across the whole project scope, libraries included, and
    // counts only when @Qualifier is written on it.
    PsiClass annotationClass = JavaPsiFacade.getInstance(project).findClass(name, GlobalSearchScope.allScope(project));
    return annotationClass != null && AnnotationUtil.isAnnotated(annotationClass, QUALIFIER_ANNOTATION, false);
  }

  /**
   * getFields, like getMethods below, returns only members declared in this class, so inherited
   * producers are not listed.
   */
  public static List<PsiField> getProducerFields(@NotNull PsiClass psiClass) {
    List<PsiField> result = new ArrayList<>();
    for (PsiField field : psiClass.getFields()) {
      if (AnnotationUtil.isAnnotated(field, PRODUCES_ANNOTATION, false)) result.add(field);
    }
    return result;
  }

  public static List<PsiMethod> getProducerMethods(@NotNull PsiClass psiClass) {
    List<PsiMethod> result = new ArrayList<>();
    for (PsiMethod method : psiClass.getMethods()) {
      if (AnnotationUtil.isAnnotated(method, PRODUCES_ANNOTATION, false)) result.add(method);
    }
    return result;
  }

  /**
   * The classes of the module's sources.
   */
  public static Collection<PsiClass> getModuleClasses(@NotNull Module module) {
    // moduleScope leaves out dependencies and libraries, so only classes in the module's own
    // sources are found, and findAll collects the whole search at once.
    return AllClassesSearch.search(GlobalSearchScope.moduleScope(module), module.getProject()).findAll();
  }

  /**
   * The producer fields and methods of the module whose produced type can be injected as the type.
   */
  public static List<PsiMember> getPsiTypeProducers(@NotNull Module module, @NotNull PsiType type) {
    // Example: for type Foo, a field @Produces Foo f matches by identical text, and a method
    // @Produces SubFoo make() matches when SubFoo extends Foo.
    List<PsiMember> result = new ArrayList<>();
    for (PsiClass psiClass : getModuleClasses(module)) {
      for (PsiField field : getProducerFields(psiClass)) {
        if (isAssignable(field.getType(), type)) result.add(field);
      }
      for (PsiMethod method : getProducerMethods(psiClass)) {
        if (isAssignable(method.getReturnType(), type)) result.add(method);
      }
    }
    return result;
  }

  /**
   * Whether a bean of the first type can be injected where the second is declared: the same type,
   * or a subclass or implementation of a raw target class.
   */
  public static boolean isAssignable(@Nullable PsiType beanType, @Nullable PsiType targetType) {
    if (beanType == null || targetType == null) return false;
    // Identical canonical text covers primitives, arrays and exact generic matches before any
    // class is resolved.
    if (beanType.getCanonicalText().equals(targetType.getCanonicalText())) return true;
    // Other kinds of type that differ in text, such as int and long, never match.
    if (!(beanType instanceof PsiClassType) || !(targetType instanceof PsiClassType)) return false;
    // Example: a bean ArrayList<String> against the target List passes this check and matches by
    // inheritance; against List<String> it returns false here, since only identical text matches a
    // parameterised target.
    if (((PsiClassType)targetType).getParameters().length > 0) return false;
    PsiClass beanClass = ((PsiClassType)beanType).resolve();
    PsiClass targetClass = ((PsiClassType)targetType).resolve();
    // isInheritor with true follows the whole supertype chain, not just the direct supertypes.
    return beanClass != null && targetClass != null && (beanClass.equals(targetClass) || beanClass.isInheritor(targetClass, true));
  }

  /**
   * The class a type names.
   */
  @Nullable
  public static PsiClass getOriginalPsiClass(@Nullable PsiType type, @NotNull Module module) {
    // Resolution goes by the type alone and gives null when the type names no class, as for a
    // primitive.
    return PsiUtil.resolveClassInType(type);
  }

  /**
   * The classes the type's arguments resolve to ("List<Foo>" gives Foo); empty for a raw type.
   */
  public static List<PsiClass> resolveGenerics(@NotNull PsiClassType type) {
    List<PsiClass> result = new ArrayList<>();
    for (PsiType parameter : type.getParameters()) {
      // Arguments that resolve to no class are skipped, so the list can be shorter than the
      // argument count; nesting is not followed, so List<Set<Foo>> gives Set.
      PsiClass psiClass = PsiUtil.resolveClassInType(parameter);
      if (psiClass != null) result.add(psiClass);
    }
    return result;
  }
}
