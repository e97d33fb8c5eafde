// Stand-in for the build system's packaging element serializer: reads and writes one kind of element by its type id.
package org.jetbrains.jps.model.serialization.artifact;

import org.jdom.Element;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;

public abstract class JpsPackagingElementSerializer<E extends JpsPackagingElement> {
  private final String myTypeId;

  protected JpsPackagingElementSerializer(String typeId, Class<? extends E> elementClass) {
    myTypeId = typeId;
  }

  public String getTypeId() {
    return myTypeId;
  }

  public abstract E load(Element element);

  public abstract void save(E element, Element tag);
}
