// Stand-in for the host's DOM manager: an XML file whose root tag a registered dom.fileDescription takes (root tag name, isMyFile) gets a file element whose root element maps the root tag (DomElementHandler), kept with the file until its root tag changes; a tag's element is found from the root down; a stable value is the factory's current result.
package com.intellij.util.xml;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

public class DomManager {
  private static final ExtensionPointName<DomFileDescription<?>> FILE_DESCRIPTIONS = ExtensionPointName.create("com.intellij.dom.fileDescription");
  private static final Key<FileElement<?>> FILE_ELEMENT = Key.create("DOM file element");

  private final Project myProject;

  private DomManager(Project project) {
    myProject = project;
  }

  public static DomManager getDomManager(Project project) {
    return new DomManager(project);
  }

  public Project getProject() {
    return myProject;
  }

  /** The DOM sends no change events: the listener is never told. */
  public void addDomEventListener(DomChangeAdapter listener, com.intellij.openapi.Disposable parentDisposable) {
  }

  public <T> T createStableValue(Factory<T> provider) {
    return provider.create();
  }

  /** The element the tag stands for in its file's DOM; null where the file or no child maps it. */
  public DomElement getDomElement(XmlTag tag) {
    PsiFile file = tag == null ? null : tag.getContainingFile();
    if (!(file instanceof XmlFile) || fileElement((XmlFile)file) == null) return null;
    DomElementHandler handler = DomElementHandler.find(tag);
    return handler == null ? null : handler.myProxy;
  }

  /** The DOM of the file when a registered description takes it and its root element has the class; null else. */
  @SuppressWarnings("unchecked")
  public <T extends DomElement> DomFileElement<T> getFileElement(XmlFile file, Class<T> rootElementClass) {
    FileElement<?> element = file == null ? null : fileElement(file);
    return element != null && rootElementClass.isInstance(element.getRootElement()) ? (DomFileElement<T>)element : null;
  }

  private static synchronized FileElement<?> fileElement(XmlFile file) {
    XmlTag root = file.getRootTag();
    FileElement<?> element = file.getUserData(FILE_ELEMENT);
    if (element != null && element.myRootTag == root) return element;
    element = null;
    for (DomFileDescription<?> description : FILE_DESCRIPTIONS.getExtensionList()) {
      if (root != null && root.getLocalName().equals(description.getRootTagName()) &&
          description.isMyFile(file, ModuleUtilCore.findModuleForPsiElement(file))) {
        element = new FileElement<>(file, description, root);
        break;
      }
    }
    file.putUserData(FILE_ELEMENT, element);
    return element;
  }

  private static final class FileElement<T extends DomElement> implements DomFileElement<T> {
    private final XmlFile myFile;
    private final XmlTag myRootTag;
    private final DomFileDescription<?> myDescription;
    private final DomElementHandler myRoot;

    FileElement(XmlFile file, DomFileDescription<?> description, XmlTag rootTag) {
      myFile = file;
      myRootTag = rootTag;
      myDescription = description;
      myRoot = new DomElementHandler(description, this, rootTag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getRootElement() {
      return (T)myRoot.myProxy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public DomFileDescription<T> getFileDescription() {
      return (DomFileDescription<T>)myDescription;
    }

    @Override
    public XmlFile getFile() {
      return myFile;
    }

    @Override
    public DomManager getManager() {
      return getDomManager(myFile.getProject());
    }

    @Override
    public XmlTag getXmlTag() {
      return myRootTag;
    }

    @Override
    public com.intellij.openapi.module.Module getModule() {
      return ModuleUtilCore.findModuleForPsiElement(myFile);
    }
  }
}
