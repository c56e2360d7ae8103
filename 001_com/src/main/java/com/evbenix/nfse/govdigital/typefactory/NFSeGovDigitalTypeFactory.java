/*
 * Maps input record codes to the types that turn each record into XML for this provider. It reuses
 * ABRASF 2 and 2.01 types, except for the Servico block, which comes from the provider's own
 * TcDadosServico. The map is filled once in the static initializer and read by getTypeFor, so
 * every factory instance hands out the same type objects. singn signs a finished document using
 * the parent's Inf node name and the active product's module name.
 */
package com.evbenix.nfse.govdigital.typefactory;

import com.evbenix.nfse.govdigital.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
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

public class NFSeGovDigitalTypeFactory extends NFSeAbrasf201TypeFactory {

	/**
	 * Static and shared by all instances; it is written only in the static block below, so later
	 * lookups see a fixed set of entries.
	 */
	private static final Map<String, Type> LOCAL_MAP_GOVDIGITAL = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger
			.getLogger(NFSeGovDigitalTypeFactory.class);

	private static final String TAG_INF_DECLARACAO_PRESTACAO_SERVICO = "InfDeclaracaoPrestacaoServico";

	static {
		LOCAL_MAP_GOVDIGITAL.put("RPS", new TcRps());
		// Root of the declaration, carrying the ABRASF namespace and an Id attribute. The types
		// placed under InfDeclaracaoPrestacaoServico below name it as their parent.
		LOCAL_MAP_GOVDIGITAL.put("A", new TcInfDeclaracaoPrestacaoServico(
				"http://www.abrasf.org.br/nfse.xsd", "Id", true, false));
		LOCAL_MAP_GOVDIGITAL.put("B",
				new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_GOVDIGITAL.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_GOVDIGITAL
				.put("E",
						new TcRegimeEspecialTributacao(
								"InfDeclaracaoPrestacaoServico",
								"RegimeEspecialTributacao"));
		LOCAL_MAP_GOVDIGITAL.put("F", new SingleType(
				"InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		LOCAL_MAP_GOVDIGITAL.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_GOVDIGITAL.put("H", new TcStatus());
		LOCAL_MAP_GOVDIGITAL.put("I",
				new TcIdentificacaoRPS("RpsSubstituido"));
		((Map) LOCAL_MAP_GOVDIGITAL).put("J", new TcDadosServico());
		// Passes Servico, the element that TcDadosServico creates, as the last argument.
		LOCAL_MAP_GOVDIGITAL.put("K", new TcValoresServicos(true, true, "Servico"));
		LOCAL_MAP_GOVDIGITAL.put("L", new TcPrestador());
		LOCAL_MAP_GOVDIGITAL.put("M", new TcIdentificacaoTomador(
				"InfDeclaracaoPrestacaoServico","Tomador"));
		LOCAL_MAP_GOVDIGITAL.put("N", new TcEnderecoTomador());
		LOCAL_MAP_GOVDIGITAL.put("O", new TcContatoTomador());
		LOCAL_MAP_GOVDIGITAL.put("P", new TcIntermediario());
		LOCAL_MAP_GOVDIGITAL.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_GOVDIGITAL.put("Z", new TcOutrasInformacoes());
		// Runs after every put and receives the filled map and the InfDeclaracaoPrestacaoServico
		// tag name.
		criarTagsComplementares(LOCAL_MAP_GOVDIGITAL, TAG_INF_DECLARACAO_PRESTACAO_SERVICO);
	}

	public Type getTypeFor(final String type) {
		// An unknown code gives null, as HashMap.get does for a missing key.
		return LOCAL_MAP_GOVDIGITAL.get(type);
	}

	/**
	 * Assina o documento informado
	 * 
	 * @param doc
	 * @throws ParseException
	 */
	public void singn(final Document doc, 
			final IEmitenteProvider provider, 
			final OutputStream baos) throws ParseException {
		// The signer is chosen per emitente and writes the signed output to the given stream. A
		// SignatureException is logged and then rethrown wrapped in ParseException.
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			documentSignature.assinarDocumento(provider,doc, baos,
					getInfNodeName(), Produto.getActiveProduct().getModuleName(), 0);
			
		} catch (final SignatureException se) {
			LOGGER.error(se.getMessage(), se);
			throw new ParseException(se);
		}
	}
}
