/*
 * Applies a CtaConsult cancellation reply. The status code decides whether the cancellation is
 * authorized or failed, and failures take their reason from the reply's error descriptions. The
 * Cancelamento record is filled and saved, and the matching document, when found, is updated and
 * logged in its history. The result is then passed to retornarAoERP.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RetornoCancelamentoCtaConsultProcessor extends RetornoCancelamentoProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoCtaConsultProcessor.class);

	public RetornoCancelamentoCtaConsultProcessor(String module) {
        super(module);
    }

	@Override
    public void process(String chave, ParametroEmitente parametro, Document document, Cancelamento<NFSe> cancelamento) throws SQLException {
		// protocolo is read even on failure, so it is stored as returned.
		String codigoStatus 	= getString(document, "codigoStatus");
		String motivo			= null;
		String protocolo		= getString(document, "protocolo");
		Date dataRecebimento 	= Calendar.getInstance().getTime();

		int codStat						= 0;
		CancelamentoStatus status		= null;

		// A null or non-numeric code raises NumberFormatException, which leaves codStat at 0; the
		// switch then picks default, and statusSefaz is stored as "0".
		try{
			codStat = Integer.parseInt(codigoStatus);
		}catch (NumberFormatException e) {
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
		}

		// Only code 100 counts as success; 101 and every other value are treated as errors.
		switch (codStat) {
		case 100: 
			status	= CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			motivo = ("Cancelamento de NFSe homologado");
			break;
		case 101: 
			status	= CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			break;
		default:
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			break;
		}

		// On error the reason is rebuilt from the reply's error descriptions and may be empty when
		// there are none.
		if (status == CancelamentoStatus.CANCELAMENTO_COM_ERRO)
			motivo = getMensagensErro(document);

		cancelamento.setStatus(status);
		cancelamento.setStatusSefaz(String.valueOf(codStat));
		cancelamento.setMotivo(motivo);
		// The UF is the first two digits of the key; a key starting with "35" gives 35.
		cancelamento.setUf(Integer.parseInt(chave.substring(0, 2)));
		cancelamento.setProtocolo(protocolo);
		cancelamento.setDataRecebimento(dataRecebimento);
		cancelamento.setXmlRetorno(document == null ? null :
				FilaScanner.extractDocument(document).getBytes(Charset.forName("ISO-8859-1")));

		DocumentoDAO<IDocumento> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

		// A missing document only produces a debug message; the cancellation is still saved and
		// retornarAoERP receives null.
		IDocumento doc	= documentoDAO.getDocumento(chave, null);
		if(doc == null) {
			if(LOGGER.isDebugEnabled())
				LOGGER.debug("Documento "+chave+" não encontrado");
		} else{
			HistoricoStatus histStatus = HistoricoStatus.ERRO;

			if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO) {
				doc.setProtocoloCancelamento(cancelamento.getProtocolo());
				doc.setStatus(DocumentoStatus.CANCELADO);
				// On success the document's success e-mail list is reset to empty.
				doc.setEmailsSucesso("");
				histStatus	= HistoricoStatus.SUCESSO;
			}else {
				doc.setStatus(DocumentoStatus.ERRO_CANCELAMENT0);
			}
			documentoDAO.update(doc);

			AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), motivo, histStatus);
		}

		AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);

		retornarAoERP(cancelamento, (NFSe) doc);
	}
	
	/**
	 * Joins the descricao of each erro element found anywhere in the document; errors "A" and "B"
	 * give "Erro ao efetuar o cancelamento: A B " with a trailing space. An XPath failure is
	 * logged and yields whatever text was built so far.
	 */
	private String getMensagensErro(Document document) {
		StringBuilder str = new StringBuilder();
		try {
			NodeList erros = XPathAPI.selectNodeList(document, "//erro");
			if(erros != null && erros.getLength() > 0) {
				str.append("Erro ao efetuar o cancelamento: ");
				for (int itr = 0; itr < erros.getLength(); itr++) {
					Element erro = (Element)erros.item(itr);
					if( erro == null) continue;
					str.append(erro.getElementsByTagName("descricao").item(0).getTextContent()).append(" ");
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar a lista de erros do retorno de cancelamento do padrão CtaConsult",e);
		}
		return str.toString();
	}
	
}
