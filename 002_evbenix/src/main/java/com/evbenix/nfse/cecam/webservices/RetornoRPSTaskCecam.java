/*
 * Adapts the generic NFS-e return task to the Cecam prefecture layout: the overridden lookups
 * supply the XPath expressions, tag names and fixed values the shared logic needs, and
 * obterRetornoDocumentos turns the prefecture's response into one result map per RPS in the batch.
 * For each document it stores the raw response, pads the RPS number, gathers error messages into
 * historicos and, when there are none, queries the batch again to read the issued note's date,
 * verification key and substitution data. The Document being examined is one local variable reused
 * across the loop, so a re-query made for one RPS is what later RPS in the same batch are read
 * from.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskCecam extends RetornoRPSTask
{
	private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskCecam.class);

	public RetornoRPSTaskCecam(Integer tipoAmbiente, boolean scan)
	{
		super(tipoAmbiente, scan);
	}

	/**
	 * Returning false means obterRetornoDocumentos skips the up-front re-query and starts from the
	 * document it was given.
	 */
	@Override
	public boolean refazConsultaDocumento(Document doc)
	{
		return false;
	}

	/**
	 * XPath of the RPS number echoed back by the prefecture; its digit count sets how far
	 * obterRetornoDocumentos left-pads the local number.
	 */
	protected String getPathNumeroRps()
	{
		return "//ID";
	}

	/**
	 * Ignores the RPS number: every Erro under Retorno is taken, and this is only the third source
	 * tried for events.
	 */
	@Override
	protected String getMensagemRetornoLoteXPath(String numeroDocumento)
	{
		return "//Retorno/Erro";
	}

	/**
	 * Every event gets code 0, so which message obterRetornoDocumentos picks depends on whether 0
	 * is listed by getCodigosDuplicidade or accepted by isCodigoErro.
	 */
	@Override
	protected String getCodigoEvento(Element evento)
	{
		return "0";
	}

	@Override
	protected String getMensagemEvento(Element evento)
	{
		// Takes the text of the first descendant Erro element; if there is none, item(0) is null,
		// and the resulting exception is logged and a fixed message returned instead of failing
		// the batch.
		try {
			return evento.getElementsByTagName("Erro").item(0).getTextContent();
		} catch (Exception e) {
			LOGGER.error("Nao foi possivel extrair a mensagem de erro do layout da prefeitura", e);
		}

		return "Mensagem de erro nao identificada";
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException
	{
		// The leading * steps to the root element, so this returns the first DadosNotaFiscal below
		// the root, or null, which obterRetornoDocumentos logs as an unexpected layout.
		return (Element) XPathAPI.selectSingleNode(doc, "*//DadosNotaFiscal");
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement)
	{
		try
		{
			Element nodeData = (Element) nfseElement.getElementsByTagName("Emissao").item(0);

			String returnedDate = nodeData.getTextContent();

			// The text after the first space is kept as the time; without a space splitDate[1]
			// throws ArrayIndexOutOfBoundsException, which is not caught here, unlike a missing
			// Emissao element.
			String[] splitDate = returnedDate.split(" ");

			String date = splitDate[0];
			String hour = splitDate[1];

			// Fixed offsets assume a dd/MM/yyyy date: characters 0-1 are the day, 3-4 the month
			// and 6-9 the year, so dd/MM/yyyy HH:mm:ss becomes yyyy-MM-ddTHH:mm:ss.
			String dia = date.substring(0, 2);
			String mes = date.substring(3, 5);
			String ano = date.substring(6, 10);

			return ano + "-" + mes + "-" + dia + "T" + hour;
		}
		catch (NullPointerException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return "";
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement)
	{
		try
		{
			// The verification key comes from ChaveValidacao; any failure is logged and yields an
			// empty string, which the caller stores as numeroProtocolo.
			return nfseElement.getElementsByTagName("ChaveValidacao").item(0).getTextContent();
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return "";
	}

	@Override
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException
	{
		// Absolute path: it matches only when DadosNotaFiscal is the root element of
		// dadosExtendidos.
		return XPathAPI.selectSingleNode(dadosExtendidos, "/DadosNotaFiscal/NumeroNF");
	}

	// Parser for the prefecture's responses, with DOCTYPE and external entities disabled
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException
	{
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// With this feature set, a response containing a DOCTYPE makes parse throw instead of
		// being read.
		builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		builderFactory.setExpandEntityReferences(false);
		return builderFactory;
	}

	/**
	 * Builds one map per NFSe in batch order; chave, historicos and dadosRetorno are always set,
	 * plus either the chosen error message, the success data, or nothing more when the note
	 * element cannot be found.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception
	{
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Document doc = xml;
		Emitente emitente = lote.getEmitente();

		if (refazConsultaDocumento(doc))
		{
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaLote");
			contexto.put("emitente", emitente);

			String url = ServiceLocator.getInstance().getURL(contexto);

			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

			if (wsConsultaLoteRPs != null)
			{
				String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

				// Responses without an XML declaration get one declaring ISO-8859-1, so the parser
				// decodes the bytes with that encoding.
				if ((consultaLote != null) && (!consultaLote.startsWith("<?xml version")))
				{
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}

				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

				doc = consultaLote == null ? doc : newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(consultaLote.getBytes()));

				// A re-queried batch that isLoteProcessado rejects aborts with
				// LoteNaoProcessadoException before any document is updated.
				if (!isLoteProcessado(doc, lote))
				{
					throw new LoteNaoProcessadoException();
				}
			}

		}

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos)
		{
			// The map is added before it is filled, so every RPS has an entry even if nothing
			// below matches.
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);

			long numeroDocumento = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// Persists the whole response on the NFSe before any decision; in the no-messages path
			// this is the document as it was before the re-query below.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(doc));
			documentoDao.update(nfse);

			String strNumeroRps = String.valueOf(numeroDocumento);

			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");

			// Formatting stays on unless the municipality property is TRUE, ignoring case and
			// surrounding spaces; a missing property keeps it on.
			if ((propriedade == null) || (!propriedade.trim().equalsIgnoreCase("TRUE")))
			{
				LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");
				Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, getPathNumeroRps());
				if ((nodeNumRpsRetornado != null) && (!nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()))
				{
					// Left-pads the RPS number with zeros to the length of the number returned by the prefecture
					Integer tamNumRpsRetornado = Integer.valueOf(nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").length());
					// For example, a returned ID of 000000123 has 9 digits and local RPS 123 has
					// 3, so 6 zeros are taken and strNumeroRps becomes 000000123.
					strNumeroRps = "000000000000000".substring(0, 15 - (tamNumRpsRetornado.intValue() - strNumeroRps.length()) > 15 ? 15 : tamNumRpsRetornado.intValue() - strNumeroRps.length()) + strNumeroRps;
				}

				LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
			}

			// Events are looked up in three places, each tried only if the previous one found
			// nothing: the inherited per-RPS XPath, any MensagemRetorno element, then every
			// Retorno/Erro.
			NodeList eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoXPath(strNumeroRps));
			LOGGER.debug("Tamanho da lista de enventos (1): " + eventosNFSe.getLength());

			if (eventosNFSe.getLength() == 0) {
				eventosNFSe = doc.getElementsByTagName("MensagemRetorno");
				LOGGER.debug("Tamanho da lista de eventos (2): " + eventosNFSe.getLength());
			}

			if (eventosNFSe.getLength() == 0) {
				eventosNFSe = XPathAPI.selectNodeList(doc, getMensagemRetornoLoteXPath(strNumeroRps));
				LOGGER.debug("Tamanho da lista de eventos (3): " + eventosNFSe.getLength());
			}

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			for (int i = 0; i < eventosNFSe.getLength(); i++)
			{
				Element evento = (Element) eventosNFSe.item(i);
				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);

				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}

			if (!historicos.isEmpty())
			{
				String cStat = null;
				String motivo = null;

				// A message whose code, or its first character, is a duplicate code takes priority
				// over any error code.
				for (Map<String, String> primeiraMensagem : historicos)
				{
					String cstat = (primeiraMensagem.get("cStat") != null) && (primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";

					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());

					Boolean cStatOk = (cstat != null) && (!cstat.trim().isEmpty());

					if ((cStatOk) && ((codigosDup.contains(cstat)) || (codigosDup.contains(cstat.substring(0, 1)))))
					{
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				// Second choice: a message whose code, or its first character, passes
				// isCodigoErro.
				if (cStat == null)
				{
					for (Map<String, String> primeiraMensagem : historicos)
					{
						cStat = (primeiraMensagem.get("cStat") != null) && (primeiraMensagem.get("cStat").length() > 0) ? primeiraMensagem.get("cStat").trim() : "";
						motivo = (primeiraMensagem.get("motivo") != null) && (primeiraMensagem.get("motivo").length() > 0) ? primeiraMensagem.get("motivo").trim() : "";

						Boolean cStatOk = (cStat != null) && (!cStat.trim().isEmpty());
						if ((cStatOk) && ((isCodigoErro(cStat)) || (isCodigoErro(cStat.substring(0, 1)))))
						{
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							break;
						}
					}
				}

				if (cStat == null)
				{
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);

				// dtRetorno comes from getDataRecebimento on the root and is set only when that
				// text is non-empty; DATE_FORMAT.parse throws on text it cannot read.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());

				Date dataEmissao = (dataEmissaoTxt != null) && (!dataEmissaoTxt.isEmpty()) ? DATE_FORMAT.parse(dataEmissaoTxt) : null;

				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}
			}
			else
			{
				// No messages is treated as success: the batch is queried again and the note data
				// is read from that answer; if getWsConsultaLote returns null, the current
				// document is used.
				Map<String, Object> contexto = new HashMap<String, Object>();
				contexto.put("serviceName", "consultaLote");
				contexto.put("emitente", emitente);

				String url = ServiceLocator.getInstance().getURL(contexto);

				WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

				if (wsConsultaLoteRPs != null)
				{
					String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

					if ((consultaLote != null) && (!consultaLote.startsWith("<?xml version")))
					{
						consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
					}

					LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

					doc = consultaLote == null ? doc : newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(consultaLote.getBytes()));
				}

				LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps + " no documento: \r\n" + FilaScanner.extractDocument(doc));

				Element nfseElement = getNFSeElement(doc, strNumeroRps);

				if (nfseElement != null)
				{
					String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);

					Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);

					String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());

					// Every UTF-8 spelling in the text, in any letter case, is rewritten to
					// ISO-8859-1 to match the ISO-8859-1 bytes stored under dadosExtendidos.
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

					// A non-empty NFSubstituta other than 0 names a note this one replaces: the
					// authorized note with that number for the same emitente is set to
					// SUBSTITUIDA, logged and updated; non-numeric text makes Long.parseLong
					// throw.
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NFSubstituta");
					if ((elNroNFSeSubs != null) && (elNroNFSeSubs.getTextContent() != null) && (!elNroNFSeSubs.getTextContent().equals("")) && (!elNroNFSeSubs.getTextContent().equals("0"))) {
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente(), new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });
						if (nfseSubs != null) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}
					
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);

					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");

					dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
					dados.put("codigoMensagem", "100");
					// The print URL is built from xml, the document passed in, not from a
					// re-queried response.
					dados.put("urlImpressao", getUrlImpressao(xml, nfse.getAmbiente(), nfse.getEmitente()));
				}
				else {
					LOGGER.error("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
				}
			}

			// Set on every path; dadosRetorno holds the document as it stands now, which may be
			// the re-queried one.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}

		return ret;
	}
}
