/*
 * Maps the single-letter record codes of a text input layout to the Type objects for those
 * records, most of them tied to the InfRps element, and adjusts RPS documents whose taker is
 * foreign. The static block fills the shared map once, when the class loads, and
 * criarTagsComplementares adds to it; getTypeFor only reads it. alteraDocumentosTomadorEstrangeiro
 * edits the plain and the extended document in step when the extended one flags TomadorEstrangeiro
 * as "1". It then always passes both to alterarDocumentosTomadorNaoIdentificado.
 */
package com.evbenix.nfse.ssa.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.ssa.input.text.nfse.rps._TcInfRps;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeSSATypeFactory extends NFSeTypeFactory {

	/**
	 * Static, so every instance shares the same entries; a later put with an existing key replaces
	 * the earlier Type.
	 */
	protected static final Map<String, Type> LOCAL_MAP_SSA = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(NFSeSSATypeFactory.class);
	private static final String TAG_RAIZ = "InfRps";

	static {
		LOCAL_MAP_SSA.put("RPS", new TcRPS());
		((Map) LOCAL_MAP_SSA).put("A", new _TcInfRps());
		LOCAL_MAP_SSA.put("B",    new TcIdentificacaoRPS    ("B", "IdentificacaoRps"));
		LOCAL_MAP_SSA.put("C",    new SingleType            (TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_SSA.put("D",    new SingleType            (TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_SSA.put("E",         new TcRegimeEspecialTributacao (TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_SSA.put("F",    new SingleType            (TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_SSA.put("G",    new SingleType            (TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_SSA.put("H",    new SingleType            (TAG_RAIZ, "Status"));
		LOCAL_MAP_SSA.put("I",    new TcIdentificacaoRPS    ("I", "RpsSubstituido"));
		LOCAL_MAP_SSA.put("J",    new TcDadosServico ()     );  
		LOCAL_MAP_SSA.put("K",    new TcValores             ()    );
		LOCAL_MAP_SSA.put("L",    new TcIdentificacaoPrestador   ()    );
		LOCAL_MAP_SSA.put("M",    new TcIdentificacaoTomador     ()    );
		LOCAL_MAP_SSA.put("N",    new TcEndereco            ()    );
		LOCAL_MAP_SSA.put("O",    new TcContato             ()    );
		LOCAL_MAP_SSA.put("Z",    new TcOutrasInformacoes   () );
		// Runs after every put above, so any key it puts again replaces the entry set here.
		criarTagsComplementares( LOCAL_MAP_SSA, TAG_RAIZ );
	}

	public Type getTypeFor(String type) {
		// Keys match exactly, so an unknown or lowercase code returns null.
		return LOCAL_MAP_SSA.get(type);
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// remove IdentificacaoTomador do xml
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				// The same removal is repeated on the extended document so that both stay aligned.
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				// cria tag IdentificacaoTomador vazia
				elIdentificacaoTomador = documento.createElement("IdentificacaoTomador");
				Node elCpfCnpj = documento.createElement("CpfCnpj");
				elIdentificacaoTomador.appendChild(elCpfCnpj);
				// insere no documento e no documentoExtendido
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				// Inserting before the first child puts IdentificacaoTomador first in Tomador; if
				// Tomador has no children, the reference is null and the element is simply
				// appended.
				elTomador.insertBefore(elIdentificacaoTomador, elTomador.getFirstChild());
				elTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				elTomador.insertBefore(documentoExtendido.importNode(elIdentificacaoTomador, true), elTomador.getFirstChild());
	
				// Cep is removed, and CodigoMunicipio and Uf are overwritten, only where they
				// already exist; missing ones are not created.
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("9999999");
				}
				elCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("9999999");
				}
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				if (elUf != null) {
					elUf.setTextContent("EX");
				}
				elUf = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				if (elUf != null) {
					elUf.setTextContent("EX");
				}
			}
		} catch (TransformerException e) {
			// After an XPath failure the edits already made stay in place, and processing
			// continues below.
			LOGGER.error(e);
		}
		
		// Runs for every input, foreign taker or not, so the non-identified-taker rules apply
		// after any foreign-taker edits.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
}
