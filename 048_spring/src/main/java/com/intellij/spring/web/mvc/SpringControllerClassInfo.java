/*
 * Decides, and caches per class, what a class contributes to Spring MVC: whether it is a
 * controller, which view names its methods use, and which model attributes they add. getViews and
 * getVariables both walk method bodies with a recursive visitor that stops at string literals and
 * tests them against a view pattern and an attribute pattern. getVariables pairs each view name
 * with the attributes added in the same handler method. It then attaches attributes from
 * @ModelAttribute methods to every view. The registered reference providers build variables from
 * attribute literals and resolve @SessionAttributes names through getVariables.
 */
package com.intellij.spring.web.mvc;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.openapi.util.UserDataCache;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PsiExpressionPattern;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spring.web.mvc.jsp.SpringModelELVariable;
import com.intellij.spring.web.mvc.views.SpringMVCViewReferenceProvider;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ProcessingContext;
import com.intellij.util.SmartList;
import com.intellij.util.containers.MultiMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.patterns.PsiJavaPatterns.literalExpression;
import static com.intellij.patterns.PsiJavaPatterns.psiExpression;
import static com.intellij.patterns.PsiJavaPatterns.psiMethod;
import static com.intellij.patterns.PsiJavaPatterns.string;

public class SpringControllerClassInfo {
  @NonNls private static final String MODEL = "org.springframework.ui.Model";
  @NonNls private static final String MODEL_MAP = "org.springframework.ui.ModelMap";
  @NonNls private static final String REDIRECT_ATTRIBUTES = "org.springframework.web.servlet.mvc.support.RedirectAttributes";

  private static final ElementPattern<PsiLiteralExpression> ATTRIBUTE_PATTERN =
    literalExpression()
    .andOr(psiExpression().methodCallParameter(0, psiMethod().withName("addObject").inClass("org.springframework.web.servlet.ModelAndView")),
           psiExpression().methodCallParameter(0, psiMethod().withName("addAttribute").inClass(MODEL)),
           psiExpression().methodCallParameter(0, psiMethod().withName(string().oneOf("addAttribute", "addObject")).inClass(MODEL_MAP)),
           psiExpression().methodCallParameter(0, psiMethod().withName("addFlashAttribute").inClass(REDIRECT_ATTRIBUTES)),
           psiExpression().annotationParam("org.springframework.web.bind.annotation.ModelAttribute", PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME),
           psiExpression().constructorParameter(1, "org.springframework.web.servlet.ModelAndView"),
           psiExpression().constructorParameter(0, MODEL_MAP)
    );
  private static final PsiExpressionPattern.Capture<PsiExpression> SESSION_ATTRIBUTES_PATTERN =
    psiExpression().annotationParam("org.springframework.web.bind.annotation.SessionAttributes", PsiAnnotation.DEFAULT_REFERENCED_METHOD_NAME);

  private final boolean myController;
  private final boolean myInheritedController;
  private final PsiClass myClass;

  /**
   * Keeps one CachedValue per class in its user data. The value depends only on that class, so
   * changing the class causes a recompute on the next getInfo.
   */
  private final static UserDataCache<CachedValue<SpringControllerClassInfo>, PsiClass, Object> CACHE =
    new UserDataCache<CachedValue<SpringControllerClassInfo>, PsiClass, Object>("mvc controller info") {
      protected CachedValue<SpringControllerClassInfo> compute(final PsiClass psiClass, final Object data) {
        return CachedValuesManager.getManager(psiClass.getProject()).createCachedValue(new CachedValueProvider<SpringControllerClassInfo>() {
          public CachedValueProvider.Result<SpringControllerClassInfo> compute() {
            return Result.createSingleDependency(new SpringControllerClassInfo(psiClass), psiClass);
          }
        }, false);
      }
    };

  public static SpringControllerClassInfo getInfo(@NotNull final PsiClass psiClass) {
    return CACHE.get(psiClass, null).getValue();
  }

  private SpringControllerClassInfo(final PsiClass psiClass) {
    this.myClass = psiClass;
    myInheritedController = InheritanceUtil.isInheritor(psiClass, "org.springframework.web.servlet.mvc.Controller");
    // The false flag means only a @Controller placed on this class itself counts; an annotation on
    // a superclass does not.
    myController = myInheritedController || AnnotationUtil.isAnnotated(psiClass, "org.springframework.stereotype.Controller", false);
  }

