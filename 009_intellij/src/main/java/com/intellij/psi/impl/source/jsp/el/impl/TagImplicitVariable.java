/*
 * Works out the Java type of a variable declared by a JSP or JSF tag attribute, for EL code
 * analysis. getType first tries to infer a type from the tag's "items" attribute, then from its
 * "value" attribute; either may hold an EL expression or a scriptlet expression. The inferred type
 * can be narrowed to an element type: an array component, a List or Collection parameter, a Map
 * value, or a Map.Entry when forEach iterates a map. If nothing can be inferred, a fixed class is
 * chosen from the tag's local name. The static helpers resolve generic substitutions, walking
 * supertypes when a class type carries none.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.StdLanguages;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.GenericsUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.impl.source.jsp.jspXml.JspExpression;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELSliceExpression;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TagImplicitVariable extends JspImplicitVariableImpl {

    @NonNls
    private static final String SET_TAG_NAME = "set";

    public TagImplicitVariable(final XmlTag tag, final XmlAttribute attribute, final String range) {
        super(tag, attribute.getValue(), null, attribute.getValueElement(), range);
    }

    @Override
    @NotNull
    public PsiType getType() {
        // The cast assumes the declaration scope is an XmlTag.
        final XmlTag tag = (XmlTag)getDeclarationScope();
        final String localName = tag.getLocalName();
        PsiType varType = null;
        // "items" is always narrowed to its element type, and only forEach turns a map into
        // entries. For example, forEach items="${m}" with m a Map<String,Integer> yields
        // Map.Entry<String,Integer>.
        PsiType type = tryDoEvalTypeFromAttributeValue(tag, "items", true, "forEach".equals(localName));
        if (type != null) varType = type;
        else {
            // For a set tag the "value" type is kept whole, so set value="${list}" gives the list
            // type itself; other tags get the element type.
            type = tryDoEvalTypeFromAttributeValue(tag, "value", !SET_TAG_NAME.equals(localName), false);
            if (type != null) varType = type;
        }

        if (varType == null) {

            final String typeQName;

            // Fallbacks when no type was inferred: forTokens and set give String, catch gives
            // Exception, and loadBundle gives PropertyResourceBundle only in the JSF core
            // namespace; everything else gives Object.
            if ("forTokens".equals(localName) || SET_TAG_NAME.equals(localName) ) typeQName = "java.lang.String";
            else if ("catch".equals(localName)) typeQName = "java.lang.Exception";
            else if ("loadBundle".equals(tag.getLocalName()) && "http://java.sun.com/jsf/core".equals(tag.getNamespace())) {
                typeQName = "java.util.PropertyResourceBundle";
            } else typeQName = "java.lang.Object";

            // Every branch reaches a factory-built class type, which is why getType can promise a
            // non-null result.
            varType = JavaPsiFacade.getElementFactory(tag.getProject()).createTypeByFQClassName(typeQName);
        }

        return varType;
    }

    @Nullable
    private static PsiType tryDoEvalTypeFromAttributeValue(final XmlTag tag, @NonNls final String attrName, boolean evalComponentType, final boolean evaluateMapComponentTypeAsEntry){
        // A missing attribute returns null, so getType falls through to the next attribute or to
        // the fallbacks.
        if (tag.getAttributeValue(attrName) == null) return null;

        final XmlAttribute attr = tag.getAttribute(attrName, null);
        final XmlAttributeValue value = attr != null? attr.getValueElement() : null;
        final PsiElement[] itemsValueChildren = value != null? value.getChildren() : PsiElement.EMPTY_ARRAY;

        // Only values with more than two children are examined, and the second child is treated as
        // the embedded expression.
        if (itemsValueChildren.length > 2){
            final PsiElement child = itemsValueChildren[1];

            if (child instanceof ELExpressionHolder){
                final PsiElement[] expressionHolderChildren = child.getChildren();
                if (expressionHolderChildren.length > 0) {
                    PsiElement method = expressionHolderChildren[0];

                    // For a function call, the reference is looked up on the called method element
                    // instead of the whole call.
                    if (method instanceof ELFunctionCallExpression) {
                        method = ((ELFunctionCallExpression)method).getMethod();
                    }
                    else if (method instanceof ELSliceExpression) {
                      // For a slice, its from expression is resolved when present, and component
                      // evaluation is forced on even for a set tag.
                      ELExpression from = ((ELSliceExpression)method).getFrom();
                      method = from == null ? method : from;
                      evalComponentType = true;
                    }

                    // Taking the reference at the last character picks the final segment, e.g.
                    // "items" in ${bean.items}.
                    final PsiReference ref = method.findReferenceAt(method.getTextLength() - 1);

                    if (ref instanceof ELReference) {
                        return handleType(tag, evalComponentType, evaluateMapComponentTypeAsEntry, ELResolveUtil.resolveContextAsType(((ELReference)ref).getElement()));
                    }
                }
            }
            else if (child instanceof JspExpression) {
                // Skipping the three characters of "<%=" lands the lookup inside the Java code in
                // the file's Java view.
                final PsiElement at = tag.getContainingFile().getViewProvider().findElementAt(
                        child.getTextOffset() + "<%=".length(),
                        StdLanguages.JAVA
                );

                if (at != null) {
                    PsiExpression cur = PsiTreeUtil.getParentOfType(at, PsiExpression.class);
                    PsiExpression exp = null;
                    PsiExpression prevexp = null;

                    // walk up to the outermost expression, remembering the one just below it
                    while (cur != null) {
                        prevexp = exp;
                        exp = cur;
                        cur = PsiTreeUtil.getParentOfType(cur, PsiExpression.class);
                    }

                    // When only one expression encloses the found element, prevexp stays null and
                    // no type is inferred.
                    if (prevexp != null) {
                        return handleType(tag, evalComponentType, evaluateMapComponentTypeAsEntry, prevexp.getType());
                    }
                }
            }
        }

        return null;
    }

    @Nullable
    static PsiType handleType(final XmlTag tag, final boolean evalComponentType, final boolean evaluateMapComponentTypeAsEntry, PsiType psiType) {
        // An unresolved type stays null, so the caller moves on to its next attempt.
        if (psiType == null) {
            return null;
        }
        if (evalComponentType) {
            // For Map types under forEach, the result is Map.Entry instead of the value type.
            if (evaluateMapComponentTypeAsEntry && psiType instanceof PsiClassType) {
                final PsiClassType.ClassResolveResult resolveResult = ((PsiClassType)psiType).resolveGenerics();
                final PsiFile psiFile = tag.getContainingFile();
                if (isInheritor(getCachedClass(psiFile, "java.util.Map"), resolveResult)) {
                    PsiSubstitutor substitutor = getSubstitutions(resolveResult);
                    final JavaPsiFacade facade = JavaPsiFacade.getInstance(psiFile.getProject());
                    final PsiClass mapEntryClass = facade.findClass("java.util.Map.Entry", getElementDependenciesScope(psiFile));
                    assert mapEntryClass != null;
                    // Arguments are matched by type-parameter name, so HashMap<String,Long>'s K
                    // and V become Map.Entry<String,Long>.
                    substitutor = GenericsUtil.substituteByParameterName(mapEntryClass, substitutor);
                    return facade.getElementFactory().createType(mapEntryClass, substitutor);
                }
            }
            // May return null when the type is not an array, List, Collection or Map.
            psiType = evaluateComponentType(psiType, tag);
        }

        return psiType;
    }

    @Nullable
    static PsiClass getCachedClass(final PsiFile psiFile, final String clazzName) {
        // Looks the class up by qualified name in the file's dependency scope on every call, and
        // returns null when it is not found.
        return JavaPsiFacade.getInstance(psiFile.getProject()).findClass(clazzName, getElementDependenciesScope(psiFile));
    }

    static GlobalSearchScope getElementDependenciesScope(final PsiElement psiFile) {
        final Module module = ModuleUtil.findModuleForPsiElement(psiFile);
        // Uses the module's runtime scope without tests; a file outside any module searches the
        // whole project.
        return module != null ? GlobalSearchScope.moduleRuntimeScope(module, false) : GlobalSearchScope.allScope(psiFile.getProject());
    }

    static PsiSubstitutor fillSubstitutionMapFromSupers(final PsiClass psiClass, PsiSubstitutor substitutor) {
        // The visited set starts with the class itself, so a cycle back to it is not walked again.
        return fillSubstitutionMapFromSupers(psiClass, substitutor, new HashSet<PsiClass>(Collections.singleton(psiClass)));
    }

    private static PsiSubstitutor fillSubstitutionMapFromSupers(
            final PsiClass psiClass,
            PsiSubstitutor substitutor,
            Set<PsiClass> interfaces
    ) {
        for(PsiClassType cl:psiClass.getSuperTypes()){
            if (cl != null) {
                final PsiClassType.ClassResolveResult stResult = cl.resolveGenerics();
                // Each supertype's substitutor is merged in, so parameter bindings from the whole
                // hierarchy accumulate.
                substitutor = substitutor.putAll(stResult.getSubstitutor());
                final PsiClass superClass = stResult.getElement();
                // Set.add returns false for a class already seen, so an interface reached by two
                // paths is walked once.
                if (superClass != null && interfaces.add(superClass)) {
                    substitutor = fillSubstitutionMapFromSupers(superClass, substitutor, interfaces);
                }
            }
        }
        return substitutor;
    }

    @Nullable
    static PsiType evaluateComponentType(PsiType fromResolved, final PsiElement context) {
        // Arrays yield their component type directly, e.g. String[] gives String.
        if (fromResolved instanceof PsiArrayType) return ((PsiArrayType)fromResolved).getComponentType();

        if (fromResolved instanceof PsiClassType){
            final PsiClassType psiClassType = (PsiClassType)fromResolved;
            final PsiClassType.ClassResolveResult result = psiClassType.resolveGenerics();
            if (result.getElement() != null) {
                final PsiFile psiFile = context.getContainingFile();
                final Project project = psiFile.getProject();
                final PsiManager psiManager = PsiManager.getInstance(project);
                final GlobalSearchScope scope = GlobalSearchScope.allScope(project);

                // List and Collection take parameter 0, while Map takes parameter 1, its value
                // type, so Map<String,Integer> gives Integer.
                fromResolved = evaluateSpecialType(
                    getCachedClass(psiFile, "java.util.List"),
                    result,
                    psiManager,
                    scope,
                    0
                );

                if (fromResolved != null) return fromResolved;

                fromResolved = evaluateSpecialType(
                    getCachedClass(psiFile, "java.util.Collection"),
                    result,
                    psiManager,
                    scope,
                    0
                );
                if (fromResolved != null) return fromResolved;

                fromResolved = evaluateSpecialType(
                    getCachedClass(psiFile, "java.util.Map"),
                    result,
                    psiManager,
                    scope,
                    1
                );
                if (fromResolved != null) return fromResolved;
            }
        }

        return null;
    }

    @Nullable static PsiType evaluateSpecialType(
        final PsiClass listClass,
        final PsiClassType.ClassResolveResult result,
        final PsiManager psiManager,
        final GlobalSearchScope scope,
        final int paramNumber
    ) {
        if (isInheritor(listClass, result)){ // found main interface
            final PsiTypeParameter[] interfaceParameters = listClass.getTypeParameters();
            PsiType res;
            // The substitution is looked up for the interface's own parameter first. For
            // ArrayList<String> this misses, because the substitutor binds ArrayList's E rather
            // than List's E.
            if (interfaceParameters.length > paramNumber){
                final PsiSubstitutor psiSubstitutor = getSubstitutions(result);
                res = psiSubstitutor.getSubstitutionMap().get(interfaceParameters[paramNumber]);

                if (res != null) return res;

                // Fallback: the resolved class's own parameter at the same index, which gives
                // String for ArrayList<String>.
                final PsiClass psiClass = result.getElement();
                assert psiClass != null;
                final PsiTypeParameter[] typeParameters = psiClass.getTypeParameters();
                if (typeParameters.length > paramNumber) {
                    res = psiSubstitutor.getSubstitutionMap().get(typeParameters[paramNumber]);
                    if (res != null) return res;
                }
            }

            // Raw or unbound types of a matched interface yield Object rather than null, which
            // stops the caller's further checks.
            return JavaPsiFacade.getInstance(psiManager.getProject()).getElementFactory().createTypeByFQClassName(
                "java.lang.Object",
                scope
            );
        }
        return null;
    }

    static PsiSubstitutor getSubstitutions(final PsiClassType.ClassResolveResult result) {
        PsiSubstitutor psiSubstitutor = result.getSubstitutor();
        // Supertypes are walked only when the type carries no bindings, as for a raw type or a
        // non-generic subclass.
        if (psiSubstitutor.getSubstitutionMap().size() == 0){
            psiSubstitutor = fillSubstitutionMapFromSupers(result.getElement(), psiSubstitutor);
        }
        return psiSubstitutor;
    }

    static boolean isInheritor(final PsiClass listClass, final PsiClassType.ClassResolveResult result) {
        final PsiClass resultElement = result.getElement();
        // False when the target class could not be found; otherwise true for the class itself or
        // any direct or indirect subclass.
        return listClass != null && (
            resultElement == listClass ||
            resultElement != null && resultElement.isInheritor(listClass, true)
        );
    }
}
