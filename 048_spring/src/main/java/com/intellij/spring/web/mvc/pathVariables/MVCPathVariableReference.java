/*
 * Reference from a placeholder inside a @RequestMapping string literal to the @PathVariable
 * parameters it names. Candidates come from the parameters of the enclosing method. When the
 * literal sits outside any method, as in a class-level annotation, they come from every method of
 * the enclosing class. multiResolve keeps only candidates whose name equals the placeholder text,
 * while completion offers all of them. When the reference has text, the quick fix appends a String
 * @PathVariable parameter to each method that should declare it.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.PsiJavaElementPattern;
import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.pom.references.PomService;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiLiteralExpression;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;
import com.intellij.psi.PsiPolyVariantReferenceBase;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spring.SpringIcons;
import com.intellij.spring.web.mvc.jam.MVCPathVariable;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class MVCPathVariableReference extends PsiPolyVariantReferenceBase<PsiLiteralExpression> implements EmptyResolveMessageProvider,
                                                                                                    LocalQuickFixProvider {

  /**
   * Matches literals used as a parameter of RequestMapping, and is shared by the reference
   * provider and the inspection.
   */
  static final PsiJavaElementPattern.Capture<PsiLiteralExpression> PATTERN = PsiJavaPatterns.literalExpression().annotationParam("org.springframework.web.bind.annotation.RequestMapping");

  /**
   * Turns a path variable into a completion item labeled with its name, bound to its parameter and
   * showing the parameter's type.
   */
  private static final Function<MVCPathVariable, Object> VARIANT_MAPPER = new Function<MVCPathVariable, Object>() {
    public Object fun(final MVCPathVariable mvcPathVariable) {
      final PsiParameter parameter = mvcPathVariable.getPsiElement();
      return LookupElementBuilder.create(parameter, mvcPathVariable.getName())
        .withIcon(SpringIcons.SPRING_BEAN_PROPERTY_ICON)
        .withTypeText(parameter.getType().getPresentableText());
    }
  };

  /**
   * The range is relative to the unquoted string value. Shifting it right by one skips the opening
   * quote, so it lines up with the literal's text.
   */
  MVCPathVariableReference(PsiLiteralExpression ex, TextRange textRange) {
    super(ex, textRange.shiftRight(1));
  }

  @NotNull
  public Object[] getVariants() {
    // Collects non-strictly, so completion lists every path variable in scope whatever has been
    // typed.
    final Object[] result = ContainerUtil.map2Array(collectVariables(false), VARIANT_MAPPER);
    if (result == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference.getVariants must not return null");
    }
    return result;
  }

  @NotNull
  public String getUnresolvedMessagePattern() {
    // {0} receives the reference text, and the doubled quotes are MessageFormat escapes for a
    // literal single quote.
    String s = "Cannot resolve @PathVariable ''{0}''";
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference.getUnresolvedMessagePattern must not return null");
    }
    return s;
  }

  /**
   * No fix is offered for an empty placeholder or when no method qualifies.
   */
  public LocalQuickFix[] getQuickFixes() {
    final String value = getValue();
    if (StringUtil.isEmpty(value)) {
      return LocalQuickFix.EMPTY_ARRAY;
    }

    // This list only decides whether to offer the fix, since applyFix recomputes it from the
    // descriptor's element when applied.
    final List<PsiMethod> method = getMethodsToFix(getElement(), value);
    if (method.isEmpty()) {
      return LocalQuickFix.EMPTY_ARRAY;
    }

    return new LocalQuickFix[] {
      new LocalQuickFix() {
        @NotNull
        public String getName() {
          final String s = "Create @PathVariable parameter '" + value + "'";
          if (s == null) {
            throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference$2.getName must not return null");
          }
          return s;
        }

        @NotNull
        public String getFamilyName() {
          final String s = getName();
          if (s == null) {
            throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference$2.getFamilyName must not return null");
          }
          return s;
        }

        public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
          if (project == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference$2.applyFix must not be null");
          }
          if (descriptor == null) {
            throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference$2.applyFix must not be null");
          }
          final PsiElement psiElement = descriptor.getPsiElement();
          final List<PsiMethod> methodsToFix = getMethodsToFix(psiElement, value);
          for (PsiMethod psiMethod : methodsToFix) {
            final PsiElementFactory elementFactory = JavaPsiFacade.getInstance(psiMethod.getProject()).getElementFactory();
            // For value "id" this builds @PathVariable("id") String id. The type is String
            // whatever the placeholder stands for.
            final PsiParameter psiParameter =
              elementFactory.createParameterFromText("@PathVariable(\"" + value + "\") String " + value, psiMethod);
            // The new parameter goes at the end of the method's parameter list.
            psiMethod.getParameterList().add(psiParameter);
          }
        }
      }
    };
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incomplete) {
    // Strict collection keeps only variables whose name equals this reference's text.
    final Collection<MVCPathVariable> results = collectVariables(true);
    final ResolveResult[] result = ContainerUtil.map2Array(results, ResolveResult.class, new Function<MVCPathVariable, ResolveResult>() {
      public ResolveResult fun(final MVCPathVariable s) {
        // Each match resolves to the PSI form of its POM target.
        return new PsiElementResolveResult(PomService.convertToPsi(s.getPomTarget()));
      }
    });
    if (result == null) {
      throw new IllegalStateException("@NotNull method com/intellij/spring/web/mvc/pathVariables/MVCPathVariableReference.multiResolve must not return null");
    }
    return result;
  }

  /**
   * The comparison in strict mode is exact and case-sensitive, and the reference text is read once
   * per call.
   */
  private Collection<MVCPathVariable> collectVariables(final boolean strict) {
    final String value = getValue();
    final CommonProcessors.CollectProcessor<MVCPathVariable> processor = new CommonProcessors.CollectProcessor<MVCPathVariable>() {
      protected boolean accept(final MVCPathVariable mvcPathVariable) {
        if (strict) {
          return value.equals(mvcPathVariable.getName());
        }
        else {
          return true;
        }
      }
    };
    processPathVariables(getElement(), processor);
    return processor.getResults();
  }

  /**
   * Inside a method, only that method is returned. At class level, the filter keeps methods
   * annotated directly with RequestMapping (inherited annotations are not considered) for which
   * processMethod returns true. Because the FindProcessor stops as soon as it finds a parameter
   * named value, a true result means the method lacks one. For value "id", a mapped method already
   * declaring id is excluded and one without it is kept.
   */
  private static List<PsiMethod> getMethodsToFix(final PsiElement element, final String value) {
    final PsiMethod psiMethod = PsiTreeUtil.getParentOfType(element, PsiMethod.class);
    if (psiMethod != null) {
      return Collections.singletonList(psiMethod);
    }

    final PsiClass psiClass = PsiTreeUtil.getParentOfType(element, PsiClass.class);
    if (psiClass != null) {
      return ContainerUtil.filter(psiClass.getMethods(), new Condition<PsiMethod>() {
        public boolean value(final PsiMethod method) {
          if (!AnnotationUtil.isAnnotated(method, "org.springframework.web.bind.annotation.RequestMapping", false)) {
            return false;
          }

          return processMethod(method, new CommonProcessors.FindProcessor<MVCPathVariable>() {
            protected boolean accept(final MVCPathVariable mvcPathVariable) {
              return value.equals(mvcPathVariable.getName());
            }
          });
        }
      });
    }

    // Reached when the element is in neither a method nor a class.
    return Collections.emptyList();
  }

  /**
   * At class level, walks the methods in order and stops at the first one whose processing the
   * processor halted.
   */
  private static void processPathVariables(final PsiLiteralExpression ex, final Processor<MVCPathVariable> processor) {
    final PsiMethod method = PsiTreeUtil.getParentOfType(ex, PsiMethod.class);
    if (method != null) {
      processMethod(method, processor);
    } else {
      final PsiClass psiClass = PsiTreeUtil.getParentOfType(ex, PsiClass.class);
      if (psiClass != null) {
        for (PsiMethod psiMethod : psiClass.getMethods()) {
          if (!processMethod(psiMethod, processor)) {
            break;
          }
        }
      }
    }
  }

  /**
   * Parameters without a path-variable JAM element are skipped. Returns false as soon as the
   * processor asks to stop.
   */
  private static boolean processMethod(final PsiMethod method, final Processor<MVCPathVariable> processor) {
    final PsiParameterList parameterList = method.getParameterList();
    for (PsiParameter parameter : parameterList.getParameters()) {
      final MVCPathVariable mvcPathVariable = MVCPathVariable.META.getJamElement(parameter);
      if (mvcPathVariable != null) {
        if (!processor.process(mvcPathVariable)) {
          return false;
        }
      }
    }
    return true;
  }
}
