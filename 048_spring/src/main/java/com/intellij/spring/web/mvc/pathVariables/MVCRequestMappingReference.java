/*
 * Provides the reference on a @PathVariable literal. register binds PATTERN to a provider that
 * wraps each matching literal. resolve and getVariants both work from two helpers: mappings()
 * collects the @RequestMapping value literals of the enclosing method and then the enclosing
 * class, and variables() pulls the template variable names out of one literal. Resolution returns
 * the first mapping literal, method before class, whose variables include the reference's value.
 * Nothing is cached, so each call rereads the annotations.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.PsiJavaElementPattern;
import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiMethod;
import com.intellij.spring.model.values.PlaceholderUtils;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The name of a @PathVariable: it refers to the "{name}" (or "{name:regex}") of the @RequestMapping of its method, else of its
 * class, and resolves to that mapping's literal.
 */
public class MVCRequestMappingReference extends PsiReferenceBase<PsiLiteralExpression> implements EmptyResolveMessageProvider {
  static final PsiJavaElementPattern.Capture<PsiLiteralExpression> PATTERN =
    PsiJavaPatterns.literalExpression().annotationParam("org.springframework.web.bind.annotation.PathVariable");

  MVCRequestMappingReference(PsiLiteralExpression element) {
    super(element);
  }

  public static void register(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PATTERN, new PsiReferenceProvider() {
      @Override
      public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // The pattern only admits literal expressions, so the cast holds.
        return new PsiReference[]{new MVCRequestMappingReference((PsiLiteralExpression)element)};
      }
    });
  }

  @Override
  public PsiElement resolve() {
    for (PsiLiteralExpression mapping : mappings()) {
      // With the mapping "/pets/{id}" on the method, @PathVariable("id") resolves to that literal.
      // When both method and class declare the name, the method's literal wins because it is
      // checked first.
      if (variables(mapping).contains(getValue())) return mapping;
    }
    return null;
  }

  @Override
  public Object[] getVariants() {
    List<String> result = new ArrayList<>();
    // A name present in both the method's and the class's mapping is offered twice, because
    // nothing removes duplicates.
    for (PsiLiteralExpression mapping : mappings()) result.addAll(variables(mapping));
    return result.toArray();
  }

  @Override
  public String getUnresolvedMessagePattern() {
    // The doubled quotes follow MessageFormat rules, so the shown message puts single quotes
    // around the name.
    return "Cannot resolve URI template variable ''{0}''";
  }

  /** The @RequestMapping literals of the method and the class around the element. */
  private List<PsiLiteralExpression> mappings() {
    List<PsiLiteralExpression> result = new ArrayList<>();
    // Order matters here: the method's mapping comes first, which gives it precedence in resolve.
    for (PsiModifierListOwner owner : new PsiModifierListOwner[]{PsiTreeUtil.getParentOfType(myElement, PsiMethod.class),
      PsiTreeUtil.getParentOfType(myElement, PsiClass.class)}) {
      // A literal outside any method, or an owner without a modifier list or mapping, contributes
      // nothing.
      PsiAnnotation annotation = owner == null || owner.getModifierList() == null ? null
                                 : owner.getModifierList().findAnnotation("org.springframework.web.bind.annotation.RequestMapping");
      // Only a plain literal value counts. An array initializer such as {"/a", "/b"} is not a
      // literal and gives no mapping.
      PsiAnnotationMemberValue value = annotation == null ? null : annotation.findAttributeValue(PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME);
      if (value instanceof PsiLiteralExpression) result.add((PsiLiteralExpression)value);
    }
    return result;
  }

  private static List<String> variables(PsiLiteralExpression mapping) {
    List<String> result = new ArrayList<>();
    Object value = mapping.getValue();
    // A non-string literal value gives no placeholder ranges, so its mapping has no variables.
    for (TextRange range : value instanceof String ? PlaceholderUtils.getPlaceholderRanges((String)value, "{", "}") : List.<TextRange>of()) {
      String variable = range.substring((String)value);
      // A variable with a regex, such as "petId:\d+", is cut at the first colon to "petId".
      result.add(variable.contains(":") ? variable.substring(0, variable.indexOf(':')) : variable);
    }
    return result;
  }
}
