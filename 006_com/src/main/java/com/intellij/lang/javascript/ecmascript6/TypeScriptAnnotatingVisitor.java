/*
 * TypeScript-specific annotator that extends the typed JavaScript visitor with extra checks on
 * each PSI element it visits: classes must implement every member of their interfaces, overrides
 * must stay type-compatible, ambient classes may not carry bodies or initializers, functions with
 * a return type must return, top-level modifiers are limited, and rest parameters must be arrays.
 * Most checks write straight to the inherited holder, while the override and unresolved-reference
 * paths also decide severity. resolveIsStrict is the shared rule that turns unresolved or mistyped
 * references into hard errors or softer unknown-symbol highlights. The inherited checkers are
 * rebuilt in initTypeCheckers so that type and signature checks use the TypeScript checkers.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageAnnotators;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.highlighting.JSFixFactory;
import com.intellij.lang.javascript.highlighting.JSSemanticHighlightingUtil;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSourceElement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptExportAssignment;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptImportStatement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSArrayTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;
import com.intellij.lang.javascript.psi.util.ControlFlowUtils;
import com.intellij.lang.javascript.validation.JSAnnotatingVisitor;
import com.intellij.lang.javascript.validation.JSAnnotatorProblemReporter;
import com.intellij.lang.javascript.validation.TypedJSAnnotatingVisitor;
import com.intellij.lang.javascript.validation.fixes.ReplacePsiElementFix;
import com.intellij.lang.typescript.psi.TypeScriptChangeUtil;
import com.intellij.lang.typescript.psi.TypeScriptPsiUtil;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.lang.typescript.validation.TypeScriptFunctionSignatureChecker;
import com.intellij.lang.typescript.validation.TypeScriptTypeChecker;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.ElementDescriptionUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.usageView.UsageViewTypeLocation;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TypeScriptAnnotatingVisitor extends TypedJSAnnotatingVisitor {

  @Override
  public void annotate(@NotNull final PsiElement psiElement, @NotNull final AnnotationHolder holder) {
    // When more than one annotator is registered for the TypeScript language, this visitor reports
    // nothing at all for the element.
    if (skipAnnotator()) return;
    super.annotate(psiElement, holder);
  }


  protected boolean skipAnnotator() {
    return LanguageAnnotators.INSTANCE.forKey(JavaScriptSupportLoader.TYPESCRIPT).size() > 1;
  }

  @Override
  protected void initTypeCheckers() {
    // The reporter is created first because both checkers are constructed around it, and the
    // signature checker also takes the type checker, so this order is required.
    myProblemReporter = new JSAnnotatorProblemReporter(myHolder);
    myTypeChecker = new TypeScriptTypeChecker(myProblemReporter);
    myFunctionSignatureChecker = new TypeScriptFunctionSignatureChecker(myTypeChecker, myProblemReporter);
  }

  @Override
  protected void checkImplementedMethods(final JSClass jsClass, final JSAnnotatingVisitor.ErrorReportingClient reportingClient) {
    // Builds two sets from the direct supers: the class hierarchy whose members count as already
    // implemented, and the interfaces whose members must be satisfied.
    final JSClass[] supers = jsClass.getSupers();
    final Collection<JSClass> classesInHierarchy = new ArrayList<JSClass>();
    classesInHierarchy.add(jsClass);
    Collection<TypeScriptInterface> implementedInterfaces = new ArrayList<TypeScriptInterface>();
    for (JSClass aSuper : supers) {
      // Interface supers, other than the one recognised as the Object interface, are expanded with
      // getNonStrictParents(aSuper, true), and only TypeScriptInterface results are kept; every
      // other super adds its parents to the hierarchy instead.
      if (aSuper instanceof TypeScriptInterface && !TypeScriptClassResolver.isObjectInterface(aSuper)) {
        for (JSClass interfaceSuper : TypeScriptUtil.getNonStrictParents(aSuper, true)) {
          if (interfaceSuper instanceof TypeScriptInterface) {
            implementedInterfaces.add((TypeScriptInterface)interfaceSuper);
          }
        }
      }
      else {
        classesInHierarchy.addAll(TypeScriptUtil.getNonStrictParents(aSuper, false));
      }
    }
    // The instance-side record type (false, as opposed to the static side) built over the whole
    // hierarchy, so members inherited from superclasses satisfy interface members too.
    JSRecordTypeImpl classType = TypeScriptTypeParser.buildTypeFromClass(jsClass, false, classesInHierarchy);
    JSTypeSource source = JSTypeSourceFactory.createTypeSource(jsClass);
    List<JSRecordTypeImpl.TypeMember> typeMembers = new ArrayList<JSRecordTypeImpl.TypeMember>();
    // LinkedHashMap keeps the reports in discovery order; each missing member maps to the name of
    // the first interface where it was found.
    Map<JSRecordTypeImpl.TypeMember, String> membersToImplement = new LinkedHashMap<JSRecordTypeImpl.TypeMember, String>();
    // Parameter names are gathered only for function members and are handed to the quick fix so
    // generated stubs can reuse them.
    Map<JSRecordTypeImpl.TypeMember, List<String>> parameterNames = new THashMap<JSRecordTypeImpl.TypeMember, List<String>>();
    for (TypeScriptInterface implementedInterface : implementedInterfaces) {
      final TypeScriptObjectType body = implementedInterface.getBody();
      if (body == null) continue;
      for (TypeScriptTypeMember typeMember : body.getTypeMembers()) {
        final JSRecordTypeImpl.TypeMember interfaceTypeMember = TypeScriptTypeParser.buildTypeMember(typeMember, source);
        if (interfaceTypeMember != null) {
          boolean memberIsAlreadyAdded = false;
          // Linear scan with isEquivalentTo, so a member declared identically in two interfaces,
          // e.g. a parent and a child interface, is reported once, under the interface met first.
          for (JSRecordTypeImpl.TypeMember member : membersToImplement.keySet()) {
            if (member != null && member.isEquivalentTo(interfaceTypeMember)) {
              memberIsAlreadyAdded = true;
              break;
            }
          }
          if (memberIsAlreadyAdded) continue;
          // One list is reused: it holds a single member, and the class type is tested against a
          // record type containing just that member, so each member is judged on its own.
          typeMembers.clear();
          typeMembers.add(interfaceTypeMember);
          // If the class type is not assignable to a type containing only this member, the member
          // is either missing from the class or has an incompatible type.
          if (!new JSRecordTypeImpl(source, typeMembers).isDirectlyAssignableType(classType, null)) {
            membersToImplement.put(interfaceTypeMember, implementedInterface.getName());
            if (typeMember instanceof TypeScriptFunction) {
              List<String> typeMemberParameterNames = new ArrayList<String>();
              for (JSParameter parameter : ((TypeScriptFunction)typeMember).getParameters()) {
                typeMemberParameterNames.add(parameter.getName());
              }
              parameterNames.put(interfaceTypeMember, typeMemberParameterNames);
            }
          }
        }
      }
    }

    if (!membersToImplement.isEmpty()) {
      // A single fix covering all missing members is created once and attached to every report.
      IntentionAction fix = JSFixFactory.getInstance().typeScriptImplementMethodsFix(jsClass, membersToImplement.keySet(), parameterNames);
      for (Map.Entry<JSRecordTypeImpl.TypeMember, String> entry : membersToImplement.entrySet()) {
        String interfaceName = entry.getValue();
        String message = null;
        final JSRecordTypeImpl.TypeMember memberToImplement = entry.getKey();
        // A property signature whose type is a function type gets the method message, other
        // properties the property message; call and index signatures have their own messages, and
        // any other member kind leaves the message null.
        if (memberToImplement instanceof JSRecordTypeImpl.PropertySignature) {
          final String messageId = ((JSRecordTypeImpl.PropertySignature)memberToImplement).type instanceof JSFunctionTypeImpl
                                   ? "javascript.validation.message.interface.method.not.implemented"
                                   : "javascript.validation.message.interface.property.not.implemented";
          message = JSBundle.message(messageId, ((JSRecordTypeImpl.PropertySignature)memberToImplement).name, interfaceName);
        }
        else if (memberToImplement instanceof JSRecordTypeImpl.CallSignature) {
          message = JSBundle.message("javascript.validation.message.interface.call.signature.not.implemented", interfaceName);
        }
        else if (memberToImplement instanceof JSRecordTypeImpl.IndexSignature) {
          message = JSBundle.message("javascript.validation.message.interface.index.signature.not.implemented", interfaceName);
        }
        // Every report is anchored on the class name identifier, not on the interface.
        reportingClient.reportError(jsClass.findNameIdentifier(), message, JSAnnotatingVisitor.ErrorReportingClient.ProblemKind.ERROR, fix);
      }
    }
  }

  @Override
  public void visitJSReferenceExpression(final JSReferenceExpression node) {
    super.visitJSReferenceExpression(node);
    final PsiElement parent = node.getParent();
    // Continues only when this reference is the name identifier of its parent declaration, i.e. it
    // names the declaration rather than using it.
    if (!(parent instanceof JSNamedElement)) return;
    final JSNamedElement namedElement = (JSNamedElement)parent;
    final ASTNode nameIdentifier = namedElement.findNameIdentifier();
    if (nameIdentifier == null || nameIdentifier.getPsi() != node) return;
    if (parent instanceof JSFunction) {
      final JSFunction function = (JSFunction)parent;
      // A constructor declared directly in a class may not declare a return type in the TypeScript
      // dialect; the error marks the return type element.
      if (function.isConstructor() && function.getParent() instanceof JSClass) {
        final PsiElement returnTypeElement = function.getReturnTypeElement();
        if (returnTypeElement != null && DialectDetector.isTypeScript(node)) {
          myHolder.createErrorAnnotation(returnTypeElement, JSBundle.message("js.constructor.cant.have.return.type"));
        }
      }
    }
  }

  @Override
  public void visitTypeScriptPropertySignature(TypeScriptPropertySignature propertySignature) {
    JSSemanticHighlightingUtil.highlight(propertySignature, myHighlighter, myHolder);
  }

  @Override
  public void visitTypeScriptFunctionSignature(final TypeScriptFunctionSignature functionSignature) {
    JSSemanticHighlightingUtil.highlight(functionSignature, myHighlighter, myHolder);
  }

  @Override
  protected boolean suggestCreateVarFromUsage(final JSReferenceExpression node) {
    // Never offers creating a variable from an unresolved usage in TypeScript.
    return false;
  }

  @Override
  protected void checkMissedSuperCall(JSReferenceExpression node, JSFunction constructor, JSClass jsClass) {
    // Overload declarations of a constructor are skipped, because the missed-super-call check
    // applies only to the implementing constructor.
    if (constructor instanceof TypeScriptFunction && ((TypeScriptFunction)constructor).isOverloadDeclaration()) return;
    super.checkMissedSuperCall(node, constructor, jsClass);
  }

  @Override
  protected void checkOverriddenMethods(final JSClass aClass) {
    // Instance side and constructor (static) side are built from the class alone, so only members
    // declared in the class are compared against each parent.
    final JSRecordTypeImpl aClassInstanceType = 
      TypeScriptTypeParser.buildTypeFromClass(aClass, false, Collections.singleton(aClass));
    final JSRecordTypeImpl aClassConstructorType = 
      TypeScriptTypeParser.buildTypeFromClass(aClass, true, Collections.singleton(aClass));
    // For an interface the parent walk takes the true flag, for a class false; the class itself
    // can appear in the result and is skipped.
    for (JSClass parentClass : TypeScriptUtil.getNonStrictParents(aClass, aClass instanceof TypeScriptInterface)) {
      if (parentClass == aClass) continue;
      checkOverloads(aClass, aClassInstanceType, parentClass, false);
      checkOverloads(aClass, aClassConstructorType, parentClass, true);
    }
  }

  /**
   * For each property of the parent's type on the given side, looks up the same name in the
   * child's type; when the child's type cannot be assigned to the parent's, every same-named child
   * member on that side gets an error. Example: parent foo(): string and child foo(): number,
   * number is not assignable to string, so the child's foo name is marked.
   */
  private void checkOverloads(JSClass aClass, JSRecordTypeImpl aClassType, JSClass parentClass, boolean isStatic) {
    final JSRecordTypeImpl parentClassInstanceType = 
      TypeScriptTypeParser.buildTypeFromClass(parentClass, isStatic, Collections.singleton(parentClass));
    for (JSRecordTypeImpl.TypeMember parentClassTypeMember : parentClassInstanceType.getTypeMembers()) {
      if (!(parentClassTypeMember instanceof JSRecordTypeImpl.PropertySignature)) continue;
      final JSRecordTypeImpl.PropertySignature parentClassPropertySignature = (JSRecordTypeImpl.PropertySignature)parentClassTypeMember;
      final String name = parentClassPropertySignature.getName();
      final JSRecordTypeImpl.PropertySignature aClassPropertySignature = aClassType.findPropertySignature(name);
      if (aClassPropertySignature == null) continue;
      final JSType type = parentClassPropertySignature.getType();
      // A parent property with no known type is never compared, so it produces no error.
      if (type != null && !type.isDirectlyAssignableType(aClassPropertySignature.getType(), null)) {
        for (JSNamedElement classMember : TypeScriptUtil.getClassMembers(aClass)) {
          if (!name.equals(classMember.getName())) continue;
          boolean isStaticMember = false;
          if (classMember instanceof JSAttributeListOwner) {
            final JSAttributeList attributeList = ((JSAttributeListOwner)classMember).getAttributeList();
            isStaticMember = attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.STATIC);
          }
          // Filters by static modifier so that an instance-side conflict does not mark a static
          // member of the same name, and the reverse.
          if (isStaticMember != isStatic) continue;
          final ASTNode nameIdentifier = classMember.findNameIdentifier();
          if (nameIdentifier == null) continue;
          JSAnnotatorProblemReporter.createErrorAnnotation(nameIdentifier.getPsi(),
                                                           JSBundle.message("javascript.validation.message.incompatible.override", parentClass.getName()),
                                                           ProblemHighlightType.GENERIC_ERROR, myHolder);
        }
      }
    }
  }

  @Override
  protected boolean needsInitializer(final JSParameter parameter) {
    // Rest and optional parameters never need an initializer; every other parameter does.
    return !(parameter.isRest() || parameter.isOptional());
  }

  @Override
  public ProblemHighlightType getUnresolvedReferenceHighlightType(@NotNull final JSReferenceExpression node) {
    // References that resolve strictly are hard errors when unresolved; the rest fall back to the
    // inherited severity.
    if (resolveIsStrict(node)) {
      return ProblemHighlightType.ERROR;
    }
    return super.getUnresolvedReferenceHighlightType(node);
  }

  /**
   * Strict means the name must exist: unqualified names, this/super qualifiers, and qualifiers
   * resolving to a module or import statement. Otherwise the qualifier's type decides: null gives
   * false, and a type is strict only when explicitly declared and free of any. Example: x.foo with
   * x declared as Foo is strict; with x of type any, or of inferred type, it is not.
   */
  public static boolean resolveIsStrict(JSReferenceExpression node) {
    final JSExpression qualifier = node.getQualifier();
    if (qualifier instanceof JSThisExpression || qualifier instanceof JSSuperExpression || qualifier == null) return true;
    if (qualifier instanceof JSReferenceExpression) {
      PsiElement resolve = ((JSReferenceExpression)qualifier).resolve();
      if (resolve instanceof TypeScriptModule || resolve instanceof TypeScriptImportStatement) return true;
    }
    final JSType jsType = JSResolveUtil.getExpressionJSType(qualifier);
    if (jsType == null) return false;
    return jsType.getSource().isExplicitlyDeclared() && !JSTypeUtils.hasAnyType(jsType);
  }

  @Override
  protected ProblemHighlightType getHighlightTypeForTypeOrSignatureProblem(@NotNull final PsiElement node) {
    PsiElement resolveAnchor = node;
    // For a call, strictness is judged on the called method expression rather than on the call
    // itself.
    if (node instanceof JSCallExpression) {
      resolveAnchor = ((JSCallExpression)node).getMethodExpression();
    }
    if (resolveAnchor instanceof JSReferenceExpression && !resolveIsStrict((JSReferenceExpression)resolveAnchor)) {
      // A non-strict reference softens the problem to an unknown-symbol highlight; anything else,
      // including elements that are not references, is a generic error.
      return ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
    }
    return ProblemHighlightType.GENERIC_ERROR;
  }

  @Override
  protected void checkExtendsRef(final JSClass jsClass, final JSClass referencedClass, final JSReferenceExpression expr) {
    // Only a class extending an interface is reported here; the inherited extends-reference check
    // is replaced entirely, not extended.
    if (!jsClass.isInterface() && referencedClass.isInterface()) {
      myHolder.createErrorAnnotation(expr, JSBundle.message("javascript.validation.message.class.name.expected.here"));
    }
  }

  @Override
  public void visitTypeScriptImportStatement(final TypeScriptImportStatement importStatement) {
    final JSExpression expression = importStatement.findReferenceExpression();
    if (expression instanceof JSLiteralExpression) {
      // Quotes are stripped first, so a reference such as "./a.ts" is matched by its text ending
      // in .ts; only literal references are checked.
      String moduleRef = StringUtil.stripQuotesAroundValue(expression.getText());
      if (moduleRef.endsWith(".ts")) {
        myHolder.createErrorAnnotation(expression, JSBundle.message("typescript.validation.module.reference.with.extension"));
      }
    }
    super.visitTypeScriptImportStatement(importStatement);
  }

  @Override
  public void visitJSFunctionDeclaration(JSFunction node) {
    PsiElement parent = node.getParent();
    // A function declared directly in an ambient TypeScript class must not have a body; the error
    // marks the function name.
    if (parent instanceof TypeScriptClass && TypeScriptPsiUtil.isAmbientDeclaration(parent) && node.getBody().length > 0) {
      JSAnnotatorProblemReporter.createErrorAnnotation(
        node.getNameIdentifier(),
        JSBundle.message("javascript.ambient.declaration.should.have.no.body"),
        ProblemHighlightType.GENERIC_ERROR,
        myHolder
      );
    }
    checkTypeScriptFunction(node);
    super.visitJSFunctionDeclaration(node);
  }

  @Override
  public void visitJSFunctionExpression(JSFunctionExpression node) {
    checkTypeScriptFunction(node);
    super.visitJSFunctionExpression(node);
  }

  /**
   * Applies only when a return type is written and is neither void nor any. The function needs a
   * non-empty body with no return statement anywhere in its first element, and that element must
   * be able to complete normally. Example: f(): number { } is marked on its type, while f():
   * number { throw e; } is not, since it cannot complete normally.
   */
  private void checkTypeScriptFunction(JSFunction function) {
    final PsiElement typeElement = function.getReturnTypeElement();
    final JSType returnType = function.getReturnType();
    if (typeElement != null && !(returnType instanceof JSVoidType) && !(returnType instanceof JSAnyType)) {
      final JSSourceElement[] body = function.getBody();
      if (body.length > 0 && !ControlFlowUtils.elementContainsReturn(body[0])) {
        if (body[0] instanceof JSStatement && ControlFlowUtils.statementMayCompleteNormally((JSStatement)body[0])) {
          myHolder.createErrorAnnotation(typeElement, JSBundle.message("javascript.validation.message.return.statement.required"));
        }
      }
    }
  }

  @Override
  public void visitJSAttributeList(final JSAttributeList attributeList) {
    // The grandparent is the container of the declaration that owns this attribute list, so this
    // matches declarations placed directly in a file or module.
    final PsiElement grandParent = attributeList.getParent().getParent();
    if (grandParent instanceof TypeScriptModule || grandParent instanceof JSFile) {
      for (ASTNode modifierNode : attributeList.getNode().getChildren(JSTokenTypes.MODIFIERS)) {
        IElementType type = modifierNode.getElementType();
        // At that level only export and declare are accepted; any other modifier, such as public
        // on a top-level class, is marked individually.
        if (type != JSTokenTypes.EXPORT_KEYWORD && type != JSTokenTypes.DECLARE_KEYWORD) {
          myHolder.createErrorAnnotation(modifierNode,
                                         JSBundle.message("typescript.validation.message.invalid.module.member.modifier", modifierNode.getText()));
        }
      }
    }
    super.visitJSAttributeList(attributeList);
  }

  @Override
  protected void validateRestParameterType(JSParameter parameter) {
    // A rest parameter with no written type is accepted; the written type is cast to a TypeScript
    // type, so the type element must be one.
    final PsiElement typeElement = parameter.getTypeElement();
    if (typeElement != null) {
      final JSType type = TypeScriptTypeParser.buildTypeFromTypeScript((TypeScriptType)typeElement);
      if (!JSTypeUtils.isArrayType(type)) {
        // The fix replaces the written type with the array of that type, rendered as code text,
        // keeping the original type source.
        String newTypeText = new JSArrayTypeImpl(type, type.getSource()).getTypeText(JSType.TypeTextFormat.CODE);
        ReplacePsiElementFix fix = new ReplacePsiElementFix(typeElement, TypeScriptChangeUtil.createTypeFromText(parameter.getProject(), newTypeText), "typescript.validation.message.unexpected.type.for.rest.parameter.fix");
        myHolder.createErrorAnnotation(typeElement, JSBundle.message("typescript.validation.message.unexpected.type.for.rest.parameter")).registerFix(fix);
      }
    }
  }

  @Override
  public void visitJSClass(final JSClass aClass) {
    final PsiElement parent = aClass.getParent();
    // Classes may appear only directly in a file or a module; elsewhere the error goes on the
    // first child, described by element kind, e.g. class or interface.
    if (!(parent instanceof JSFile || parent instanceof TypeScriptModule)) {
      final String message = JSBundle.message("typescript.validation.message.class.invalid.context",
                                             ElementDescriptionUtil.getElementDescription(aClass,
                                                                                          UsageViewTypeLocation.INSTANCE));
      myHolder.createErrorAnnotation(aClass.getFirstChild(), message);
    }
    super.visitJSClass(aClass);
  }

  @Override
  public void visitJSVariable(final JSVariable variable) {
    final PsiElement grandParent = variable.getParent().getParent();
    // A variable whose grandparent is an ambient TypeScript class, such as a field inside a class
    // declared with declare, must not have an initializer; the error marks the initializer.
    if (grandParent instanceof TypeScriptClass && TypeScriptPsiUtil.isAmbientDeclaration(grandParent) && variable.getInitializer() != null) {
      JSAnnotatorProblemReporter.createErrorAnnotation(
        variable.getInitializer(),
        JSBundle.message("javascript.ambient.declaration.should.have.no.initializer"),
        ProblemHighlightType.GENERIC_ERROR,
        myHolder
      );
    }
    super.visitJSVariable(variable);
  }

  @Override
  public void visitTypeScriptExportAssignment(final TypeScriptExportAssignment exportAssignment) {
    final PsiElement parent = exportAssignment.getParent();
    // Export assignments are rejected inside internal modules, which is what isInternal reports;
    // the inherited checks still run afterwards.
    if (parent instanceof TypeScriptModule && ((TypeScriptModule)parent).isInternal()) {
      JSAnnotatorProblemReporter.createErrorAnnotation(
        exportAssignment,
        JSBundle.message("typescript.export.assignment.cannot.be.used.in.internal.modules"),
        ProblemHighlightType.GENERIC_ERROR,
        myHolder
      );
    }
    super.visitTypeScriptExportAssignment(exportAssignment);
  }
}
