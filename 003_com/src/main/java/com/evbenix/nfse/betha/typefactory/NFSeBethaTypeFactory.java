/*
 * Maps each line key of the NFSe text input to the Type object that builds its part of the XML.
 * The keys cover the RPS body, auxiliary data, B2B and e-mail messages, document auxiliary data
 * and boleto sections. The table is filled once when the class loads and is shared by every
 * instance, including the one from getInstance. getTypeFor looks keys up in that table. validate
 * adds a namespace attribute to a copy of the finished document, so the caller's document stays
 * unchanged, and then hands the copy to the parent's validation.
 */
package com.evbenix.nfse.betha.typefactory;

import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcNaturezaOperacao;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.ParametroEmitente;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class NFSeBethaTypeFactory
	extends NFSeTypeFactory {

	/**
	 * Shared instance returned by getInstance; because the lookup table is static, instances
	 * created with new see the same entries.
	 */
	private static final NFSeBethaTypeFactory INSTANCE = new NFSeBethaTypeFactory();

    /**
     * Keyed by the line identifier; filled only in the static block and afterwards only read, by
     * getTypeFor. Each key holds one Type object, and every lookup of that key returns that same
     * object.
     */
    private static final Map<String, Type> LOCAL_MAP_BETHA = new HashMap<String, Type>();

    static {
        // INÍCIO DA NOTA
	    LOCAL_MAP_BETHA.put("RPS", new TcRPS());
        
	    // INFORMAÇÕES
        LOCAL_MAP_BETHA.put("A", new TcInfRps(null));
        LOCAL_MAP_BETHA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        // Each SingleType is given the parent name InfRps and an element name; C and E through H
        // differ only in that element name.
        LOCAL_MAP_BETHA.put("C", new SingleType("InfRps", "DataEmissao"));
        LOCAL_MAP_BETHA.put("D", new TcNaturezaOperacao());
        LOCAL_MAP_BETHA.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
        LOCAL_MAP_BETHA.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
        LOCAL_MAP_BETHA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
        LOCAL_MAP_BETHA.put("H", new SingleType("InfRps", "Status"));
        LOCAL_MAP_BETHA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
        // The J line has to be handled before K, because TcDadosServico writes Tributacao into the
        // copy document and TcValores reads it from there to fill IssRetido.
        LOCAL_MAP_BETHA.put("J", new TcDadosServico());
        LOCAL_MAP_BETHA.put("K", new TcValores());
        LOCAL_MAP_BETHA.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_BETHA.put("M", new TcDadosTomador());
        LOCAL_MAP_BETHA.put("N", new TcEndereco());
        LOCAL_MAP_BETHA.put("O", new TcContato());
        LOCAL_MAP_BETHA.put("P", new TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_BETHA.put("Q", new TcDadosConstrucaoCivil());
        
        // DADOS ADICIONAIS
        LOCAL_MAP_BETHA.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_BETHA.put("Z", new TcOutrasInformacoes());
        
        // MENSAGEM B2B
        LOCAL_MAP_BETHA.put("B2B", new B2B());
        
        // MENSAGEM E-MAIL
        LOCAL_MAP_BETHA.put("EMAIL", new Email());
        
        // DOCUMENTO AUXILIAR
        LOCAL_MAP_BETHA.put("DA", new DocumentoAuxiliar());
        
        // BOLETO
        LOCAL_MAP_BETHA.put("BL", new Boleto());
        LOCAL_MAP_BETHA.put("BL5", new Titulo());
        LOCAL_MAP_BETHA.put("BL23", new Moeda());
        LOCAL_MAP_BETHA.put("BL27", new Instrucao());
        // BL28 and BL46 share the Linha class and differ only in the constructor argument,
        // instrucao or marketing.
        LOCAL_MAP_BETHA.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_BETHA.put("BL29", new Cedente());
        LOCAL_MAP_BETHA.put("BL35", new Sacado());
        LOCAL_MAP_BETHA.put("BL44", new Marketing());
        LOCAL_MAP_BETHA.put("BL46", new Linha("marketing"));
    }

	public static NFSeBethaTypeFactory getInstance() {

		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String chave) {

		// Returns null for any key missing from the table, such as a lowercase rps, since HashMap
		// lookups are exact and case-sensitive.
		return LOCAL_MAP_BETHA.get(chave);
	}

	/**
	 * Validates a copy that carries the namespace, so the xmlns attribute never reaches the
	 * caller's document. It falls back to validating the original, without that attribute, only if
	 * a DOM builder cannot be configured.
	 */
	@Override
	public boolean validate(ParametroEmitente parametroEmitente,
			Document document, StringBuffer result) {

        try {
            
        	final Document documentCopy = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        	// importNode with deep set to true copies the whole tree into the new document; a node
        	// must belong to documentCopy before it can be appended there.
        	final Element importedRoot = (Element) documentCopy.importNode(document.getDocumentElement(), true);
            // The namespace goes on the root's first child, not on the root itself, and the cast
            // needs that first child to be an element rather than text.
            documentCopy.appendChild(importedRoot);
            (((Element) importedRoot.getFirstChild())).setAttribute("xmlns", "http://www.betha.com.br/e-nota-contribuinte-ws");
        	
        	// result is passed straight through, so the messages from the parent's check end up in
        	// the caller's buffer.
        	return super.validate(parametroEmitente, documentCopy, result);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        
        // Reached only after a ParserConfigurationException; the stack trace has already been
        // printed, and the unmodified document is validated instead.
        return super.validate(parametroEmitente, document, result);
	}
}
