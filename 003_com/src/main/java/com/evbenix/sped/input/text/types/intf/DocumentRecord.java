/*
 * Marker for document-level records; it adds nothing to AbstractType.
 */
package com.evbenix.sped.input.text.types.intf;

public interface DocumentRecord extends AbstractType {

}
