/*
 * Supplies the node model of the CDI diagram. It finds a starting bean class in the current action
 * context and wraps it in a bean descriptor. It lists a managed bean's producer fields, producer
 * methods and injection points as node items. It also renders titles, item names, types, icons and
 * tooltips. findInDataContext first requires a module with CDI installed; getTargetBeanClass then
 * tries the PSI element, a Java file holding one class, and the class at the editor caret, in that
 * order. The rendering methods dispatch on the runtime type of the item and return null for kinds
 * they do not handle.
 */
package com.intellij.cdi.diagram.managers;

import com.intellij.cdi.beans.CdiBeanDescriptor;
import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.beans.FieldProducerBeanDescriptor;
import com.intellij.cdi.beans.InjectionPointDescriptor;
import com.intellij.cdi.beans.ManagedBeanDescriptor;
import com.intellij.cdi.beans.MethodProducerBeanDescriptor;
import com.intellij.cdi.manager.CdiDescriptorsFactory;
import com.intellij.cdi.utils.CdiCommonUtils;
import com.intellij.cdi.utils.CdiInjectionUtils;
import com.intellij.codeInsight.AnnotationUtil;
import com.intellij.codeInsight.TargetElementUtil;
import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.hash.HashSet;

import icons.CdiCoreIcons;

