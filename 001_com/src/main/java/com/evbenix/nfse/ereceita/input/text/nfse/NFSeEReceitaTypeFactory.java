/*
 * Maps the record codes of the text input to the types that build each part of an ABRASF 2.01
 * style RPS XML, and signs the resulting document. Code J uses this variant's own service block,
 * and the other codes use the shared ABRASF 2.01 types. The code-to-type table is static and
 * shared by every instance: the first constructor call fills it and later calls only log.
 * getTypeFor looks codes up in that table, and singn signs the getInfNodeName element with the
 * signer chosen for the emitter.
 */
package com.evbenix.nfse.ereceita.input.text.nfse;

import com.evbenix.nfse.ereceita.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class NFSeEReceitaTypeFactory extends NFSeAbrasf201TypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeEReceitaTypeFactory.class);
	
	private static final String LOG_MESSAGE = NFSeEReceitaTypeFactory.class.getSimpleName() + ": Chamando o processo %s";
	
	/**
	 * Static, so every instance shares the same type objects; it is filled lazily by
	 * montarMapeamento.
	 */
	private static final Map<String, Type> TIPOS =  new HashMap<String, Type>();
	
	/**
	 * Root element name, passed both to the Z type and to criarTagsComplementares so their tags
	 * hang under the declaration element.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

	public NFSeEReceitaTypeFactory() {
		super();
		LOGGER.info(String.format(LOG_MESSAGE, "NFSeEReceitaTypeFactory"));
		montarMapeamento();
	}
	
	private void montarMapeamento() {
		// Filling happens only while the map is empty, so later constructions keep the instances
		// created by the first one.
		if(TIPOS.isEmpty()){
			
			LOGGER.info(String.format(LOG_MESSAGE, "montarMapeamento - empty"));
			
			TIPOS.put("RPS",				 	new tcRps());
			// The declaration root is created in the ABRASF namespace and carries an Id attribute.
			TIPOS.put("A",							new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, false));
			TIPOS.put("B", 						new TcIdentificacaoRPS("IdentificacaoRps"));
			TIPOS.put("C",							new TcDataEmissaoCompetencia());
			TIPOS.put("E",							new TcRegimeEspecialTributacao(getInfNodeName(),"RegimeEspecialTributacao"));
			TIPOS.put("F",							new SingleType(getInfNodeName(),"OptanteSimplesNacional"));
			TIPOS.put("G",							new TcIncentivoFiscal());
			TIPOS.put("H",							new TcStatus());
			TIPOS.put("I",							new TcIdentificacaoRPS("RpsSubstituido"));
			((Map) TIPOS).put("J",					new TcDadosServico());
			TIPOS.put("K",							new TcValoresServicos(true,true,"Servico"));
			TIPOS.put("L",							new TcPrestador());
			TIPOS.put("M",							new TcIdentificacaoTomador(getInfNodeName(),"Tomador"));
			TIPOS.put("N",							new TcEnderecoTomador());
			TIPOS.put("O",							new TcContatoTomador());
			TIPOS.put("P",							new TcIntermediario());
			TIPOS.put("Q",							new TcConstrucaoCivil());
			TIPOS.put("X1",							new TcDadosAuxiliares());
			TIPOS.put("Z",							new TcOutrasInformacoes(TAG_RAIZ));
			// Runs after the fixed codes, adding the base class's complementary tag types for the
			// root element into the same map.
			criarTagsComplementares(TIPOS, TAG_RAIZ);
		}
		
		else {
			LOGGER.info(String.format(LOG_MESSAGE, "montarMapeamento - not empty"));
		}
	}
	
	@Override
	public Type getTypeFor(final String tipo) {
		
		// Returns null for any code not registered in the table.
		return TIPOS.get(tipo);
	}

	@Override
	public void singn(final Document doc, final IEmitenteProvider emitenteProvider, final OutputStream os) throws ParseException {
		try {
			// The signer implementation is chosen from the emitter. The signed result of the
			// getInfNodeName element is then written to os.
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitenteProvider.getEmitente()); 			
			documentSignature.assinarDocumento(emitenteProvider, doc, os, getInfNodeName(), Produto.getActiveProduct().getModuleName(),0);			
		} catch (SignatureException e) {
			LOGGER.error(e.getMessage(), e);
			// Signature failures are logged and rethrown as ParseException, the only checked
			// exception this method declares.
			throw new ParseException(e);
		}
	}

}
