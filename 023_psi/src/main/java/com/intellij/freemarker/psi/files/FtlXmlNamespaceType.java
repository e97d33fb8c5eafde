/*
 * Offers the root elements of an XML namespace descriptor as callable macros within a FreeMarker
 * namespace, so a scope processor that visits the namespace sees one macro per root element. The
 * macro list is computed on first use and then reused, and so is each macro's parameter list. The
 * parameters of a macro are the element's attribute descriptors that have a declaration. A macro's
 * type pairs a callable type over those parameters with the variable's inherited type.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.psi.FtlType;
import com.intellij.freemarker.psi.variables.FtlCallableType;
import com.intellij.freemarker.psi.variables.FtlCallableVariable;
import com.intellij.freemarker.psi.variables.FtlCompositeType;
import com.intellij.freemarker.psi.variables.FtlCustomVariable;
import com.intellij.freemarker.psi.variables.FtlNamespaceType;
import com.intellij.freemarker.psi.variables.FtlParameter;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FtlXmlNamespaceType extends FtlNamespaceType {
    /**
     * Built from the descriptor captured by the constructor, on the first getValue call only.
     */
    private final NotNullLazyValue<List<FtlCustomVariable>> myMacros;

    public FtlXmlNamespaceType(final XmlNSDescriptor nsDescriptor) {
        myMacros = new NotNullLazyValue<List<FtlCustomVariable>>() {
            @NotNull
            @Override
            protected List<FtlCustomVariable> compute() {
                List<FtlCustomVariable> macros = new ArrayList<FtlCustomVariable>();
                for (XmlElementDescriptor descriptor : nsDescriptor.getRootElementsDescriptors(null)) {
                    macros.add(new FtlCustomTagMacro(descriptor));
                }
                return macros;
            }
        };
    }

    @Override
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull PsiElement place, ResolveState state) {
        // Stops and returns false at the first macro the processor rejects; returns true when
        // every macro was accepted or the list is empty.
        for (FtlCustomVariable var : myMacros.getValue()) {
            if (!processor.execute(var, state)) return false;
        }
        return true;
    }

    private static class FtlCustomTagMacro extends FtlCustomVariable implements FtlCallableVariable {
        private final XmlElementDescriptor myElementDescriptor;
        private final FtlCallableType myType;

        public FtlCustomTagMacro(final XmlElementDescriptor elementDescriptor) {
            // The variable takes its name and declaration straight from the element descriptor.
            super(elementDescriptor.getName(), elementDescriptor.getDeclaration());
            myElementDescriptor = elementDescriptor;
            final NotNullLazyValue<FtlParameter[]> params = new NotNullLazyValue<FtlParameter[]>() {
                @NotNull
                @Override
                protected FtlParameter[] compute() {
                    final List<FtlParameter> parameters = new ArrayList<FtlParameter>();
                    for (XmlAttributeDescriptor descriptor : elementDescriptor.getAttributesDescriptors(null)) {
                        // Attributes without a declaration are not offered as parameters.
                        if (descriptor.getDeclaration() != null) {
                            parameters.add(new FtlCustomAttributeParameter(descriptor));
                        }
                    }
                    return parameters.toArray(new FtlParameter[parameters.size()]);
                }
            };
            // Parameters are read through the lazy value, so the attribute descriptors are only
            // queried when a caller first asks for them.
            myType = new FtlCallableType(true) {
                @Override
                public FtlParameter[] getParameters() {
                    return params.getValue();
                }
            };
        }

        @Override
        public PsiElement getNavigationElement() {
            return myElementDescriptor.getDeclaration();
        }

        @Override
        public FtlType getType() {
            // A new composite is built on each call; the callable type is listed first, so
            // FtlCompositeType.asInstanceOf checks it before the inherited type.
            return new FtlCompositeType(myType, super.getType());
        }
    }
}
