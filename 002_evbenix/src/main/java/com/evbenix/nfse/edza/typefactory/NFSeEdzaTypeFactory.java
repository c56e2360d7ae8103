/*
 * Maps the record codes of the Edza text input to the Type handlers that turn each record into
 * XML. It also rewrites the taker data for foreign takers. getTypeFor is a plain lookup in a
 * static table. alteraDocumentosTomadorEstrangeiro edits the main and extended documents in step:
 * the extended document's TomadorEstrangeiro flag triggers the edit, and each change is applied to
 * both documents wherever the target element exists. It always finishes by handing both documents
 * to the inherited handling for unidentified takers.
 */
package com.evbenix.nfse.edza.typefactory;

import com.evbenix.nfse.edza.input.text.nfse.rps._TcInfRps;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosContrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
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

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Factory de types de notas fiscais no modelo Edza
 *
 */
public final class NFSeEdzaTypeFactory extends NFSeTypeFactory {

	/**
	 * The map is filled once at class initialization, so every lookup returns the same handler
	 * instances, shared by all callers.
	 */
	private static final Map<String, Type> LOCAL_MAP_EDZA = new HashMap<>();
	private static final Logger logger = Logger.getLogger(NFSeEdzaTypeFactory.class);

	static {
		LOCAL_MAP_EDZA.put("RPS", new TcRPS());
		((Map) LOCAL_MAP_EDZA).put("A", new _TcInfRps());
		// Codes "B" and "I" use the same handler class but target different element names,
		// IdentificacaoRps and RpsSubstituido.
		LOCAL_MAP_EDZA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Each SingleType entry maps a code to a single named child of InfRps.
		LOCAL_MAP_EDZA.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_EDZA.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_EDZA.put("E", new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_EDZA.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_EDZA.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_EDZA.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_EDZA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_EDZA.put("J", new TcDadosServico());
		LOCAL_MAP_EDZA.put("K", new TcValores());
		LOCAL_MAP_EDZA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_EDZA.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_EDZA.put("N", new TcEndereco());
		LOCAL_MAP_EDZA.put("O", new TcContato());
		LOCAL_MAP_EDZA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_EDZA.put("Q", new TcDadosContrucaoCivil());
		LOCAL_MAP_EDZA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_EDZA.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_EDZA.put("ERP", new TcERP("InfRps"));
		LOCAL_MAP_EDZA.put("B2B", new B2B());
		LOCAL_MAP_EDZA.put("EMAIL", new Email());
		LOCAL_MAP_EDZA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_EDZA.put("BL", new Boleto());
		LOCAL_MAP_EDZA.put("BL5", new Titulo());
		LOCAL_MAP_EDZA.put("BL23", new Moeda());
		LOCAL_MAP_EDZA.put("BL27", new Instrucao());
		// Codes "BL28" and "BL46" both use Linha, distinguished by the "instrucao" or "marketing"
		// argument.
		LOCAL_MAP_EDZA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_EDZA.put("BL29", new Cedente());
		LOCAL_MAP_EDZA.put("BL35", new Sacado());
		LOCAL_MAP_EDZA.put("BL44", new Marketing());
		LOCAL_MAP_EDZA.put("BL46", new Linha("marketing"));
	}

	@Override
	public Type getTypeFor(String type) {
		// An unknown code returns null, as HashMap.get does, so callers must handle the missing
		// case.
		return LOCAL_MAP_EDZA.get(type);
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// Only the exact text "1" in the extended document triggers the rewrite. Any other
			// value skips directly to the inherited handling.
			if(elTomadorEstrangeiro!=null && "1".equals(elTomadorEstrangeiro.getTextContent())){
				String identificacaoTomadorExtrangeiro = "";
				//Recupera e existir a indscrição municipal informada para ser usada como CNPJ Obscuro
				Node elInscMunicipal = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/InscricaoMunicipal");
				if (elInscMunicipal != null) {
					identificacaoTomadorExtrangeiro = elInscMunicipal.getTextContent();
				}
				//Na sequencia remove toda a tag  IdentificacaoTomador
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				if (elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				//Agora monta o Node IdentificacaoTomador/CpfCnpj/Cnpj Obscuro
				Element elIdentificador = documento.createElement("IdentificacaoTomador");
				Element elCpfCnpj = documento.createElement("CpfCnpj");
				elIdentificador.appendChild(elCpfCnpj);
				Element elCnpj = documento.createElement("Cnpj");
				elCnpj.setTextContent(identificacaoTomadorExtrangeiro);
				elCpfCnpj.appendChild(elCnpj);
				//Agora vamos inserir nos documentos criados
				Node tomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				if(tomador!=null){
					// Inserting before the first child makes IdentificacaoTomador the first child
					// of Tomador. If Tomador is empty, the reference is null and the element is
					// appended instead.
					tomador.insertBefore(elIdentificador, tomador.getFirstChild());
				}
				tomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				if(tomador!=null){
					tomador.insertBefore(documentoExtendido.importNode(elIdentificador, true), tomador.getFirstChild());
				}
				//Ja adiciona o cep falso, agora vou mudar municipio e Uf
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.setTextContent("99999999");
				}
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if (elCep != null) {
					elCep.setTextContent("99999999");
				}
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("0099999");
				}
				elCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("0099999");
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
			logger.error(e);
		}
		// This step runs on every path, and its result is what this method returns.
		return super.alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
}
