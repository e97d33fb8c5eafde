package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.jsp.impl.FunctionDescriptor;
import com.intellij.lang.properties.IProperty;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.JspPsiUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.jsp.ELImplicitVariable;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.jsp.el.ELCallExpression;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.jsp.el.ELParameterList;
import com.intellij.psi.jsp.el.ELSelectExpression;
import com.intellij.psi.jsp.el.ELSliceExpression;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * What EL names denote: the expression qualifying a name, the type of an expression, and the variables, tag library
 * prefixes and members visible at a name.
 */
public class ELResolveUtil {
  /** On the tag declaring an EL function: the function's result type. */
  public static final Key<PsiType> EL_VARS_TYPE = Key.create("EL_VARS_TYPE");
  /** On the tag declaring an EL function: the function's descriptor. */
  public static final Key<FunctionDescriptor> EL_FUNCTION_DESCRIPTOR = Key.create("EL_FUNCTION_DESCRIPTOR");

  /** Tags whose variable lives in their body only. */
  private static final Set<String> ITERATION_TAGS = Set.of("forEach", "forTokens");

  private ELResolveUtil() {
  }

  /** The expression qualifying the element: a in a.b, a.b in a.b.c, a in a[b]; null for an unqualified name. */
  @Nullable
  public static ELExpression getContext(ELExpression element) {
    PsiElement parent = element.getParent();
    if (parent instanceof ELSelectExpression) return PsiTreeUtil.getPrevSiblingOfType(element, ELExpression.class);
    if (parent instanceof ELSliceExpression) {
      ELExpression from = ((ELSliceExpression)parent).getFrom();
      return from == element ? null : from;
    }
    return null;
  }

  /** The type of the expression's value, from the variable, property, method or function its last name resolves to; null when unknown. */
  @Nullable
  public static PsiType resolveContextAsType(ELExpression context) {
    if (context instanceof ELSliceExpression) {
      ELExpression from = ((ELSliceExpression)context).getFrom();
      PsiType type = from == null ? null : resolveContextAsType(from);
      return type == null ? null : TagImplicitVariable.evaluateComponentType(type, context);
    }
    ELExpression named = context;
    if (context instanceof ELSelectExpression) {
      List<ELExpression> parts = ((ELSelectExpression)context).getELExpressionList();
      named = parts.get(parts.size() - 1);
    }
    else if (context instanceof ELCallExpression) {
      named = ((ELCallExpression)context).getMethod();
    }
    PsiElement target = named == null ? null : resolve(named);
    if (target instanceof PsiVariable) return ((PsiVariable)target).getType();
    if (target instanceof PsiMethod) {
      return context instanceof ELCallExpression ? ((PsiMethod)target).getReturnType() : PropertyUtil.getPropertyType((PsiMethod)target);
    }
    if (target instanceof XmlTag) return target.getUserData(EL_VARS_TYPE);
    return null;
  }

  @Nullable
  private static PsiElement resolve(ELExpression element) {
    PsiReference[] references = element.getReferences();
    return references.length == 0 ? null : references[0].resolve();
  }

  /** Whether the class is, or extends, java.util.Map or java.util.List: such values take any name or index. */
  public static boolean isMapOrListSpecialType(PsiClass aClass, PsiFile file) {
    return inherits(aClass, "java.util.Map", new HashSet<>()) || inherits(aClass, "java.util.List", new HashSet<>());
  }

  private static boolean inherits(PsiClass aClass, String qualifiedName, Set<PsiClass> visited) {
    if (!visited.add(aClass)) return false;
    if (qualifiedName.equals(aClass.getQualifiedName())) return true;
    for (PsiClass base : aClass.getSupers()) {
      if (inherits(base, qualifiedName, visited)) return true;
    }
    return false;
  }

  /**
   * Hands the processor what the element may name. A qualified name: what a variable with its own resolve gives, else the
   * methods of the qualifier's type. An unqualified one: the variables of the EL context provider that the injection host (else the
   * file) keeps, the prefixes of the page's taglib directives, the variables that tags declare with a var attribute, nearest
   * first, then those of the registered variables providers (ElVariablesProvider). False when the processor stopped.
   */
  public static boolean process(ELExpression element, ELElementProcessor processor) {
    ELExpression context = getContext(element);
    if (context != null) {
      PsiElement target = resolve(context);
      if (target instanceof JspImplicitVariableWithCustomResolve) {
        return ((JspImplicitVariableWithCustomResolve)target).process(element, processor);
      }
      PsiType type = resolveContextAsType(context);
      PsiClass aClass = type instanceof PsiClassType ? ((PsiClassType)type).resolve() : null;
      return aClass == null || processMethods(aClass, processor, new HashSet<>());
    }
    PsiFile file = element.getContainingFile();
    ELContextProvider provider = file == null || file.getContext() == null ? null : file.getContext().getUserData(ELContextProvider.ourContextProviderKey);
    if (provider == null && file != null) provider = file.getUserData(ELContextProvider.ourContextProviderKey);
    Iterator<? extends PsiVariable> variables = provider == null ? null : provider.getTopLevelElVariables(processor.getNameHint());
    while (variables != null && variables.hasNext()) {
      if (!processor.processVariable(variables.next())) return false;
    }
    JspFile page = JspPsiUtil.getJspFile(element);
    for (XmlTag directive : page == null ? XmlTag.EMPTY : page.getDirectiveTags(JspDirectiveKind.TAGLIB, false)) {
      String prefix = directive.getAttributeValue("prefix");
      if (prefix != null && !processor.processNSPrefix(prefix)) return false;
    }
    if (!processTagVariables(element, processor)) return false;
    ELExpressionHolder holder = PsiTreeUtil.getParentOfType(element, ELExpressionHolder.class);
    for (ElVariablesProvider variablesProvider : holder == null ? List.<ElVariablesProvider>of() : ElVariablesProvider.EP_NAME.getExtensionList()) {
      if (!variablesProvider.processImplicitVariables(element, holder, processor)) return false;
    }
    return true;
  }

