/*
 * Holds the handler types for this module's input keys and adjusts parsed XML before and after the
 * ABRASF 2.01 parent runs. A static block fills one map, shared by all instances, that getTypeFor
 * reads by key. init stamps the declaration Id from the RPS number, passes both documents through
 * the alteraValoresServico hook, and then hands them to the parent's init.
 * alteraDocumentosTomadorEstrangeiro lets the parent run first and then rewrites the taker's
 * address in its output when the taker is flagged as foreign.
 */
package com.evbenix.nfse.modernizacaopublica.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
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
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.tcRps;
import com.evbenix.nfse.modernizacaopublica.input.text.TcDadosServico;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeModernizacaoPublicaTypeFactory extends NFSeAbrasf201TypeFactory {
	
	/**
	 * Filled only in the static initializer; within this class getTypeFor is the only later
	 * reader, so every instance gets the same handler objects.
	 */
	private static final Map<String, Type> MAP_MODERNIZACAO_PUBLICA;
	private static Logger LOGGER = Logger.getLogger(NFSeModernizacaoPublicaTypeFactory.class);
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	
	static {
		MAP_MODERNIZACAO_PUBLICA = new HashMap<String, Type>();

		MAP_MODERNIZACAO_PUBLICA.put("RPS", new tcRps());

		MAP_MODERNIZACAO_PUBLICA.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, true));

		// The same TcIdentificacaoRPS class serves two keys, told apart by element name:
		// IdentificacaoRps here and RpsSubstituido under key I.
		MAP_MODERNIZACAO_PUBLICA.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));

		MAP_MODERNIZACAO_PUBLICA.put("C", new TcDataEmissaoCompetencia());
				
		MAP_MODERNIZACAO_PUBLICA.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));

		MAP_MODERNIZACAO_PUBLICA.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));

		MAP_MODERNIZACAO_PUBLICA.put("G", new TcIncentivoFiscal());

		MAP_MODERNIZACAO_PUBLICA.put("H", new TcStatus());

		MAP_MODERNIZACAO_PUBLICA.put("I", new TcIdentificacaoRPS("RpsSubstituido"));

		// raw put: the module's own TcDadosServico is stored alongside the ABRASF types
		((Map) MAP_MODERNIZACAO_PUBLICA).put("J", new TcDadosServico());
		
		MAP_MODERNIZACAO_PUBLICA.put("K", new TcValoresServicos());

		MAP_MODERNIZACAO_PUBLICA.put("L", new TcPrestador());

		MAP_MODERNIZACAO_PUBLICA.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));

		MAP_MODERNIZACAO_PUBLICA.put("N", new TcEnderecoTomador());

		MAP_MODERNIZACAO_PUBLICA.put("O", new TcContatoTomador());

		MAP_MODERNIZACAO_PUBLICA.put("P", new TcIntermediario());

		MAP_MODERNIZACAO_PUBLICA.put("Q", new TcConstrucaoCivil());

		MAP_MODERNIZACAO_PUBLICA.put("X1", new TcDadosAuxiliares());

		MAP_MODERNIZACAO_PUBLICA.put("Z", new TcOutrasInformacoes());
		
		// Runs after every put so it receives the complete map, with TAG_RAIZ as the root element
		// name.
		criarTagsComplementares(MAP_MODERNIZACAO_PUBLICA, TAG_RAIZ);
		
	}

	/**
	 * Plain map lookup: a key with no entry, such as D, or null returns null.
	 */
	public Type getTypeFor(String type) {
		return MAP_MODERNIZACAO_PUBLICA.get(type);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			// the declaration Id is derived from the RPS number
			Node idDeclaracao = XPathAPI.selectSingleNode(documento, "//InfDeclaracaoPrestacaoServico");
			Node nrRps = XPathAPI.selectSingleNode(documento, "//Rps/IdentificacaoRps/Numero");
			// Example: with IdentificacaoRps/Numero of 15 the declaration gets Id Declaracao_15;
			// when no declaration element exists the document is left as is.
			if (idDeclaracao != null) {
				((Element) idDeclaracao).setAttribute("Id", "Declaracao_" + nrRps.getTextContent());
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged, and init still goes on to the hook and the parent.
			LOGGER.error(e.getMessage(), e);
		}
		
		// Index 0 is the main document and 1 the extended one, so an override that replaces either
		// document has its result passed to super.init.
		Document[] ret = alteraValoresServico(documento, documentoExtendido);
		documento = ret[0];
		documentoExtendido = ret[1];
		
		return super.init(documento, documentoExtendido);
	}

	/**
	 * Default hook returns both documents unchanged in that same order.
	 */
	public Document[] alteraValoresServico(Document documento, Document documentoExtendido) {
		return new Document[] {documento, documentoExtendido};
	}

	public boolean contemMunicipio(String municipio) {
		return false;
	}

	
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		
		// The parent's result, not the arguments, is what gets modified and returned; when it is
		// null nothing further is changed.
		Document[] docs = super.alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);
		
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
			Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
			
			// foreign service taker: fixed municipality code and UF "EX"
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent()) && docs != null) {
				// Runs only when the extended document has TomadorEstrangeiro with text exactly 1;
				// in each returned document a present CodigoMunicipio is overwritten, and a
				// missing one is not created.
				for (Document document : docs) {
					Node codigoMunicipio = XPathAPI.selectSingleNode(document, "//Tomador/Endereco/CodigoMunicipio");
					if (codigoMunicipio != null) {
						codigoMunicipio.setTextContent("0099999");
					}
					
					Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
					Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
					// When the main document has no Uf, a new Uf element is appended under
					// Tomador/Endereco in both the main and the extended document before both are
					// set.
					if (elUf == null) {
						elUf = documento.createElement("Uf");
						elEndereco.appendChild(elUf);
						
						elUfEx = documentoExtendido.createElement("Uf");
						elEnderecoEx.appendChild(elUfEx);
					}
					elUf.setTextContent("EX");
					elUfEx.setTextContent("EX");
				}
			}
		} catch (TransformerException e) {
			// On an XPath error the changes stop where it failed, the error is logged and docs is
			// still returned.
			LOGGER.error("Erro ao atualizar código do município", e);
		}
		
		return docs;
	}
	
}
