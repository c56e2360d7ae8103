/*
 * Maps Curitiba's text record codes to the Type objects that produce each part of an RPS under the
 * InfRps root. The map is filled once when the class loads, and getTypeFor is a plain lookup in
 * it. Record L uses the Curitiba provider type, which reshapes the municipal registration to 7
 * digits. When the extended document marks the service taker as foreign, the documents built by
 * the parent class have the taker's municipality code overwritten.
 */
package com.evbenix.nfse.cba.typefactory.documento;

import com.evbenix.nfse.cba.typefactory.documento.types.rps.TcIdentificacaoPrestadorCba;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeCbaTypeFactory extends NFSeTypeFactory {

	private static Logger LOGGER = Logger.getLogger(NFSeCbaTypeFactory.class);
	/**
	 * Shared by all instances and written only in the static block, so after class loading it is
	 * only read.
	 */
	private static final Map<String, Type> LOCAL_MAP_CBA = new HashMap<String, Type>();
	private static final String TAG_RAIZ = "InfRps";

	static {
		LOCAL_MAP_CBA.put("RPS", new TcRPS());
		LOCAL_MAP_CBA.put("A", new TcInfRps());
		LOCAL_MAP_CBA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_CBA.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_CBA.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_CBA.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_CBA.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_CBA.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_CBA.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_CBA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_CBA.put("J", new TcDadosServico());
		LOCAL_MAP_CBA.put("K", new TcValores());
		LOCAL_MAP_CBA.put("L", new TcIdentificacaoPrestadorCba());
		LOCAL_MAP_CBA.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_CBA.put("N", new TcEndereco());
		LOCAL_MAP_CBA.put("O", new TcContato());
		LOCAL_MAP_CBA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_CBA.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_CBA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_CBA.put("Z", new TcOutrasInformacoes());
		// The inherited helper is given the map and the InfRps root so it can add its extra
		// entries to the same map.
		criarTagsComplementares(LOCAL_MAP_CBA, TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		// A code that is not in the map gives null, not an exception.
		return LOCAL_MAP_CBA.get(type);

	}
	
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,
			Document documentoExtendido) {
		// The parent class builds the documents first. The code below expects at least two of
		// them: the main one at index 0 and the extended one at index 1.
		Document[] documentos = super.alteraDocumentosTomadorEstrangeiro(documento,
				documentoExtendido);
		
		try {
			// Searches below the extended document's root element. The override applies only when
			// the flag's text is exactly "1".
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documentos[0], "//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null) {
					// Each document is changed only if it has a taker address with
					// CodigoMunicipio, and both get the same fixed code.
					elCodigoMunicipio.setTextContent("0099999");
				}
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentos[1], "//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipioEx != null) {
					elCodigoMunicipioEx.setTextContent("0099999");
				}
			}
		} catch (TransformerException e) {
			// On an XPath error the documents are returned as the parent produced them, possibly
			// with only the first one changed.
			LOGGER.error("Erro ao alterar documento tomador estrangeiro para Curitiba", e);
		}
		
		return documentos;
	}
}
