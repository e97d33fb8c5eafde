/*
 * Declares the node types that give TypeScript parameters, variables, modules, imports, export
 * assignments and type syntax their PSI classes. A stub type takes a debug name, a PSI constructor
 * from an AST node and, for most, two stub factories. The first factory builds a stub from the PSI
 * element, its parent stub and the type; the second rebuilds it from the stub input, the parent
 * and the type. The two composite types only construct PSI from a node and get no stubs. As
 * interface constants, each type is created once, when the interface is initialized.
 */
package com.intellij.lang.typescript;

import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptSingleType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptExportAssignmentImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptImplicitModuleImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptImportStatementImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptObjectTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptParameterImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptPropertySignatureImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptSingleTypeImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeArgumentListImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeParameterImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptTypeParameterListImpl;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptVariableImpl;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptExportAssignmentStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptObjectTypeStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptPropertySignatureStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptSingleTypeStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptTypeArgumentListStub;
import com.intellij.lang.javascript.psi.stubs.TypeScriptTypeParameterListStub;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptExportAssignmentStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptObjectTypeStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptPropertySignatureStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptSingleTypeStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptTypeArgumentListStubImpl;
import com.intellij.lang.javascript.psi.stubs.impl.TypeScriptTypeParameterListStubImpl;
import com.intellij.psi.tree.IElementType;

/**
 * The node types of TypeScript declarations and types.
 */
public interface TypeScriptElementTypes {
  /**
   * Only the name and PSI constructor are given here, unlike the types further down that pass
   * their own stub factories.
   */
  JSStubElementType<JSParameterStub, JSParameter> TYPESCRIPT_PARAMETER =
    new JSStubElementType<>("TYPESCRIPT_PARAMETER", TypeScriptParameterImpl::new);
  /**
   * Declared without type arguments, so users of this constant get no typed stub or PSI and must
   * cast.
   */
  JSStubElementType TYPESCRIPT_VARIABLE = new JSStubElementType<>("TYPESCRIPT_VARIABLE", TypeScriptVariableImpl::new);
  /**
   * Typed with the implicit module's stub and PSI interfaces, written with full names because they
   * are not imported.
   */
  JSStubElementType<com.intellij.lang.javascript.psi.stubs.TypeScriptImplicitModuleStub, com.intellij.lang.javascript.psi.ecma6.TypeScriptImplicitModule> IMPLICIT_MODULE =
    new JSStubElementType<>("IMPLICIT_MODULE", TypeScriptImplicitModuleImpl::new);
  /**
   * An anonymous subclass supplies construct, which wraps the AST node in the import statement's
   * PSI; no stub is ever made for it.
   */
  IElementType IMPORT_STATEMENT = new JSCompositeElementType("TYPESCRIPT_IMPORT_STATEMENT") {
    @Override
    public TypeScriptImportStatementImpl construct(com.intellij.lang.ASTNode node) {
      return new TypeScriptImportStatementImpl(node);
    }
  };
  /**
   * The stub keeps the exported value taken from the PSI, so the value can be read from the stub.
   * The rebuilding side uses the stub class's constructor taking (input, parent, type).
   */
  JSStubElementType<TypeScriptExportAssignmentStub, TypeScriptExportAssignment> EXPORT_ASSIGNMENT =
    new JSStubElementType<>("EXPORT_ASSIGNMENT", TypeScriptExportAssignmentImpl::new,
                            (psi, parent, type) -> new TypeScriptExportAssignmentStubImpl(psi.getExportedValue(), parent, type),
                            TypeScriptExportAssignmentStubImpl::new);
  /**
   * The object type stub holds no data of its own: both factories make a stub from just the parent
   * and type, and the input is never read. Adding a stored field would mean changing both
   * factories together.
   */
  JSStubElementType<TypeScriptObjectTypeStub, TypeScriptObjectType> OBJECT_TYPE =
    new JSStubElementType<>("OBJECT_TYPE", TypeScriptObjectTypeImpl::new,
                            (psi, parent, type) -> new TypeScriptObjectTypeStubImpl(parent, type),
                            (in, parent, type) -> new TypeScriptObjectTypeStubImpl(parent, type));
  /**
   * Both factories are constructor references, so the stub class needs one constructor matching
   * (psi, parent, type) and one matching (input, parent, type).
   */
  JSStubElementType<TypeScriptPropertySignatureStub, TypeScriptPropertySignature> PROPERTY_SIGNATURE =
    new JSStubElementType<>("PROPERTY_SIGNATURE", TypeScriptPropertySignatureImpl::new, TypeScriptPropertySignatureStubImpl::new,
                            TypeScriptPropertySignatureStubImpl::new);
  /**
   * The stub stores the type's qualified name, taken from the PSI when the stub is built.
   */
  JSStubElementType<TypeScriptSingleTypeStub, TypeScriptSingleType> SINGLE_TYPE =
    new JSStubElementType<>("SINGLE_TYPE", TypeScriptSingleTypeImpl::new,
                            (psi, parent, type) -> new TypeScriptSingleTypeStubImpl(psi.getQualifiedTypeName(), parent, type),
                            TypeScriptSingleTypeStubImpl::new);
  /**
   * Like OBJECT_TYPE, both factories build an empty stub and read nothing from the input.
   */
  JSStubElementType<TypeScriptTypeArgumentListStub, TypeScriptTypeArgumentList> TYPE_ARGUMENT_LIST =
    new JSStubElementType<>("TYPE_ARGUMENT_LIST", TypeScriptTypeArgumentListImpl::new,
                            (psi, parent, type) -> new TypeScriptTypeArgumentListStubImpl(parent, type),
                            (in, parent, type) -> new TypeScriptTypeArgumentListStubImpl(parent, type));
  /**
   * Also an empty stub on both sides, built from only the parent and type.
   */
  JSStubElementType<TypeScriptTypeParameterListStub, TypeScriptTypeParameterList> TYPE_PARAMETER_LIST =
    new JSStubElementType<>("TYPE_PARAMETER_LIST", TypeScriptTypeParameterListImpl::new,
                            (psi, parent, type) -> new TypeScriptTypeParameterListStubImpl(parent, type),
                            (in, parent, type) -> new TypeScriptTypeParameterListStubImpl(parent, type));
  /**
   * Unlike TYPE_PARAMETER_LIST, a type parameter node gets no stub of its own and is always built
   * from the AST.
   */
  IElementType TYPE_PARAMETER = new JSCompositeElementType("TYPE_PARAMETER") {
    @Override
    public TypeScriptTypeParameterImpl construct(com.intellij.lang.ASTNode node) {
      // Gives each TYPE_PARAMETER node its PSI wrapper.
      return new TypeScriptTypeParameterImpl(node);
    }
  };
}
