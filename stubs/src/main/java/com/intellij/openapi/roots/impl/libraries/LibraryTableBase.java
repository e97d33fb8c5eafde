// Stand-in for the host's library table: libraries with class roots, staged changes, listener events and JDOM storage.
package com.intellij.openapi.roots.impl.libraries;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablePresentation;
import com.intellij.openapi.util.InvalidDataException;
import org.jdom.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LibraryTableBase implements LibraryTable, Disposable {
  private final List<Library> myLibraries = new CopyOnWriteArrayList<>();
  private final List<Listener> myListeners = new CopyOnWriteArrayList<>();

  public LibraryTablePresentation getPresentation() {
    // A fixed null in this stub, where the host's tables always give a presentation that names
    // their level.
    return null;
  }

  public boolean isEditable() {
    return true;
  }

  @Override
  public Library[] getLibraries() {
    return myLibraries.toArray(new Library[0]);
  }

  @Override
  public Iterator<Library> getLibraryIterator() {
    return myLibraries.iterator();
  }

  @Override
  public Library getLibraryByName(String name) {
    for (Library library : myLibraries) {
      if (library.getName().equals(name)) return library;
    }
    return null;
  }

  @Override
  public void addListener(Listener listener) {
    myListeners.add(listener);
  }

  @Override
  public void removeListener(Listener listener) {
    myListeners.remove(listener);
  }

  @Override
  public LibraryTable.ModifiableModel getModifiableModel() {
    return new LibraryTable.ModifiableModel() {
      private final List<Library> myAdded = new ArrayList<>();
      private final List<Library> myRemoved = new ArrayList<>();

      public Library createLibrary(String name) {
        Library library = new LibraryImpl(name);
        myAdded.add(library);
        return library;
      }

      public void removeLibrary(Library library) {
        if (!myAdded.remove(library)) myRemoved.add(library);
      }

      public void commit() {
        for (Library library : myRemoved) {
          for (Listener l : myListeners) l.beforeLibraryRemoved(library);
          myLibraries.remove(library);
          for (Listener l : myListeners) l.afterLibraryRemoved(library);
        }
        for (Library library : myAdded) {
          myLibraries.add(library);
          for (Listener l : myListeners) l.afterLibraryAdded(library);
        }
      }
    };
  }

  /** Reads {@code <library name=".."><CLASSES><root url=".."/></CLASSES></library>} children. */
  public void readExternal(Element element) throws InvalidDataException {
    for (Object o : element.getChildren("library")) {
      Element e = (Element)o;
      String name = e.getAttributeValue("name");
      if (name == null) throw new InvalidDataException("library without a name");
      LibraryImpl library = new LibraryImpl(name);
      for (Object r : e.getChildren()) {
        Element rootType = (Element)r;
        for (Object u : rootType.getChildren("root")) {
          library.myRoots.computeIfAbsent(rootType.getName(), k -> new ArrayList<>()).add(((Element)u).getAttributeValue("url"));
        }
      }
      myLibraries.add(library);
    }
  }

  public void writeExternal(Element element) {
    for (Library library : myLibraries) {
      Element e = new Element("library").setAttribute("name", library.getName());
      for (Map.Entry<String, List<String>> roots : ((LibraryImpl)library).myRoots.entrySet()) {
        Element rootType = new Element(roots.getKey());
        for (String url : roots.getValue()) rootType.addContent(new Element("root").setAttribute("url", url));
        e.addContent(rootType);
      }
      element.addContent(e);
    }
  }

  /** Releases the libraries. */
  @Override
  public void dispose() {
    // Only empties the list; the host's table also disposes each of its libraries.
    myLibraries.clear();
  }

  private final class LibraryImpl implements Library {
    private final String myName;
    private final Map<String, List<String>> myRoots = new LinkedHashMap<>();

    LibraryImpl(String name) {
      myName = name;
    }

    @Override
    public String getName() {
      return myName;
    }

    @Override
    public LibraryTable getTable() {
      return LibraryTableBase.this;
    }

    @Override
    public String[] getUrls(OrderRootType rootType) {
      return myRoots.getOrDefault(rootType.name(), List.of()).toArray(new String[0]);
    }

    @Override
    public Library.ModifiableModel getModifiableModel() {
      Map<String, List<String>> staged = new LinkedHashMap<>();
      // Only adding roots can be staged here, while the host's library model can also rename a
      // library and remove roots, so this table never fires afterLibraryRenamed.
      return new Library.ModifiableModel() {
        public void addRoot(String url, OrderRootType rootType) {
          staged.computeIfAbsent(rootType.name(), k -> new ArrayList<>()).add(url);
        }

        public void commit() {
          staged.forEach((type, urls) -> myRoots.computeIfAbsent(type, k -> new ArrayList<>()).addAll(urls));
        }
      };
    }
  }
}
