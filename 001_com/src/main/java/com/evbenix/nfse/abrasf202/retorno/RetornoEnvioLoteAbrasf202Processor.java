package com.evbenix.nfse.abrasf202.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Classe para processar os dados retornados após emissão de 
 * nota fiscal de serviço eletrônica no padrão Abrasf 2.02. 
 *
 */

public class RetornoEnvioLoteAbrasf202Processor extends RetornoEnvioLoteProcessor<NFSe> {
	
	//	Logger para registro de mensagens.
	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteAbrasf202Processor.class);
	
	//	Formato padrão que a prefeitura devolve a data.
	private static final String DATE_FORMAT_AB2 = "yyyy-MM-dd'T'HH:mm:ss";
	
	//	Nome para o campo (parâmetro) do XML que contém o código
	private static final String NOME_CAMPO_CODIGO = "Codigo";
	
	//	Nome para o campo (parâmetro) do XML que contém o protocolo.
	private static final String NOME_CAMPO_PROTOCOLO = "Protocolo";
	
	//	Nome para o campo (parâmetro) do XML que contém a mensagem a ser apresentada ao usuário.
	private static final String NOME_CAMPO_MENSAGEM = "Mensagem";
	
	//	Nome para o campo (parâmetro) do XML que contém uma correção a ser aplicada no XML.
	private static final String NOME_CAMPO_CORRECAO = "Correcao";
	
	//	Nome para o campo (parâmetro) do XML que contém a data de recebimento da NFS-e pela prefeitura.
	private static final String NOME_CAMPO_DATA_RECEBIMENTO = "DataRecebimento";
	
	/**
	 * Reads the status, protocol, message and date from the prefeitura's response and applies them
	 * to the lote and its NFSe. The lote must already exist for this emitente and number.
	 */
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		
		Element documentElement = document.getDocumentElement();
		
		String codigoStatus = getCodigoStatus(documentElement); 
		
		String infRec = getInformacoesRetorno(documentElement);
		
		String motivo = getMotivo(documentElement, codigoStatus);
		
		Integer uf = getUF(documentElement);

		// The protocol serves as both the receipt number and infRec.
		String nRec = infRec;
		
		Date date = getDataHoraRecebimento(documentElement, getDateFormat());
		
		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();  
		
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		
		lote.setEmitente(emitente);
		
		lote.setStatusSefaz(codigoStatus);
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
		
		
		LoteStatus status = retornarStatusLote(lote, codigoStatus); 
		
		// Returning here skips loteDAO.update, so the status and recibo set above are not
		// persisted by this method.
		if (status.equals(LoteStatus.A_ENVIAR)) return; 
		
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		
		lote.setStatus(status);
		lote.setMotivo(motivo);
		lote.setUf(uf);
		lote.setDataRecebimento(date);
		lote.setNumeroRecibo(nRec);
		lote.setInfRec(infRec);
		
		List<NFSe> documentos = lote.retornarDocumentos();
		// A failure on one document is logged and skipped. The remaining documents and the lote
		// are still updated.
		for(NFSe documento : documentos) {
			try {
				documento.setProtocoloEnvio(nRec);
				documento.setStatusSefaz(codigoStatus);
				documento.setMotivo(motivo);
				
				if(status.equals(LoteStatus.RECEBIDO_COM_ERRO))
					comportamentoAoReceberComErro(documento, document, motivo, historicoDAO, emitente);
				else if(status.equals(LoteStatus.RECEBIDO_COM_SUCESSO))
					comportamentoAoReceberComSucesso(loteNumber, lote,  documento,  document,  historicoDAO, emitente);
	
				nfeDAO.update(documento);
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		
		loteDAO.update(lote);
	}
	
	/**
	 * Método para o procedimento de recuperar o status do documento retornado pela 
	 * SEFAZ
	 * @param documentElement Elemento correpsondente ao arquivo XML (DOM).
	 * @return String Uma String contendo o status de acordo com os códigos da SEFAZ.
	 */
	protected String getCodigoStatus(Element documentElement){		
		return TypeUtils.getElementValue(documentElement, getCodigo());
	}
	
	/**
	 * Método para o procedimento de recuperar as informações referentes ao retorno 
	 * da SEFAZ.
	 * @param documentElement Elemento correpsondente ao arquivo XML (DOM).
	 * @return String 
	 */
	protected String getInformacoesRetorno(Element documentElement){	
		return TypeUtils.getElementValue(documentElement, getProtocolo());
	}
	
	/**
	 * Método para o procedimento de recuperar mensagens da SEFAZ.
	 * @param documentElement Elemento correpsondente ao arquivo XML (DOM).
	 * @param codigoStatus Uma String com o status devolvido pela SEFAZ.
	 * @return String
	 */
	protected String getMotivo(Element documentElement, String codigoStatus){
		String mensagem = TypeUtils.getElementValue(documentElement, getMensagem());
		String correcao = TypeUtils.getElementValue(documentElement, getCorrecao());
		// A non-blank correction is appended, for example "Mensagem" + " Correção: " + "Correcao".
		if(StringUtils.isNotBlank(correcao))
			return mensagem.concat(" Correção: ").concat(correcao);
		return mensagem;
		
	}
	
	
	protected String getDataHoraRecebimento(Element documentElement){		
		return TypeUtils.getElementValue(documentElement, getDataRecebimento());
	}
	
	/**
	 * An unparsable date is logged and replaced by the current time, so the lote always gets a
	 * date.
	 */
	protected Date getDataHoraRecebimento(Element documentElement, String dateFormat){
		String strData = getDataHoraRecebimento(documentElement);
		Date data;
		try {
			data = FastDateFormat.getInstance(dateFormat).parse(strData);
		} catch (ParseException e) {
			LOGGER.error("Não foi possível converter a Data: " + strData + " no formato: " + dateFormat, e);
			data = Calendar.getInstance().getTime();
		}
		return data;
	}
	
	/**
	 * Any non-empty Codigo marks the lote as received with error; a missing code means success.
	 * This implementation never returns A_ENVIAR, but overrides can, to stop process early.
	 */
	protected LoteStatus retornarStatusLote(Lote<NFSe> lote, String codigoStatus){
		LoteStatus ret =  LoteStatus.RECEBIDO_COM_SUCESSO;
		if(StringUtils.isNotEmpty(codigoStatus))
			ret = LoteStatus.RECEBIDO_COM_ERRO;
		
		return ret;
	}
	
	/**
	 * The tag-name getters let subclasses map other element names without changing process.
	 */
	protected String getCodigo(){
		return NOME_CAMPO_CODIGO;
	}
	
	protected String getProtocolo(){
		return NOME_CAMPO_PROTOCOLO;
	}
	
	protected String getMensagem(){
		return NOME_CAMPO_MENSAGEM;
	}
	
	protected String getCorrecao(){
		return NOME_CAMPO_CORRECAO;
	}
	
	protected String getDataRecebimento(){
		return NOME_CAMPO_DATA_RECEBIMENTO;
	}
	
	protected String getDateFormat(){
		return DATE_FORMAT_AB2;
	}
}
