/*
 * Reads a São Paulo NFS-e batch-submission response and records the outcome on the stored lot and
 * its documents. process reads the root element through the overridden getters: status code first,
 * then message, receipt number and receive time. It then loads the lot by emitter and number and
 * maps the code to a LoteStatus. Each document is then updated: rejected documents get their
 * per-RPS errors and the alerts logged and appended to their message, and received ones get a
 * success entry plus those errors and alerts logged. Documents are saved one at a time and the lot
 * is saved last.
 */
package com.evbenix.nfse.sp.webservice.envio;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** RetornoEnvioProcessor customizado para o RPS de Sao Paulo. */
public class RetornoEnvioLoteRpsSPProcessor extends RetornoEnvioLoteProcessor<NFSe>
{
	/**
	 * Builds a local code from Sucesso and QtdNotasProcessadas. true with count 0 gives "1", true
	 * with count 3 gives "2", false with a count gives "4", and false with no count gives "5".
	 * Other cases give "erro" or "0": for example true with count -1 gives "erro", and true with
	 * no count gives "0".
	 */
	@Override
	protected String getCodigoStatus(Element tRetEnviNfse)
	{
		Node successNode = tRetEnviNfse.getElementsByTagName("Sucesso").item(0);
		Node qtdNotasProcessadasNode = tRetEnviNfse.getElementsByTagName("QtdNotasProcessadas").item(0);

		String cStat = "0";

		if ((successNode != null) && (qtdNotasProcessadasNode != null))
		{
			// The count must be an integer text here, since the second test parses it with
			// Integer.parseInt.
			if ((((Node) successNode).getTextContent().equalsIgnoreCase("true"))
					&& (((Node) qtdNotasProcessadasNode).getTextContent().equalsIgnoreCase("0")))
			{
				cStat = "1";
			}
			else if ((((Node) successNode).getTextContent().equalsIgnoreCase("true"))
					&& (Integer.parseInt(((Node) qtdNotasProcessadasNode).getTextContent()) > 0))
			{
				cStat = "2";
			}
			else if (((Node) successNode).getTextContent().equalsIgnoreCase("false"))
			{
				cStat = "4";
			}
			else
			{
				cStat = "erro";
			}
		}
		else if ((successNode != null) && (((Node) successNode).getTextContent().equalsIgnoreCase("false"))
				&& (qtdNotasProcessadasNode == null))
		{
			cStat = "5";
		}

		return cStat;
	}

	@Override
	protected String getDataHoraRecebimento(Element tRetEnviNfse)
	{
		// Every "Z" becomes "0"; process later swaps "T" for a space before parsing with
		// DATE_FORMAT. A missing node gives "", which process treats as no date.
		return xpath(tRetEnviNfse, "Cabecalho/InformacoesLote/DataEnvioLote") != null
				? xpath(tRetEnviNfse, "Cabecalho/InformacoesLote/DataEnvioLote").replaceAll("Z", "0") : "";
	}

	@Override
	protected String getMotivo(Element tRetEnviNfse, String cStat)
	{
		// The code is parsed as an int, so only numeric codes reach a case; "0" and any unmatched
		// number return "".
		switch (Integer.parseInt(cStat))
		{
		case 1:
			return "Lote recebido com sucesso";
		case 2:
			return "Lote processado com sucesso";
		case 3:
			return "Lote recebido";
		case 4:
			return "Lote processado com erro";
		case 5:
			Node codigoErro = null;
			Node descricaoErro = null;

			try
			{
				// Takes the first Codigo and Descricao at any depth below a child of the root.
				// Codigo 204 with Descricao "X" gives "E204-X", a code alone gives "E204", and a
				// description alone gives "X".
				codigoErro = XPathAPI.selectSingleNode(tRetEnviNfse, "*//Codigo");
				descricaoErro = XPathAPI.selectSingleNode(tRetEnviNfse, "*//Descricao");
			}
			catch (TransformerException e1)
			{
				// On an XPath failure both nodes stay null, so the fallback message below is used.
				e1.printStackTrace();
			}

			String mensagem = null;

			if (codigoErro != null)
			{
				mensagem = "E" + codigoErro.getTextContent();
			}

			if (descricaoErro != null)
			{
				if (mensagem != null)
				{
					mensagem += "-";
				}
				else
				{
					mensagem = "";
				}
				mensagem += descricaoErro.getTextContent();
			}

			mensagem = mensagem != null ? mensagem : "Lote processado com erro";

			return mensagem;
		}
		return "";
	}

