/*
 * Returns every string passed to decode unchanged; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

/**
 * Stands where part 003's strings were removed: it returns its argument unchanged, so 003's
 * classes keep the empty strings they hold.
 */
public final class StringDecoder {

	private StringDecoder() {
	}

	public static String decode(String value) {
		return value;
	}
}
