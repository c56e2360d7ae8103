package g2ka.nfe.encode.cripto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Stand-in for the maker's password library, which no registry serves: it encodes the stored
 * passwords (a byte mask under Base64) and decodes them back. A value that was not encoded here
 * makes decode throw, as the callers expect of a password that is not encoded. decode declares the
 * cipher and I/O exceptions that the library's callers catch.
 */
public final class Cripto {

	private static final byte[] MASK = "nfse-cripto".getBytes(StandardCharsets.UTF_8);

	private Cripto() {
	}

	public static String encode(String plain) {
		return Base64.getEncoder().encodeToString(mask(plain.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decode(String encoded) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, IOException {
		return new String(mask(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
	}

	private static byte[] mask(byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ MASK[i % MASK.length]);
		}
		return out;
	}
}