  public boolean isController() {
    return myController;
  }

  public boolean isRequestHandler(final PsiMethod method) {
    // A handler must be public and non-static. Interface controllers match by the name
    // handleRequest; annotated controllers need @RequestMapping directly on the method.
    if (!isController() || !isRelevant(method)) return false;
    return myInheritedController ?
           "handleRequest".equals(method.getName()) :
           AnnotationUtil.isAnnotated(method, "org.springframework.web.bind.annotation.RequestMapping", false);
  }

  public static boolean isModelAttribute(final PsiMethod method) {
    return isRelevant(method) && AnnotationUtil.isAnnotated(method, "org.springframework.web.bind.annotation.ModelAttribute", false);
  }

  private static boolean isRelevant(PsiMethod method) {
    return method.hasModifierProperty(PsiModifier.PUBLIC) && !method.hasModifierProperty(PsiModifier.STATIC);
  }

  /**
   * Builds a map from view name to the model variables available in that view. The scope's file
   * becomes the owner of each created variable.
   */
  public MultiMap<String, PsiVariable> getVariables(final PsiElement scope, @Nullable final PsiMethod psiMethod) {
    final MultiMap<String, PsiVariable> result = new MultiMap<String, PsiVariable>();
    final Set<String> views = new HashSet<String>();
    final List<PsiVariable> variables = new SmartList<PsiVariable>();
    final PsiRecursiveElementVisitor visitor = new PsiRecursiveElementVisitor() {
      public void visitElement(final PsiElement element) {
        // The visitor recurses into everything except literals, so nested expressions and
        // anonymous classes inside the method are scanned too.
        if (element instanceof PsiLiteralExpression) {
          // A literal that matches the view pattern is recorded only as a view, never also as an
          // attribute.
          if (SpringMVCViewReferenceProvider.VIEW_PATTERN.accepts(element)) {
            String name = ElementManipulators.getValueText(element);
            views.add(name);
          } else if (ATTRIBUTE_PATTERN.accepts(element)) {
            final JspImplicitVariableImpl variable = createVariable(scope.getContainingFile(), element);
            variables.add(variable);
          }
        }
        else {
          super.visitElement(element);
        }
      }
    };

    // A method passed in explicitly is scanned without checking that it is a request handler.
    if (psiMethod != null) {
      visitMethod(result, views, variables, visitor, psiMethod);
    } else {
      for (PsiMethod method : myClass.getMethods()) {
        if (isRequestHandler(method)) {
          visitMethod(result, views, variables, visitor, method);
          // Clearing after each handler keeps attributes from leaking between methods. For
          // example, if handler a returns "list" and adds "items" while b returns "edit" and adds
          // "form", then "list" gets only items and "edit" gets only form.
          views.clear();
          variables.clear();
        }
      }
    }
    // Emptied so the last scanned method's attributes are not attached again along with the global
    // ones.
    variables.clear();
    processGlobalModelAttributes(result, variables, visitor);

    return result;
  }

  private void processGlobalModelAttributes(final MultiMap<String, PsiVariable> result, final List<PsiVariable> variables, final PsiRecursiveElementVisitor visitor) {
    for (PsiMethod method : myClass.getMethods()) {
      if (isModelAttribute(method)) {
        // The existing key set is passed as the views, so only views found earlier receive values.
        // View literals in these methods go into the visitor's own set, which is not used here.
        visitMethod(result, result.keySet(), variables, visitor, method);
        variables.clear();
      }
    }
  }

  /**
   * Maps each view-name literal to its enclosing method. With a null argument it scans every
   * method of the class, not only request handlers.
   */
  public MultiMap<String, PsiMethod> getViews(@Nullable PsiMethod method) {
    final MultiMap<String, PsiMethod> result = new MultiMap<String, PsiMethod>();
    final PsiRecursiveElementVisitor visitor = new PsiRecursiveElementVisitor() {
      public void visitElement(final PsiElement element) {
        if (element instanceof PsiLiteralExpression) {
          if (SpringMVCViewReferenceProvider.VIEW_PATTERN.accepts(element)) {
            String name = ElementManipulators.getValueText(element);
            // Records the nearest enclosing method, which can be a method of an anonymous class
            // nested inside the scanned one.
            result.putValue(name, PsiTreeUtil.getParentOfType(element, PsiMethod.class));
          }
        }
        else {
          super.visitElement(element);
        }
      }
    };

    if (method != null) {
      // A method is not a literal, so visiting it goes straight to the recursive branch and covers
      // its whole body.
      visitor.visitElement(method);
    } else {
      for (PsiMethod psiMethod : myClass.getMethods()) {
        visitor.visitElement(psiMethod);
      }
    }

    return result;
  }

