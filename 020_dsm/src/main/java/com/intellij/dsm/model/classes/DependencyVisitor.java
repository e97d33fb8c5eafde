/*
 * Collects class-to-class reference counts from class files read by ASM. For each class, visit
 * opens the count map of a ClassNode built from the class name and the module set by
 * setCurrentModule. Every later callback for that class feeds types into addType, which unwraps
 * arrays and method signatures and counts each object type other than the class itself. Results
 * pile up in one Dependencies instance across all classes read.
 */
package com.intellij.dsm.model.classes;

import com.intellij.openapi.module.Module;

import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Reads class files and counts, for each class, the references to every other class: supertypes, field and method
 * signatures, thrown and caught types, and the owners and types of the instructions.
 */
public class DependencyVisitor extends ClassVisitor {
  private final Dependencies myDependencies = new Dependencies();
  private Module myCurrentModule;
  /**
   * Count map of the class being read; visit sets it, so the other callbacks rely on ASM calling
   * visit first.
   */
  private Map<String, Integer> myCurrentDependencies;
  String myCurrentClassName;

  public DependencyVisitor() {
    super(Opcodes.ASM9);
  }

  /** The module of the class files read next. */
  public void setCurrentModule(Module module) {
    myCurrentModule = module;
  }

  public Dependencies getDependencies() {
    return myDependencies;
  }

  @Override
  public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
    // Internal names become dotted names, e.g. "p/A$B" becomes "p.A$B".
    myCurrentClassName = Type.getObjectType(name).getClassName();
    // forClass returns the existing map for an equal ClassNode, so reading the same class of the
    // same module twice adds to the same counts.
    myCurrentDependencies = myDependencies.forClass(new ClassNode(myCurrentClassName, myCurrentModule));
    // superName is null for a class with no superclass, and addInternalName skips null.
    addInternalName(superName);
    if (interfaces != null) {
      for (String anInterface : interfaces) addInternalName(anInterface);
    }
  }

  @Override
  public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
    addType(Type.getType(desc));
    return null;
  }

  @Override
  public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
    addType(Type.getMethodType(desc));
    if (exceptions != null) {
      for (String exception : exceptions) addInternalName(exception);
    }
    // Each instruction that names a type counts once per occurrence, so two calls to methods of
    // the same class add 2.
    return new MethodVisitor(api) {
      @Override
      public void visitTypeInsn(int opcode, String type) {
        addInternalName(type);
      }

      @Override
      public void visitFieldInsn(int opcode, String owner, String name, String desc) {
        addInternalName(owner);
        addType(Type.getType(desc));
      }

      @Override
      public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean isInterface) {
        addInternalName(owner);
        addType(Type.getMethodType(desc));
      }

      @Override
      public void visitInvokeDynamicInsn(String name, String desc, Handle bsm, Object... bsmArgs) {
        addType(Type.getMethodType(desc));
      }

      @Override
      public void visitLdcInsn(Object value) {
        // Only class constants count; other ldc values name no type.
        if (value instanceof Type) addType((Type)value);
      }

      @Override
      public void visitMultiANewArrayInsn(String desc, int dims) {
        addType(Type.getType(desc));
      }

      @Override
      public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
        // type is null for a handler that catches everything, which addInternalName ignores.
        addInternalName(type);
      }
    };
  }

  private void addInternalName(String internalName) {
    // Array types come as descriptors ("[Lp/A;"), other types as internal names ("p/A").
    if (internalName != null) addType(internalName.startsWith("[") ? Type.getType(internalName) : Type.getObjectType(internalName));
  }

  /**
   * Example: the descriptor "(I[Lp/B;)Lp/C;" adds one to p.B and one to p.C; the int argument is a
   * primitive and falls to default.
   */
  private void addType(Type type) {
    switch (type.getSort()) {
      case Type.ARRAY:
        addType(type.getElementType());
        break;
      case Type.METHOD:
        for (Type argument : type.getArgumentTypes()) addType(argument);
        addType(type.getReturnType());
        break;
      case Type.OBJECT:
        String className = type.getClassName();
        // References to the class itself are not counted, but a nested class such as "p.A$B" still
        // counts "p.A".
        if (!className.equals(myCurrentClassName)) {
          Integer count = myCurrentDependencies.get(className);
          myCurrentDependencies.put(className, count == null ? 1 : count + 1);
        }
        break;
      default:
        break;
    }
  }

  /** Every class read, with the number of references to each class name it uses. */
  public static class Dependencies {
    /**
     * Insertion order keeps classes, and the names each one uses, in the order they were first
     * met.
     */
    private final Map<ClassNode, Map<String, Integer>> myMap = new LinkedHashMap<ClassNode, Map<String, Integer>>();

    Map<String, Integer> forClass(ClassNode node) {
      Map<String, Integer> result = myMap.get(node);
      if (result == null) {
        result = new LinkedHashMap<String, Integer>();
        myMap.put(node, result);
      }
      return result;
    }

    public Map<ClassNode, Map<String, Integer>> getMap() {
      return myMap;
    }
  }
}
