/*
 * Maps short record codes ("RPS", letters, "X1") to the Type objects that produce the ABRASF 2.01
 * declaration in the Prodata layout, then post-processes the generated XML. The static block fills
 * LOCAL_MAP_PRODATA once when the class loads and passes it to the inherited
 * criarTagsComplementares, and getTypeFor only reads that map. orderDocuments reorders the
 * children of InfDeclaracaoPrestacaoServico in both the plain and the extended document before
 * handing them to the parent. alteraDocumentosTomadorEstrangeiro lets the parent make its changes
 * first and then rewrites the taker's municipality code when the extended document flags a foreign
 * taker.
 */
package com.evbenix.nfse.prodata.typefactory;

import com.evbenix.commons.xml.XMLUtils;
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
import com.evbenix.nfse.prodata.input.text.nfse.rps.TcDadosServico;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeProdataTypeFactory extends NFSeAbrasf201TypeFactory
{
	private static Logger LOGGER = Logger.getLogger(NFSeProdataTypeFactory.class);
	/**
	 * Shared by every instance; keys are the codes passed to getTypeFor and values the Type
	 * handling that record, so a code never put into it makes getTypeFor return null.
	 */
	private static final Map<String, Type> LOCAL_MAP_PRODATA = new HashMap<String, Type>();
	/**
	 * Element names in the order they must appear under InfDeclaracaoPrestacaoServico; it starts
	 * empty and is filled on the first orderDocuments call.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	/**
	 * Root element name given to the types that write directly under the declaration and to
	 * criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

	static {
		LOCAL_MAP_PRODATA.put("RPS", new tcRps());
		LOCAL_MAP_PRODATA.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
		LOCAL_MAP_PRODATA.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_PRODATA.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_PRODATA.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_PRODATA.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_PRODATA.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_PRODATA.put("H", new TcStatus());
		LOCAL_MAP_PRODATA.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		((Map) LOCAL_MAP_PRODATA).put("J", new TcDadosServico());
		LOCAL_MAP_PRODATA.put("K", new TcValoresServicos(true, true, "Servico"));
		LOCAL_MAP_PRODATA.put("L", new TcPrestador());
		LOCAL_MAP_PRODATA.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "Tomador"));
		// M, N and O are all built with the Tomador element name, so identification, address and
		// contact target the same taker element.
		LOCAL_MAP_PRODATA.put("N", new TcEnderecoTomador("Tomador"));
		LOCAL_MAP_PRODATA.put("O", new TcContatoTomador("Tomador"));
		LOCAL_MAP_PRODATA.put("P", new TcIntermediario());
		LOCAL_MAP_PRODATA.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_PRODATA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_PRODATA.put("Z", new TcOutrasInformacoes("InfDeclaracaoPrestacaoServico"));

		// Hands the filled map and the root name to the inherited criarTagsComplementares, which
		// works on the same map that getTypeFor reads.
		criarTagsComplementares(LOCAL_MAP_PRODATA, TAG_RAIZ);
	}

	public Type getTypeFor(String type)
	{
		return LOCAL_MAP_PRODATA.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido)
	{
		// The list is static, so only the first call fills it and later calls reuse the same
		// thirteen names.
		if (ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("ValoresServico");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");

		}
		try {
			// Picks the first InfDeclaracaoPrestacaoServico at any depth; an XPath error is only
			// logged, so the extended document and the parent ordering still run.
			Node infDeclaracaoPrestacaoServico = XPathAPI.selectSingleNode(documento, "//InfDeclaracaoPrestacaoServico");
			XMLUtils.orderChildsNode(infDeclaracaoPrestacaoServico, ORDEM, false);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter node InfDeclaracaoPrestacaoServico", e);
		}

		try {
			// Same ordering for the extended document, with its own log message so the two
			// failures can be told apart.
			Node infDeclaracaoPrestacaoServico = XPathAPI.selectSingleNode(documentoExtendido, "//InfDeclaracaoPrestacaoServico");
			XMLUtils.orderChildsNode(infDeclaracaoPrestacaoServico, ORDEM, false);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter node InfDeclaracaoPrestacaoServico xml extendido", e);
		}
		// The parent receives the already reordered documents, and its result is returned
		// unchanged.
		return super.orderDocuments(documento, documentoExtendido);
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido)
	{
		// The parent's changes run first, and the override below works on the documents it
		// returns.
		Document[] docs = super.alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);
		try {
			// The foreign-taker flag is read only from the extended document, while the override
			// is written into every returned document.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// Only the exact text "1" triggers the override; a missing element, any other value or
			// a null array leaves the parent's documents untouched.
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				if (docs != null) {
					for (Document document : docs) {
						Node codigoMunicipio = XPathAPI.selectSingleNode(document, "//Tomador/Endereco/CodigoMunicipio");
						if (codigoMunicipio != null) {
							// Documents without a Tomador/Endereco/CodigoMunicipio node are
							// skipped; no node is created for them.
							codigoMunicipio.setTextContent("0099999");
						}
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao atualizar c\u00ef\u00bf\u00bddigo do munic\u00ef\u00bf\u00bdpio", e);
		}
		// XPath errors are only logged, and the parent's documents are still returned, possibly
		// changed only in part.
		return docs;
	}

}
