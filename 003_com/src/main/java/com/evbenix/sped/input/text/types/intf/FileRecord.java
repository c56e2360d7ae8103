/*
 * Marker for file-level records; it adds nothing to AbstractType.
 */
package com.evbenix.sped.input.text.types.intf;

public interface FileRecord extends AbstractType {

}
