/*
 * Supplies the cancellation record type and builds cancellation documents whose first line is the
 * issuer's municipality code. A static map, filled once when the class loads, holds a single
 * Cancelamento bound to the ABRASF namespace. getTypeFor looks names up in that map, so only
 * "CANCELAMENTO" resolves and any other name gives null.
 */
package com.evbenix.nfse.rj.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

public class CancelamentoNFSeRJTypeFactory extends CancelamentoNFSeTypeFactory {
	
    private static Map<String, Type> LOCAL_MAP;

    static {
    	
        LOCAL_MAP = new HashMap<String, Type>(); 

        
        String nameSpace = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";

        LOCAL_MAP.put("CANCELAMENTO", new Cancelamento(nameSpace));
    }

    @Override
    public Type getTypeFor(String nome) {
        return LOCAL_MAP.get(nome);
    }
    

    @Override
    public String geraDocumentoCancelamento(final IDocumento documento, final Integer tipoXML, String versao,
    		String atributoFormaEmissao, String atributoDataEmissao, String atributoUF, String atributoCNPJEncerrando,
    		Integer numero) {
    	
		// The parent builds the text first, so the prefix becomes its first line; with
		// municipality code 1234567 the result begins "CODIGOCIDADE|1234567", then CRLF, then the
		// parent text.
		String doc = super.geraDocumentoCancelamento(documento, tipoXML, versao, atributoFormaEmissao, atributoDataEmissao, 
				atributoUF, atributoCNPJEncerrando, numero);
    	
    	//Acrescenta o codigo do municipio do emitente no inicio da String principal
		doc = "CODIGOCIDADE|" + documento.getEmitente().getCodigoMunicipio() + "\r\n" + doc;
    	
    	return doc;
    }
	
	

}
