/*
 * Maps the record codes of an incoming RPS text file to the Tiplan parsers that build the "InfRps"
 * XML, then prepares the resulting documents. Before the inherited init runs, it adjusts the issue
 * date for one municipality. When building the stored record, it reads the taker's municipality,
 * the service municipality and the taker's e-mail from the extended document. The lookup map is
 * static, so every instance shares it, and the static block fills it once when the class loads.
 */
package com.evbenix.nfse.tiplan.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.tiplan.input.text.nfse.rps._TcIdentificacaoIntermediarioServico;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeTiplanTypeFactory extends NFSeTypeFactory
{
	private static final Logger LOGGER = Logger.getLogger(NFSeTiplanTypeFactory.class);

	/**
	 * Holds one parser per record code, shared by all instances. Codes that are not in the map
	 * make getTypeFor return null.
	 */
	private static final Map<String, Type> LOCAL_MAP_TIPLAN = new HashMap<String, Type>();

	/**
	 * Holds the parent tag that the single-value fields (C, D, E, F, G, H) are written under.
	 */
	private static final String TAG_RAIZ = "InfRps";

	/**
	 * Codes "B" and "I" use the same parser class with different target tags: "IdentificacaoRps"
	 * for the RPS itself and "RpsSubstituido" for the replaced RPS.
	 */
	static
	{
		LOCAL_MAP_TIPLAN.put("RPS", new TcRPS());
		LOCAL_MAP_TIPLAN.put("A", new TcInfRps(null));
		LOCAL_MAP_TIPLAN.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_TIPLAN.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_TIPLAN.put("D", new SingleType(TAG_RAIZ, "NaturezaOperacao"));
		LOCAL_MAP_TIPLAN.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_TIPLAN.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_TIPLAN.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_TIPLAN.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_TIPLAN.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_TIPLAN.put("J", new TcDadosServico());
		LOCAL_MAP_TIPLAN.put("K", new TcValores());
		LOCAL_MAP_TIPLAN.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_TIPLAN.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_TIPLAN.put("N", new TcEndereco());
		LOCAL_MAP_TIPLAN.put("O", new TcContato());
		((Map) LOCAL_MAP_TIPLAN).put("P", new _TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_TIPLAN.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_TIPLAN.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_TIPLAN.put("Z", new TcOutrasInformacoes());
		// Runs last so that the complementary tags are registered against the same map and root
		// tag after the fixed codes are in place.
		criarTagsComplementares(LOCAL_MAP_TIPLAN, TAG_RAIZ);
	}

	/**
	 * Returns the parser for a record code by a plain map lookup, for example "D" gives the
	 * NaturezaOperacao field.
	 */
	public Type getTypeFor(String type)
	{
		return LOCAL_MAP_TIPLAN.get(type);
	}

	/**
	 * The municipality adjustment runs first, so the inherited init already receives the corrected
	 * DataEmissao.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido)
	{
		setRestricoesMunicipio(documento);

		return super.init(documento, documentoExtendido);
	}

	/**
	 * Any failure here is logged and swallowed, leaving the document as it was, so init always
	 * continues.
	 */
	private void setRestricoesMunicipio(Document documento)
	{
		try
		{
			Emitente emitente = getEmitente(documento, null);

			if (emitente != null && emitente.getCodigoMunicipio().equals(2611606))// tiplan no recife-pe
			{
				Element dataEmissao = (Element) XPathAPI.selectSingleNode(documento, "*//DataEmissao");

				// The length check skips date-only values, which are at most 15 characters. A
				// date-time such as "AAAA-MM-DDTHH:MM:SS" becomes "AAAA-MM-DDT00:00:00". A long
				// value without "T" throws at the index assignment and is only logged.
				if (dataEmissao != null && dataEmissao.getTextContent().length() > 15)
				{
					String[] dataCorreta = dataEmissao.getTextContent().split("T");
					dataCorreta[1] = "00:00:00";
					dataEmissao.setTextContent(dataCorreta[0].concat("T" + dataCorreta[1]));
				}
			}
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Is synchronized on the factory instance. Only a TransformerException from the XPath lookups
	 * is caught. If one is raised before the NFSeTO exists, the method returns null.
	 */
	protected synchronized IDocumento criarDocumento(String chave, Emitente emitente, Document document,
			Document extendedDocument, DocumentoStatus status)
	{
		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;

		try
		{

			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument,
					"Rps/InfRps/Tomador/Endereco/CodigoMunicipio");
			// An empty CodigoMunicipio is treated like a missing one, so the field stays null
			// instead of becoming "".
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent()))
			{
				municipioTomador = nodeTomador.getTextContent();
			}

			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/Servico/CodigoMunicipio");
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent()))
			{
				municipioPrestacao = nodePrestacao.getTextContent();
			}

			String emailsTomador = null;
			try
			{
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/Tomador/Contato/Email");
				// The e-mail lookup has its own try, so a failure here is logged and the document
				// is still built, just without e-mails.
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			}
			catch (Exception e)
			{
				LOGGER.error(e.getMessage(), e);
			}

			// Both documents are stored as bytes of their serialized text, using the platform's
			// default charset.
			byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();

			byte[] data = FilaScanner.extractDocument(document).getBytes();

			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), getXmlTelnolia(), getXmlTotvs(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());

			// An e-mail that is blank after trimming is not set, so the NFSeTO keeps its own
			// default.
			if (emailsTomador != null && !emailsTomador.isEmpty())
			{
				nfse.setEmails(emailsTomador);
			}

			adicionarDocumentosAuxiliares(extendedDocument, nfse);
		}
		catch (TransformerException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return nfse;
	}

}
