/*
 * Builds the RJ cancellation text by taking the parent factory's standard text and putting a
 * city-code line in front of it. It also maps the type name CANCELAMENTO to a Cancelamento type
 * bound to the ABRASF schema namespace.
 */
package com.evbenix.nfse.rj.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeRJTypeFactory extends CancelamentoNFSeTypeFactory
{
	private static Map<String,Type> MAP_CANCELAMENTO_RJ = new HashMap<String,Type>();
	
    static 
    {
		MAP_CANCELAMENTO_RJ.put("CANCELAMENTO",
  			  new Cancelamento("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
    }

	/**
	 * Only this static map is consulted, so any name other than CANCELAMENTO yields null.
	 */
	public Type getTypeFor(String type)
	{
		return MAP_CANCELAMENTO_RJ.get(type);
	}
	
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String textoPadrao = super.geraDocumentoCancelamento(documento, codigoFila, versao, chave, protocolo, motivo, codigoMotivo, codigoEmitente);
		// The city line comes first and ends in CRLF, so a municipality code 1234567 gives output
		// starting with CODIGOCIDADE|1234567 followed by the parent text.
		return "CODIGOCIDADE|" + documento.getEmitente().getCodigoMunicipio()  + "\r\n" + textoPadrao;
	}
}
