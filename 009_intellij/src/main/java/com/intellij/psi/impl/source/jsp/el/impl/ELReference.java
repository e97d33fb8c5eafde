/*
 * Resolves one name inside a JSP EL expression and offers its completions, renames and quick
 * fixes. The kind of reference (function name after a prefix, the prefix itself, or a variable,
 * property or method name) is fixed once in the constructor from the parent element, and nearly
 * every method branches on it. Resolution goes through ResolveCache and MyResolver to
 * resolveInner, which uses TLD function descriptors, schema prefix lookup or ELResolveUtil by
 * kind. Resolving a function also stores its result type and descriptor as user data on the TLD
 * tag, which getFunctionDescriptor later reads back.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.completion.JavaLookupElementBuilder;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInsight.daemon.impl.quickfix.CreateMethodQuickFix;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupValueFactory;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.icons.AllIcons;
import com.intellij.jsp.impl.FunctionDescriptor;
import com.intellij.jsp.impl.TldAttributeDescriptor;
import com.intellij.jsp.impl.TldDescriptor;
import com.intellij.lang.ASTFactory;
import com.intellij.lang.properties.IProperty;
import com.intellij.lang.properties.references.CreatePropertyFix;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.beanProperties.CreateBeanPropertyFix;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.intellij.psi.impl.source.SourceTreeToPsiMap;
import com.intellij.psi.impl.source.jsp.JspFileIndex;
import com.intellij.psi.impl.source.resolve.ResolveCache;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.impl.source.xml.PossiblePrefixReference;
import com.intellij.psi.impl.source.xml.SchemaPrefixReference;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.jsp.el.ELCallExpression;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.jsp.el.ELParameterList;
import com.intellij.psi.jsp.el.ELSliceExpression;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CharTable;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import gnu.trove.THashSet;
import gnu.trove.TObjectHashingStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ELReference implements PsiPolyVariantReference, EmptyResolveMessageProvider, LocalQuickFixProvider, PossiblePrefixReference {
  private final ELExpression myElement;
  /**
   * The three reference kinds; the constructor assigns exactly one of them to myKind.
   */
  private static final int FUNC_REF = 1;
  private static final int NAMESPACE_REF = 2;
  private static final int VARIABLE_OR_NAMESPACE_REF = 3;

  /**
   * Set once in the constructor from the parent element and never changed, so every kind-based
   * branch sees the same value.
   */
  private final int myKind;

  public ELReference(final ELExpression element) {
    myElement = element;
    final PsiElement parent = myElement.getParent();

    // In fn:length(x), "fn" is the call's namespace and gets NAMESPACE_REF, while "length" gets
    // FUNC_REF; an expression whose parent is not a function call gets VARIABLE_OR_NAMESPACE_REF.
    if (parent instanceof ELFunctionCallExpression) {
      if (((ELFunctionCallExpression)parent).getNamespace() != myElement) {
        myKind = FUNC_REF;
      }
      else {
        myKind = NAMESPACE_REF;
      }
    }
    else {
      myKind = VARIABLE_OR_NAMESPACE_REF;
    }
  }

  @NotNull
  public ELExpression getElement() {
    return myElement;
  }

  public TextRange getRangeInElement() {
    // Literals exclude their quote characters, so text 'name' of length 6 gives the range 1 to 5,
    // covering just name.
    if (myElement instanceof ELLiteralExpression) {
      return new TextRange(1, myElement.getTextLength() - 1);
    }
    return new TextRange(0, myElement.getTextLength());
  }

  @Nullable
  public PsiElement resolve() {
        // When there is not exactly one result, the first simple property getter among the results
        // wins; for example a field and its getter both matching gives the getter, and with no
        // results or no getter the answer is null.
        final ResolveResult[] results = multiResolve(false);
        if (results.length != 1) {
      for (ResolveResult result : results) {
        final PsiElement psiElement = result.getElement();
        if (psiElement instanceof PsiMethod && PropertyUtil.isSimplePropertyGetter((PsiMethod)psiElement)) return psiElement;
      }

      return null;
    }
    return results[0].getElement();
  }

  @NotNull
    public String getCanonicalText() {
    final String s = myElement.getText();

    // For literals the quotes are stripped, so 'name' gives name; for other expressions the raw
    // text is returned, and an exception is thrown when neither path produces a string.
    if (myElement instanceof ELLiteralExpression) {
      final String s1 = StringUtil.stripQuotesAroundValue(s);
      if (s1 != null) return s1;
    }
    else if (s != null) {
      return s;
    }
    throw new IllegalStateException();
  }

  @Nullable
  public PsiElement handleElementRename(String newName) throws IncorrectOperationException {
    String newElementName = newName;

    // Function and namespace names are renamed as given. A variable with a qualifying context is a
    // property access, so a new accessor name such as getFoo is turned into the property name foo;
    // a name that is not an accessor name is kept as is.
    boolean doRename = myKind == FUNC_REF || myKind == NAMESPACE_REF;

    if (myKind == VARIABLE_OR_NAMESPACE_REF) {
      if (getContext() != null) {
        newElementName = PropertyUtil.getPropertyName(newName);
        if (newElementName == null) newElementName = newName;
      }

      doRename = true;
    }

    if (doRename) {

      PsiElement literal = myElement.getFirstChild();

      CharTable charTableByTree = SharedImplUtil.findCharTableByTree(SourceTreeToPsiMap.psiElementToTree(literal));
      IElementType type = myElement.getNode().getFirstChildNode().getElementType();
      // A string literal keeps its original opening and closing quote characters around the new
      // name, so 'old' renamed to x becomes 'x'.
      if (type == ELTokenType.JSP_EL_STRING_LITERAL) {
        String s = myElement.getText();
        newElementName = s.substring(0, 1) + newElementName + s.substring(s.length() - 1);
      }
      // The new leaf is added to a dummy holder that shares the original tree's char table, giving
      // it a parent file before it replaces the old first child.
      TreeElement element = ASTFactory.leaf(type, newElementName);

      FileElement holder =
          DummyHolderFactory.createHolder(myElement.getManager(), myElement, charTableByTree).getTreeElement();
      holder.rawAddChildren(element);
      literal.replace(element.getPsi());
    }
    return null;
  }


  @Nullable
  public PsiElement bindToElement(@NotNull PsiElement element) throws IncorrectOperationException {
    return null;
  }

  /**
   * A soft reference is not reported as an error when it fails to resolve. A variable used inside
   * a slice expression is always hard, other variables depend on their context type, and a
   * namespace prefix is soft only when some file includes this one.
   */
  public boolean isSoft() {
    if (myKind == VARIABLE_OR_NAMESPACE_REF) {
      final PsiElement parent = myElement.getParent();
      if (parent instanceof ELSliceExpression) return false;

      final ELExpression context = getContext();
      return isSoftContext(context, myElement.getContainingFile());
    }
    else if (myKind == NAMESPACE_REF) {
      final PsiFile psiFile = myElement.getContainingFile();
      return JspFileIndex.getInstance(psiFile.getProject()).getFirstIncludingFile(psiFile) != null;
    }
    else {
      return false;
    }
  }

  /**
   * A name with no context (a top-level variable) is hard, as is one whose context resolves to a
   * JspImplicitVariableWithCustomResolve. Arrays, map or list types accepted by ELResolveUtil,
   * java.lang.Object, unresolved classes and non-class types are soft; any other resolved class is
   * hard, so ${str.foo} with str of type String reports foo.
   */
  public static boolean isSoftContext(ELExpression context, final PsiFile psiFile) {
    if (context == null) return false;
    final PsiReference[] actorReferences = context.getReferences();
    final PsiElement contextResolve = actorReferences.length > 0? actorReferences[0].resolve():null;

    if(contextResolve instanceof JspImplicitVariableWithCustomResolve) return false;

    final PsiType type = ELResolveUtil.resolveContextAsType(context);

    if (type instanceof PsiArrayType) return true;
    if (type instanceof PsiClassType) {
      // An invalid type is not resolved and yields an empty result with a null class, which ends
      // in the soft case below.
      final PsiClassType.ClassResolveResult resolveResult = (type.isValid())? ((PsiClassType)type).resolveGenerics():PsiClassType.ClassResolveResult.EMPTY;
      final PsiClass clazz = resolveResult.getElement();

      if (clazz != null) {
        final String qualifiedName = clazz.getQualifiedName();

        if (ELResolveUtil.isMapOrListSpecialType(clazz, psiFile)) return true;

        if (!"java.lang.Object".equals(
            qualifiedName
        )) {
          return false;
        }
      }
    }

    return true;
  }

  @Nullable
      public ELExpression getContext() {
    return ELResolveUtil.getContext(myElement);
  }

  @NotNull
  public String getUnresolvedMessagePattern() {
    // For a variable, the message depends on the context: no qualifier gives the variable message,
    // a qualifier followed by a parameter list as in ${bean.foo()} gives the method message, and
    // otherwise the property message.
    if (myKind == FUNC_REF || myKind == NAMESPACE_REF) {
      final String message = myKind == FUNC_REF
                 ? PsiBundle.message("el.cannot.resolve.function")
                 : PsiBundle.message("el.cannot.resolve.namespace");

      if (message != null) return message;
    }
    else {
      final String message = PsiBundle.message(
        (getContext() == null)
                  ? "el.cannot.resolve.variable"
                  : myElement.getNextSibling() instanceof ELParameterList?"el.cannot.resolve.method":"el.cannot.resolve.property"
      );
      if (message != null) return message;
    }

    throw new IllegalStateException();
  }

  public boolean isReferenceTo(PsiElement element) {
    // A reference with several results points at the element if any one of them is equivalent to
    // it.
    for(ResolveResult r:multiResolve(false)) {
      if (areEquivalent(element, r.getElement())) return true;
    }

    return false;
  }

  /**
   * An implicit variable declared by an attribute value matches another attribute value with the
   * same value text, such as two var="x" attributes. With no resolved element, a property matches
   * when its unescaped key equals the canonical text; otherwise PsiManager decides equivalence.
   */
  private boolean areEquivalent(final PsiElement element, final PsiElement elementR) {
    if (element instanceof XmlAttributeValue &&
        elementR instanceof JspImplicitVariable &&
        ((JspImplicitVariable)elementR).getDeclaration() instanceof XmlAttributeValue
    ) {
      return ((XmlAttributeValue)((JspImplicitVariable)elementR).getDeclaration()).getValue().equals(((XmlAttributeValue)element).getValue());
    }

    if (elementR != null) {
      final PsiManager manager = element.getManager();
      return manager.areElementsEquivalent ( element, elementR );
    }
    else if (element instanceof IProperty && Comparing.strEqual(((IProperty)element).getUnescapedKey(), getCanonicalText())) {
      return true;
    }

    return false;
  }

  @NotNull
  private ResolveResult[] resolveInner() {
    // A function name resolves to the TLD tag of its function, or to nothing when the TLD lacks
    // it; a non-TLD or missing descriptor falls through to the empty result at the end. Prefixes
    // resolve through SchemaPrefixReference, and variables through ELResolveUtil.
    if (myKind == FUNC_REF) {
      final XmlNSDescriptor nsDescriptor = getFunctionNsDescriptor();

      if (nsDescriptor instanceof TldDescriptor) {
        final TldDescriptor tldDescriptor = (TldDescriptor)nsDescriptor;
        final FunctionDescriptor functionDescriptor = tldDescriptor.getFunctionDescriptor(getCanonicalText());

        if (functionDescriptor != null) {
          final XmlTag tag = functionDescriptor.getTag();

          // Both values are written on every successful resolve, overwriting earlier ones on the
          // same tag; getFunctionDescriptor reads the descriptor back from here.
          tag.putUserData(ELResolveUtil.EL_VARS_TYPE, functionDescriptor.getResultType());
          tag.putUserData(ELResolveUtil.EL_FUNCTION_DESCRIPTOR, functionDescriptor);

          final ResolveResult[] results = toResolveResults(tag);
          if (results != null) return results;
        }
        else {
          final ResolveResult[] results = ResolveResult.EMPTY_ARRAY;
          if (results != null) return results;
        }
      }
    } else if (myKind == NAMESPACE_REF) {
      final PsiElement resolveResult = SchemaPrefixReference.resolvePrefix(myElement, myElement.getText());
      final ResolveResult[] results = toResolveResults(resolveResult);

      if (results != null) return results;
    } else if (myKind == VARIABLE_OR_NAMESPACE_REF) {
      final ResolveResult[] results = ELResolveUtil.resolveElement(myElement);
      if (results != null) return results;
    }

    {
      final ResolveResult[] results = ResolveResult.EMPTY_ARRAY;
      if (results != null) return results;
    }

    throw new IllegalStateException();
  }

  @NotNull
  private static ResolveResult [] toResolveResults(final PsiElement resolveResult) {
    if (resolveResult == null) {
      final ResolveResult[] results = ResolveResult.EMPTY_ARRAY;
      if (results != null) return results;
    }
    else {
      final ResolveResult[] results = new ResolveResult[]{new PsiElementResolveResult(resolveResult)};
      if (results != null) return results;
    }
    throw new IllegalStateException();
  }

  @Nullable
  private XmlNSDescriptor getFunctionNsDescriptor() {
    if (myKind != FUNC_REF) return null;
    final ELVariable namespace = ((ELFunctionCallExpression)myElement.getParent()).getNamespace();
    final XmlNSDescriptor nsDescriptor;

    if (namespace != null) {
      // Expects the namespace element's first reference to be an ELReference.
      final ELReference reference = (ELReference)namespace.getReferences()[0];
      nsDescriptor = reference.getNsDescriptor();
    }
    else {
      nsDescriptor = getNsDescriptorByPrefix("");
    }

    return nsDescriptor;
  }

  @Nullable
  private XmlNSDescriptor getNsDescriptor() {
     return getNsDescriptorByPrefix(getCanonicalText());
  }

  @Nullable
  private XmlNSDescriptor getNsDescriptorByPrefix(final String prefix) {
    if (myKind == NAMESPACE_REF || myKind == FUNC_REF) {
      // The search includes myElement itself. Only namespace and function references look up a descriptor.
      // Other kinds, a missing tag, or a prefix mapped to an empty namespace give null.
      final XmlTag tag = PsiTreeUtil.getParentOfType(myElement, XmlTag.class, false);
      if (tag == null) return null;

      final String namespace = tag.getNamespaceByPrefix(prefix);
      if (!namespace.equals("")) {
        return tag.getNSDescriptor(namespace, true);
      }
    }

    return null;
  }

  @NotNull
  public Object[] getVariants() {
    if (myKind == VARIABLE_OR_NAMESPACE_REF || myKind == NAMESPACE_REF) {
      // Implicit variables are hashed by name and are equal only when both name and type match, so
      // the same variable offered from several declarations appears once. Equal objects always
      // share a name, which keeps the hash consistent; all other objects use normal equality and
      // hashing.
      Collection<Object> result = new THashSet<Object>(new TObjectHashingStrategy<Object>() {
        @Override
        public int computeHashCode(Object o) {
          if (o instanceof JspImplicitVariable) {
            String name = ((JspImplicitVariable)o).getName();

            if (name != null) return name.hashCode();
          }
          return o.hashCode();
        }

        @Override
        public boolean equals(Object o, Object o1) {
          if (!(o instanceof JspImplicitVariable) || !(o1 instanceof JspImplicitVariable)) return Comparing.equal(o, o1);
          return
                 Comparing.equal(((JspImplicitVariable)o).getName(), ((JspImplicitVariable)o1).getName()) &&
                 Comparing.equal(((JspImplicitVariable)o).getType(), ((JspImplicitVariable)o1).getType());
        }
      });

      // During completion this maps the element in the completion copy back to its original when
      // there is one, so tag and context lookups see the real tree.
      final ELExpression element = CompletionUtil.getOriginalOrSelf(myElement);
      ELResolveUtil.process(element, new ELElementProcessor() {
        final XmlTag t = PsiTreeUtil.getParentOfType(element, XmlTag.class);

        // Namespace prefixes are offered only for an unqualified name, or inside a slice
        // expression when the element is not a literal.
        final boolean acceptNsPrefixes = (
          ELResolveUtil.getContext(element) == null ||
          (element.getParent() instanceof ELSliceExpression && !(element instanceof ELLiteralExpression))
        );
        final boolean allowMethodNameCompletion = ELResolveUtil.allowPropertyMethodNameCompletion(element);

          public void setSubstitutor(final PsiSubstitutor substitutor) {
        }

        public boolean processField(PsiField field) {
          result.add(field);
          return true;
        }

        public boolean processProperty(IProperty property) {
          result.add(property);
          return true;
        }

        @Nullable
        public String getNameHint() {
          return null;
        }

        // Accessor methods appear as properties, so getName shows as name with its property type,
        // unless method-name completion is allowed here. Otherwise, if ELResolveUtil allows method
        // names, the method itself is offered, with a parentheses handler when parameters are
        // allowed.
        public boolean processMethod(PsiMethod method) {
          if (ELResolveUtil.acceptMethodCompletion(method)) {
            final String propertyName = PropertyUtil.getPropertyName(method);

            if (propertyName != null && !allowMethodNameCompletion) {
              final PsiType type = PropertyUtil.getPropertyType(method);
              assert type != null;

              result.add(LookupElementBuilder.create(propertyName).withIcon(AllIcons.Nodes.Property)
                           .withTypeText(type.getPresentableText()));
            }
            else if (ELResolveUtil.allowMethodNameCompletion(element)) {
                          LookupElementBuilder builder = JavaLookupElementBuilder.forMethod(method, PsiSubstitutor.EMPTY);
                          if (ELResolveUtil.allowMethodParameters(element)) {
                // A method with zero parameters gets NO_PARAMETERS, and any other count gets
                // WITH_PARAMETERS.
                builder = builder.withInsertHandler(method.getParameterList().getParametersCount() == 0 ?
                                                                    ParenthesesInsertHandler.NO_PARAMETERS :
                                                                    ParenthesesInsertHandler.WITH_PARAMETERS);
              }
              result.add(builder);
            }
          }
          return true;
        }

        // A prefix bound to a TLD is expanded into its functions, so fn with function length adds
        // fn:length instead of fn. Other prefixes are added bare only when prefixes are accepted;
        // returning true keeps processing going.
        public boolean processNSPrefix(final String prefix) {
          if (t != null && acceptNsPrefixes) {
            final String uri = t.getNamespaceByPrefix(prefix);
            final XmlNSDescriptor nsDescriptor = t.getNSDescriptor(uri, true);

            if (nsDescriptor instanceof TldDescriptor) {
              TldDescriptor tldDescriptor = (TldDescriptor)nsDescriptor;
              addFunctionVariants(tldDescriptor, prefix + ":", result);
              return true;
            }
          }
          if (acceptNsPrefixes) result.add(prefix);
          return true;
        }

        public boolean processVariable(PsiVariable variable) {
          result.add(variable);
          return true;
        }
      });

      // Variables become lookup elements, with implicit variables keyed on their declaration when
      // it exists, so choosing one leads to where it is declared. Presentable variables add their
      // icon and a " (location)" tail when the location is not empty; all other objects pass
      // through unchanged.
      final Object[] objects = ContainerUtil.map2Array(result, new Function<Object,Object>() {
        public Object fun(final Object o) {
          if (!(o instanceof PsiVariable)) return o;
          PsiVariable var = (PsiVariable)o;
          PsiElement declaration = null;

          if (var instanceof JspImplicitVariable) {
            declaration = ((JspImplicitVariable)var).getDeclaration();
          }
          LookupElementBuilder builder = LookupElementBuilder.create(
            (declaration != null)?declaration:var, var.getName());
          builder = builder.withTypeText(var.getType().getPresentableText());

          if (var instanceof ItemPresentation) {
            builder = builder.withIcon(((ItemPresentation)var).getIcon(false));
            final String locationString = ((ItemPresentation)var).getLocationString();
            if (StringUtil.isNotEmpty(locationString)) builder = builder.withTailText(" (" + locationString + ")", true);
          }
          return builder;
        }
      });

      {

        Object[] result3 = objects;
        if (result3 != null) return result3;
      }
    } else if (myKind == FUNC_REF) {
      // The prefix is already typed before the function name, so function names are offered
      // without it.
      final XmlNSDescriptor nsDescriptor = getFunctionNsDescriptor();
      if (nsDescriptor instanceof TldDescriptor) {
        List<Object> result = new ArrayList<Object>(10);
        addFunctionVariants((TldDescriptor)nsDescriptor, "", result);
        final Object[] objects = ArrayUtil.toObjectArray(result);
        if (objects != null) return objects;

      }
    }

    {
      final Object[] objects = ArrayUtil.EMPTY_OBJECT_ARRAY;
      if (objects != null) return objects;
    }

    throw new IllegalStateException();
  }

  /**
   * Each function becomes a lookup value named prefix plus function name, with the function icon
   * and the function's return type as its hint.
   */
  private static void addFunctionVariants(final TldDescriptor tldDescriptor, String prefix, final Collection<Object> result) {
    for(String functionName:tldDescriptor.getFunctionNames()) {
      final FunctionDescriptor functionDescriptor = tldDescriptor.getFunctionDescriptor(functionName);
      result.add(new LookupValueFactory.LookupValueWithIconAndHint(prefix + functionName, PlatformIcons.FUNCTION_ICON,
                                                                   functionDescriptor.getFunctionReturnType()) {});
    }
  }

  @Nullable
  public static FunctionDescriptor getFunctionDescriptor(@NotNull XmlTag context) {
    return context.getUserData(ELResolveUtil.EL_FUNCTION_DESCRIPTOR);
  }

  @NotNull
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    // ResolveCache stores results per reference, so resolveInner runs through MyResolver only on a
    // cache miss; the incompleteCode argument is not used.
    final ResolveCache resolveCache = ResolveCache.getInstance(getElement().getProject());
    ELReference.MyResolver resolver = MyResolver.INSTANCE;

    final ResolveResult[] results = resolveCache.resolveWithCaching(this, resolver, false, false);
    if (results != null) return results;

    throw new IllegalStateException();
  }

  /**
   * Fixes are offered only for a non-empty variable name whose qualifying context resolves to a
   * class. A PropertyResourceBundle context gets a create-property fix; an attribute with a TLD
   * method signature gets a create-method fix; otherwise bean property fixes are made, using a
   * type inferred from the attribute's TLD type or the function parameter when one can be found.
   */
  public LocalQuickFix[] getQuickFixes() {
    if (myKind == VARIABLE_OR_NAMESPACE_REF) {
      final String name = getCanonicalText();

      if (StringUtil.isNotEmpty(name)) {
        {
          final ELExpression context = getContext();

          if (context != null) {
            final PsiType psiType = ELResolveUtil.resolveContextAsType(context);
            if (psiType instanceof PsiClassType) {
              final PsiClass psiClass = ((PsiClassType)psiType).resolve();
              if (psiClass != null) {
                if ("java.util.PropertyResourceBundle".equals(psiClass.getQualifiedName())) {
                  final CreatePropertyFix fix = new CreatePropertyFix(myElement, name, null);
                  return new LocalQuickFix[] {fix};
                }

                PsiType inferredPsiType = null;
                {
                  final XmlAttribute attr = PsiTreeUtil.getParentOfType(context, XmlAttribute.class);
                  if (attr != null) {
                    final XmlAttributeDescriptor descriptor = attr.getDescriptor();

                    if (descriptor instanceof TldAttributeDescriptor) {
                      final String methodSignature = ((TldAttributeDescriptor)descriptor).getMethodSignature();

                      if (methodSignature != null) {
                        final ELMethodSignature signature = new ELMethodSignature(methodSignature);
                        final CreateMethodQuickFix fix = CreateMethodQuickFix
                          .createFix(psiClass, signature.getSignatureForMethodName(name), "");
                        return (fix == null)? LocalQuickFix.EMPTY_ARRAY:new LocalQuickFix[] {fix};
                      }

                      final String type = ((TldAttributeDescriptor)descriptor).getType();
                      inferredPsiType = getPsiType(attr, type);
                    }
                  }
                  else {
                    ELCallExpression callExpression = PsiTreeUtil.getParentOfType(context, ELCallExpression.class);

                    if (callExpression != null) {
                      final FunctionDescriptor descriptor = ELResolveUtil.getFunctionDescriptor(callExpression);

                      final ELExpression elExpression = PsiTreeUtil.getParentOfType(context, ELExpression.class);
                      final ELParameterList parameterList = callExpression.getParameterList();
                      if (descriptor != null &&
                          elExpression != null && parameterList != null) {
                        final List<String> parameters = descriptor.getFunctionParameters();
                        // The argument's position picks the declared parameter type; a context
                        // inside the second argument gives i = 1 and parameters.get(1). An index
                        // that is out of range or not found leaves the inferred type null.
                        int i = ArrayUtil.indexOf(parameterList.getParameters(), elExpression);
                        if (i >= 0 && i < parameters.size()) {
                          inferredPsiType = getPsiType(context, parameters.get(i));
                        }
                      }
                    }
                  }
                }

                return CreateBeanPropertyFix.createFixes(name, psiClass, inferredPsiType, false);
              }
            }
          }
        }
      }
    }
    return LocalQuickFix.EMPTY_ARRAY;
  }

  @Nullable
  private static PsiType getPsiType(final PsiElement context, final String type) {
    if (type != null) {
      try {
        return JavaPsiFacade.getInstance(context.getProject()).getElementFactory().createTypeFromText(type, context);
      }
      catch (Exception ignore) {
        return null;
      }
    }
    return null;
  }

  public String toString() {
    return myElement.getText();
  }

  /**
   * Only a function call's namespace part counts as a prefix reference.
   */
  public boolean isPrefixReference() {
    return myKind == NAMESPACE_REF;
  }

  /**
   * Stateless single instance used as the ResolveCache resolver; it delegates to the reference's
   * own resolveInner.
   */
  static class MyResolver implements ResolveCache.PolyVariantResolver<ELReference> {
    static final MyResolver INSTANCE = new MyResolver();

    @NotNull
    public ResolveResult[] resolve(@NotNull ELReference ref, boolean incompleteCode) {
      final ResolveResult[] results = ref.resolveInner();
      if (results != null) return results;

      throw new IllegalStateException();
    }
  }
}
