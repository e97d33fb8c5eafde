/*
 * Quick fix that writes stub implementations of given TypeScript interface members into a class.
 * Members are split into plain properties and function-typed properties; any member that is not a
 * property signature is ignored. Each member is turned into source text, parsed as a TypeScript
 * class member and inserted after the class's opening brace. Insertions are chained, so the
 * properties come first and the methods follow, each group in the set's iteration order. Parameter
 * names come from the supplied map because the function types carry only parameter types.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptImplementMethodsFix extends LocalQuickFixAndIntentionActionOnPsiElement {
  private final Set<JSRecordTypeImpl.TypeMember> myMembersToImplement;
  private final Map<JSRecordTypeImpl.TypeMember, List<String>> myParameterNames;

  public TypeScriptImplementMethodsFix(JSClass anchor,
                                       Set<JSRecordTypeImpl.TypeMember> membersToImplement,
                                       Map<JSRecordTypeImpl.TypeMember, List<String>> parameterNames) {
    super(anchor);
    myMembersToImplement = membersToImplement;
    myParameterNames = parameterNames;
  }

  @NotNull
  public String getText() {
    return JSBundle.message("javascript.implement.all.interfaces");
  }

  @NotNull
  public String getFamilyName() {
    return getText();
  }

  public void invoke(@NotNull Project project, @NotNull PsiFile file, @Nullable("is null when called from inspection") Editor editor, @NotNull PsiElement startElement, @NotNull PsiElement endElement) {
    // Works only when the start element is the class itself, and does nothing if the class has no
    // opening brace to insert after.
    if (!(startElement instanceof JSClass)) return;
    final JSClass jsClass = (JSClass) startElement;
    ASTNode lbrace = jsClass.getNode().findChildByType(JSTokenTypes.LBRACE);

    if (lbrace == null) return;
    List<JSRecordTypeImpl.PropertySignature> properties = new ArrayList<JSRecordTypeImpl.PropertySignature>();
    List<JSRecordTypeImpl.PropertySignature> functions = new ArrayList<JSRecordTypeImpl.PropertySignature>();

    for(JSRecordTypeImpl.TypeMember _member:myMembersToImplement) {
      if (_member instanceof JSRecordTypeImpl.PropertySignature) {
        JSRecordTypeImpl.PropertySignature signature = (JSRecordTypeImpl.PropertySignature) _member;
        if (signature.getType() instanceof JSFunctionTypeImpl) {
          functions.add(signature);
        } else {
          properties.add(signature);
        }
      }
    }
    // next always holds the last inserted member, so each addAfter places the new member after the
    // previous one rather than straight after the brace, keeping the generated order.
    PsiElement next = lbrace.getPsi();
    for(JSRecordTypeImpl.PropertySignature signature:properties) {
      // A property with name size and type text number becomes size: number; and a property
      // without a type becomes just size;
      StringBuilder buf = new StringBuilder(signature.name);
      JSType jsType = signature.getType();

      if (jsType != null) {
        buf.append(": ").append(jsType.getTypeText(JSType.TypeTextFormat.CODE));
      }
      buf.append(";");
      ASTNode node = JSChangeUtil.createClassMemberFromText(project, buf.toString(), JavaScriptSupportLoader.TYPESCRIPT);
      PsiElement impl = node.getPsi();
      next = jsClass.addAfter(impl, next);
    }

    for(JSRecordTypeImpl.PropertySignature signature:functions) {
      StringBuilder buf = new StringBuilder(signature.name);
      JSFunctionTypeImpl functionType = (JSFunctionTypeImpl) signature.getType();

      // Holds because only signatures whose type is a JSFunctionTypeImpl were put into functions.
      assert functionType != null;
      buf.append("(");
      // The map must have an entry for every function member with at least as many names as the
      // type has parameters; otherwise get returns null or iterator.next throws.
      List<String> parameterNames = myParameterNames.get(signature);
      Iterator<String> iterator = parameterNames.iterator();
      boolean first = true;
      for( JSParameterTypeDecorator parameter:functionType.getParameters()) {
        if (!first) {
          buf.append(", ");
        }
        first = false;
        buf.append(iterator.next());
        JSType type = parameter.getType();

        if (type != null) {
          buf.append(": ").append(type.getTypeText(JSType.TypeTextFormat.CODE));
        }
      }
      buf.append(")");
      JSType jsType = functionType.getReturnType();
      if (jsType != null) {
        buf.append(": ").append(jsType.getTypeText(JSType.TypeTextFormat.CODE));
      }
      buf.append("{");
      // A method named area with two number parameters and return type number becomes "area(w:
      // number, h: number): number{", then return undefined; and a closing brace on new lines; a
      // void or missing return type leaves the body empty.
      if (jsType != null && !(jsType instanceof JSVoidType)) {
        buf.append("\nreturn undefined; ");
      }
      buf.append("\n}");
      ASTNode node = JSChangeUtil.createClassMemberFromText(project, buf.toString(), JavaScriptSupportLoader.TYPESCRIPT);
      PsiElement impl = node.getPsi();
      next = jsClass.addAfter(impl, next);
    }
  }
}
