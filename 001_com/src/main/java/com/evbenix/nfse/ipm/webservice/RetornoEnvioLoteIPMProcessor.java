/*
 * Extracts the status, reason, receipt time and verification code from an IPM lot send reply, and
 * hands the whole reply to RetornoRPsIPMTask. The getters look up descendants through the private
 * xpath helper, which returns null when a node is absent. The codigo text is split at its first
 * hyphen into code and reason.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class RetornoEnvioLoteIPMProcessor extends RetornoEnvioLoteProcessor<NFSe>
{

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteIPMProcessor.class);

	@Override
	protected String getCodigoStatus(final Element documentElement)
	{
		final String codigo = this.xpath(documentElement,"*//retorno/mensagem/codigo");
		if(codigo != null)
		{
			// For 00001 - Sucesso this yields 00001; text without a hyphen makes substring throw.
			return codigo.substring(0, codigo.indexOf('-')).trim();
		}
		return null;
	}

	@Override
	protected String getMotivo(final Element documentElement, final String statusEnvioLote)
	{
		final String codigo = this.xpath(documentElement,"*//retorno/mensagem/codigo");
		if(codigo != null)
		{
			// Yields Sucesso for the same text; without a hyphen, indexOf gives -1, so the whole
			// text is returned.
			return codigo.substring(codigo.indexOf('-') + 1).trim();
		}
		return null;
	}

	@Override
	protected String getDataHoraRecebimento(final Element documentElement)
	{
		final String data = this.xpath(documentElement, "*//retorno/data_nfse");
		final String hora = this.xpath(documentElement, "*//retorno/hora_nfse");

		if(data != null && hora != null)
		{
			try
			{
				// The date in dd/MM/yyyy and the time in HH:mm:ss are joined and reformatted as
				// yyyy-MM-dd'T'HH:mm:ss. If either is missing, or parsing fails (which is logged),
				// null is returned.
				Date date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(data + " " + hora);
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
			}
			catch(ParseException e)
			{
				LOGGER.error(e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	protected String getNumeroRecibo(final Element documentElement)
	{
		return this.xpath(documentElement, "*//retorno/cod_verificador_autenticidade");
	}

	private String xpath(final Element element, final String expression) 
	{
		try 
		{
			final Node node = XPathAPI.selectSingleNode(element, expression);
			if(node == null)
				return null;
			return node.getTextContent();
		}
		catch(DOMException e)
		{
			// Checked XPath and DOM failures surface as an unchecked RuntimeException.
			throw new RuntimeException(e);
		} 
		catch(TransformerException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void process(final Emitente emitente, final int loteNumber, final Document document, final DAOFactory<NFSe> daoFactory) throws Exception
	{
		final ParametroEmitente parametro = emitente.getParametro();

		final int tipoAmbiente = parametro.getTipoAmbiente().getCode();
		final boolean scan = parametro.isScan();
		
		// The environment code and scan flag from the emitter's parameters configure the task that
		// processes the reply.
		final RetornoRPsIPMTask task = new RetornoRPsIPMTask(tipoAmbiente, scan);
		
		task.processReturn(emitente, loteNumber, document);
	}

}
