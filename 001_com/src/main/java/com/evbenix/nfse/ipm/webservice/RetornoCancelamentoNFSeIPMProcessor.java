/*
 * Reads the reply code at retorno/mensagem/codigo and sorts it into three outcomes: success and
 * already cancelled, both treated as an authorized cancellation, or error. The cancellation row is
 * updated first. Then the stored NFSe is marked cancelled, or a history entry records the error,
 * and finally retornarAoERP is called.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interprets the IPM cancellation reply, updates the cancellation and the document, writes history
 * and returns the result to the ERP. Every exception is logged; database failures are rethrown to
 * the caller and all others are passed on to it as an SQLException.
 */
public class RetornoCancelamentoNFSeIPMProcessor extends RetornoCancelamentoProcessor<NFSe> 
{

	private static Logger LOGGER = Logger.getLogger(RetornoCancelamentoNFSeIPMProcessor.class);

	private final DAOFactory<NFSe> daoFactory;

	public RetornoCancelamentoNFSeIPMProcessor()
	{
		super("NFSe");
		// The DAO factory is taken once, at construction, and reused for every process call.
		daoFactory = AbstractDAOFactory.getFactory();
	}
	

	@Override
	public void process(final String chave, final ParametroEmitente parametro, final Document doc, final Cancelamento<NFSe> cancelamento)  throws SQLException
	{
		try 
		{
			Element confirmacaoNode = (Element) XPathAPI.selectSingleNode(doc, "retorno/mensagem/codigo");
			String ultimoCodigoStatusSefaz = "";
			String ultimoMotivo = "";
			String htmlDanfse = null;

			// Starts as an error; only the two exact code texts below change it to authorized, so
			// any other text, a missing node or different spacing counts as failure.
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			if(confirmacaoNode != null 
					&& confirmacaoNode.getTextContent().equals("00001 - Sucesso"))
			{
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;

				//Buscando o numero do protocolo de cancelamento
				Element protocolo = (Element) XPathAPI.selectSingleNode(doc, "retorno/cod_verificador_autenticidade");
				// An absent or empty verification code keeps whatever protocol the cancellation
				// already held.
				cancelamento.setProtocolo(protocolo != null && !protocolo.getTextContent().equals("") ? protocolo.getTextContent(): cancelamento.getProtocolo());

				Element htmlD = (Element) XPathAPI.selectSingleNode(doc, "retorno/codigo_html");
				htmlDanfse = htmlD != null ? htmlD.getTextContent() : null;
				//Limpando o HTML retornado
				if(htmlDanfse != null)
					htmlDanfse = Util.cleanHTML(htmlDanfse);
			}
			else if(confirmacaoNode != null 
					&& confirmacaoNode.getTextContent().equals("00117 - A NFSe j\u00e1 encontra-se cancelada"))
			{
				// An NFSe that is already cancelled is handled like a success, and its protocol
				// and HTML are read the same way.
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;

				//Buscando o numero do protocolo de cancelamento
				Element protocolo = (Element) XPathAPI.selectSingleNode(doc, "retorno/cod_verificador_autenticidade");
				cancelamento.setProtocolo(protocolo != null && !protocolo.getTextContent().isEmpty() ? protocolo.getTextContent() : cancelamento.getProtocolo());

				Element htmlD = (Element) XPathAPI.selectSingleNode(doc, "retorno/codigo_html");
				htmlDanfse = htmlD != null ? htmlD.getTextContent() : null;
				//Limpando o HTML retornado
				if(htmlDanfse != null)
					htmlDanfse = Util.cleanHTML(htmlDanfse);
			}
			else
			{
				// Error text is split on hyphens: 00045 - Motivo gives code 00045 and reason
				// Motivo. Only the part between the first and second hyphen is kept as the reason,
				// and text with no hyphen leaves both empty.
				String codigoS = confirmacaoNode != null ? confirmacaoNode.getTextContent() : "";
				String[] split = codigoS.split("-");
				if(split.length > 1)
				{
					ultimoCodigoStatusSefaz = split[0].trim();
					ultimoMotivo = split[1].trim();
				}
			}


			//Atualizando o cancelamento conforme o retorno
			cancelamento.setStatus(status);
			// On authorization the Sefaz status is fixed at 101 with a fixed reason, whatever code
			// the reply held.
			cancelamento.setStatusSefaz(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo(status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado");
			// The whole reply document is stored as bytes in the default charset.
			cancelamento.setXmlRetorno(doc != null ? FilaScanner.extractDocument(doc).getBytes() : null);

			CancelamentoDAO<NFSe> cancelamentoDAO = daoFactory.getCancelamentoDAO();
			cancelamentoDAO.update(cancelamento);

			//Atualizando o documento
			DocumentoDAO<NFSe> documentoDAO = daoFactory.getDocumentoDAO();
			HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			// The document is looked up by the cancellation's key and emitter, not by the chave
			// argument.
			NFSe documento = documentoDAO.getDocumento(cancelamento.getChave(), cancelamento.getEmitente());

			if(documento == null)
			{
				// A missing document is only logged; retornarAoERP below still runs and receives
				// null.
				LOGGER.error("Documento " + cancelamento.getChave() + " n\u00e3o encontrado.");
			}
			else if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
			{
				documento.setProtocoloCancelamento(cancelamento.getProtocolo());
				documento.setStatus(DocumentoStatus.CANCELADO);
				// Existing extended data is replaced only when cleaned HTML came back non-empty.
				if(htmlDanfse != null && !htmlDanfse.equals(""))
					documento.setDadosExtendidos(htmlDanfse.getBytes());

				documentoDAO.update(documento);

				historicoDAO.log(documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO);
			}
			else
			{
				String log = cancelamento.getStatusSefaz() + " - " + cancelamento.getMotivo();
				// Error history uses the code and reason set above, for example 00045 - Motivo, or
				// just " - " when the reply had no code that could be parsed.
				historicoDAO.log(documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO);
			}

			//Retornando o documento para aplicacao integrada caso exista
			this.retornarAoERP(cancelamento, documento);
		}
		catch(Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			if(e instanceof SQLException)
				throw (SQLException) e;
			throw new SQLException(e.getMessage(), e);
		}
	}
	
}
