/*
 * Decides TypeScript assignability for named types, combining a cycle guard, nominal checks and a
 * structural fallback. Both overrides record compared name pairs in a ProcessingContext so that
 * recursive comparisons terminate. For shape comparisons they reduce types to resolved record
 * types through TypeScriptTypeParser; cases not handled here go to the base JSTypeHelper.
 */
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptEnum;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeHelper;
import com.intellij.lang.javascript.psi.types.JSArrayTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeCastUtil;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.javascript.psi.types.primitives.JSNumberType;
import com.intellij.util.ProcessingContext;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptTypeHelper extends JSTypeHelper
{
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static JSTypeHelper ourTypeHelper = new TypeScriptTypeHelper();

    private TypeScriptTypeHelper()
    {
    }

    public static JSTypeHelper getInstance()
    {
        return ourTypeHelper;
    }

    @Override
    public boolean isAssignableToNamedType(@NotNull final JSTypeImpl lOpType, @NotNull final JSType rOpType, @Nullable ProcessingContext processingContext)
    {
        // Structural right operand (object literal, function or array type): the named left type
        // is expanded into its members and the shapes are compared.
        if(rOpType instanceof JSRecordTypeImpl ||
                rOpType instanceof JSFunctionTypeImpl ||
                rOpType instanceof JSArrayTypeImpl
                )
        {
            JSRecordTypeImpl lOpResolvedType = TypeScriptTypeParser.buildResolvedType(lOpType);
            return lOpResolvedType.isDirectlyAssignableType(rOpType, processingContext);
        }
        else if(rOpType  instanceof JSGenericTypeImpl)
        {
            // A context is needed even for a top-level call, because the already-compared check
            // below stores pairs in it and the nested comparison receives the same context.
            if(processingContext == null)
            {
                processingContext = new ProcessingContext();
            }

            String lOpQName = lOpType.getResolvedTypeText();
            String rOpQName = JSTypeUtils.getQualifiedNameMatchingType(rOpType, true);
            // A pair already under comparison counts as assignable, which stops endless recursion
            // on self-referencing generic types.
            if(JSTypeCastUtil.checkClassesAlreadyCompared(lOpQName, rOpQName, processingContext))
            {
                return true;
            }
            // Here the roles flip: the generic right operand is expanded into members and the
            // named left type checks it.
            JSRecordTypeImpl rOpResolvedType = TypeScriptTypeParser.buildResolvedType(rOpType);
            return lOpType.isDirectlyAssignableType(rOpResolvedType, processingContext);
        }
        return super.isAssignableToNamedType(lOpType, rOpType, processingContext);
    }

    @Override
    public boolean areNamedTypesAssignable(@NotNull final JSNamedType lOpType, @NotNull final JSNamedType rOpType, @Nullable ProcessingContext processingContext)
    {
        // Same cycle guard as above; the context created here is passed down to the structural
        // check at the end.
        if(processingContext == null)
        {
            processingContext = new ProcessingContext();
        }

        String lOpQName = lOpType.getResolvedTypeText();
        String rOpQName = rOpType.getResolvedTypeText();
        if(JSTypeCastUtil.checkClassesAlreadyCompared(lOpQName, rOpQName, processingContext))
        {
            return true;
        }

        Collection<JSQualifiedNamedElement> lOpElements = TypeScriptTypeParser.resolveElementsByType(lOpType);
        Collection<JSQualifiedNamedElement> rOpElements = TypeScriptTypeParser.resolveElementsByType(rOpType);
        // These loops run only when each side resolves to at least one element; if either side
        // resolves to nothing, only the structural check at the end decides.
        for(JSQualifiedNamedElement lOpElement : lOpElements)
        {
            for(JSQualifiedNamedElement rOpElement : rOpElements)
            {
                // Nominal shortcut through the class hierarchy, with isParentClass in non-strict
                // mode, before any member-by-member work.
                if(
                        lOpElement instanceof JSClass &&
                        rOpElement instanceof JSClass &&
                        JSInheritanceUtil.isParentClass((JSClass)rOpElement, (JSClass)lOpElement, false)
                        )
                {
                    return true;
                }
                // Enums and number are assignable both ways here, for example an enum Color to
                // number or number to Color.
                if( (lOpElement instanceof TypeScriptEnum && rOpType instanceof JSNumberType) ||
                    (rOpElement instanceof TypeScriptEnum && lOpType instanceof JSNumberType)
                )
                {
                    return true;
                }
            }
        }

        // Structural fallback: both sides are expanded into member records and compared.
        JSRecordTypeImpl lOpResolvedType = TypeScriptTypeParser.buildResolvedType(lOpType);
        JSRecordTypeImpl rOpResolvedType = TypeScriptTypeParser.buildResolvedType(rOpType);
        return lOpResolvedType.isDirectlyAssignableType(rOpResolvedType, processingContext);
    }
}
