/*
 * Exercises the EJB/JPA generate actions that the plugin descriptors register, by handing each one
 * a hand-built Java source and checking the text it inserts. Source keeps the class text in one
 * StringBuilder and exposes it through a Document, an Editor and a PsiFile/PsiClass pair that all
 * read from it, so every insertion an action makes shows up in Source.text. ejbModule builds a
 * module whose EJB facet holds beans passed in directly. ejbJarModule instead writes an optional
 * META-INF/ejb-jar.xml and lets the registered facet type build the facet. run looks an action up
 * by id, calls update, and performs it only when update left it enabled; choices in the action's
 * dialogs are steered through Messages.setTestDialog and restored in a finally block.
 */
package com.intellij.codeInsight.generation.actions;

import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.ejb.facet.EjbFacetType;
import com.intellij.javaee.model.common.ejb.EjbDescriptorVersion;
import com.intellij.javaee.model.common.ejb.EnterpriseBean;
import com.intellij.javaee.model.common.ejb.EnterpriseBeanSet;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbBase;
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
import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.jpa.PersistenceDomFileDescriptionTest;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered EJB/JPA generate actions are offered in the classes they fit and add the member of the item chosen to the class body. */
public class GenerateEjbActionsTest {
  /** A Java source as the host hands it in: one class, its text in a document, the caret inside the class. */
  static class Source {
    /**
     * The single buffer that the document, the file's findElementAt and the class's getRBrace all
     * read, and that insertString changes; assertions compare its final contents.
     */
    final StringBuilder text;
    final Project project;
    final VirtualFile vFile;
    final Clazz psiClass;
    final PsiFile file;
    final Editor editor;

    Source(Path dir, Project project, String classText, boolean isInterface, String... annotations) throws Exception {
      this.project = project;
      text = new StringBuilder(classText);
      // The text is written to dir/Shop.java, so the virtual file lies in the directory the module
      // helpers use as their root; a second Source in the same directory overwrites the file.
      vFile = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("Shop.java"), classText).toFile());
      psiClass = new Clazz(this, isInterface, annotations);
      file = new File(this);
      Document document = new Document() {
        public String getText() {
          return text.toString();
        }

        // Every line starts at offset 0 and ends at the end of the text, so whichever line an
        // action asks about spans the whole source.
        public int getLineStartOffset(int line) {
          return 0;
        }

        public int getLineEndOffset(int line) {
          return text.length();
        }

        // Inserts in place, so braces found afterwards by findElementAt and getRBrace reflect the
        // shifted text.
        public void insertString(int offset, CharSequence s) {
          text.insert(offset, s);
        }
      };
      CaretModel caret = new CaretModel();
      // For "public class Shop {\n}\n" the "{" is at index 18, so the caret sits at 19, inside the
      // range findElementAt maps to the class.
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
      // An offset strictly after the first "{" and up to and including the last "}" resolves to
      // the class; any other offset gives null. In "public class Shop {\n}\n" that means offsets
      // 19 and 20 hit the class and 18 does not.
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

