/*
 * Maps record identifiers of the input text format to the Type objects registered for them. It
 * also adds line-break handling to Descricao elements before the inherited handling runs. The
 * lookup table is a static HashMap filled once at class load, so every instance returns the same
 * Type objects. getTypeFor answers only from this table. adicionarQuebraLinha rewrites description
 * text in both documents and then calls the base implementation.
 */
package com.evbenix.nfse.simpliss.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcItemServico;
import com.evbenix.nfse.simpliss.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.util.Util;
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
import com.evbenix.sped.model.Emitente;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeSimplissTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared by all instances and not modified after the static block, so every lookup of an id
	 * returns the same Type object.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIMPLISS = new HashMap<String, Type>();

	static {
		LOCAL_MAP_SIMPLISS.put("RPS", new TcRPS());
		// Simpliss-specific classes, prefixed with an underscore, are registered for A, K, K2 and
		// P; the other records use the generic NFSe or shared classes.
		LOCAL_MAP_SIMPLISS.put("A", new _TcInfRps());
		LOCAL_MAP_SIMPLISS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Records C to H each map to a SingleType built with InfRps and one field name.
		LOCAL_MAP_SIMPLISS.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_SIMPLISS.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_SIMPLISS.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_SIMPLISS.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_SIMPLISS.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_SIMPLISS.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_SIMPLISS.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_SIMPLISS.put("J", new TcDadosServico());
		LOCAL_MAP_SIMPLISS.put("K", new _TcValores());
		LOCAL_MAP_SIMPLISS.put("K2", new _TcItemServico());
		LOCAL_MAP_SIMPLISS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIMPLISS.put("M", new TcDadosTomador());
		LOCAL_MAP_SIMPLISS.put("N", new TcEndereco());
		LOCAL_MAP_SIMPLISS.put("O", new TcContato());
		LOCAL_MAP_SIMPLISS.put("P", new _TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_SIMPLISS.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_SIMPLISS.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_SIMPLISS.put("Z", new TcOutrasInformacoes());
		/*
		 * Types B2B
		 */
		LOCAL_MAP_SIMPLISS.put("B2B", new B2B());
		/*
		 * Types Email
		 */
		LOCAL_MAP_SIMPLISS.put("EMAIL", new Email());
		/*
		 * Types documento auxiliar (DA)
		 */
		LOCAL_MAP_SIMPLISS.put("DA", new DocumentoAuxiliar());
		/*
		 * Types Boleto
		 */
		LOCAL_MAP_SIMPLISS.put("BL", new Boleto());
		LOCAL_MAP_SIMPLISS.put("BL5", new Titulo());
		LOCAL_MAP_SIMPLISS.put("BL23", new Moeda());
		LOCAL_MAP_SIMPLISS.put("BL27", new Instrucao());
		// BL28 and BL46 both use Linha and are told apart by the instrucao and marketing
		// arguments.
		LOCAL_MAP_SIMPLISS.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SIMPLISS.put("BL29", new Cedente());
		LOCAL_MAP_SIMPLISS.put("BL35", new Sacado());
		LOCAL_MAP_SIMPLISS.put("BL44", new Marketing());
		LOCAL_MAP_SIMPLISS.put("BL46", new Linha("marketing"));
	}

	/**
	 * Exact, case-sensitive lookup; an unknown or null id returns null rather than throwing.
	 */
	@Override
	public Type getTypeFor(final String id) {
		return LOCAL_MAP_SIMPLISS.get(id);
	}

	@Override
	public void adicionarQuebraLinha(final Emitente emitente, final Document document,
			final Document documentAux) {
		/*
		 * Emitente Simpliss
		 */
		NodeList listOfDescriptions = document.getElementsByTagName("Descricao");
		if (listOfDescriptions != null && listOfDescriptions.getLength() > 0) {
			// Changing text content does not change which elements match, so the live list keeps
			// its length during the loop.
			for (int i = 0; i < listOfDescriptions.getLength(); i++) {
				final Node node = listOfDescriptions.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		// The auxiliary document gets the same rewrite, so both copies carry matching
		// descriptions.
		listOfDescriptions = documentAux.getElementsByTagName("Descricao");
		if (listOfDescriptions != null && listOfDescriptions.getLength() > 0) {
			for (int i = 0; i < listOfDescriptions.getLength(); i++) {
				final Node node = listOfDescriptions.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		// The base handling runs last, so it sees text already rewritten here.
		super.adicionarQuebraLinha(emitente, document, documentAux);
	}
}
