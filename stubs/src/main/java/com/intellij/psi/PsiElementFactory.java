// Stand-in for the host's Java element factory: in-memory classes' types, fields, methods and parameters; a method's text is read by a small header parser.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightField;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PsiElementFactory {
  static final PsiElementFactory INSTANCE = new PsiElementFactory(null);
  private final Project myProject;

  PsiElementFactory(Project project) {
    myProject = project;
  }

  /** A type from its text ("a.B<c.D>", "int"); class names resolve in the context's project, else the factory's. */
  public PsiType createTypeFromText(String text, PsiElement context) {
    return type(text.trim(), context != null ? context.getProject() : myProject);
  }
  private static final Set<String> PRIMITIVES = Set.of("void", "boolean", "byte", "char", "short", "int", "long", "float", "double");
  private static final Pattern METHOD_HEADER = Pattern.compile("\\s*((?:\\w+\\s+)*?)([\\w.$]+\\s*(?:<.*>)?)\\s+(\\w+)\\s*\\((.*)\\)\\s*");

  public PsiClassType createType(PsiClass aClass) {
    return new LightClassType(aClass);
  }

  /** The stand-in's types carry no substitution: the class's type. */
  public PsiClassType createType(PsiClass aClass, PsiSubstitutor substitutor) {
    return createType(aClass);
  }

  /** The type of the class name, resolved when used. */
  public PsiClassType createTypeByFQClassName(String qName) {
    return new LightClassType(qName, myProject);
  }

  public PsiField createField(String name, PsiType type) {
    return new LightField(name, type);
  }

  public PsiMethod createMethod(String name, PsiType returnType) {
    return new LightMethod(name, returnType, "{}");
  }

  public PsiParameter createParameter(String name, PsiType type) {
    return new LightParameter(name, type);
  }

  /** A parameter from its text ("@A(\"v\") a.B b"): its annotations (with a literal default attribute), type and name. */
  public PsiParameter createParameterFromText(String text, PsiElement context) {
    Matcher m = Pattern.compile("((?:@[\\w.]+(?:\\([^)]*\\))?\\s*)*)(.+)\\s+(\\w+)").matcher(text.trim());
    if (!m.matches()) throw new IllegalArgumentException("not a parameter: " + text);
    LightParameter parameter = new LightParameter(m.group(3), type(m.group(2).trim(), context == null ? null : context.getProject()));
    Matcher a = Pattern.compile("@([\\w.]+)(?:\\(([^)]*)\\))?").matcher(m.group(1));
    while (a.find()) {
      com.intellij.psi.impl.light.LightAnnotation annotation = parameter.getModifierList().addAnnotation(a.group(1));
      if (a.group(2) != null && !a.group(2).isBlank()) annotation.addAttribute(null, a.group(2).trim());
    }
    return parameter;
  }

  /** A method from its text ("public a.B createB(int i) {return null;}"); class names resolve in the context's project. */
  public PsiMethod createMethodFromText(String text, PsiElement context) {
    int body = text.indexOf('{');
    Matcher m = METHOD_HEADER.matcher(body < 0 ? text.replaceFirst(";\\s*$", "") : text.substring(0, body));
    if (!m.matches()) throw new IllegalArgumentException("not a method: " + text);
    Project project = context == null ? null : context.getProject();
    LightMethod method = new LightMethod(m.group(3), type(m.group(2).trim(), project), body < 0 ? ";" : text.substring(body).trim());
    for (String modifier : m.group(1).trim().split("\\s+")) {
      if (!modifier.isEmpty()) method.getModifierList().setModifierProperty(modifier, true);
    }
    for (String parameter : split(m.group(4))) {
      int space = parameter.lastIndexOf(' ');
      method.addParameter(parameter.substring(space + 1), type(parameter.substring(0, space).trim(), project));
    }
    return method;
  }

  private static PsiType type(String text, Project project) {
    if (PRIMITIVES.contains(text)) return new PsiPrimitiveType(text);
    int lt = text.indexOf('<');
    if (lt < 0) return new LightClassType(text, project);
    List<PsiType> arguments = new ArrayList<>();
    for (String argument : split(text.substring(lt + 1, text.lastIndexOf('>')))) arguments.add(type(argument, project));
    return new LightClassType(text.substring(0, lt).trim(), project, arguments.toArray(PsiType.EMPTY_ARRAY));
  }

  /** The comma-separated items outside angle brackets. */
  private static List<String> split(String text) {
    List<String> result = new ArrayList<>();
    int depth = 0;
    int start = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '<') depth++;
      else if (c == '>') depth--;
      else if (c == ',' && depth == 0) {
        result.add(text.substring(start, i).trim());
        start = i + 1;
      }
    }
    if (!text.substring(start).isBlank()) result.add(text.substring(start).trim());
    return result;
  }

  /** The type of the named class when the project has it, else null. */
  public PsiClassType createTypeByFQClassName(String qName, com.intellij.psi.search.GlobalSearchScope resolveScope) {
    PsiClass aClass = resolveScope == null || resolveScope.getProject() == null ? null
                      : JavaPsiFacade.getInstance(resolveScope.getProject()).findClass(qName, resolveScope);
    return aClass == null ? null : createType(aClass);
  }

  /** An annotation from its text ("@a.B(value = ...)"): its qualified name is the name after "@". */
  public PsiAnnotation createAnnotationFromText(String text, PsiElement context) {
    String name = text.trim().substring(1);
    int paren = name.indexOf('(');
    final String qualifiedName = (paren < 0 ? name : name.substring(0, paren)).trim();
    return new PsiAnnotation() {
      public String getQualifiedName() {
        return qualifiedName;
      }

      public String getText() {
        return text;
      }

      public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
        return null;
      }

      public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
      }
    };
  }
}