    /**
     * Fixed to shop.Shop whatever the class text says; it matches the bean class name the tests
     * give to Shop.
     */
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
      // Builds a fresh modifier list on each call from the names given to the constructor; with no
      // names it has no annotations.
      return new Modifiers(annotations);
    }

    public PsiElement getRBrace() {
      // The brace offset is looked up again on each call, so it follows text inserted earlier in
      // the same run.
      return new Offset(source.text.lastIndexOf("}"));
    }
  }

  static class Modifiers extends UserDataHolderBase implements PsiModifierList {
    final String[] names;

    Modifiers(String[] names) {
      this.names = names;
    }

    public PsiAnnotation[] getAnnotations() {
      // One Annotation per name, in constructor order.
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

  /**
   * The typed value and its string form are passed separately, so a descriptor entry can model a
   * string with no resolved value; value(null, null) stands for an element that is absent.
   */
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

  /** A session bean of the class, whose descriptor entry is the tag; it declares no home or component interfaces. */
  interface Session extends EnterpriseBean, EjbBase {
    /**
     * All four home and component getters return value(null, null), so a bean built by session()
     * declares none of these interfaces.
     */
    default GenericValue<PsiClass> getHome() {
      return value(null, null);
    }

    default GenericValue<PsiClass> getRemote() {
      return value(null, null);
    }

    default GenericValue<PsiClass> getLocalHome() {
      return value(null, null);
    }

    default GenericValue<PsiClass> getLocal() {
      return value(null, null);
    }
  }

  /**
   * beanClass must not be null, because getEjbClass reads its qualified name; tag may be null, as
   * it is for Cart in the first test.
   */
  static Session session(String name, PsiClass beanClass, XmlTag tag) {
    return new Session() {
      public GenericValue<String> getEjbName() {
        return value(name, name);
      }

      public GenericValue<PsiClass> getEjbClass() {
        return value(beanClass, beanClass.getQualifiedName());
      }

      public EjbDescriptorVersion getEjbVersion() {
        return EjbDescriptorVersion.EJB_VERSION_3_0;
      }

      public XmlTag getXmlTag() {
        return tag;
      }
    };
  }

  /** A module over the directory (also its source folder) with an EJB facet of the version and the beans. */
  static Module ejbModule(Path dir, EjbDescriptorVersion version, List<? extends EnterpriseBean> sessions, List<? extends EntityBean> entities)
    throws Exception {
    // The directory is created first because the module file and later Shop.java files are written
    // into it.
    Files.createDirectories(dir);
    HostProject project = new HostProject("ejb", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("ejb.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    VirtualFile root = LocalFileSystem.getInstance().findFileByIoFile(dir.toFile());
    // The same directory serves as content root and as a non-test source folder (the false
    // argument).
    ModuleRootManager.getInstance(module).addContentEntry(root).addSourceFolder(root, false);
    // The descriptor returns the lists it was given on each call, so the beans seen by the facet
    // are exactly the arguments.
    EjbJar ejbJar = new EjbJar() {
      public EnterpriseBeanSet getEnterpriseBeans() {
        return new EnterpriseBeanSet() {
          public List<? extends EnterpriseBean> getSessions() {
            return sessions;
          }

          public List<? extends EntityBean> getEntities() {
            return entities;
          }
        };
      }

      public EjbDescriptorVersion getEjbVersion() {
        return version;
      }
    };
    // The facet wraps the in-memory descriptor directly; no ejb-jar.xml is read for this module.
    FacetManager.getInstance(module).addFacet(new EjbFacet(module, "EJB", ejbJar));
    return module;
  }

  /** A module over the directory whose META-INF/ejb-jar.xml has the text (none for null); its EJB facet is made by the registered facet type. */
  public static Module ejbJarModule(Path dir, String ejbJar) throws Exception {
    // META-INF is created even when ejbJar is null, so only the descriptor file itself is missing
    // in that case.
    Files.createDirectories(dir.resolve("META-INF"));
    Module module = ModuleManager.getInstance(new HostProject("ejb", dir.toString())).newModule(dir.resolve("ejb.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // Only a content entry is added here, with no source folder, unlike ejbModule.
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    if (ejbJar != null) Files.writeString(dir.resolve("META-INF/ejb-jar.xml"), ejbJar);
    // The facet comes from the registered EjbFacetType with a null configuration, so the beans it
    // reports depend on the module's files rather than on anything the test passes in.
    FacetManager.getInstance(module).addFacet(FacetType.findInstance(EjbFacetType.class), "EJB", null);
    return module;
  }

  static AnAction action(String id) {
    // Returns the first action registration whose id attribute matches; an unknown id fails with
    // AssertionError instead of returning null.
    for (Registration r : PluginDescriptors.of("action")) {
      if (id.equals(r.attribute("id"))) return (AnAction)r.instance();
    }
    throw new AssertionError(id + " not registered");
  }

  static boolean run(String actionId, Source source) {
    AnAction action = action(actionId);
    // The data context answers only these three keys; any other key gets null.
    AnActionEvent event = new AnActionEvent("", new Presentation(), dataId -> switch (dataId) {
      case "project" -> source.project;
      case "editor" -> source.editor;
      case "psi.File" -> source.file;
      default -> null;
    });
    // A false return means update disabled the action, so actionPerformed never ran and the text
    // is unchanged.
    action.update(event);
    if (event.getPresentation().isEnabled()) action.actionPerformed(event);
    return event.getPresentation().isEnabled();
  }

  /**
   * Shop (at the caret) and Cart (implementing shop.Cart) are session beans; Shop's descriptor declares a data source;
   * the module's persistence.xml a unit. The chooser picks the first candidate; cancelled, it adds nothing.
   */
  @Test
  void referencesAndInterceptorsFollowTheChosenItem(@TempDir Path dir) throws Exception {
    Project lights = new HostProject("classes", dir.toString());
    LightPsiClass cartInterface = new LightPsiClass(lights, "shop.Cart", true), cartBean = new LightPsiClass(lights, "shop.CartBean", false);
    // CartBean implements shop.Cart, which is why the generated reference field has the type
    // shop.Cart.
    cartBean.addSuperType(new LightClassType(cartInterface));
    // Shop's descriptor tag declares the resource-ref jdbc/shopDb that GenerateResourceReference
    // later turns into the field shopDb.
    XmlTag shopTag = PersistenceDomFileDescriptionTest.xmlFile(dir.resolve("ejb-jar.xml"), """
      <session><ejb-name>Shop</ejb-name>
        <resource-ref><res-ref-name>jdbc/shopDb</res-ref-name><res-type>javax.sql.DataSource</res-type></resource-ref>
      </session>""").getRootTag();
    List<Session> beans = List.of(session("Shop", new LightPsiClass(lights, "shop.Shop", false), shopTag), session("Cart", cartBean, null));
    Module module = ejbModule(dir, EjbDescriptorVersion.EJB_VERSION_3_0, beans, List.of());
    PersistenceDomFileDescriptionTest.xmlFile(dir.resolve("META-INF/persistence.xml"), "<persistence><persistence-unit name=\"shop\"/></persistence>");
    // The JPA facet, together with persistence.xml declaring unit "shop", is what gives the
    // persistence context reference unitName = "shop".
    FacetManager.getInstance(module).addFacet(new JpaFacet(null, module, "JPA", null));
    Source bean = new Source(dir, module.getProject(), "public class Shop {\n}\n", false, "javax.ejb.Stateless");
    // No dialog answer is installed here, and the following assertion checks that the enabled
    // action leaves the text as written.
    assertTrue(run("GenerateEJBReference", bean));
    assertEquals("public class Shop {\n}\n", bean.text.toString(), "the stand-in's chooser stays cancelled");

    // Answer 0 picks the first candidate in each chooser; the previous dialog is put back in
    // finally so later tests keep their own answers.
    TestDialog before = Messages.setTestDialog(message -> 0);
    try {
      assertTrue(run("GenerateEJBReference", bean));
      assertTrue(run("GeneratePersistenceContextReference", bean));
      assertTrue(run("GenerateResourceReference", bean));
      assertTrue(run("GenerateInterceptorMethods", bean));
    }
    finally {
      Messages.setTestDialog(before);
    }
    // The members appear in the order the actions ran. Names come from the chosen items: cart from
    // Cart, entityManager for the context, and shopDb from the last segment of jdbc/shopDb.
    assertEquals("public class Shop {\n" +
                 "  @javax.ejb.EJB(beanName = \"Cart\")\n  private shop.Cart cart;\n" +
                 "  @javax.persistence.PersistenceContext(unitName = \"shop\")\n  private javax.persistence.EntityManager entityManager;\n" +
                 "  @javax.annotation.Resource(name = \"jdbc/shopDb\")\n  private javax.sql.DataSource shopDb;\n" +
                 "  @javax.interceptor.AroundInvoke\n" +
                 "  public Object aroundInvoke(javax.interceptor.InvocationContext context) throws Exception {\n" +
                 "    return context.proceed();\n" +
                 "  }\n" +
                 "}\n", bean.text.toString());

    // Three cases in which the action must stay disabled: a class in a module with no beans, an
    // interface annotated javax.ejb.Local, and a Stateless class in an EJB 2.1 module.
    Module plain = ejbModule(dir.resolve("plain"), EjbDescriptorVersion.EJB_VERSION_3_0, List.of(), List.of());
    assertFalse(run("GenerateResourceReference", new Source(dir.resolve("plain"), plain.getProject(), "public class Shop {\n}\n", false)), "not an EJB");
    // This Source reuses the first directory, so it overwrites that Shop.java.
    assertFalse(run("GenerateResourceReference", new Source(dir, module.getProject(), "public interface Shop {\n}\n", true, "javax.ejb.Local")));
    Module ejb21 = ejbModule(dir.resolve("old"), EjbDescriptorVersion.EJB_VERSION_2_1, beans, List.of());
    assertFalse(run("GenerateResourceReference", new Source(dir.resolve("old"), ejb21.getProject(), "public class Shop {\n}\n", false, "javax.ejb.Stateless")),
                "EJB 2.1 module");
  }

  /** Shop is the home of the CMP 2.x entity Order, whose bean class has the CMP fields total and customer; the second is chosen. */
  @Test
  void finderOfTheChosenCmpField(@TempDir Path dir) throws Exception {
    Project lights = new HostProject("classes", dir.toString());
    LightPsiClass orderBean = new LightPsiClass(lights, "shop.OrderBean", false);
    // Abstract getters getTotal and getCustomer make Total and Customer the CMP fields; getLabel
    // is not abstract and is not one of them.
    for (String field : new String[]{"Total", "Customer"}) {
      orderBean.addMethod("get" + field, new LightClassType("java.lang.String", lights)).getModifierList().setModifierProperty(PsiModifier.ABSTRACT, true);
    }
    orderBean.addMethod("getLabel", new LightClassType("java.lang.String", lights));
    EntityBean order = new EntityBean() {
      public GenericValue<String> getEjbName() {
        return value("Order", "Order");
      }

      public GenericValue<PsiClass> getEjbClass() {
        return value(orderBean, "shop.OrderBean");
      }

      public GenericValue<PsiClass> getHome() {
        // Shop is given as the remote home rather than the local home, which matches the
        // java.rmi.RemoteException in the expected finder.
        return value(new LightPsiClass(lights, "shop.Shop", true), "shop.Shop");
      }

      public GenericValue<PsiClass> getLocalHome() {
        return value(null, null);
      }

      public GenericValue<PsiClass> getRemote() {
        return value(null, null);
      }

      public GenericValue<PsiClass> getLocal() {
        return value(null, null);
      }

      public GenericValue<String> getPersistenceType() {
        return value("Container", "Container");
      }

      public GenericValue<CmpVersion> getCmpVersion() {
        return value(CmpVersion.CmpVersion_2_X, "2.x");
      }
    };
    // An EJB 2.1 module whose only bean is the entity Order.
    Module module = ejbModule(dir, EjbDescriptorVersion.EJB_VERSION_2_1, List.of(), List.of(order));
    Source home = new Source(dir, module.getProject(), "public interface Shop {\n}\n", true);
    // Answer 1 picks the second field, Customer, giving findByCustomer with a String parameter
    // named customer.
    TestDialog before = Messages.setTestDialog(message -> 1);
    try {
      assertTrue(run("GenerateEJBFinderOrSelectorMethod", home));
    }
    finally {
      Messages.setTestDialog(before);
    }
    assertEquals("public interface Shop {\n" +
                 "  java.util.Collection findByCustomer(java.lang.String customer) throws javax.ejb.FinderException, java.rmi.RemoteException;\n" +
                 "}\n", home.text.toString());
  }

  /**
   * The module's ejb-jar.xml (version 3.2, after the latest version known) declares the session Cart and the CMP 2.x entity
   * Order whose bean class is Shop, with a data source; the module's settings give it an EJB facet, which the host makes
   * through the registered facet type.
   */
  @Test
  void selectorAndReferencesFollowTheModulesEjbDescriptor(@TempDir Path dir) throws Exception {
    Project project = ejbJarModule(dir, """
      <ejb-jar xmlns="http://xmlns.jcp.org/xml/ns/javaee" version="3.2">
        <enterprise-beans>
          <session><ejb-name>Cart</ejb-name><ejb-class>shop.CartBean</ejb-class></session>
          <entity><ejb-name>Order</ejb-name><ejb-class>shop.Shop</ejb-class>
            <persistence-type>Container</persistence-type><cmp-version>2.x</cmp-version>
            <resource-ref><res-ref-name>jdbc/orders</res-ref-name><res-type>javax.sql.DataSource</res-type></resource-ref></entity>
        </enterprise-beans>
      </ejb-jar>""").getProject();
    // shop.Shop is the entity's bean class, and its abstract getTotal gives the single CMP field
    // Total.
    LightPsiClass shop = new LightJavaFile(project, null).addClass("shop.Shop", false);
    shop.addMethod("getTotal", new LightClassType("java.lang.String", project)).getModifierList().setModifierProperty(PsiModifier.ABSTRACT, true);
    // Because Shop is the bean class and not a home, the finder-or-selector action produces an
    // abstract ejbSelectByTotal instead of a finder.
    Source bean = new Source(dir, project, "public abstract class Shop {\n}\n", false);
    TestDialog before = Messages.setTestDialog(message -> 0);
    try {
      assertTrue(run("GenerateEJBFinderOrSelectorMethod", bean));
      assertTrue(run("GenerateEJBReference", bean));
      assertTrue(run("GenerateResourceReference", bean));
    }
    finally {
      Messages.setTestDialog(before);
    }
    // Cart declares no business interface, so it is referenced by its bean class shop.CartBean;
    // orders is the last segment of jdbc/orders.
    assertEquals("public abstract class Shop {\n" +
                 "  public abstract java.util.Collection ejbSelectByTotal(java.lang.String total) throws javax.ejb.FinderException;\n" +
                 "  @javax.ejb.EJB(beanName = \"Cart\")\n  private shop.CartBean cart;\n" +
                 "  @javax.annotation.Resource(name = \"jdbc/orders\")\n  private javax.sql.DataSource orders;\n" +
                 "}\n", bean.text.toString(), "a CMP 2.x bean; Cart by its class, the no-interface view of EJB 3.1");
  }

  /** The module has no ejb-jar.xml: its beans are the classes its sources annotate, Shop and Cart (of EJB 3.1 or later). */
  @Test
  void referenceToAnAnnotatedBeanOfAModuleWithoutDescriptor(@TempDir Path dir) throws Exception {
    // A null text means no ejb-jar.xml, so the beans must come from the annotated source classes.
    Project project = ejbJarModule(dir, null).getProject();
    LightJavaFile sources = new LightJavaFile(project, null);
    sources.addClass("shop.Shop", false).getModifierList().addAnnotation("javax.ejb.Stateless");
    sources.addClass("shop.Cart", false).getModifierList().addAnnotation("javax.ejb.Stateful");
    Source bean = new Source(dir, project, "public class Shop {\n}\n", false);
    TestDialog before = Messages.setTestDialog(message -> 0);
    try {
      assertTrue(run("GenerateEJBReference", bean));
    }
    finally {
      Messages.setTestDialog(before);
    }
    // Only Cart is offered as a reference target, and its field takes the class type shop.Cart.
    assertEquals("public class Shop {\n  @javax.ejb.EJB(beanName = \"Cart\")\n  private shop.Cart cart;\n}\n", bean.text.toString());
  }
}
