/*
 * Provides the base for types identified by a name, together with the factory that turns a name
 * string plus a source into a concrete type. createType checks several cases in turn. It handles
 * the any type, dialect-specific name mapping, ActionScript fixed-element Vector names and special
 * named types. It then strips suffixes that mark the static or instance side and builds a
 * JSTypeImpl.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public abstract class JSNamedType extends JSTypeBaseImpl
{
	private static final String PROTOTYPE_SUFFIX = ".prototype";
	protected static final String STATIC_SUFFIX = "^s";
	private static final String PROTOTYPE_CONSTRUCTOR_SUFFIX = PROTOTYPE_SUFFIX + ".constructor"; // assuming static if we see this one
	public static final char QUOTE_ESCAPE_MARK = 'q';
	/**
	 * The sequence ^q inside a type name stands for a double quote, and createType turns it back
	 * into one.
	 */
	public static final String QUOTE_ESCAPE = "^" + Character.toString(QUOTE_ESCAPE_MARK);
	private final StaticOrInstance myStaticOrInstance;

	public enum StaticOrInstance
	{
		STATIC, INSTANCE, UNKNOWN
	}

	protected JSNamedType(JSTypeSource source, final StaticOrInstance staticOrInstance)
	{
		super(source);
		myStaticOrInstance = staticOrInstance;
	}

	public StaticOrInstance isStaticOrInstance()
	{
		return myStaticOrInstance;
	}

	/** The members of the class or interface the name resolves to; none where the type has no source element to resolve from. */
	@Override
	public com.intellij.lang.javascript.psi.JSRecordType asRecordType()
	{
		return getSource().getSourceElement() == null ? super.asRecordType() : TypeScriptTypeParser.buildResolvedType(this);
	}

	@NotNull
	public static JSType createType(@NotNull String typeName, @NotNull JSTypeSource source, final @NotNull StaticOrInstance staticOrInstance)
	{
		// The name * means any in every dialect, while the word any is special only in TypeScript.
		if("*".equals(typeName) || (source.getLanguage() == JSTypeSource.SourceLanguage.TS && "any".equals(typeName)))
		{
			return JSAnyType.get(source.getScope(), true);
		}
		if(source.getLanguage() != JSTypeSource.SourceLanguage.AS && source.getLanguage() != JSTypeSource.SourceLanguage.TS)
		{
			typeName = JSTypeEvaluateManager.getInstanceNameByType(typeName);
		}
		PsiFile scope = source.getScope();
		// When the scope is not its own original file, the source is rebuilt around the original
		// file, keeping the element, language and declared flag.
		if(scope != null && scope != scope.getOriginalFile())
		{
			source = new JSTypeSource(scope.getOriginalFile(), source.getSourceElement(), source.getLanguage(), source.isExplicitlyDeclared());
		}

		if(source.getLanguage() == JSTypeSource.SourceLanguage.AS)
		{
			// Vector$ names stand for a Vector with a fixed element type
			JSType instanceType = null;
			if("Vector$object".equals(typeName))
			{
				instanceType = JSNamedType.createType("Object", source, StaticOrInstance.INSTANCE);
			}
			if("Vector$int".equals(typeName))
			{
				instanceType = JSNamedType.createType("int", source, StaticOrInstance.INSTANCE);
			}
			if("Vector$uint".equals(typeName))
			{
				instanceType = JSNamedType.createType("uint", source, StaticOrInstance.INSTANCE);
			}
			if("Vector$double".equals(typeName))
			{
				instanceType = JSNamedType.createType("Number", source, StaticOrInstance.INSTANCE);
			}
			// For example, Vector$double becomes Vector with argument Number; the Vector base
			// keeps the requested static or instance kind, while the element is always an instance
			// type.
			if(instanceType != null)
			{
				JSGenericTypeImpl vectorInstance = new JSGenericTypeImpl(source, createType("Vector", source, staticOrInstance));
				vectorInstance.addGenericArgument(instanceType);
				return vectorInstance;
			}
		}

		// Special names are looked up before quote unescaping and suffix stripping, so they see
		// the raw name.
		JSType specialType = JSSpecialNamedTypeImpl.getSpecialType(typeName, source, staticOrInstance);
		if(specialType != null)
		{
			return specialType;
		}

		typeName = typeName.replace(QUOTE_ESCAPE, "\"");

		StaticOrInstance actualStaticOrInstance = staticOrInstance;
		// Suffixes are checked in this order: Foo^s and Foo.prototype.constructor give Foo as
		// static, and Foo.prototype gives Foo as instance; the constructor form does not end with
		// .prototype, so it reaches its own branch.
		if(typeName.endsWith(JSNamedType.STATIC_SUFFIX))
		{
			typeName = typeName.substring(0, typeName.length() - JSNamedType.STATIC_SUFFIX.length());
			actualStaticOrInstance = StaticOrInstance.STATIC;
		}
		else if(typeName.endsWith(PROTOTYPE_SUFFIX))
		{
			typeName = typeName.substring(0, typeName.length() - PROTOTYPE_SUFFIX.length());
			actualStaticOrInstance = StaticOrInstance.INSTANCE;
		}
		else if(typeName.endsWith(PROTOTYPE_CONSTRUCTOR_SUFFIX))
		{
			typeName = typeName.substring(0, typeName.length() - PROTOTYPE_CONSTRUCTOR_SUFFIX.length());
			actualStaticOrInstance = StaticOrInstance.STATIC;
		}

		// Without a recognised suffix, the caller's static or instance kind is kept.
		return new JSTypeImpl(typeName, source, actualStaticOrInstance);
	}
}
