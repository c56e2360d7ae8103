/*
 * Handles cancellation of offline NFS-e through one shared instance, with the CANCELAMENTO record
 * type mapped to CancelamentoOffLine, whose CancelarNfseOffLine element carries the issuer code,
 * RPS key and reason. getEmitente and getChave read those elements back, and getDocumento finds
 * the stored document by key. persist marks that document CANCELADO_OFFLINE, saves an authorized
 * cancellation record, logs history and rebuilds the offline export file. singn passes the XML
 * through unsigned, and geraDocumentoCancelamento emits pipe-delimited cancellation text from a
 * stored document.
 */
package com.evbenix.nfse.offline.typefactory.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeOffLineTypeFactory extends CancelamentoNFSeTypeFactory{

	/**
	 * Record-type table, filled once in the static block and afterwards only read by getTypeFor.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_OFFLINE;
	private static CancelamentoNFSeOffLineTypeFactory INSTANCE;
	private static Logger logger = Logger.getLogger(CancelamentoNFSeOffLineTypeFactory.class);

	static {
		MAP_CANCELAMENTO_OFFLINE = new HashMap<String, Type>();
		INSTANCE = new CancelamentoNFSeOffLineTypeFactory();
		MAP_CANCELAMENTO_OFFLINE.put("CANCELAMENTO", new CancelamentoOffLine());
	}
	protected CancelamentoNFSeOffLineTypeFactory() {
		super();
	}
	
	public static  CancelamentoNFSeOffLineTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		// Null for any type name other than CANCELAMENTO.
		return MAP_CANCELAMENTO_OFFLINE.get(type);
	}
	
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido)
	{
		try {
			// The relative path is evaluated from the document node, so CancelarNfseOffLine must
			// be the root element.
			Node node = XPathAPI.selectSingleNode(document, "CancelarNfseOffLine/CodigoEmitente");
			if (node == null || node.getTextContent().isEmpty()) {
				return null;
			}
			// A non-numeric code throws NumberFormatException, which is not caught here; database
			// and XPath errors are logged and give null.
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(node.getTextContent()));
		} catch (SQLException e) {
			logger.error("Erro ao localizar o emitente do sistema padrão OffLine", e);
		} catch (TransformerException e) {
			logger.error("Erro ao localizar a tag CnpjEmitente padrão OffLine", e);
		}
		
		return null;
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) 
	{
		if (doc != null)
		{
			Emitente emitente = getEmitente(doc, extendedDocument);
			String chave = getChave(doc, extendedDocument);
			
			try{
				// Looks up through the general DAO factory by the ChaveRPS value, which is null
				// when that tag is missing.
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			}catch (SQLException e){
				logger.error("Não foi possivel encontrar o documento com a chave: "+chave, e);
			}
		}
		// Reached both for a null doc and after a failed lookup, so this message also follows an
		// SQLException.
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, DocumentoNaoEncontradoException
	{
		String chave = getChave(doc, extendedDocument);
		
		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();
		IDocumento documento = getDocumento(doc, extendedDocument);
		
		if (documento == null)
		{
			// An unknown document raises an HTML-formatted notification with key, queue, issuer
			// and a correction hint, then aborts with DocumentoNaoEncontradoException before
			// anything is written.
			String erro = "Documento " + chave + " não encontrado.";
			
			StringBuffer origem = new StringBuffer();
			origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: "
					+ "<br>");
			origem.append("<b>CHAVE: </b>").append(chave + " &nbsp;");
			origem.append("<b>FILA: </b>").append(fila.getCodigo())
					.append(" - ")
					.append(fila.getNome()).append(" &nbsp;");
			origem.append("<b>EMITENTE: </b>")
					.append(emitente.getCodigo())
					.append(" - ")
					.append(emitente.getRazaoSocial());

			String correcao = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";
			SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, erro, origem.toString(),correcao);
			throw new DocumentoNaoEncontradoException(erro);
		}
		
		// exists reflects only the lookup by the stored document's own key.
		Cancelamento<NFSe> cancelamento =  cancelamentoDAO.getCancelamento(documento.getChave(), emitente);
		boolean exists = cancelamento != null;
		
		if (!exists) {
			cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
		}
		
		if (!exists) {
			// A new record takes the incoming ChaveRPS as its key.
			cancelamento = new CancelamentoNFSeTO();
			cancelamento.setChave(chave);
			cancelamento.setEmitente(emitente);
		} 
		// Verifica se o cancelamento já está autorizado
		else if (cancelamento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
		{
			// Reprocessing a cancellation already in CANCELAMENTO_AUTORIZADO is refused, leaving
			// document and record untouched.
			throw new DocumentoAutorizadoException();
		}
		
		if (cancelamento != null)
		{
			// The document is updated before the cancellation row is written.
			documento.setStatus(DocumentoStatus.CANCELADO_OFFLINE);	
			
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			
			cancelamento.setDocumento(documento);
			cancelamento.setFila(fila);
			cancelamento.setTipoAmbiente(documento.getAmbiente());
			cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
			// Plain and extended XML fields hold the same bytes, taken from doc in the platform
			// default charset.
			byte [] data = FilaScanner.extractDocument(doc).getBytes();
			cancelamento.setXmlEnvio(data);
			cancelamento.setXmlEnvioExtendido(data);
			// The reception date is the processing time, not a date from the file.
			cancelamento.setDataRecebimento(new Date());
			try{
				Node motivoCancelamento = XPathAPI.selectSingleNode(doc, "CancelarNfseOffLine/MotCancelamento");
				if (motivoCancelamento != null && !motivoCancelamento.getTextContent().isEmpty())
					cancelamento.setMotivo(motivoCancelamento.getTextContent());
			} catch (Exception e) {
				logger.error("Erro ao localizar o motivo do cancelamento do sistema padrão OffLine", e);
			}
			
		}
		
		// Update is used only when the lookup by the document's key found a record; otherwise the
		// new record is inserted.
		if (exists) {
			cancelamentoDAO.update(cancelamento);
		} else {
			cancelamentoDAO.insert(cancelamento);
		}
		
		AbstractDAOFactory.getFactory().getHistoricoDAO().log(cancelamento.getChave(), emitente, "Documento cancelamento através do arquivo retornado pela prefeitura. ", HistoricoStatus.SUCESSO);
		
		// Gera novamente o arquivo de exportação do OffLine, incluindo o documento cancelado.
		cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
		NFSeOffLineTypeFactory factory = new NFSeOffLineTypeFactory();
		factory.geraArquivoExportacaoOffLine(cancelamento.getDocumento());
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// No signature is applied: the serialized XML is written as-is in the default charset.
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// The caller's stream is closed here, so nothing more can be written to it; an
			// IOException is only logged.
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// Every cancellation document is accepted without checks.
		return true;
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument){
		try {
			// The key comes from the extended document, while getEmitente reads the main one; null
			// when the tag is missing or XPath fails.
			Node node = XPathAPI.selectSingleNode(extendedDocument, "CancelarNfseOffLine/ChaveRPS");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao localizar a tag ChaveRPS padrão OffLine", e);
		}
		return null;
	}
	
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente){
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits, e.g. a 13-digit value gets one leading zero; longer
		// values are kept whole because the pad length is clamped to zero.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;

		// Default kept when the stored RPS XML cannot be parsed or queried.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// entidades externas desabilitadas
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			Document docNFSe = builderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(documento.getDadosEnvio()));
			try {
				// The path is relative to the document node, so the stored XML must have Rps as
				// its root.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "Rps/InfRps/B/Numero").getTextContent();
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		StringBuilder builder = new StringBuilder("");
		// Output is two CRLF-separated lines, CODIGOMUNICIPIO|municipality and
		// CANCELAMENTO|cnpj|key|number|2|reason, with no trailing line break.
		builder.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n");
		builder.append("CANCELAMENTO|").append(cnpj).append("|");
		builder.append(documento.getChave()).append("|");
		builder.append(numeroNFSe).append("|2").append("|").append(motivo);
		
		return builder.toString();
	}

}
