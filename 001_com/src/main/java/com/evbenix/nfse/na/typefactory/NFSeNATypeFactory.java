/*
 * Maps the record codes of the text input to the types that build the RPS declaration XML, and
 * signs the finished DOM document. A static block fills one shared map once, when the class loads,
 * so every instance looks codes up in the same table. getTypeFor resolves a code, and singn signs
 * the assembled document with the emitter's signature implementation and writes the signed output
 * to the given stream.
 */
package com.evbenix.nfse.na.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class NFSeNATypeFactory extends NFSeAbrasf201TypeFactory {
    /**
     * Shared by all instances and written only in the static block; a code that was not put here
     * returns null.
     */
    private static final Map<String, Type> LOCAL_MAP_SH3 = new HashMap<>();
    
	/**
	 * Parent element name passed to the types that sit directly under the declaration root, such
	 * as the special regime, the Simples Nacional option and the tomador identification.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	
    static {
        LOCAL_MAP_SH3.put("RPS", new tcRps());

        LOCAL_MAP_SH3.put("A", new TcInfDeclaracaoPrestacaoServico(
        			"http://www.abrasf.org.br/nfse.xsd", "Id", true, false));
        LOCAL_MAP_SH3.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        LOCAL_MAP_SH3.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_SH3.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
        LOCAL_MAP_SH3.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
        LOCAL_MAP_SH3.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_SH3.put("H", new TcStatus());
        LOCAL_MAP_SH3.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        LOCAL_MAP_SH3.put("J", new TcDadosServico());
        LOCAL_MAP_SH3.put("K", new TcValoresServicos(true, true, "Servico"));
        LOCAL_MAP_SH3.put("L", new TcPrestador());
        
        // M, N and O all target the Tomador element: its identification, its address and its
        // contact.
        LOCAL_MAP_SH3.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
        LOCAL_MAP_SH3.put("N", new TcEnderecoTomador("Tomador"));
        LOCAL_MAP_SH3.put("O", new TcContatoTomador("Tomador"));
        
        LOCAL_MAP_SH3.put("P", new TcIntermediario());
        LOCAL_MAP_SH3.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_SH3.put("Z", new TcOutrasInformacoes());
        // Called after the fixed codes are registered, and receives the same map and root tag
        // name.
        criarTagsComplementares(LOCAL_MAP_SH3, TAG_RAIZ);
    }

    public Type getTypeFor(final String type) {
        return LOCAL_MAP_SH3.get(type);
    }

	/**
	 * Chooses the signature implementation from the provider's emitter, then signs the element
	 * named by getInfNodeName inside the document's root element. A SignatureException is rethrown
	 * as ParseException, so callers handle a single failure type.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream os) throws ParseException {
		
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature( provider.getEmitente() );
		
		try {
			documentSignature.assinarDocumento(provider, doc, os, getInfNodeName(), doc.getDocumentElement().getNodeName(), 0, false);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
	}
    
}
