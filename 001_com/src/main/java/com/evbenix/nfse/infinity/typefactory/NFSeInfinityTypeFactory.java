/*
 * Maps record codes from text input to the Type objects that describe the RPS XML, and rewrites
 * the recipient (Tomador) section of a built RPS according to flags in an extended document. The
 * static map is filled once when the class loads, starting with the RPS and lettered entries and
 * then completed by the inherited criarTagsComplementares, and getTypeFor only reads from it.
 * alteraDocumentosTomadorEstrangeiro always finishes by calling
 * alterarDocumentosTomadorNaoIdentificado, so the foreign-recipient rewrite runs before the
 * unidentified-recipient removal. Both methods change the given documents in place and return them
 * together as an array.
 */
package com.evbenix.nfse.infinity.typefactory;

import com.evbenix.nfse.infinity.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.infinity.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.infinity.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.infinity.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeInfinityTypeFactory extends NFSeTypeFactory {
	
	private static Logger logger = Logger.getLogger(NFSeInfinityTypeFactory.class);
	
	private static final NFSeInfinityTypeFactory INSTANCE = new NFSeInfinityTypeFactory();
	
	/**
	 * Static, so every instance shares this one map, keyed by record code.
	 */
	private static final Map<String, Type> LOCAL_MAP_INFINITY = new HashMap<String, Type>();
			
    /**
     * Root tag passed to the single-value types and to criarTagsComplementares.
     */
    private static final String TAG_RAIZ = "InfRps";
    
    static {
    	LOCAL_MAP_INFINITY.put("RPS", new TcRPS());
    	LOCAL_MAP_INFINITY.put("A", new TcInfRps());
    	//B - Identificação do RPS
    	LOCAL_MAP_INFINITY.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
    	//C - DataEmissao
    	LOCAL_MAP_INFINITY.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
    	//D - Natureza Operacao
    	LOCAL_MAP_INFINITY.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
    	//E - Regime Especial Tributação
    	LOCAL_MAP_INFINITY.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeTributacao"));
    	//G - IncentivadorCultural
    	LOCAL_MAP_INFINITY.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
    	//H - Status
    	LOCAL_MAP_INFINITY.put("H", new SingleType(TAG_RAIZ, "Status"));
    	//I - RPS Substituido
    	LOCAL_MAP_INFINITY.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
    	//J - Dados Servico
    	LOCAL_MAP_INFINITY.put("J", new TcDadosServico());
    	//K - Valores
    	LOCAL_MAP_INFINITY.put("K", new TcValores());
    	//L - IdentificacaoPrestador
    	LOCAL_MAP_INFINITY.put("L", new TcIdentificacaoPrestador());
    	//M - Tomador
    	LOCAL_MAP_INFINITY.put("M", new TcIdentificacaoTomador());
    	//N - Endereço
    	LOCAL_MAP_INFINITY.put("N", new TcEndereco());
    	//O - Contato
    	LOCAL_MAP_INFINITY.put("O", new TcContato());
    	//P - IdentificacaoIntermediarioServico
    	LOCAL_MAP_INFINITY.put("P", new TcIdentificacaoIntermediarioServico());
    	//Q - DadosConstrucaoCivil
    	LOCAL_MAP_INFINITY.put("Q", new TcDadosConstrucaoCivil());
    	//Z - Outras Informações
    	LOCAL_MAP_INFINITY.put("Z", new TcOutrasInformacoes());
    	// Must run after the entries above because it receives the same map to extend.
    	criarTagsComplementares(LOCAL_MAP_INFINITY, TAG_RAIZ);
    }

	/**
	 * @return Retorna a instancia da Factory
	 */
	public static NFSeInfinityTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// Reads only this class's map, so a code that was never registered returns null.
		return LOCAL_MAP_INFINITY.get(type);
	}
	
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		// Ao verificar que o campo está preenchido é removido os dados
		// do tomador e colocado um tomador para exterior.
		// TODO: Adicionar um cod do IBGE para cada pais para que possamos colocar o tomador de exterior corretamente
		Node elTomadorEstrangeiro;
		try {
			// The path finds the first TomadorEstrangeiro element anywhere below the root element
			// of the extended document.
			elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// The text must be exactly "1": any other value, or surrounding whitespace, leaves the
			// document as it is.
			if(elTomadorEstrangeiro!=null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
					Node elementTemp = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
					if(elementTemp!=null) {
						elementTemp.getParentNode().removeChild(elementTemp);
					}
					elementTemp = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
					if(elementTemp!=null) {
						elementTemp.getParentNode().removeChild(elementTemp);
					}
					elementTemp = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
					if(elementTemp!=null) {
						elementTemp.getParentNode().removeChild(elementTemp);
					}
					Node node = documento.createElement("Endereco");
					// The placeholder Endereco is appended as the last child of the first Tomador
					// element found.
					elementTemp = XPathAPI.selectSingleNode(documento, "*//Tomador");
					elementTemp.appendChild(node);
					
					Node codIbge = documento.createElement("CodigoIbgeCidade");
					codIbge.setTextContent("0");
					node.appendChild(codIbge);
					Node cep = documento.createElement("Cep");
					cep.setTextContent("0");
					node.appendChild(cep);
					Node bairro = documento.createElement("Bairro");
					bairro.setTextContent("EXTERIOR/EX");
					node.appendChild(bairro);
					Node logradouro = documento.createElement("Logradouro");
					logradouro.setTextContent("Logradouro nao informado");
					node.appendChild(logradouro);
					Node numero= documento.createElement("Numero");
					numero.setTextContent("0");
					node.appendChild(numero);
			}
		} catch (TransformerException e) {
			// An XPath error is only logged; any removals already made stay in place, and the
			// unidentified-recipient step still runs.
			logger.error(e);
		}
		// Chaining here means that callers of this method also get the unidentified-recipient
		// check.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		//remove o elemento  do tomadorno  RPS caso o tomador nao tenha sido idenfiticado.
		Node elTomadorNaoIdentificado;
		try {
			// As in the foreign-recipient check, the flag is read from the extended document and
			// must have the exact text "1".
			elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if(elTomadorNaoIdentificado!=null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				if(elTomador!=null) {
					// Removes the whole Tomador element, including any placeholder address added
					// by the foreign-recipient step.
					elTomador.getParentNode().removeChild(elTomador);
				}
			}
		} catch (TransformerException e) {
			logger.error("Erro ao recuperar informação de Tomador Não Identificado.",e);
		}
		// The array holds the same two Document objects that were passed in, now modified, in the
		// order documento, documentoExtendido.
		return new Document[]{documento, documentoExtendido};
	}
}