	@Override
	protected List<Map<String, String>> getHistoricoDeErros(Document xmlRetornoDocument, NFSe doc) throws Exception
	{
		List<Map<String, String>> historicoDeErros = new ArrayList<Map<String, String>>();

		// Keeps only Erro elements whose ChaveRPS series and number equal this document's,
		// compared as double-quoted XPath strings. Each matching Erro is expected to hold Codigo
		// and Descricao children.
		NodeList retornoDocumentoNodes = XPathAPI.selectNodeList(xmlRetornoDocument, "*//Erro" + "[ChaveRPS/SerieRPS="
				+ "\"" + doc.getSerie() + "\"" + " and ChaveRPS/NumeroRPS=" + "\"" + doc.getNumeroDocumento() + "\"]");

		for (int i = 0; i < retornoDocumentoNodes.getLength(); i++)
		{
			Element retornoDocumentoNode = (Element) retornoDocumentoNodes.item(i);

			String codigoErro = retornoDocumentoNode.getElementsByTagName("Codigo").item(0).getTextContent();
			String descErro = retornoDocumentoNode.getElementsByTagName("Descricao").item(0).getTextContent();

			Map<String, String> map = new HashMap<String, String>();

			String cStatErro = "E" + codigoErro;

			map.put("cStat", cStatErro);

			// An empty description is replaced by the ErrorMessage text for the prefixed code,
			// such as "E204".
			if ((descErro != null) && (!descErro.equals("")))
			{
				map.put("motivo", descErro);
			}
			else
			{
				descErro = ErrorMessage.getString(cStatErro);
				map.put("motivo", descErro);
			}
			historicoDeErros.add(map);
		}

		// Alerts are not filtered by RPS, so each document in the lot receives every alert,
		// prefixed "A".
		NodeList alertas = XPathAPI.selectNodeList(xmlRetornoDocument, "*//Alerta");

		for (int i = 0; i < alertas.getLength(); i++)
		{
			Element alerta = (Element) alertas.item(i);

			String codigoAlerta = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
			String descAlerta = alerta.getElementsByTagName("Descricao").item(0).getTextContent();

			Map<String, String> map = new HashMap<String, String>();
			String cStatAlerta = "A" + codigoAlerta;
			map.put("cStat", cStatAlerta);
			map.put("motivo", descAlerta);

			historicoDeErros.add(map);
		}
		return historicoDeErros;
	}

	@Override
	protected String getNumeroRecibo(Element tRetEnviNfse)
	{
		return xpath(tRetEnviNfse, "Cabecalho/InformacoesLote/NumeroLote");
	}

	@Override
	protected String getInformacoesRetorno(Element element)
	{
		return null;
	}

	@Override
	protected Integer getUF(Element element)
	{
		return null;
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String cStat)
	{
		// "1" maps to PROCESSADO_COM_SUCESSO, "2" to RECEBIDO_COM_SUCESSO, and "4" or "5" to
		// RECEBIDO_COM_ERRO. Other codes keep the RECEBIDO_COM_SUCESSO default. For null all three
		// tests match, and the last one leaves RECEBIDO_COM_ERRO.
		LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;

		if ((cStat == null) || (cStat.equals("1")))
		{
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		}

		if ((cStat == null) || (cStat.equals("2")))
		{
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}

		if ((cStat == null) || (cStat.equals("4")) || (cStat.equals("5")))
		{
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}

		return status;
	}

