/*
 * JAXB registry for this namespace's array types; each method returns a new instance.
 */
package net.java.dev.jaxb.array;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public StringArray createStringArray() {
		return new StringArray();
	}

	public AnyTypeArray createAnyTypeArray() {
		return new AnyTypeArray();
	}
}
