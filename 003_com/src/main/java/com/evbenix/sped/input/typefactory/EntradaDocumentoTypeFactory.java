/*
 * Marker interface that adds nothing to TypeFactory.
 */
package com.evbenix.sped.input.typefactory;

public interface EntradaDocumentoTypeFactory extends TypeFactory
{

}
