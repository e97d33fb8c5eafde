/*
 * Checks the project-level PHP index on anonymous function elements that answer only a name and a
 * namespace. PhpIndex.getInstance returns one PhpIndexImpl per project. Namespace filters compare
 * normalized, fully qualified namespaces. The static normalizers add the leading and trailing
 * backslashes. Type completion leaves type parts unchanged when nothing in the index matches them.
 */
package com.jetbrains.php;

import com.intellij.idea.HostProject;
import com.intellij.openapi.util.UserDataHolderBase;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PhpIndexTest {
  /**
   * Abstract, so each test element overrides only the two getters it needs, and UserDataHolderBase
   * supplies the user-data methods.
   */
  private abstract static class FunctionElement extends UserDataHolderBase implements Function {
  }

  private static Function function(String name, String namespace) {
    return new FunctionElement() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public String getNamespaceName() {
        return namespace;
      }
    };
  }

  @Test
  void eachProjectHasItsIndexAndFiltersByNamespace() {
    HostProject project = new HostProject("php", "/nonexistent");
    PhpIndex index = PhpIndex.getInstance(project);
    assertInstanceOf(PhpIndexImpl.class, index);
    // Asking again for the same project gives back the same instance, while another project gets
    // its own index.
    assertSame(index, PhpIndex.getInstance(project));
    assertNotSame(index, PhpIndex.getInstance(new HostProject("other", "/nonexistent")));

    Function global = function("a", "\\");
    Function foo = function("b", "\\Foo\\");
    Function fooBar = function("c", "\\Foo\\Bar\\");
    List<Function> all = List.of(global, foo, fooBar);
    // "Foo" normalizes to "\\Foo\\" and matches only that namespace, so the nested "\\Foo\\Bar\\"
    // is left out.
    assertEquals(List.of(foo), index.filterByNamespace(all, "Foo"));
    // The lower-case "\\foo\\" still selects "\\Foo\\", so the comparison ignores case.
    assertEquals(List.of(foo), index.filterByNamespace(all, "\\foo\\"));
    // An empty namespace stands for the global one, "\\".
    assertEquals(List.of(global), index.filterByNamespace(all, ""));
    // With false, the nested "\\Foo\\Bar\\" is kept as well as "\\Foo\\", in the list's order.
    assertEquals(List.<PhpNamedElement>of(foo, fooBar), index.filterNamedByNamespace(all, "\\Foo", false));
    // A null namespace with true keeps all three elements.
    assertEquals(all, index.filterNamedByNamespace(all, null, true));
    // An empty project has no functions, so a lookup by name gives an empty collection.
    assertTrue(index.getFunctionsByName("hook_menu").isEmpty());
  }

  @Test
  void namesNormalizeToFullyQualifiedForms() {
    assertEquals("\\Foo\\Bar", PhpIndexImpl.normalize("Foo\\Bar"));
    assertEquals("\\Foo\\Bar", PhpIndexImpl.normalize("\\Foo\\Bar"));
    // A null namespace becomes the global "\\", and "Foo" gains both its backslashes.
    assertEquals("\\", PhpIndexImpl.normalizeNamespace(null));
    assertEquals("\\Foo\\", PhpIndexImpl.normalizeNamespace("Foo"));
  }

  @Test
  void completeTypeKeepsPartsThatNameNothing() {
    PhpIndex index = PhpIndex.getInstance(new HostProject("types", "/nonexistent"));
    PhpType type = new PhpType().add("int").add("\\Foo");
    // The index is asked to complete a type for another project that has no base path; "int" and
    // "\\Foo" name nothing indexed, so both come back as given.
    assertEquals(type.getTypes(), index.completeType(new HostProject("t", null), type, new HashSet<>()).getTypes());
  }
}
