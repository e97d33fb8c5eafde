/*
 * Flags EL expression holders in JSP and JSPX pages whose output is not shown to be harmless. The
 * visitor from buildVisitor first exempts a holder whose single child is a constant, a
 * safe-operator expression or a conditional with only literal branches. For a holder inside an
 * attribute it then exempts JSTL core tags, primitive-typed TLD attributes, places matched by
 * safeTags and escapeXml calls. Whatever is left goes to reportProblem, which attaches wrap,
 * escape and register-as-safe fixes. The public safeTags and suggestEscapeXml settings are shared
 * with the options panel, and RegisterAsSafeFix adds to safeTags through the project inspection
 * profile.
 */
package com.intellij.codeInspection.jsp.unescapedEl;

import com.intellij.codeInspection.JspInspectionGroupNames;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.XmlSuppressableInspectionTool;
import com.intellij.codeInspection.jsp.AbstractWrapFix;
import com.intellij.codeInspection.jsp.WrapInTagFix;
import com.intellij.jsp.impl.TldAttributeDescriptor;
import com.intellij.lang.Language;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.lang.jspx.JSPXLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.jsp.ELElementType;
import com.intellij.psi.jsp.el.ELBinaryExpression;
import com.intellij.psi.jsp.el.ELConditionalExpression;
import com.intellij.psi.jsp.el.ELElementVisitor;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELLiteralExpression;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.jsp.el.ELUnaryExpression;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.TypeConversionUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Consumer;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.util.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JspUnescapedElInspection extends XmlSuppressableInspectionTool implements ELTokenType {

  /**
   * Operator, keyword and literal types treated as harmless. For binary and unary expressions only
   * the operator sign is looked up here, and a lone child whose own type is in the set, such as a
   * literal or true, is exempt outright.
   */
  private static final TokenSet SAFE_OPERATIONS = TokenSet.create(
    JSP_EL_AND, JSP_EL_OR, JSP_EL_NOT_KEYWORD, JSP_EL_NOT, JSP_EL_EQ, JSP_EL_NE, JSP_EL_LT,
    JSP_EL_GT, JSP_EL_LE, JSP_EL_GE, JSP_EL_TRUE, JSP_EL_FALSE, JSP_EL_NULL, JSP_EL_INSTANCEOF,
    JSP_EL_EMPTY, JSP_EL_DIV, JSP_EL_MOD, JSP_EL_LESS, JSP_EL_GREATER, JSP_EL_LESS_OR_EQUAL,
    JSP_EL_GREATER_OR_EQUAL, JSP_EL_MINUS, JSP_EL_PLUS, JSP_EL_NEGATE, JSP_EL_DIVISION, JSP_EL_MODULO, JSP_EL_MULTIPLY,
    JSP_EL_NOT_EQUAL, JSP_EL_EQUAL, JSP_EL_AND_AND, JSP_EL_OR_OR,

    ELElementType.JSP_EL_LITERAL
  );

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder problemsHolder, boolean isOnTheFly) {
    PsiElementVisitor visitor = new ELElementVisitor() {
      public void visitELExpressionHolder(ELExpressionHolder expressionHolder) {
        PsiElement[] children = expressionHolder.getChildren();
        // Shape-based exemptions apply only to a holder with exactly one child, and a holder with
        // several children always goes on to the placement checks.
        if (children.length == 1) {
          PsiElement child = children[0];
          if (SAFE_OPERATIONS.contains(child.getNode().getElementType())) {
            return; // single constants
          }
          if (child instanceof ELBinaryExpression) {
            IElementType type = ((ELBinaryExpression)child).getOperationSign();
            if (SAFE_OPERATIONS.contains(type)) {
              return; // Safe operation with safe operands
            }
          }
          else if (child instanceof ELUnaryExpression) {
            IElementType sign = ((ELUnaryExpression)child).getOperationSign();
            if (SAFE_OPERATIONS.contains(sign)) {
              return; // Safe operation with safe operand
            }
          }
          else if (child instanceof ELConditionalExpression) {
            ELExpression then = ((ELConditionalExpression)child).getThen();
            ELExpression anElse = ((ELConditionalExpression)child).getElse();
            // Both branches must be literals, e.g. ${a ? 'on' : 'off'}, and the condition itself
            // is not examined.
            if (then instanceof ELLiteralExpression && anElse instanceof ELLiteralExpression) {
              return;
            }
          }
        }
        // Inside an attribute the tag and attribute decide the outcome. Outside one, the holder is
        // reported only when its parent is JSP or JSPX, and it gets no escapeXml or register
        // fixes.
        XmlAttribute attr = PsiTreeUtil.getParentOfType(expressionHolder, XmlAttribute.class);
        if (attr != null) {
          String namespace = attr.getParent().getNamespace();
          // The match is against the namespace of the attribute's owning tag, so every attribute
          // of a JSTL core tag is exempt.
          for (String uri : XmlUtil.JSTL_CORE_URIS) {
            if (uri.equals(namespace)) return; // we consider JSTL-tags always safe style
          }
          XmlAttributeDescriptor descriptor = attr.getDescriptor();
          if (descriptor instanceof TldAttributeDescriptor) {
            String type = ((TldAttributeDescriptor)descriptor).getType();
            // A TLD-declared attribute whose type string names a primitive, such as int or
            // boolean, is exempt.
            if (TypeConversionUtil.isPrimitive(type)) {
              return;
            }
          }
          // Registered entries are checked only after the built-in exemptions, and matchAttribute
          // decides whether an entry covers this attribute.
          for (SafeTagInfo info : safeTags) {
            if (info.matchAttribute(attr)) return;
          }
          if (!isEscapedByJSTL(expressionHolder)) {
            // Passing null when suggestEscapeXml is off is fine, because reportProblem adds the
            // extra fix only when it is non-null.
            reportProblem(expressionHolder, problemsHolder, attr, suggestEscapeXml ? new EscapeByJSTL() : null);
          }
        }
        else {
          PsiElement parent = expressionHolder.getParent();
          if (parent != null) {
            Language language = parent.getLanguage();
            if (language == NewJspLanguage.INSTANCE || language == JSPXLanguage.INSTANCE) {
              reportProblem(expressionHolder, problemsHolder, null, null);
            }
          }
        }
      }
    };
    return visitor;
  }

  /**
   * Returns true only when the holder's whole content is one function call named escapeXml, e.g.
   * ${fn:escapeXml(x)}; the function prefix is not compared.
   */
  private static boolean isEscapedByJSTL(ELExpressionHolder expressionHolder) {
    PsiElement[] children = expressionHolder.getChildren();
    if (children.length == 1 && children[0] instanceof ELFunctionCallExpression) {
      ELFunctionCallExpression call = (ELFunctionCallExpression)children[0];
      if ("escapeXml".equals(call.getFunctionName())) {
        return true;
      }
    }
    return false;
  }


  /**
   * Builds the fixes in this order: a WrapInTagFix for each safeTags entry whose fix flag is set,
   * then the optional extra fix, then three RegisterAsSafeFix variants when the attribute has a
   * parent tag.
   */
  private void reportProblem(ELExpressionHolder expressionHolder, ProblemsHolder problemsHolder,
                             @Nullable XmlAttribute attribute, @Nullable LocalQuickFix additional) {
    List<LocalQuickFix> fixes = ContainerUtil.mapNotNull(safeTags, new NullableFunction<SafeTagInfo, LocalQuickFix>() {
      @Nullable
      public LocalQuickFix fun(SafeTagInfo tagInfo) {
        return tagInfo.fix ? new WrapInTagFix(tagInfo) : null;
      }
    });
    ContainerUtil.addIfNotNull(fixes, additional);
    if (attribute != null) {
      XmlTag tag = attribute.getParent();
      if (tag != null) {
        // The variants widen in scope: the exact tag and attribute, then the whole tag with a null
        // attribute name, then the whole namespace with null tag and attribute names. For example,
        // <my:link href> gives Register <link href=""> as safe place.
        fixes.add(new RegisterAsSafeFix("Register <" + tag.getLocalName() + " " + attribute.getLocalName() + "=\"\"> as safe place"));
        fixes.add(new RegisterAsSafeFix("Register <" + tag.getLocalName() + "> tag as safe place") {
          protected SafeTagInfo createInfo(XmlAttribute attribute) {
            return new SafeTagInfo(attribute.getParent().getNamespace(), attribute.getParent().getLocalName(), null, false);
          }
        });
        fixes.add(new RegisterAsSafeFix("Register all tags from " + tag.getNamespace() + " as safe") {
          protected SafeTagInfo createInfo(XmlAttribute attribute) {
            return new SafeTagInfo(attribute.getParent().getNamespace(), null, null, false);
          }
        });
      }
    }
    problemsHolder.registerProblem(expressionHolder, "Unescaped EL expression", fixes.toArray(new LocalQuickFix[fixes.size()]));
  }

  /**
   * Starts with one entry, JSTL core out with attribute value and fix set, which both exempts that
   * attribute and supplies the default wrap fix. The options panel and RegisterAsSafeFix edit this
   * list.
   */
  public List<SafeTagInfo> safeTags = new ArrayList<SafeTagInfo>(Arrays.asList(new SafeTagInfo(
    "http://java.sun.com/jsp/jstl/core", "out", "value", true)));

  /**
   * When true, attribute problems also offer the escapeXml wrap. The panel checkbox toggles it.
   */
  public boolean suggestEscapeXml = true;

  /**
   * Created on the first request and reused after that, so createOptionsPanel returns the same
   * component for this inspection instance.
   */
  private final NotNullLazyValue<JspUnescapedElOptionsPanel> myPanel = new NotNullLazyValue<JspUnescapedElOptionsPanel>() {
    @NotNull
    protected JspUnescapedElOptionsPanel compute() {
      return new JspUnescapedElOptionsPanel(JspUnescapedElInspection.this);
    }
  };

  @Nullable
  public JComponent createOptionsPanel() {
    return myPanel.getValue().getOptionsPanel();
  }

  private static class EscapeByJSTL extends AbstractWrapFix {
    @NotNull
    public String getName() {
      return "Wrap in JSTL escapeXml() function";
    }

    @NotNull
    public String getFamilyName() {
      return JspInspectionGroupNames.JSP_INSPECTIONS;
    }

    protected String getNamespace() {
      return "http://java.sun.com/jsp/jstl/functions";
    }

    /**
     * Replaces only the holder's first child expression, not the holder itself.
     */
    protected PsiElement getElementToReplace(PsiElement holder) {
      return holder.getChildren()[0];
    }

    protected StringBuilder buildNewText(String prefix, String text) {
      // Prefix fn and text x give fn:escapeXml(x).
      return new StringBuilder().append(prefix).append(":escapeXml(").append(text).append(')');
    }
  }

  /**
   * Inner class whose default createInfo registers the exact tag and attribute; reportProblem
   * overrides createInfo in anonymous subclasses to register a whole tag or a whole namespace.
   */
  private class RegisterAsSafeFix implements LocalQuickFix {
    private final String myName;

    public RegisterAsSafeFix(String name) {
      myName = name;
    }

    @NotNull
    public String getName() {
      return myName;
    }

    @NotNull
    public String getFamilyName() {
      return JspInspectionGroupNames.JSP_INSPECTIONS;
    }

    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      // The attribute is resolved before the profile change and captured by the callback. The
      // callback adds to the inspection instance that the profile supplies for this element, not
      // to the enclosing instance.
      final XmlAttribute attribute = PsiTreeUtil.getParentOfType(descriptor.getPsiElement(), XmlAttribute.class);
      InspectionProjectProfileManager.getInstance(project).getInspectionProfile()
        .modifyToolSettings(
          Key.<JspUnescapedElInspection>create(getShortName()), descriptor.getPsiElement(),
          new Consumer<JspUnescapedElInspection>() {
            public void consume(JspUnescapedElInspection inspection) {
              inspection.safeTags.add(createInfo(attribute));
            }
          });
    }

    /**
     * The fix flag is false, so the new entry exempts the place without adding another wrap fix.
     */
    protected SafeTagInfo createInfo(XmlAttribute attribute) {
      XmlTag tag = attribute.getParent();
      return new SafeTagInfo(tag.getNamespace(), tag.getLocalName(), attribute.getLocalName(), false);
    }
  }
}
