/*
 * Models a type applied to type arguments, such as a Vector or Array with element types. It stores
 * a base type plus an ordered argument list that callers fill through addGenericArgument after
 * construction. Text rendering and visitor traversal handle the base type first, then the
 * arguments in order, and class resolution uses the base type alone. Assignability depends on the
 * dialect: TypeScript rewrites array types as a generic Array and may defer to a resolved form,
 * while other dialects compare base types and then the arguments by position.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveArrayType;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSGenericTypeImpl extends JSTypeBaseImpl implements JSType
{
	private final JSType myType;
	/**
	 * Ordered type arguments; the list starts empty and is filled only through addGenericArgument,
	 * so a freshly built instance has none.
	 */
	@NotNull
	private List<JSType> myArguments;

	public JSGenericTypeImpl(JSTypeSource source, JSType type)
	{
		super(source);
		myType = type;
		myArguments = new ArrayList<JSType>();
	}

	@Override
	public void accept(JSRecursiveTypeVisitor visitor)
	{
		visitor.visitJSGenericType(this);
	}

	@Override
	public void acceptChildren(JSRecursiveTypeVisitor visitor)
	{
		myType.accept(visitor);
		for(JSType type : myArguments)
		{
			type.accept(visitor);
		}
	}

	@Override
	@NotNull
	public String getTypeText(JSType.TypeTextFormat format)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(myType.getTypeText(format));
		// Non-TypeScript dialects use the dotted form, so base Vector with argument int gives
		// Vector.<int>, while in TypeScript base Map with string and number gives Map<string,
		// number>.
		if(!isTypeScript())
		{
			builder.append('.');
		}
		builder.append("<");
		String prefix = "";
		for(JSType arg : myArguments)
		{
			builder.append(prefix).append(arg.getTypeText(format));
			prefix = ", ";
		}
		builder.append(">");
		return builder.toString();
	}

	@Nullable
	@Override
	public JSClass resolveClass()
	{
		return myType.resolveClass();
	}

	@Override
	public boolean isDirectlyAssignableType(@Nullable final JSType type, @Nullable final ProcessingContext context)
	{
		// A null candidate is treated as assignable.
		if(type == null)
		{
			return true;
		}
		ProcessingContext processingContext = context;
		JSType elementType = type;
		if(isTypeScript())
		{
			// Array types on the right are rewritten as Array with one argument so the generic
			// comparison below can apply; a primitive array carries no element type and gets any
			// as its argument.
			if(elementType instanceof JSArrayTypeImpl || elementType instanceof JSPrimitiveArrayType)
			{
				JSType suppossedArrayType = JSNamedType.createType("Array", elementType.getSource(), JSNamedType.StaticOrInstance.INSTANCE);
				JSGenericTypeImpl lhsType = new JSGenericTypeImpl(elementType.getSource(), suppossedArrayType);
				JSType arg = elementType instanceof JSArrayTypeImpl ? ((JSArrayTypeImpl) elementType).getType() : JSAnyType.get(getScope(), false);
				lhsType.addGenericArgument(arg);
				elementType = lhsType;
			}

			if(isEquivalentTo(elementType, processingContext))
			{
				return true;
			}

			// Ensures the already-compared check and the delegated call below receive a non-null
			// context.
			if(processingContext == null)
			{
				processingContext = new ProcessingContext();
			}

			final String lhsQualifiedName = JSTypeUtils.getQualifiedNameMatchingType(elementType, true);
			if(lhsQualifiedName != null)
			{
				final String thisQualifiedName = JSTypeUtils.getQualifiedNameMatchingType(this, true);
				if(JSTypeCastUtil.checkClassesAlreadyCompared(thisQualifiedName, lhsQualifiedName, processingContext))
				{
					return true;
				}
				// If resolving this type yields a different object, that resolved form decides
				// assignability instead of the base-type fallback at the end.
				final JSType resolved = TypeScriptTypeParser.buildResolvedType(this);
				if(resolved != this)
				{
					return resolved.isDirectlyAssignableType(elementType, processingContext);
				}
			}
		}
		else
		{
			if(elementType instanceof JSGenericTypeImpl)
			{
				if(!myType.isDirectlyAssignableType(((JSGenericTypeImpl) elementType).myType, processingContext))
				{
					return false;
				}
				final List<JSType> types = ((JSGenericTypeImpl) elementType).myArguments;
				final ListIterator<JSType> iterator = types.listIterator();
				boolean argumentsFit = true;
				// Arguments pair up by position; a candidate with fewer arguments fails the
				// pairing, and one with more is caught by the leftover check below.
				for(JSType type1 : myArguments)
				{
					argumentsFit &= (iterator.hasNext() && JSTypeUtils.areTypesCompatible(type1, iterator.next(), processingContext));
				}
				// When this type's source language is plain JS, only the base-type check above
				// matters and the argument result is not consulted.
				return getSource().getLanguage() == JSTypeSource.SourceLanguage.JS || (argumentsFit && !iterator.hasNext());
			}
			// A generic Vector accepts a non-generic candidate only if it is null or any, so a
			// plain Array, for example, is rejected before the base-type fallback.
			if(isGenericActionScriptVectorType(this))
			{
				if(!(elementType instanceof JSNullType) && !(elementType instanceof JSAnyType))
				{
					return false;
				}
			}
		}
		// Remaining cases, including TypeScript types with no matching qualified name or an
		// unchanged resolution, are decided by the base type alone.
		return myType.isDirectlyAssignableType(elementType, processingContext);
	}

	@Override
	public boolean isEquivalentTo(@Nullable JSType type, @Nullable final ProcessingContext context)
	{
		// Equivalence needs another generic type with an equivalent base and the same number of
		// pairwise equivalent arguments; any other kind of type is never equivalent.
		if(type instanceof JSGenericTypeImpl)
		{
			JSGenericTypeImpl withArgumentsType = (JSGenericTypeImpl) type;
			if(!myType.isEquivalentTo(withArgumentsType.myType, context))
			{
				return false;
			}
			Iterator<JSType> iterator = withArgumentsType.myArguments.iterator();
			for(JSType mArgument : myArguments)
			{
				if(!iterator.hasNext() || !mArgument.isEquivalentTo(iterator.next(), context))
				{
					return false;
				}
			}
			if(iterator.hasNext())
			{
				return false;
			}
			return true;
		}
		return false;
	}

	public static boolean isGenericActionScriptVectorType(@Nullable JSType type)
	{
		if(type == null)
		{
			return false;
		}
		if(type instanceof JSGenericTypeImpl && type.getSource().isEcma())
		{
			final JSGenericTypeImpl genericType = (JSGenericTypeImpl) type;
			String t = genericType.myType.getResolvedTypeText();
			// Matches only an Ecma-sourced generic whose base resolves to Vector and that has
			// exactly one argument.
			return "Vector".equals(t) && genericType.myArguments.size() == 1;
		}
		return false;
	}

	public JSType getType()
	{
		return myType;
	}

	public void addGenericArgument(JSType type)
	{
		myArguments.add(type);
	}

	@NotNull
	public List<JSType> getArguments()
	{
		// Returns the backing list itself, so edits made by the caller change this type.
		return myArguments;
	}
}
