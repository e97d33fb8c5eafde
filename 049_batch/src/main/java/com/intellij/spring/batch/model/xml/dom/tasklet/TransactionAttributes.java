/*
 * Binds the transaction settings to the Spring Batch DOM element type.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

public interface TransactionAttributes extends TransactionAttributeTypes, SpringBatchDomElement {
}
