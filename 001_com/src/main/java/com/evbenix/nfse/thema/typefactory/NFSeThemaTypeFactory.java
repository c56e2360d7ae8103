/*
 * Maps the record identifiers of the text input to the Type objects that describe each RPS field
 * for this layout, and adjusts the input before the inherited init runs. The static map is filled
 * once when the class loads and is shared by all instances. getTypeFor reads it and returns null
 * for any identifier not present. init rewrites NaturezaOperacao for one municipality and then
 * delegates.
 */
package com.evbenix.nfse.thema.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosContrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeThemaTypeFactory extends NFSeTypeFactory {
	private static final Map<String, Type> LOCAL_MAP_THEMA = new HashMap<>();
	private static final Logger LOGGER = Logger.getLogger(NFSeThemaTypeFactory.class);

	/**
	 * Root tag name passed to the simple-field types below and to criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfRps";


	static {
		LOCAL_MAP_THEMA.put("RPS", new TcRPS());
		((Map) LOCAL_MAP_THEMA).put("A", new TcInfRps());
		LOCAL_MAP_THEMA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_THEMA.put("C", new SingleType(TAG_RAIZ , "DataEmissao"));
		LOCAL_MAP_THEMA.put("D", new SingleType(TAG_RAIZ , "NaturezaOperacao"));
		LOCAL_MAP_THEMA.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ , "RegimeEspecialTributacao"));
		LOCAL_MAP_THEMA.put("F", new SingleType(TAG_RAIZ , "OptanteSimplesNacional"));
		LOCAL_MAP_THEMA.put("G", new SingleType(TAG_RAIZ , "IncentivadorCultural"));
		LOCAL_MAP_THEMA.put("H", new SingleType(TAG_RAIZ , "Status"));
		LOCAL_MAP_THEMA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_THEMA.put("J", new TcDadosServico());
		LOCAL_MAP_THEMA.put("K", new TcValores());
		LOCAL_MAP_THEMA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_THEMA.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_THEMA.put("N", new TcEndereco());
		LOCAL_MAP_THEMA.put("O", new TcContato());
		LOCAL_MAP_THEMA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_THEMA.put("Q", new TcDadosContrucaoCivil());

		//tags auxiliares
		LOCAL_MAP_THEMA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_THEMA.put("Z", new TcOutrasInformacoes());

		// Runs last, after every entry above is in place, and passes the same map and root tag to
		// the inherited helper.
		criarTagsComplementares( LOCAL_MAP_THEMA , TAG_RAIZ);
	}

	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_THEMA.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// The emitter is resolved first because its municipality code decides the rewrite below.
		Emitente emitente = getEmitente(documento, documentoExtendido);

		try {
			// Only the first NaturezaOperacao found is examined. If there is none, the node is
			// null and the NullPointerException that follows is not caught here; only a
			// TransformerException from XPath is logged and swallowed.
			Node nodeNaturezaOperacao = XPathAPI.selectSingleNode(documento, "*//NaturezaOperacao");

			// natureza de operação 51 passa a 53 para o município 4303103
			if (nodeNaturezaOperacao.getTextContent() != null && "51".equals(nodeNaturezaOperacao.getTextContent()) && emitente.getCodigoMunicipio().intValue() == 4303103)
				nodeNaturezaOperacao.setTextContent("53");

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Delegation happens even after a logged XPath error, in which case the document is passed
		// on unchanged.
		return super.init(documento, documentoExtendido);
	}

}