	/**
	 * Returns the text of the first node matching the expression, or null when none match, and
	 * wraps DOM and XPath failures in RuntimeException.
	 */
	private String xpath(Element node, String xpathExpressao)
	{
		try
		{
			Node n = XPathAPI.selectSingleNode(node, xpathExpressao);

			return n != null ? n.getTextContent() : null;
		}
		catch (DOMException e)
		{
			throw new RuntimeException(e);
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Processa o retorno do envio do lote, atualizando o lote e seus documentos.
	 * @throws Exception
	 */
	public void process(Emitente emitente, int numeroLote, Document xmlRetornoDocument, DAOFactory<NFSe> daoFactory)
			throws Exception
	{
		Element tRetEnviNfse = xmlRetornoDocument.getDocumentElement();

		//
		// captura dados do xml
		//
		String cStat = getCodigoStatus(tRetEnviNfse);
		// The message depends on the code, so the code is read first.
		String motivo = getMotivo(tRetEnviNfse, cStat);
		Integer codigoEstado = getUF(tRetEnviNfse);
		String informacoesRetorno = getInformacoesRetorno(tRetEnviNfse);
		String numeroRecibo = getNumeroRecibo(tRetEnviNfse);

		Date dataHoraRecebimento = null;

		try
		{
			String dataHora = getDataHoraRecebimento(tRetEnviNfse);

			if ((dataHora != null) && (!dataHora.isEmpty()))
			{
				dataHoraRecebimento = DATE_FORMAT.parse(dataHora.replaceAll("T", " "));
			}
		}
		catch (ParseException e)
		{
			throw new RuntimeException(e);
		}

		DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();

		LoteDAO loteDAO = daoFactory.getLoteDAO();

		// The lot is looked up by emitter and number, and its SEFAZ status is set before the
		// mapped status is checked.
		Lote lote = loteDAO.getLoteByNumero(emitente, numeroLote);

		lote.setEmitente(emitente);
		lote.setStatusSefaz(cStat);

		LoteStatus status = retornarStatusLote(lote, cStat);

		if (status.equals(LoteStatus.A_ENVIAR))
		{
			return;
		}

		HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();

		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(codigoEstado);
		lote.setDataRecebimento(dataHoraRecebimento);
		lote.setNumeroRecibo(numeroRecibo);
		lote.setInfRec(informacoesRetorno);

		// For PROCESSADO_COM_SUCESSO neither branch runs, so a document only gets the receipt,
		// code and message before it is saved.
		for (NFSe doc : (List<NFSe>) (List) lote.retornarDocumentos())
		{
			try
			{
				doc.setProtocoloEnvio(numeroRecibo);
				doc.setStatusSefaz(cStat);
				doc.setMotivo(motivo);
				StringBuilder builderMotivoErros;
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO))
				{
					builderMotivoErros = new StringBuilder();

					// Rejection marks the document REJEITADA and logs the lot message before its
					// own errors.
					doc.setStatus(DocumentoStatus.REJEITADA);

					List<Map<String, String>> historicoDeErros = getHistoricoDeErros(xmlRetornoDocument, doc);

					historicoDAO.log(doc.getChave(), emitente, motivo, HistoricoStatus.ERRO);
					for (Map<String, String> map : historicoDeErros)
					{
						String cStatErro = (String) map.get("cStat");
						String motivoErro = (String) map.get("motivo");

						historicoDAO.log(doc.getChave(), emitente, cStatErro + " - " + motivoErro, HistoricoStatus.ERRO);

						// Each error is appended after a " [quebra] " marker. Errors E1 and E2
						// turn message M into "M [quebra] E1 - ... [quebra] E2 - ...".
						builderMotivoErros.append(" [quebra] ").append(cStatErro).append(" - ").append(motivoErro);
					}

					if (builderMotivoErros.length() > 0)
					{
						doc.setMotivo(doc.getMotivo() + builderMotivoErros.toString());
					}

					// Runs after the message is complete and before documentDAO.update.
					RetornoFactory.getRetornoDocumento(doc, false).run();
				}
				else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO))
				{
					historicoDAO.log(doc.getChave(), emitente,
							String.format("Documento enviado para SEFAZ no lote %1s", numeroLote), HistoricoStatus.SUCESSO);

					List<Map<String, String>> historicoDeErros = getHistoricoDeErros(xmlRetornoDocument, doc);

					for (Map<String, String> map : historicoDeErros)
					{
						String cStatErro = (String) map.get("cStat");
						String motivoErro = (String) map.get("motivo");

						historicoDAO.log(doc.getChave(), emitente, cStatErro + " - " + motivoErro, HistoricoStatus.ERRO);
					}
				}
				documentoDAO.update(doc);
			}
			catch (Error e)
			{
				// Only Error is caught here, so a failing document logs and the loop goes on. An
				// Exception leaves process before the lot is saved.
				LOGGER.error(e.getMessage(), e);
			}
		}
		// The lot is saved after all its documents.
		loteDAO.update(lote);
	}
}
