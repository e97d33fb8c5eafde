package com.intellij.database.model.basic;

/**
 * The top element of a model; paths of the elements start below it.
 */
public interface BasicRoot extends BasicElement {
  /** The schemas of the model: those under the root and those in its databases. */
  default com.intellij.util.containers.JBIterable<BasicSchema> getAllSchemas() {
    java.util.List<com.intellij.database.model.DasObject> schemas = new java.util.ArrayList<>(getDasChildren(com.intellij.database.model.ObjectKind.SCHEMA).toList());
    for (com.intellij.database.model.DasObject db : getDasChildren(com.intellij.database.model.ObjectKind.DATABASE)) {
      schemas.addAll(db.getDasChildren(com.intellij.database.model.ObjectKind.SCHEMA).toList());
    }
    return com.intellij.util.containers.JBIterable.from(schemas).filter(BasicSchema.class);
  }
}
