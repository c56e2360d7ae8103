/*
 * Marker subtype of TypeFactory that adds no methods of its own.
 */
package com.evbenix.sped.input.typefactory;

public interface NaoPersisteErroXSDTypeFactory extends TypeFactory {
}
