/*
 * Mutable holder that pairs a distribution data type with its raw bytes; the array is stored and
 * returned as given.
 */
package com.evbenix.sped.input.typefactory;

public class DadosDistribuicao {
	
	private TipoDadoDistribuicao tipo;
	private byte[] data;
	
	public void setData(byte[] data) {
		this.data = data;
	}

	public void setTipo(TipoDadoDistribuicao tipo) {
		this.tipo = tipo;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public TipoDadoDistribuicao getTipo() {
		return tipo;
	}

}