  private static void visitMethod(final MultiMap<String, PsiVariable> map,
                                  final Set<String> views,
                                  final List<PsiVariable> variables,
                                  final PsiRecursiveElementVisitor visitor,
                                  final PsiMethod method) {
    visitor.visitElement(method);
    for (String view : views) {
      // Each view gets its own copy of the list, so the callers' later clear() calls do not empty
      // the stored values.
      map.putValues(view, new SmartList<PsiVariable>(variables));
    }
  }

  /**
   * Builds a model variable named by the literal's text. Its type comes from the next expression
   * sibling, else the enclosing parameter, else the enclosing method's return type, else null.
   */
  private static JspImplicitVariableImpl createVariable (final PsiElement scope, final PsiElement declaration) {
    String name = ElementManipulators.getValueText(declaration);
    // For addAttribute("items", list), the next sibling expression is list, so the variable takes
    // list's type. The same works for the ModelAndView constructor, where the value follows the
    // name.
    final PsiExpression typeExpression = PsiTreeUtil.getNextSiblingOfType(declaration, PsiExpression.class);
    final PsiType type;
    if (typeExpression != null) {
      type = typeExpression.getType();
    } else {
      // Covers @ModelAttribute("x") on a parameter, where the parameter's type is the attribute's
      // type.
      PsiParameter psiParameter = PsiTreeUtil.getParentOfType(declaration, PsiParameter.class);
      if (psiParameter != null) {
        type = psiParameter.getType();
      } else {
        PsiMethod method = PsiTreeUtil.getParentOfType(declaration, PsiMethod.class);
        type = method == null ? null : method.getReturnType();
      }
    }
    return new SpringModelELVariable(scope, name, type, declaration, "NESTED");
  }

  public static void registerVariablesReferenceProvider (final PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(ATTRIBUTE_PATTERN, new PsiReferenceProvider() {
      @NotNull
      public PsiReference[] getReferencesByElement(@NotNull final PsiElement element,
                                                   @NotNull final ProcessingContext context) {
        final PsiClass psiClass = PsiTreeUtil.getParentOfType(element, PsiClass.class);
        // Outside any class there is no scope for the variable, so no reference is produced.
        final PsiReference[] references = psiClass == null? PsiReference.EMPTY_ARRAY :  new PsiReference[] {
          PsiReferenceBase.createSelfReference(element, createVariable(psiClass, element))
        };
        return references;
      }
    });

    registrar.registerReferenceProvider(SESSION_ATTRIBUTES_PATTERN, new PsiReferenceProvider() {
      @NotNull
      public PsiReference[] getReferencesByElement(@NotNull final PsiElement element,
                                                   @NotNull final ProcessingContext context) {

        final PsiClass psiClass = PsiTreeUtil.getParentOfType(element, PsiClass.class);
        if (psiClass == null) return PsiReference.EMPTY_ARRAY;

        // resolve the session attribute name to a model variable of this controller
        final String name = ElementManipulators.getValueText(element);
        final SpringControllerClassInfo info = getInfo(psiClass);
        // The candidates include variables from all request handlers plus global @ModelAttribute
        // ones. The first name match in iteration order wins.
        final MultiMap<String, PsiVariable> variables = info.getVariables(psiClass, null);
        for (final PsiVariable variable : variables.values()) {
          if (name.equals(variable.getName())) {
            return new PsiReference[] {
              new PsiReferenceBase.Immediate<PsiLiteralExpression>(
                (PsiLiteralExpression)element, variable) {

                @Nullable
                @Override
                public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
                  final ElementManipulator<PsiLiteralExpression> manipulator = ElementManipulators.getManipulator(myElement);
                  return manipulator.handleContentChange(myElement, getRangeInElement(), newElementName);
                }
              }
            };
          }
        }
        return PsiReference.EMPTY_ARRAY;
      }
    });
  }
}
