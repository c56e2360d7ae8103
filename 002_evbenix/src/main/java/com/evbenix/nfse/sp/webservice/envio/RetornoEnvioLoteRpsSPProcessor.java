/*
 * Turns the São Paulo NFS-e web service's reply to a batch (lote) of RPS submissions into stored
 * lot and document state. process reads the reply once: getCodigoStatus reduces it to a code,
 * getMotivo turns that code into a message, and the receipt number and send date are read from the
 * header. It then loads the lot by number and maps the code to a LoteStatus. It updates each NFSe
 * in the lot, logging history entries from the reply's Erro and Alerta elements, and saves the lot
 * last.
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

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteRpsSPProcessor extends RetornoEnvioLoteProcessor<NFSe>
{
	@Override
	protected String getCodigoStatus(Element documentElement)
	{
		// Both tags are found anywhere under the root, and only the first match of each is used.
		Node statusSucesso = documentElement.getElementsByTagName("Sucesso").item(0);
		Node qtdNotasProcessadas = documentElement.getElementsByTagName("QtdNotasProcessadas").item(0);

		// Codes come from the pair: Sucesso true with 0 processed gives "1", true with a positive
		// count gives "2", false gives "4". With Sucesso alone, false gives "5". Any other mix
		// gives "0", or "erro" when both tags are present.
		if (statusSucesso != null && qtdNotasProcessadas != null)
		{
			if (statusSucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas.getTextContent().equalsIgnoreCase("0"))
				return "1"; //Lote recebido com sucesso
			else if (statusSucesso.getTextContent().equalsIgnoreCase("true") && Integer.parseInt(qtdNotasProcessadas.getTextContent()) > 0)
				return "2"; //Lote processado
			else if (statusSucesso.getTextContent().equalsIgnoreCase("false"))
				return "4";
			else
				return "erro";
		}
		else if (statusSucesso != null)
		{
			if (statusSucesso.getTextContent().equalsIgnoreCase("false") && qtdNotasProcessadas == null)
				return "5";
		}

		return "0";
	}

	@Override
	protected String getDataHoraRecebimento(Element documentElement)
	{
		// A missing DataEnvioLote gives "", which process treats as no date rather than a parse
		// error.
		return xpath(documentElement, "Cabecalho/InformacoesLote/DataEnvioLote") != null 
				? xpath(documentElement, "Cabecalho/InformacoesLote/DataEnvioLote").replaceAll("Z", "0") 
				: "";
	}

	@Override
	protected String getInformacoesRetorno(Element documentElement)
	{
		return null;
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus)
	{
		// The code must be numeric, because it goes straight through Integer.parseInt.
		int codstat = Integer.parseInt(codigoStatus);
				
		switch (codstat)
		{
			case 1:
				return "Lote recebido com sucesso";
			case 2:
				return "Lote processado com sucesso";	
			case 3:
				return "Lote recebido";
			case 4:
			case 5:
				Node codigoErroLote = null;
				Node motivoErroLote = null;
				// A TransformerException is only printed, so both nodes stay null and the fixed
				// fallback message below is used.
				try
				{
					codigoErroLote = XPathAPI.selectSingleNode(documentElement, "*//Codigo");

					motivoErroLote = XPathAPI.selectSingleNode(documentElement, "*//Descricao");
				}
				catch (TransformerException e)
				{
					e.printStackTrace();
				}
				// The message is assembled from what is present, e.g. Codigo 206 and Descricao "X"
				// give "E206-X", Codigo alone gives "E206", and Descricao alone gives "X".
				String motivoErro = null;
				if (codigoErroLote != null)
					motivoErro = "E" + codigoErroLote.getTextContent();
				if (motivoErroLote != null)
				{
					if (motivoErro != null)
						motivoErro += "-";
					else
						motivoErro = "";
					motivoErro += motivoErroLote.getTextContent();
				}
				return StringUtils.isNotBlank(motivoErro) ? motivoErro : "Lote processado com erro";
			default:
				return "";
		}
	}

	@Override
	protected Integer getUF(Element documentElement)
	{
		return null;
	}

	/**
	 * Builds cStat/motivo pairs for one RPS in three passes: errors whose ChaveRPS matches the RPS
	 * series and number, errors with no ChaveRPS (lot-wide ones, so every document gets them), and
	 * every Alerta. Each Erro and Alerta is expected to have Codigo and Descricao children.
	 */
	protected List<Map<String, String>> getHistoricoDeErros(Document xml, NFSe nfse) throws Exception
	{
		List<Map<String, String>> historicos = new ArrayList<>();
		NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
		for (int i = 0; i < erros.getLength(); i++)
		{
			Element erro = (Element) erros.item(i);
			String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
			String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
			Map<String, String> historico = new HashMap<>();
			// Error codes get an "E" prefix before storing, and the prefixed code is also the key
			// used for the ErrorMessage lookup when Descricao is empty.
			codigo = "E" + codigo;
			historico.put("cStat", codigo);
			if (mensagem == null || mensagem.equals(""))
				mensagem = ErrorMessage.getString(codigo);
			historico.put("motivo", mensagem);
			historicos.add(historico);
		}
		
		//Erros sem ChaveRPS (não vinculados a um RPS)
		erros = XPathAPI.selectNodeList(xml, "*//Erro");
		for (int i = 0; i < erros.getLength(); i++)
		{
			Element erro = (Element) erros.item(i);
			if (erro.getElementsByTagName("ChaveRPS").getLength() <= 0)
			{
				String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
				Map<String, String> historico = new HashMap<>();
				codigo = "E" + codigo;
				historico.put("cStat", codigo);
				
				if (mensagem == null || mensagem.equals(""))
					mensagem = ErrorMessage.getString(codigo);
				
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}	
		}
		

		NodeList alertas = XPathAPI.selectNodeList(xml, "*//Alerta");
		for (int i = 0; i < alertas.getLength(); i++)
		{
			Element alerta = (Element) alertas.item(i);
			String codigo = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
			String mensagem = alerta.getElementsByTagName("Descricao").item(0).getTextContent();
			Map<String, String> historico = new HashMap<>();
			// Alerts get an "A" prefix and have no fallback message.
			historico.put("cStat", "A" + codigo);
			historico.put("motivo", mensagem);
			historicos.add(historico);
		}
		
		return historicos;
	}
	
	protected String getNumeroRecibo(Element documentElement)
	{
		return xpath(documentElement, "Cabecalho/InformacoesLote/NumeroLote");
	}

	@Override
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String statusSefaz)
	{
		// The checks run in sequence and the last match wins, so a null code ends as
		// RECEBIDO_COM_ERRO. "1" maps to PROCESSADO_COM_SUCESSO, "2" to RECEBIDO_COM_SUCESSO, and
		// any other code keeps the initial RECEBIDO_COM_SUCESSO.
		LoteStatus status = LoteStatus.RECEBIDO_COM_SUCESSO;
		
		if(statusSefaz == null || statusSefaz.equals("1"))
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
		if(statusSefaz == null || statusSefaz.equals("2"))
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		if(statusSefaz == null || statusSefaz.equals("4") || statusSefaz.equals("5"))
			status = LoteStatus.RECEBIDO_COM_ERRO;
		
		return status;
	}
	
	/**
	 * Returns the text of the first node the expression matches relative to the element, or null
	 * if none matches. XPath and DOM failures are rethrown unchecked.
	 */
	private String xpath(Element element, String expression)
	{
		try
		{
			Node node = XPathAPI.selectSingleNode(element, expression);
			if (node == null)
				return null;
			return node.getTextContent();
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
	
	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception
	{
		Element documentElement = document.getDocumentElement();

		String codigoStatus = getCodigoStatus(documentElement);
		String motivo = getMotivo(documentElement, codigoStatus);
		Integer uf = getUF(documentElement);
		String infRec = getInformacoesRetorno(documentElement);
		String nRec = getNumeroRecibo(documentElement);
		Date date = null;
		try
		{
			String s = getDataHoraRecebimento(documentElement);
			// The "T" between date and time becomes a space before parsing with the inherited
			// DATE_FORMAT. A parse failure aborts processing before the lot is loaded.
			date = s != null && !s.isEmpty() ? DATE_FORMAT.parse(s.replaceAll("T", " ")) : null;
		}
		catch (ParseException e)
		{
			throw new RuntimeException(e);
		}
		
		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		// The raw reply code is stored on the lot before it is mapped to a LoteStatus.
		lote.setStatusSefaz(codigoStatus);
		LoteStatus status = retornarStatusLote(lote, codigoStatus);
		
		if (status.equals(LoteStatus.A_ENVIAR))
			return;
		
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(uf);
		lote.setDataRecebimento(date);
		lote.setNumeroRecibo(nRec);
		lote.setInfRec(infRec);
		// Each document is handled in its own try block, so a failure is logged and the remaining
		// documents and the final lot update still run.
		List<NFSe> documentos = lote.retornarDocumentos();
		
		for (NFSe documento : documentos)
		{
			try
			{
				
				// The lot's number from the reply header is stored as each document's send
				// protocol.
				documento.setProtocoloEnvio(nRec);
				
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);
				
				if (status.equals(LoteStatus.RECEBIDO_COM_ERRO))
				{
					// On a rejected lot, the general motivo is logged first. Then each error or
					// alert for this RPS is logged and appended to the document's motivo, with
					// each entry followed by the "[quebra]" marker.
					documento.setStatus(DocumentoStatus.REJEITADA);
					historicoDAO.log(documento.getChave(), emitente, motivo, HistoricoStatus.ERRO);

					List<Map<String, String>> hist = getHistoricoDeErros(document, documento);

					String motivoDocumento = motivo;
					for (Map<String, String> entry : hist)
					{
						String codigo = entry.get("cStat");
						String mensagem = entry.get("motivo");

						historicoDAO.log(documento.getChave(), emitente, codigo + " - " + mensagem, HistoricoStatus.ERRO);
						motivoDocumento += codigo + " - " + mensagem + "[quebra]";
					}
					
					documento.setMotivo(motivoDocumento);
					
					// The document's return handler is run here with false, after its motivo has
					// been given the appended entries.
					RetornoFactory.getRetornoDocumento(documento, false).run();
					
				}
				else if (status.equals(LoteStatus.RECEBIDO_COM_SUCESSO))
				{
					// A successful receipt does not change the document status. Errors and alerts
					// for this RPS are still logged, with status ERRO.
					historicoDAO.log(documento.getChave(), emitente, String.format("Documento enviado para SEFAZ no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
					
					List<Map<String, String>> hist = getHistoricoDeErros(document, documento);
		
					for (Map<String, String> entry : hist)
					{
						String codigo = entry.get("cStat");
						String mensagem = entry.get("motivo");
		
						historicoDAO.log(documento.getChave(), emitente, codigo + " - " + mensagem, HistoricoStatus.ERRO);
					}
					
				}
	
				nfeDAO.update(documento);
				
			}
			catch (Throwable e)
			{
				LOGGER.error(e.getMessage(), e);
			}
		}
		
		// The lot is saved only after all its documents have been processed.
		loteDAO.update(lote);
	}
	
}
