// Stand-in for the build system's element container: children by role, parent links, copies of the children.
package org.jetbrains.jps.model.ex;

import org.jetbrains.jps.model.JpsElement;
import org.jetbrains.jps.model.JpsElementChildRole;
import org.jetbrains.jps.model.JpsElementCollection;
import org.jetbrains.jps.model.JpsElementContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JpsElementContainerImpl implements JpsElementContainer {
  private final JpsElementBase<?> myOwner;
  private final Map<JpsElementChildRole<?>, JpsElement> myChildren = new LinkedHashMap<>();

  public JpsElementContainerImpl(JpsElementBase<?> owner) {
    myOwner = owner;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends JpsElement> T getChild(JpsElementChildRole<T> role) {
    return (T)myChildren.get(role);
  }

  @Override
  public <T extends JpsElement> T setChild(JpsElementChildRole<T> role, T child) {
    // No element-added event is sent here or in addChild, unlike the build system's container,
    // which notifies its event dispatcher.
    myChildren.put(role, child);
    if (child instanceof JpsElementBase) ((JpsElementBase<?>)child).setParent(myOwner);
    return child;
  }

  @Override
  public <E extends JpsElement> JpsElementCollection<E> setChild(JpsElementCollectionRole<E> role) {
    return setChild(role, new Collection<>());
  }

  JpsElementContainerImpl createCopy(JpsElementBase<?> newOwner) {
    JpsElementContainerImpl copy = new JpsElementContainerImpl(newOwner);
    for (Map.Entry<JpsElementChildRole<?>, JpsElement> e : myChildren.entrySet()) {
      JpsElement child = e.getValue() instanceof JpsElementBase ? ((JpsElementBase<?>)e.getValue()).createCopy() : e.getValue();
      copy.myChildren.put(e.getKey(), child);
      if (child instanceof JpsElementBase) ((JpsElementBase<?>)child).setParent(newOwner);
    }
    return copy;
  }

  private static final class Collection<E extends JpsElement> extends JpsElementBase<Collection<E>> implements JpsElementCollection<E> {
    private final List<E> myElements = new ArrayList<>();

    @Override
    public List<E> getElements() {
      return Collections.unmodifiableList(myElements);
    }

    @Override
    public <X extends E> X addChild(X element) {
      myElements.add(element);
      if (element instanceof JpsElementBase) ((JpsElementBase<?>)element).setParent(this);
      return element;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<E> createCopy() {
      Collection<E> copy = new Collection<>();
      for (E e : myElements) copy.addChild(e instanceof JpsElementBase ? (E)((JpsElementBase<?>)e).createCopy() : e);
      return copy;
    }
  }
}
