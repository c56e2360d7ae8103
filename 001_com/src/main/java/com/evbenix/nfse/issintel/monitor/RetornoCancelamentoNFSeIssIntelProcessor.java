/*
 * Handles the IssIntel response to a cancellation request. process parses the returned XML,
 * collects each MensagemRetorno as a code and message, decides whether the cancellation was
 * authorized, and stores status, protocol, date and response on the Cancelamento. It then loads
 * the NFS-e, logs every returned message to its history, marks it CANCELADO on authorization and
 * hands both objects to retornarAoERP. Any failure is logged and rethrown as an SQLException.
 */
package com.evbenix.nfse.issintel.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoCancelamentoNFSeProcessor;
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

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementação de RetornoCancelamentoNFSeIssIntelProcessor
 * 
 */
public class RetornoCancelamentoNFSeIssIntelProcessor extends RetornoCancelamentoNFSeProcessor {
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger( RetornoCancelamentoNFSeIssIntelProcessor.class );
	
	/** The dao factory. */
	private DAOFactory< NFSe > daoFactory = null;
	
	/**
	 * Instantiates a new retorno cancelamento nf se iss intel processor.
	 */
	public RetornoCancelamentoNFSeIssIntelProcessor() {
		// The DAO factory is fetched once per processor and supplies the cancellation, document
		// and history DAOs used in process.
		daoFactory = AbstractDAOFactory.getFactory();
	}
	
