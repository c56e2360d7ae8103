/*
 * Mutable pair of a TipoDadoDistribuicao and raw bytes; getData returns the stored array itself.
 */
package com.evbenix.sped.input.typefactory;

public class DadosDistribuicao {

	private TipoDadoDistribuicao tipo;
	
	private byte[] data;
	
	public TipoDadoDistribuicao getTipo() {
		return tipo;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public void setTipo(TipoDadoDistribuicao tipo) {
		this.tipo = tipo;
	}
}
