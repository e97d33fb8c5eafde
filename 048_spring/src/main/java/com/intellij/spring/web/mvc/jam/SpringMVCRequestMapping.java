/*
 * Models @RequestMapping as JAM elements. ClassMapping binds to annotated classes and
 * MethodMapping to annotated methods through their META descriptors, which share ANNOTATION_META.
 * Both gather model attributes by passing their members to the shared static addModelAttribute,
 * which appends one entry for each member annotated with @ModelAttribute. A class mapping scans
 * its methods' return types and a method mapping scans its parameters' types. The list is rebuilt
 * on each call, in declaration order.
 */
package com.intellij.spring.web.mvc.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamMethodMeta;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;

import java.util.ArrayList;
import java.util.List;

/**
 * A @RequestMapping on a controller class or on a handler method, with the model attributes it declares with @ModelAttribute:
 * a class's methods that return them, a method's parameters that take them. An attribute is named by the annotation's value,
 * else by its type's short name with a lower-case first letter.
 */
public abstract class SpringMVCRequestMapping implements JamElement {
  private static final String REQUEST_MAPPING = "org.springframework.web.bind.annotation.RequestMapping";
  private static final String MODEL_ATTRIBUTE = "org.springframework.web.bind.annotation.ModelAttribute";
  private static final JamAnnotationMeta ANNOTATION_META = new JamAnnotationMeta(REQUEST_MAPPING);

  public abstract List<SpringMVCModelAttribute> getModelAttributes();

  static void addModelAttribute(List<SpringMVCModelAttribute> attributes, PsiModifierListOwner owner, PsiType type) {
    // A member without a modifier list has no annotation to find, so nothing is added for it.
    PsiAnnotation annotation = owner.getModifierList() == null ? null : owner.getModifierList().findAnnotation(MODEL_ATTRIBUTE);
    // Members without @ModelAttribute add nothing, and neither do members with no type or a void
    // return type.
    if (annotation == null || type == null || type == PsiType.VOID) return;
    PsiAnnotationMemberValue value = annotation.findAttributeValue(PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME);
    // Only a literal value gives a name. A constant reference or any other expression yields null
    // and falls back to the type name.
    Object name = value instanceof PsiLiteralExpression ? ((PsiLiteralExpression)value).getValue() : null;
    String text = type.getPresentableText();
    // The fallback also covers an empty value. It cuts the presentable type text from the first
    // "<" on and lower-cases the first letter, so List<Pet> becomes "list" and Owner becomes
    // "owner".
    attributes.add(new SpringMVCModelAttribute(name instanceof String && !((String)name).isEmpty() ? (String)name : StringUtil.decapitalize(text.replaceAll("<.*", "")), type, annotation));
  }

  public static class ClassMapping extends SpringMVCRequestMapping {
    public static final JamClassMeta<ClassMapping> META = new JamClassMeta<>(ClassMapping.class).addAnnotation(ANNOTATION_META);
    private final PsiClass myClass;

    public ClassMapping(PsiClass psiClass) {
      myClass = psiClass;
    }

    @Override
    public List<SpringMVCModelAttribute> getModelAttributes() {
      List<SpringMVCModelAttribute> result = new ArrayList<>();
      // Constructors have a null return type, so the type check in addModelAttribute skips them.
      for (PsiMethod method : myClass.getMethods()) addModelAttribute(result, method, method.getReturnType());
      return result;
    }
  }

  public static class MethodMapping extends SpringMVCRequestMapping {
    public static final JamMethodMeta<MethodMapping> META = new JamMethodMeta<>(MethodMapping.class).addAnnotation(ANNOTATION_META);
    private final PsiMethod myMethod;

    public MethodMapping(PsiMethod method) {
      myMethod = method;
    }

    @Override
    public List<SpringMVCModelAttribute> getModelAttributes() {
      List<SpringMVCModelAttribute> result = new ArrayList<>();
      // Each annotated parameter of the handler becomes an attribute named by its annotation value
      // or its type.
      for (PsiParameter parameter : myMethod.getParameterList().getParameters()) addModelAttribute(result, parameter, parameter.getType());
      return result;
    }
  }
}
