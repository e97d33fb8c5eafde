/*
 * Declares, as shared constants, the node types of declarations and related constructs of
 * JavaScript, ActionScript and TypeScript. Each pairs a debug name with a constructor reference
 * for its PSI class. JSParserDefinitionBase.createElement sees these as JSStubElementType and
 * calls construct on them. Most entries use the two-argument form; three are JSClassElementType,
 * and two also pass stub factories.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptCallSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptClassImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptEnumImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionSignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptFunctionTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptInterfaceImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptModuleImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.JSTraitImpl;
import com.intellij.lang.javascript.psi.impl.JSAttributeImpl;
import com.intellij.lang.javascript.psi.impl.JSAttributeListImpl;
import com.intellij.lang.javascript.psi.impl.JSClassImpl;
import com.intellij.lang.javascript.psi.impl.JSFunctionExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.impl.JSImportStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSIncludeDirectiveImpl;
import com.intellij.lang.javascript.psi.impl.JSNamespaceDeclarationImpl;
import com.intellij.lang.javascript.psi.impl.JSPackageStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSParameterImpl;
import com.intellij.lang.javascript.psi.impl.JSParameterListImpl;
import com.intellij.lang.javascript.psi.impl.JSReferenceListImpl;
import com.intellij.lang.javascript.psi.impl.JSUseNamespaceDirectiveImpl;
import com.intellij.lang.javascript.psi.impl.JSVarStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSVariableImpl;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptFunctionSignatureStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptModuleStub;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptFunctionSignatureStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptModuleStubImpl;
import com.intellij.lang.javascript.types.JSClassElementType;

/**
 * The node types of declarations, which the stub tree may keep. Types without a stub class of
 * their own make PSI from nodes only.
 */
public interface JSStubElementTypes {
  /**
   * The three class-like types use JSClassElementType instead of the plain stub type, and each
   * passes the constructor of its own PSI class.
   */
  JSStubElementType CLASS = new JSClassElementType("CLASS", JSClassImpl::new);
  /**
   * Function declarations and function expressions have separate types, so the node type alone
   * tells them apart.
   */
  JSStubElementType FUNCTION_DECLARATION = new JSStubElementType<>("FUNCTION_DECLARATION", JSFunctionImpl::new);
  JSStubElementType FUNCTION_EXPRESSION = new JSStubElementType<>("FUNCTION_EXPRESSION", JSFunctionExpressionImpl::new);
  /**
   * The statement and the single variable are separate types with separate PSI classes.
   */
  JSStubElementType VAR_STATEMENT = new JSStubElementType<>("VAR_STATEMENT", JSVarStatementImpl::new);
  JSStubElementType VARIABLE = new JSStubElementType<>("VARIABLE", JSVariableImpl::new);
  /**
   * Typed with its stub and PSI interfaces, unlike the raw types around it, so callers get
   * JSParameterStub and JSParameter without casts.
   */
  JSStubElementType<JSParameterStub, JSParameter> FORMAL_PARAMETER =
    new JSStubElementType<>("FORMAL_PARAMETER", JSParameterImpl::new);
  JSStubElementType PARAMETER_LIST = new JSStubElementType<>("PARAMETER_LIST", JSParameterListImpl::new);
  /**
   * A list and its single entries again have separate types.
   */
  JSStubElementType ATTRIBUTE_LIST = new JSStubElementType<>("ATTRIBUTE_LIST", JSAttributeListImpl::new);
  JSStubElementType ATTRIBUTE = new JSStubElementType<>("ATTRIBUTE", JSAttributeImpl::new);
  JSStubElementType PACKAGE_STATEMENT = new JSStubElementType<>("PACKAGE_STATEMENT", JSPackageStatementImpl::new);
  JSStubElementType IMPORT_STATEMENT = new JSStubElementType<>("IMPORT_STATEMENT", JSImportStatementImpl::new);
  JSStubElementType INCLUDE_DIRECTIVE = new JSStubElementType<>("INCLUDE_DIRECTIVE", JSIncludeDirectiveImpl::new);
  JSStubElementType USE_NAMESPACE_DIRECTIVE = new JSStubElementType<>("USE_NAMESPACE_DIRECTIVE", JSUseNamespaceDirectiveImpl::new);
  JSStubElementType NAMESPACE_DECLARATION = new JSStubElementType<>("NAMESPACE_DECLARATION", JSNamespaceDeclarationImpl::new);
  /**
   * Both reference lists build JSReferenceListImpl; only the node type, EXTENDS_LIST or
   * IMPLEMENTS_LIST, tells which clause a list stands for.
   */
  JSStubElementType EXTENDS_LIST = new JSStubElementType<>("EXTENDS_LIST", JSReferenceListImpl::new);
  JSStubElementType IMPLEMENTS_LIST = new JSStubElementType<>("IMPLEMENTS_LIST", JSReferenceListImpl::new);
  JSStubElementType TRAIT = new JSStubElementType<>("TRAIT", JSTraitImpl::new);

  /**
   * The TypeScript types start here and are built the same way as the ones above.
   */
  JSStubElementType FUNCTION_TYPE = new JSStubElementType<>("FUNCTION_TYPE", TypeScriptFunctionTypeImpl::new);
  JSStubElementType CALL_SIGNATURE = new JSStubElementType<>("CALL_SIGNATURE", TypeScriptCallSignatureImpl::new);
  /**
   * Passes two more factories besides the PSI one; both are
   * TypeScriptFunctionSignatureStubImpl::new, and Java picks for each the stub constructor whose
   * parameters match that argument's functional type.
   */
  JSStubElementType<TypeScriptFunctionSignatureStub, TypeScriptFunctionSignature> FUNCTION_SIGNATURE =
    new JSStubElementType<>("FUNCTION_SIGNATURE", TypeScriptFunctionSignatureImpl::new, TypeScriptFunctionSignatureStubImpl::new,
                            TypeScriptFunctionSignatureStubImpl::new);
  /**
   * Class and interface share JSClassElementType with CLASS and differ only in the PSI class they
   * make.
   */
  JSStubElementType TYPESCRIPT_CLASS = new JSClassElementType("TYPESCRIPT_CLASS", TypeScriptClassImpl::new);
  JSStubElementType TYPESCRIPT_INTERFACE = new JSClassElementType("TYPESCRIPT_INTERFACE", TypeScriptInterfaceImpl::new);
  /**
   * Built like FUNCTION_SIGNATURE, with TypeScriptModuleStubImpl supplying both stub factories.
   */
  JSStubElementType<TypeScriptModuleStub, TypeScriptModule> TYPESCRIPT_MODULE =
    new JSStubElementType<>("TYPESCRIPT_MODULE", TypeScriptModuleImpl::new, TypeScriptModuleStubImpl::new, TypeScriptModuleStubImpl::new);
  JSStubElementType TYPESCRIPT_ENUM = new JSStubElementType<>("TYPESCRIPT_ENUM", TypeScriptEnumImpl::new);
  JSStubElementType TYPESCRIPT_FUNCTION = new JSStubElementType<>("TYPESCRIPT_FUNCTION", TypeScriptFunctionImpl::new);
  /**
   * The TypeScript function, function expression and signature are distinct objects from the plain
   * JavaScript types, so a test against FUNCTION_DECLARATION does not match a TypeScript function.
   */
  JSStubElementType TYPESCRIPT_FUNCTION_EXPRESSION = new JSStubElementType<>("TYPESCRIPT_FUNCTION_EXPRESSION", TypeScriptFunctionExpressionImpl::new);
}
