package com.evbenix.sped.retorno;

import java.util.List;

/**
 * Recipient of a return e-mail. Its identity is the address alone.
 */
public class DadosEmail {

	private String email;
	private String apelido;
	private Boolean cco;
	private List<TipoAnexo> tipoAnexo;

	/**
	 * Responsavel por obter o <i>Email</i>
	 *
	 * @return email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Responsavel por atribuir um valor ao <i>Email</i>
	 *
	 * @param email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Responsavel por obter o <i>Apelido</i>
	 *
	 * @return apelido
	 */
	public String getApelido() {
		return apelido;
	}

	/**
	 * Responsavel por atribuir um valor ao <i>Apelido</i>
	 *
	 * @param apelido
	 */
	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	/**
	 * Responsavel por obter o <i>Cco</i>
	 *
	 * @return cco
	 */
	public Boolean getCco() {
		return cco;
	}

	/**
	 * Responsavel por atribuir um valor ao <i>Cco</i>
	 *
	 * @param cco
	 */
	public void setCco(Boolean cco) {
		this.cco = cco;
	}

	/**
	 * Responsavel por obter o <i>Tipo anexo</i>
	 *
	 * @return tipoAnexo
	 */
	public List<TipoAnexo> getTipoAnexo() {
		return tipoAnexo;
	}

	/**
	 * Responsavel por atribuir um valor ao <i>Tipo anexo</i>
	 *
	 * @param tipoAnexo
	 */
	public void setTipoAnexo(List tipoAnexo) {
		this.tipoAnexo = tipoAnexo;
	}

	/**
	 * Hashes only email, to match equals. A null address hashes to 31 (31 * 1 + 0).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((email == null) ? 0 : email.hashCode());
		return result;
	}

	/**
	 * Entries with the same address are equal even if apelido, cco or tipoAnexo differ. A Set
	 * therefore keeps only the first one added.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		DadosEmail other = (DadosEmail) obj;
		if (email == null) {
			if (other.email != null)
				return false;
		} else if (!email.equals(other.email))
			return false;

		return true;
	}

	/**
	 * Null fields are left out. Email "x" with cco false gives "Email: x; Cco: nao; ", and all
	 * null gives "".
	 */
	@Override
	public String toString() {
		String resultado = "";

		if (email != null) {
			resultado += "Email: " + email + "; ";
		}

		if (apelido != null) {
			resultado += "Apelido: " + apelido + "; ";
		}

		if (cco != null) {
			resultado += "Cco: " + (cco ? "sim" : "nao") + "; ";
		}

		if (tipoAnexo != null) {
			resultado += "Tipos de anexo: " + tipoAnexo.toString();
		}

		return resultado;
	}

	public enum TipoAnexo {
		TODOS("A"),
		PDF("P"),
		XML("X"),
		DOCUMENTO_AUXILIAR("D");

		private final String value;

		TipoAnexo(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}

		/**
		 * Only the first character is read, and matching is case-sensitive, so "PDF" yields PDF
		 * and "p" throws. Null or empty returns null rather than throwing.
		 */
		public static TipoAnexo parse(final String value) {
			if (value == null || value.isEmpty()) {
				return null;
			} else switch(value.charAt(0)) {
			case 'A': return TODOS;
			case 'P': return PDF;
			case 'X': return XML;
			case 'D': return DOCUMENTO_AUXILIAR;
			}

			throw new IllegalArgumentException("Valor " + value + " não é um tipo de anexo válido");
		}
	}

}