import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CdiDiagramElementManager extends AbstractDiagramElementManager<CdiBeanDescriptor> {
  public CdiBeanDescriptor findInDataContext(DataContext context) {
    final Module module = LangDataKeys.MODULE.getData(context);

    // A null result means the diagram has no root to open, so no class lookup is done outside CDI
    // modules.
    if ((module == null) || (!CdiCommonUtils.isCdiInstalled(module))) return null;

    final PsiClass aClass = getTargetBeanClass(context);
    if (aClass != null) {
      return CdiDescriptorsFactory.createCdiBeanDescriptor(aClass);
    }
    return null;
  }

  @Nullable
  private static PsiClass getTargetBeanClass(DataContext context) {
    final PsiElement element = LangDataKeys.PSI_ELEMENT.getData(context);
    // The search is non-strict, so a selected class is returned itself, and a selected member or
    // statement yields its enclosing class.
    final PsiClass psiClass = PsiTreeUtil.getParentOfType(element, PsiClass.class, false);

    if (psiClass != null) return psiClass;

    // This is reached only when the context element is null or lies outside every class.
    final PsiFile psiFile = LangDataKeys.PSI_FILE.getData(context);
    if (psiFile instanceof PsiJavaFile) {
      PsiClass[] classes = ((PsiJavaFile) psiFile).getClasses();
      // do not consider multi-class files
      if (classes.length == 1) {
        return classes[0];
      }
    }

    // This is the last resort: it resolves whatever the caret points at.
    final Editor editor = PlatformDataKeys.EDITOR.getData(context);
    if (editor != null) {
      final PsiClass aClass = getTargetClass(editor);
      if (aClass != null) return aClass;
    }

    return null;
  }

  @Nullable
  private static PsiClass getTargetClass(final Editor editor) {
    PsiElement element;
    // The flags accept both the declaration whose name is under the caret and the element that a
    // reference under the caret resolves to.
    element = TargetElementUtil.getInstance().findTargetElement(editor, TargetElementUtil.ELEMENT_NAME_ACCEPTED | TargetElementUtil.REFERENCED_ELEMENT_ACCEPTED,
        editor.getCaretModel().getOffset());

    if (element instanceof PsiClass) return (PsiClass) element;

    // A resolved method, field or other non-class element is mapped to its enclosing class; an
    // unresolved caret gives null.
    return element == null? null : PsiTreeUtil.getParentOfType(element, PsiClass.class);
  }

  public boolean isAcceptableAsNode(Object element) {
    return element instanceof CdiBeanDescriptor;
  }

  public String getElementTitle(CdiBeanDescriptor descriptor) {
    final PsiModifierListOwner element = descriptor.getIdentifyingElement();
    // Class-based beans get a title such as "Foo dependencies". Any other identifying element gets
    // the generic title.
    if (element instanceof PsiClass) return ((PsiClass) element).getName() + " dependencies";
    else return "Cdi dependencies";
  }

  /**
   * Bean descriptors are named by what they produce: a class descriptor by its simple name, a
   * producer method by its return type, and a producer field by its field type. An invalid PSI
   * item skips its branch and continues to the later checks, ending in null when none match.
   */
  public SimpleColoredText getItemName(Object o, DiagramState state) {
    if (o instanceof CdiBeanPsiClassDescriptor ) {
      CdiBeanPsiClassDescriptor beanPsiClassDescriptor = (CdiBeanPsiClassDescriptor) o;
      final PsiClass psiClass = beanPsiClassDescriptor.getAnnotatedItem();
      if (psiClass.isValid()) {
        return new SimpleColoredText(psiClass.getName(), DEFAULT_TITLE_ATTR);
      }
    }
    if (o instanceof MethodProducerBeanDescriptor) {
      MethodProducerBeanDescriptor descriptor = (MethodProducerBeanDescriptor) o;

      PsiMethod psiMethod = descriptor.getAnnotatedItem();

      if (psiMethod.isValid()) {
        PsiType type = psiMethod.getReturnType();
        if (type != null) {
          return new SimpleColoredText(type.getPresentableText(), DEFAULT_TITLE_ATTR);
        }
      }
    }

    if (o instanceof FieldProducerBeanDescriptor) {
      FieldProducerBeanDescriptor descriptor = (FieldProducerBeanDescriptor) o;
      PsiField psiField = descriptor.getAnnotatedItem();

      if (psiField.isValid()) {
        return new SimpleColoredText(psiField.getType().getPresentableText(), DEFAULT_TITLE_ATTR);
      }
    }

    if (o instanceof PsiMethod) return getMethodPresentableName((PsiMethod) o);
    if (o instanceof PsiField) return getFieldPresentableName((PsiField) o);
    // An injection-point field shows its name. A parameter shows the whole method signature with
    // that parameter highlighted; any other owner gives null.
    if (o instanceof InjectionPointDescriptor) {
      InjectionPointDescriptor ip = (InjectionPointDescriptor) o;
      final PsiModifierListOwner owner = ip.getOwner();
      if (owner instanceof PsiField) {
        return getFieldPresentableName((PsiField) owner);
      } else if (owner instanceof PsiParameter) {
        return getParameterPresentableName((PsiParameter) owner);
      }
    }
    return null;
  }

  private static SimpleColoredText getMethodPresentableName(PsiMethod method) {

    // The style bits combine: a deprecated method is struck out, and one whose isPhysical is false
    // is italic; both can apply at once.
    int style = 0;
    if (method.isDeprecated()) {
      style |= SimpleTextAttributes.STYLE_STRIKEOUT;
    }
    if (!method.isPhysical()) {
      style |= SimpleTextAttributes.STYLE_ITALIC;
    }

    final SimpleColoredText text = new SimpleColoredText();
    text.append(getMethodSignature(method), new SimpleTextAttributes(style, JBColor.foreground()));
    return text;
  }

  private static SimpleColoredText getParameterPresentableName(@NotNull PsiParameter psiParameter) {

    final SimpleColoredText text = new SimpleColoredText();
    final int style = 0;
    final PsiMethod psiMethod = PsiTreeUtil.getParentOfType(psiParameter, PsiMethod.class);
    // The precondition is that the parameter belongs to a method, since the method's name and
    // parameter list are read right after.
    assert psiMethod!=null;


    text.append(psiMethod.getName(), new SimpleTextAttributes(style, JBColor.foreground()));
    text.append("(", new SimpleTextAttributes(style, JBColor.foreground()));

    final PsiParameter[] parameters = psiMethod.getParameterList().getParameters();
    for (int i = 0; i < parameters.length; i++) {
      PsiParameter parameter = parameters[i];
      String s = parameter.getType().getPresentableText();
      // The injection point's parameter is found by equality. For example, init(Foo a, Bar b) with
      // owner b renders "init(Foo, Bar)" with only "Bar" in bold.
      if (psiParameter.equals(parameter)){
        text.append(s, new SimpleTextAttributes(style| SimpleTextAttributes.STYLE_BOLD, JBColor.foreground()));
      } else  {
        text.append(s, new SimpleTextAttributes(style, JBColor.foreground()));
      }
      // A separator goes only between parameters, so the last one is followed directly by ")".
      if (i != parameters.length - 1) {
        text.append(", ", new SimpleTextAttributes(style, JBColor.foreground()));
      }
    }
    text.append(")", new SimpleTextAttributes(style, JBColor.foreground()));

    return text;
  }

  private static SimpleColoredText getFieldPresentableName(@NotNull PsiField field) {

    int style = 0;
    if (field.isDeprecated()) {
      style |= SimpleTextAttributes.STYLE_STRIKEOUT;
    }
    if (!field.isPhysical()) {
      style |= SimpleTextAttributes.STYLE_ITALIC;
    }
    return new SimpleColoredText(field.getName(), new SimpleTextAttributes(style, JBColor.foreground()));
  }

  /**
   * Builds "name(T1, T2)" from presentable type names. This signature text is also what
   * getMethodPresentableName displays.
   */
  public static String getMethodSignature(@NotNull PsiMethod method) {
    StringBuilder signature = new StringBuilder(method.getName());
    signature.append("(");

    for (PsiParameter param : method.getParameterList().getParameters()) {
      signature.append(param.getType().getPresentableText());
      // Every parameter gets a trailing ", ", and the last two characters are cut afterwards. For
      // example, run(int, String) becomes "run(int, String, " and is trimmed to "run(int,
      // String)"; run() is left unchanged.
      signature.append(", ");
    }

    if (method.getParameterList().getParameters().length != 0) {
      signature.delete(signature.length() - 2, signature.length());
    }

    signature.append(")");

    return signature.toString();
  }

  /**
   * Derives a type for fields, methods and injection points and returns null when none is found.
   * For example, a constructor has a null return type, and other objects are not handled.
   */
  public SimpleColoredText getItemType(Object o) {
    PsiType type = null;

    if (o instanceof PsiField) {
      type = ((PsiField) o).getType();
    } else if (o instanceof PsiMethod) {
      type = ((PsiMethod) o).getReturnType();
    } else if (o instanceof InjectionPointDescriptor) {
      final PsiModifierListOwner owner = ((InjectionPointDescriptor) o).getOwner();
      if (owner instanceof PsiField) {
        type = ((PsiField)owner).getType();
      } else if (owner instanceof PsiParameter) {
        final PsiMethod psiMethod = PsiTreeUtil.getParentOfType(owner, PsiMethod.class);
        if (psiMethod != null) {
          type = psiMethod.getReturnType();
        }
      }
    }
    if (type == null) return null;

    // Primitive or unresolved types give no class, so they are never struck out. The text is
    // always bold, with strikeout added only for a deprecated class.
    final PsiClass psiClass = PsiUtil.resolveClassInType(type);

    int style = 0;
    if ((psiClass != null) && (psiClass.isDeprecated())) {
      style |= SimpleTextAttributes.STYLE_STRIKEOUT;
    }

    return new SimpleColoredText(type.getPresentableText(), new SimpleTextAttributes(style | SimpleTextAttributes.STYLE_BOLD,
        JBColor.foreground()));
  }

  @Nullable
  public String getNodeTooltip(CdiBeanDescriptor descriptor) {
    // The tooltip is HTML: each class annotation on its own line by short name, such as
    // "@Named<br>" from javax.inject.Named, followed by the qualified class name. Annotations
    // whose qualified name is null are left out.
    if (descriptor instanceof CdiBeanPsiClassDescriptor) {
      PsiClass psiClass = ((CdiBeanPsiClassDescriptor) descriptor).getIdentifyingElement();
      StringBuffer buffer = new StringBuffer();
      buffer.append("<html>");

      PsiModifierList modifierList = psiClass.getModifierList();
      if (modifierList != null) {
        for(PsiAnnotation psiAnnotation : modifierList.getAnnotations()) {
          String fqName= psiAnnotation.getQualifiedName();
          if (fqName != null) {
            buffer.append("@");
            buffer.append(StringUtil.getShortName(fqName));
            buffer.append("<br>");
          }
        }
      }

      buffer.append(psiClass.getQualifiedName());
      return buffer.toString();
    }
    return null;
  }

  @Override
  public Icon getItemIcon(Object element, DiagramState presentation) {
    if (element instanceof InjectionPointDescriptor) {
      return CdiCoreIcons.Inject;
    }
    if (element instanceof PsiMember) {
      // PsiMember is a PsiModifierListOwner, so this cast holds. Passing true for the third
      // argument lets the annotation be found through the member's hierarchy.
      if (AnnotationUtil.isAnnotated((PsiModifierListOwner) element, "javax.enterprise.inject.Produces", true)) {
        return CdiCoreIcons.Produces;
      }
    }
    return super.getItemIcon(element, presentation);
  }

  /**
   * Only managed beans have items; producer descriptors and other beans get an empty array. The
   * set drops duplicates, and the hash set does not fix the order of the items.
   */
  public Object[] getNodeItems(CdiBeanDescriptor objectWrapper) {
    Set<Object> children = new HashSet<Object>();
    if (objectWrapper instanceof ManagedBeanDescriptor) {
      ManagedBeanDescriptor beanDescriptor = (ManagedBeanDescriptor) objectWrapper;
      children.addAll(beanDescriptor.getProducerFields());
      children.addAll(beanDescriptor.getProducerMethods());
      children.addAll(CdiInjectionUtils.getInjectionPoints(beanDescriptor.getAnnotatedItem()));
    }
    return ArrayUtil.toObjectArray(children);
  }
}
