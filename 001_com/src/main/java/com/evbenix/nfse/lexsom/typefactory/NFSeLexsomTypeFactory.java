/*
 * Maps the record codes of the NFS-e text input to the Type objects that turn each record into XML
 * under InfRps, and adjusts a pair of generated documents when the tomador is foreign. The
 * code-to-Type table is a static map filled once at class load and shared by every instance;
 * getTypeFor only reads it. alteraDocumentosTomadorEstrangeiro edits the base document and its
 * extended copy in step, then always hands both to the inherited non-identified tomador
 * adjustment.
 */
package com.evbenix.nfse.lexsom.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.lexsom.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeLexsomTypeFactory extends NFSeTypeFactory
{

	/**
	 * Keyed by record code (RPS, A to Q, X1 and Z, plus whatever criarTagsComplementares adds);
	 * each value is one shared Type instance, so getTypeFor returns the same object for a code on
	 * every call.
	 */
	private static final Map<String, Type> LOCAL_MAP_LEXSOM = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(NFSeLexsomTypeFactory.class);
	private static final String TAG_RAIZ = "InfRps";

	static
	{
		// Registros principais das faixas
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("RPS", new TcRPS());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("A", new TcInfRps());
		// The same TcIdentificacaoRPS class serves codes B and I, told apart only by the code and
		// tag name passed in.
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ,
				"RegimeEspecialTributacao"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("H", new SingleType(TAG_RAIZ, "Status"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("J", new TcDadosServico());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("K", new TcValores());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("L", new TcIdentificacaoPrestador());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("M", new TcIdentificacaoTomador());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("N", new TcEndereco());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("O", new TcContato());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("P", new TcIdentificacaoIntermediarioServico());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("Q", new TcDadosConstrucaoCivil());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("X1", new TcDadosAuxiliares());
		NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.put("Z", new TcOutrasInformacoes());

		// Runs after the fixed entries, so the inherited helper receives the filled map together
		// with the InfRps root tag.
		criarTagsComplementares(NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM, TAG_RAIZ);

	}

	/**
	 * @see com.evbenix.sped.input.typefactory.DocumentoTypeFactory#getTypeFor(java.lang.String)
	 */
	@Override
	public Type getTypeFor(String type)
	{
		// Returns null for any code not in the map, since this is a plain HashMap lookup.
		return NFSeLexsomTypeFactory.LOCAL_MAP_LEXSOM.get(type);
	}

	/**
	 * @see com.evbenix.nfse.input.text.nfse.NFSeTypeFactory#alteraDocumentosTomadorEstrangeiro(org.w3c.dom.Document,
	 *      org.w3c.dom.Document)
	 */
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido)
	{
		try
		{

			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent()))
			{

				Node elCpfCnpjTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj");
				Node elCpfCnpjTomadorEx = XPathAPI.selectSingleNode(documentoExtendido,
						"*//Tomador/IdentificacaoTomador/CpfCnpj");
				Node elCnpjTomador = XPathAPI.selectSingleNode(documento,
						"*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
				Node elCpfTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cpf");
				Node elCpfTomadorEx = XPathAPI.selectSingleNode(documentoExtendido,
						"*//Tomador/IdentificacaoTomador/CpfCnpj/Cpf");

				// A Cnpj is removed from both documents. When no Cpf exists, a Cpf with a fixed
				// eleven-digit value is added under CpfCnpj in each; an existing Cpf is instead
				// overwritten with that same value in both.
				if (elCnpjTomador != null)
				{
					elCnpjTomador.getParentNode().removeChild(elCnpjTomador);
					Node elCnpjTomadorEx = XPathAPI.selectSingleNode(documentoExtendido,
							"*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
					if (elCnpjTomadorEx != null)
						elCnpjTomadorEx.getParentNode().removeChild(elCnpjTomadorEx);

					if (elCpfTomador == null)
					{
						elCpfTomador = documento.createElement("Cpf");
						elCpfTomadorEx = documentoExtendido.createElement("Cpf");

						elCpfTomador.setTextContent("99999999999");
						elCpfTomadorEx.setTextContent("99999999999");

						elCpfCnpjTomador.appendChild(elCpfTomador);
						elCpfCnpjTomadorEx.appendChild(elCpfTomadorEx);
					}

				}
				else if (elCpfTomador != null)
				{
					elCpfTomador.setTextContent("99999999999");
					elCpfTomadorEx.setTextContent("99999999999");
				}

				// The address is adjusted in each document separately: Cep is removed,
				// CodigoMunicipio and Uf are overwritten with fixed values, and each step is
				// skipped where its element is absent.
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				if (elCep != null)
					elCep.getParentNode().removeChild(elCep);
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				if (elCep != null)
					elCep.getParentNode().removeChild(elCep);

				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null)
					elCodigoMunicipio.setTextContent("0099999");
				elCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				if (elCodigoMunicipio != null)
					elCodigoMunicipio.setTextContent("0099999");

				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				if (elUf != null)
					elUf.setTextContent("EX");
				elUf = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				if (elUf != null)
					elUf.setTextContent("EX");

			}
		}
		catch (TransformerException e)
		{
			// An XPath failure is only logged; changes already made to either document stay, and
			// control still reaches the call below.
			NFSeLexsomTypeFactory.LOGGER.error(e);
		}

		// Reached on every path, including after a logged XPath error, so the non-identified
		// tomador rule is applied whether or not the tomador was foreign.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
}
