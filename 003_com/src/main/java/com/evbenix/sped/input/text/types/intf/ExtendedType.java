/*
 * Marker interface that adds no members to Type.
 */
package com.evbenix.sped.input.text.types.intf;

public interface ExtendedType extends Type{

}