  private static boolean processMethods(PsiClass aClass, ELElementProcessor processor, Set<PsiClass> visited) {
    if (!visited.add(aClass)) return true;
    for (PsiMethod method : aClass.getMethods()) {
      if (!processor.processMethod(method)) return false;
    }
    for (PsiClass base : aClass.getSupers()) {
      if (!processMethods(base, processor, visited)) return false;
    }
    return true;
  }

  /**
   * An iterating tag around the element declares its variable for its body (not for its own attributes); any other tag
   * for the rest of the page after its end. Nearest first.
   */
  private static boolean processTagVariables(PsiElement element, ELElementProcessor processor) {
    PsiElement child = element;
    for (PsiElement parent = element.getParent(); parent != null && !(parent instanceof PsiFile); child = parent, parent = parent.getParent()) {
      if (parent instanceof XmlTag && !(child instanceof XmlAttribute) && ITERATION_TAGS.contains(((XmlTag)parent).getLocalName()) &&
          !processTagVariable((XmlTag)parent, ELImplicitVariable.NESTED_RANGE, processor)) {
        return false;
      }
    }
    int start = element.getTextRange().getStartOffset();
    List<XmlTag> before = new ArrayList<>(PsiTreeUtil.findChildrenOfType(element.getContainingFile(), XmlTag.class));
    before.removeIf(tag -> ITERATION_TAGS.contains(tag.getLocalName()) || tag.getTextRange().getEndOffset() > start);
    before.sort(Comparator.comparingInt((XmlTag tag) -> tag.getTextRange().getEndOffset()).reversed());
    for (XmlTag tag : before) {
      if (!processTagVariable(tag, ELImplicitVariable.END_RANGE, processor)) return false;
    }
    return true;
  }

  private static boolean processTagVariable(XmlTag tag, String range, ELElementProcessor processor) {
    XmlAttribute var = tag.getAttribute("var", null);
    return var == null || StringUtil.isEmpty(var.getValue()) || processor.processVariable(new TagImplicitVariable(tag, var, range));
  }

  /**
   * What the name denotes: the nearest variable of its name, or the methods of the qualifier whose name or property
   * name it is, or the bundle properties of its key.
   */
  public static ResolveResult[] resolveElement(ELExpression element) {
    String text = element.getText();
    String name = element instanceof ELLiteralExpression ? StringUtil.stripQuotesAroundValue(text) : text;
    List<ResolveResult> result = new ArrayList<>();
    process(element, new ELElementProcessor() {
      public boolean processNSPrefix(String nsPrefix) {
        return true;
      }

      public boolean processVariable(PsiVariable variable) {
        if (!name.equals(variable.getName())) return true;
        result.add(new PsiElementResolveResult(variable));
        return false;
      }

      public boolean processMethod(PsiMethod method) {
        if (name.equals(method.getName()) || name.equals(PropertyUtil.getPropertyName(method))) result.add(new PsiElementResolveResult(method));
        return true;
      }

      public boolean processProperty(IProperty property) {
        if (name.equals(property.getUnescapedKey())) result.add(new PsiElementResolveResult(property.getPsiElement()));
        return true;
      }

      public void setSubstitutor(PsiSubstitutor substitutor) {
      }

      public String getNameHint() {
        return name;
      }
    });
    return result.toArray(ResolveResult.EMPTY_ARRAY);
  }

  /** Methods completion offers: public instance methods, no constructors. */
  public static boolean acceptMethodCompletion(PsiMethod method) {
    return !method.isConstructor() && method.hasModifierProperty(PsiModifier.PUBLIC) && !method.hasModifierProperty(PsiModifier.STATIC);
  }

  /** Whether the name is called (arguments follow it): then getters are offered by their method names too. */
  public static boolean allowPropertyMethodNameCompletion(ELExpression element) {
    return isCalled(element);
  }

  /** Whether methods are offered: after a qualifier, where EL may invoke them. */
  public static boolean allowMethodNameCompletion(ELExpression element) {
    return getContext(element) != null;
  }

  /** Whether an offered method brings its parentheses: not when arguments follow already. */
  public static boolean allowMethodParameters(ELExpression element) {
    return !isCalled(element);
  }

  private static boolean isCalled(ELExpression element) {
    PsiElement called = element.getParent() instanceof ELSelectExpression && element.getNextSibling() == null ? element.getParent() : element;
    return called.getNextSibling() instanceof ELParameterList;
  }

  /** The descriptor of the function the call names; known once its name has resolved to the function's tag. */
  @Nullable
  public static FunctionDescriptor getFunctionDescriptor(ELCallExpression call) {
    ELExpression function = call.getMethod();
    PsiElement target = function == null ? null : resolve(function);
    return target instanceof XmlTag ? target.getUserData(EL_FUNCTION_DESCRIPTOR) : null;
  }
}
