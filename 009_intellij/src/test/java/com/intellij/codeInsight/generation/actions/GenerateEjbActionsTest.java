package com.intellij.codeInsight.generation.actions;

import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiModifierList;
import com.intellij.util.xml.GenericValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J11: the registered EJB/JPA generate actions are offered in the classes they fit and add their members to the class body. */
class GenerateEjbActionsTest {
  /** A Java source as the host hands it in: one class, its text in a document, the caret inside the class. */
  static class Source {
    final StringBuilder text;
    final Project project;
    final VirtualFile vFile;
    final Clazz psiClass;
    final PsiFile file;
    final Editor editor;

    Source(Path dir, Project project, String classText, boolean isInterface, String... annotations) throws Exception {
      this.project = project;
      text = new StringBuilder(classText);
      vFile = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("Shop.java"), classText).toFile());
      psiClass = new Clazz(this, isInterface, annotations);
      file = new File(this);
      Document document = new Document() {
        public String getText() {
          return text.toString();
        }

        public int getLineStartOffset(int line) {
          return 0;
        }

        public int getLineEndOffset(int line) {
          return text.length();
        }

        public void insertString(int offset, CharSequence s) {
          text.insert(offset, s);
        }
      };
      CaretModel caret = new CaretModel();
      caret.moveToOffset(text.indexOf("{") + 1);
      editor = new Editor() {
        public Project getProject() {
          return project;
        }

        public CaretModel getCaretModel() {
          return caret;
        }

        public Document getDocument() {
          return document;
        }
      };
    }
  }

  static class File extends UserDataHolderBase implements PsiFile {
    final Source source;

    File(Source source) {
      this.source = source;
    }

    public VirtualFile getVirtualFile() {
      return source.vFile;
    }

    public Project getProject() {
      return source.project;
    }

    public PsiElement findElementAt(int offset) {
      return offset > source.text.indexOf("{") && offset <= source.text.lastIndexOf("}") ? source.psiClass : null;
    }
  }

  static class Clazz extends UserDataHolderBase implements PsiClass {
    final Source source;
    final boolean isInterface;
    final String[] annotations;

    Clazz(Source source, boolean isInterface, String... annotations) {
      this.source = source;
      this.isInterface = isInterface;
      this.annotations = annotations;
    }

    public String getQualifiedName() {
      return "shop.Shop";
    }

    public boolean isInterface() {
      return isInterface;
    }

    public Project getProject() {
      return source.project;
    }

    public PsiFile getContainingFile() {
      return source.file;
    }

    public PsiModifierList getModifierList() {
      return new Modifiers(annotations);
    }

    public PsiElement getRBrace() {
      return new Offset(source.text.lastIndexOf("}"));
    }
  }

  static class Modifiers extends UserDataHolderBase implements PsiModifierList {
    final String[] names;

    Modifiers(String[] names) {
      this.names = names;
    }

    public PsiAnnotation[] getAnnotations() {
      return List.of(names).stream().map(Annotation::new).toArray(PsiAnnotation[]::new);
    }
  }

  static class Annotation extends UserDataHolderBase implements PsiAnnotation {
    final String name;

    Annotation(String name) {
      this.name = name;
    }

    public String getQualifiedName() {
      return name;
    }
  }

  static class Offset extends UserDataHolderBase implements PsiElement {
    final int offset;

    Offset(int offset) {
      this.offset = offset;
    }

    public int getTextOffset() {
      return offset;
    }
  }

  static <T> GenericValue<T> value(T value, String text) {
    return new GenericValue<T>() {
      public T getValue() {
        return value;
      }

      public String getStringValue() {
        return text;
      }
    };
  }

  /** A module over the directory with an EJB facet of the given version and one session bean "Cart" of class shop.CartBean. */
  static Project ejbModule(Path dir, EjbDescriptorVersion version) {
    HostProject project = new HostProject("ejb", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("ejb.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    EnterpriseBean cart = new EnterpriseBean() {
      public GenericValue<String> getEjbName() {
        return value("Cart", "Cart");
      }

      public GenericValue<PsiClass> getEjbClass() {
        return value(null, "shop.CartBean");
      }
    };
    EjbJar root = new EjbJar() {
      public EnterpriseBeanSet getEnterpriseBeans() {
        return new EnterpriseBeanSet() {
          public List<? extends EnterpriseBean> getSessions() {
            return List.of(cart);
          }

          public List<? extends EntityBean> getEntities() {
            return List.of();
          }
        };
      }

      public EjbDescriptorVersion getEjbVersion() {
        return version;
      }
    };
    FacetManager.getInstance(module).addFacet(new EjbFacet(module, "EJB", root));
    return project;
  }

  static AnAction action(String id) {
    for (Registration r : PluginDescriptors.of("action")) {
      if (id.equals(r.attribute("id"))) return (AnAction)r.instance();
    }
    throw new AssertionError(id + " not registered");
  }

  static boolean run(String actionId, Source source) {
    AnAction action = action(actionId);
    AnActionEvent event = new AnActionEvent("", new Presentation(), dataId -> switch (dataId) {
      case "project" -> source.project;
      case "editor" -> source.editor;
      case "psi.File" -> source.file;
      default -> null;
    });
    action.update(event);
    if (event.getPresentation().isEnabled()) action.actionPerformed(event);
    return event.getPresentation().isEnabled();
  }

  @Test
  void referencesAndInterceptorsAreAddedToBeanClasses(@TempDir Path dir) throws Exception {
    Project project = ejbModule(dir, EjbDescriptorVersion.EJB_VERSION_3_0);
    Source bean = new Source(dir, project, "public class Shop {\n}\n", false, "javax.ejb.Stateless");
    assertTrue(run("GenerateEJBReference", bean));
    assertTrue(run("GeneratePersistenceContextReference", bean));
    assertTrue(run("GenerateInterceptorMethods", bean));
    assertEquals("public class Shop {\n" +
                 "  @javax.ejb.EJB\n  private shop.CartBean cart;\n" +
                 "  @javax.persistence.PersistenceContext\n  private javax.persistence.EntityManager entityManager;\n" +
                 "  @javax.interceptor.AroundInvoke\n" +
                 "  public Object aroundInvoke(javax.interceptor.InvocationContext context) throws Exception {\n" +
                 "    return context.proceed();\n" +
                 "  }\n" +
                 "}\n", bean.text.toString());

    assertFalse(run("GenerateResourceReference", new Source(dir, project, "public class Shop {\n}\n", false)), "not an EJB");
    assertFalse(run("GenerateResourceReference", new Source(dir, project, "public interface Shop {\n}\n", true, "javax.ejb.Local")));
    assertFalse(run("GenerateResourceReference", new Source(dir, ejbModule(dir, EjbDescriptorVersion.EJB_VERSION_2_1),
                                                            "public class Shop {\n}\n", false, "javax.ejb.Stateless")), "EJB 2.1 module");
  }
}
