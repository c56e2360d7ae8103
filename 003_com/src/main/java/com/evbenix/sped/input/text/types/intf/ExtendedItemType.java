package com.evbenix.sped.input.text.types.intf;

/**
 * Determina um tipo de item estendido
 *
 */
public interface ExtendedItemType extends Type {

}