	public void process( final String chave, final ParametroEmitente parametro, final Document doc, final Cancelamento< NFSe > cancelamento ) throws SQLException {
		try {
			Date date;
			// The incoming DOM is serialized and reparsed. The reparsed copy is what the XPath
			// queries read and what is stored as the response XML.
			Document parsedDoc = XMLUtils.parse( new ByteArrayInputStream( FilaScanner.extractDocument( doc ).getBytes() ) );
			
			boolean isDuplicidade = false;
			final Node confirmacaoNode = XPathAPI.selectSingleNode( parsedDoc, "*//Confirmacao" );
			final Node sucessoNode = XPathAPI.selectSingleNode( parsedDoc, "*//Sucesso" );
			
			String ultimoCodigoStatusSefaz = null;
			String ultimoMotivo = null;

			final List< Map< String, String > > historicos = new ArrayList< Map< String, String > >();
			final NodeList eventosNFSe = XPathAPI.selectNodeList( parsedDoc, "*//MensagemRetorno" );
			Element evento;
			String codigo;
			String mensagem;
			Map< String, String > historico;
			
			for ( int i = 0; i < eventosNFSe.getLength(); i++ ) {
				evento = (Element) eventosNFSe.item( i );
				// Accepts Codigo or codigo, and below Mensagem or mensagem. If neither form is
				// present, the lookup throws and the outer catch turns the failure into an
				// SQLException.
				codigo = XPathAPI.selectSingleNode( evento, "Codigo" ) == null ? XPathAPI.selectSingleNode( evento, "codigo" ).getTextContent() : XPathAPI.selectSingleNode( evento, "Codigo" ).getTextContent();
				mensagem = XPathAPI.selectSingleNode( evento, "Mensagem" ) == null ? XPathAPI.selectSingleNode( evento, "mensagem" ).getTextContent() : XPathAPI.selectSingleNode( evento, "Mensagem" ).getTextContent();
				
				historico = new HashMap< String, String >();
				
				// E79 marks a duplicate request, which lets a Sucesso of 0 still count as success.
				if ( codigo != null && codigo.equalsIgnoreCase( "E79" ) )
					isDuplicidade = true;
				
				historico.put( "cStat", codigo );
				historico.put( "motivo", mensagem );
				historicos.add( historico );

				ultimoCodigoStatusSefaz = codigo;
				ultimoMotivo = mensagem;
			}
			
			// Example: Sucesso "1" passes, and Sucesso "0" passes only if some message had code
			// E79. An absent or empty Sucesso fails.
			final boolean sucessoOk = sucessoNode != null && sucessoNode.getTextContent() != null && !sucessoNode.getTextContent().isEmpty() && ( !sucessoNode.getTextContent().trim().equalsIgnoreCase( "0" ) || ( sucessoNode.getTextContent().trim().equalsIgnoreCase( "0" ) && isDuplicidade ) );
			CancelamentoStatus status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			// Authorization also needs a Confirmacao element; otherwise the status stays
			// CANCELAMENTO_COM_ERRO.
			if ( confirmacaoNode != null && sucessoOk )
				status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			
			cancelamento.setStatus( status );
			// On error, the last message's code and text are stored, which are null when no
			// MensagemRetorno came back. On success, fixed values are used.
			cancelamento.setStatusSefaz( status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoCodigoStatusSefaz : "101");
			cancelamento.setMotivo( status == CancelamentoStatus.CANCELAMENTO_COM_ERRO ? ultimoMotivo : "Cancelamento de NFs-e homologado" );
			
			final Node codigoVerificacao = XPathAPI.selectSingleNode( parsedDoc, "*//CodigoVerificacao" );
			// A missing CodigoVerificacao stores an empty protocol.
			final String nProt = codigoVerificacao != null ? codigoVerificacao.getTextContent() : "";
			
			final Node dataHoraCancelamento = XPathAPI.selectSingleNode( parsedDoc, "*//DataHora" );
			final String dataCancelamento =  dataHoraCancelamento  != null ? dataHoraCancelamento.getTextContent() : "";
			
			date = null;
			try {
				if ( dataCancelamento != null && !dataCancelamento.isEmpty() ) {
					final DateFormat DATE_FORMAT = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
					// DataHora must match yyyy-MM-dd'T'HH:mm:ss. A value that fails to parse is
					// logged, and the received date is not set.
					date = new Date( DATE_FORMAT.parse( dataCancelamento ).getTime() );
					cancelamento.setDataRecebimento( date );
				} else
					LOGGER.debug( "Nao foi possivel atualizar da data de retorno do Cancelamento porque o campo DataHoraCancelamento nao consta ou esta vazio no retorno enviado pela Prefeitura!" );
			} catch ( ParseException e ) {
				LOGGER.error( e.getMessage() );
			}
			
			cancelamento.setProtocolo( nProt );
			cancelamento.setXmlRetorno( FilaScanner.extractDocument( parsedDoc ).getBytes() );
			final CancelamentoDAO< NFSe > cancelamentoDAO = daoFactory.getCancelamentoDAO();
			// The cancellation is saved before the document is looked up, so it persists even when
			// the document is missing.
			cancelamentoDAO.update( cancelamento );
			
			final DocumentoDAO< NFSe > documentoDAO = daoFactory.getDocumentoDAO();
			final HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
			
			NFSe documento = documentoDAO.getDocumento( cancelamento.getChave(), cancelamento.getEmitente() );
			if ( documento == null )
				LOGGER.error( "Documento " + cancelamento.getChave() + " não encontrado." );
			else {
				String log;
				for ( final Map< String, String > _historico : historicos ) {
					log = _historico.get( "cStat" ) + " - " + _historico.get( "motivo" );
					// Every returned message is logged with HistoricoStatus.ERRO, including those
					// in a successful response.
					historicoDAO.log( documento.getChave(), parametro.getEmitente(), log, HistoricoStatus.ERRO );
				}
				if ( cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO ) {
					documento.setProtocoloCancelamento( cancelamento.getProtocolo() );
					documento.setStatus( DocumentoStatus.CANCELADO );
					documentoDAO.update( documento );
					historicoDAO.log( documento.getChave(), parametro.getEmitente(), "Cancelamento de NFs-e homologado", HistoricoStatus.SUCESSO );
				}
			}
			
			// Called even when the document was not found, with a null documento.
			retornarAoERP( cancelamento, documento );
			
		} catch ( final Exception e1 ) {
			LOGGER.error( e1.getMessage(), e1 );
			// SQLExceptions pass through unchanged; any other exception is wrapped with its
			// message and cause.
			throw e1 instanceof SQLException ? (SQLException) e1 : new SQLException( e1.getMessage(), e1 );
		}
	}
}
