package com.evbenix.nfse.memory.webservice;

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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.nfse.sincronizar.SincronizadorNFSe;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles the reply to a Memory lot import. The status text decides the lot status, and the erro
 * and aviso elements make up the reason.
 */
public class RetornoEnvioLoteRpsMemoryProcessor extends RetornoEnvioLoteProcessor<NFSe> {

	private static final Logger LOGGER = Logger.getLogger( RetornoEnvioLoteRpsMemoryProcessor.class );

	private static final String STR_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	public void process( final Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory ) throws Exception {

		Element documentElement = document.getDocumentElement( );

		String codigoStatus = getCodigoStatus( documentElement );
		String motivo = getMotivo( documentElement, codigoStatus );
		String infRec = getInformacoesRetorno( documentElement );
		String nRec = getNumeroRecibo( documentElement );
		Date date = null;
		
		try {
			String dataHora = getDataHoraRecebimento( documentElement );
			// An empty or missing timestamp leaves the date null. A malformed one aborts with
			// RuntimeException before anything is stored.
			date = dataHora != null && !StringUtils.isEmpty(dataHora) ? FastDateFormat.getInstance(STR_DATE_FORMAT).parse(dataHora) : null;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO( );

		LoteDAO<NFSe> loteDAO = factory.getLoteDAO( );

		// The lot must already exist for this emitter and number.
		Lote<NFSe> lote = loteDAO.getLoteByNumero( emitente, loteNumber );
		lote.setEmitente( emitente );
		lote.setStatusSefaz( codigoStatus );
		lote.setXmlRecibo( FilaScanner.extractDocument( document ).getBytes( ) );

		LoteStatus status = retornarStatusLote( lote, codigoStatus );

		// With no status in the reply, nothing is persisted, so the lot stays ready to be sent
		// again.
		if( status.equals( LoteStatus.A_ENVIAR ) ) {
			return;
		}

		HistoricoDAO historicoDAO = factory.getHistoricoDAO( );

		lote.setStatus( status );
		lote.setMotivo( motivo );
		lote.setDataRecebimento( date );
		lote.setNumeroRecibo( nRec );
		lote.setInfRec( infRec );

		List<NFSe> documentos = lote.retornarDocumentos( );

		for (NFSe documento : documentos) {
			try {

                // If the server reports this RPS as already registered, the document is
                // synchronized instead of being marked as failed or sent.
                if (verificarDuplicidadeRPS(document, documento.getNumeroDocumento())) {
                    new SincronizadorNFSe().sincronizar(documento);
                } else {

                    if(status.equals(LoteStatus.PROCESSADO_COM_ERRO)) {
                        comportamentoAoReceberComErro(documento, document, motivo, historicoDAO, emitente);
                    } else {
                        // marca o documento como enviado para aguardar o processamento do lote
                        documento.setProtocoloEnvio(nRec);
                        documento.setStatus(DocumentoStatus.ENVIADA_SEFAZ);
                        historicoDAO.log(documento.getChave(), emitente,
                                String.format("Documento enviado para SEFAZ no lote %1s", loteNumber),
                                HistoricoStatus.SUCESSO);
                    }
                }
				
				// Documents are saved one by one. A failure is logged and skipped, so the
				// remaining documents and the lot are still saved.
				nfeDAO.update(documento);

			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		loteDAO.update( lote );
	}

	@Override
	protected LoteStatus retornarStatusLote( Lote<NFSe> lote, String codigoStatus ) {
		// A missing status means the reply is unusable and the lot must be sent again.
		if( codigoStatus == null ) {
			return LoteStatus.A_ENVIAR;
		}

		// "FALSE" in any letter case means the lot was rejected. Any other value, even an empty
		// one, counts as received.
		if( "FALSE".equalsIgnoreCase( codigoStatus ) ) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}

		return LoteStatus.RECEBIDO_COM_SUCESSO;
	}

	@Override
	protected String getNumeroRecibo( Element documentElement ) {
		try {
			Node node = XPathAPI.selectSingleNode( documentElement, "protocolo" );
			// The server's no-protocol message counts as no receipt number. It must match exactly,
			// ignoring letter case.
			if (node == null || "Não foi gerado número de protocolo para essa transação.".equalsIgnoreCase(node.getTextContent())) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter informações do protocolo padrão Memory", e);

			return null;
		}
	}

	protected String getCodigoStatus( Element documentElement ) {
		try {
			Node node = XPathAPI.selectSingleNode( documentElement, "status" );
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter informações do protocolo padrão Memory", e);

			return null;
		}
	}

	private boolean verificarDuplicidadeRPS(Document document, Long numeroRps) {

		try {

			NodeList lista = XPathAPI.selectNodeList(document, "//erro");

			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);

					if (node != null) {
						String conteudo = node.getTextContent();

						// The RPS number is read between the first parentheses. For example,
						// "Número de RPS (123) já registrado" gives 123. Non-numeric text throws
						// NumberFormatException, and the per-document catch in process logs it and
						// leaves that document unsaved.
						if (conteudo.contains("Número de RPS") && conteudo.contains("já registrado")) {
							String numeroRpsConteudo = conteudo.substring(conteudo.indexOf("(") + 1, conteudo.indexOf(")"));

							if (numeroRps.equals(Long.valueOf(numeroRpsConteudo.trim()))) {
								return true;
							}
						}
					}
				}
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao verificar diplicidade de rps padrão Memory.", e);
		}

		return false;
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		StringBuilder stb = new StringBuilder();

		try {
			// Matching on local name finds erro elements in any namespace.
			NodeList errorList = XPathAPI.selectNodeList(documentElement, "//*[local-name()='erro']");

			for (int i = 0; i < errorList.getLength(); i++) {
				stb.append("Erro: ");
				stb.append(errorList.item(i).getTextContent().trim());
				// Each message ends with exactly one period and a space. For example, "Campo
				// inválido" becomes "Erro: Campo inválido. ".
				if (errorList.item(i).getTextContent().trim().endsWith(".")) {
					stb.append(" ");
				} else {
					stb.append(". ");
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível buscar as mensagems de erro do XML de retorno padrão Memory.", e);
		}

		try {
			NodeList alertList = XPathAPI.selectNodeList(documentElement, "//*[local-name()='aviso']");

			for (int i = 0; i < alertList.getLength(); i++) {
				stb.append("Alerta: ");
				stb.append(alertList.item(i).getTextContent().trim());
				if (alertList.item(i).getTextContent().trim().endsWith(".")) {
					stb.append(" ");
				} else {
					stb.append(". ");
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível buscar as mensagems de aviso/ alertas do XML de retorno padrão Memory.", e);
		}

		String ret = stb.toString();
		// With no errors or alerts, the parent's reason is used. Otherwise the text is trimmed and
		// XML-escaped before it is stored.
		if (StringUtils.isEmpty(ret)){
			return super.getMotivo(documentElement, codigoStatus);
		} else {
			return StringEscapeUtils.escapeXml10(ret.trim());
		}
	}
}
