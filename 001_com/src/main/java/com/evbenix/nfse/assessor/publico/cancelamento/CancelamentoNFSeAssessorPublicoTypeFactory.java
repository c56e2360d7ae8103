/*
 * Serves as the singleton type factory for cancellation records, mapping the record type
 * "CANCELAMENTO" to the node generator. It reads back the nodes that generator writes: INSCRICAO
 * from the main document and CHAVE from the extended document, and uses them to find the emitter,
 * the original document and the key. It also builds the two-line text record for a cancellation
 * request. Its signing step writes the extracted document unsigned to the given stream.
 */
package com.evbenix.nfse.assessor.publico.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CancelamentoNFSeAssessorPublicoTypeFactory extends
		CancelamentoNFSeTypeFactory {
	private static CancelamentoNFSeAssessorPublicoTypeFactory INSTANCE = new CancelamentoNFSeAssessorPublicoTypeFactory();
	protected final static Map<String, Type> MAP_CANCELAMENTO_ASSESSOR_PUBLICO = new HashMap<String, Type>();
	private static Logger logger = Logger.getLogger(CancelamentoNFSeAssessorPublicoTypeFactory.class);

	static {
		// Only this one type is registered, so getTypeFor returns null for any other name.
		CancelamentoNFSeAssessorPublicoTypeFactory.MAP_CANCELAMENTO_ASSESSOR_PUBLICO.put(
				"CANCELAMENTO", new CancelamentoAssessorPublico());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return CancelamentoNFSeAssessorPublicoTypeFactory.INSTANCE;
	}

	/**
	 * Retorna um cancelamento de NFSe do tipo especificado
	 * @param type tipo do cancelamento
	 */
	public Type getTypeFor(final String type) {
		return CancelamentoNFSeAssessorPublicoTypeFactory.MAP_CANCELAMENTO_ASSESSOR_PUBLICO
				.get(type);
	}

	/**
	 * Retorna o documento a partir da inscricao do emitente e da chave da NFSe original
	 * @param doc documento do cancelamento
	 * @param extendedDocument documento extendido do cancelamento
	 * @return documento encontrado ou null
	 */
	public IDocumento getDocumento(final Document doc,
			final Document extendedDocument) {
		if (doc != null) {
			NodeList nohsIncricao = doc.getElementsByTagName("INSCRICAO");
			NodeList nohsChaveNFSe = extendedDocument.getElementsByTagName("CHAVE");
			Node nohIncricao = null;
			if(nohsIncricao.getLength() > 0){
				nohIncricao = nohsIncricao.item(0);
			}
			
			Node nohChaveNFSe = null;
			if(nohsChaveNFSe.getLength() > 0){
				nohChaveNFSe = nohsChaveNFSe.item(0);
			}
			
			if (nohIncricao != null) {
				String inscriEmi = nohIncricao.getTextContent();
				String chaveNFSe = null;
				
				if(nohChaveNFSe != null){
					chaveNFSe = nohChaveNFSe.getTextContent();
					
					try {
						// The emitter is looked up by registration number, and the document by key
						// and emitter, through the general DAO factory.
						final Emitente emi = AbstractDAOFactory.getFactory()
								.getEmitenteDAO().getEmitenteByInscricao(inscriEmi);

						return AbstractDAOFactory.getFactory().getDocumentoDAO()
								.getDocumento(chaveNFSe, emi);
					} catch (SQLException e) {
						logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
						logger.error(e.getMessage(),e);
						
						return null;
					}
				} else {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
					return null;
				}

			} else {
				logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Incricao no xml do Cancelamento!");
				
				return null;
			}

		} else {
			logger.error("Não foi encontrado o xml do documento do Cancelamento!");
			
			return null;
		}
	}

	/**
	 * Only documento and motivo are used. For an emitter with municipality code M, CNPJ C and
	 * document key K, the output is "CODIGOMUNICIPIO|M\r\nCANCELAMENTO|C|K|0|2|motivo", with the
	 * NFSe number always written as 0.
	 */
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {

		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente()
				.getCnpj());
		String numeroNFSe = "0";

		StringBuilder builder = new StringBuilder();
		builder.append("CODIGOMUNICIPIO|")
		.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
		.append("\r\n");
		builder.append("CANCELAMENTO|").append(cnpj).append("|")
				.append(documento.getChave()).append("|").append(numeroNFSe)
				.append("|2|").append(motivo);

		return builder.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Emitente getEmitente(final Document document,
			final Document documentExtendido) {
		// item(0) yields null when no INSCRICAO element exists, which the check below covers along
		// with empty text.
		Node node = document.getElementsByTagName("INSCRICAO").item(0);

		if (node != null && !node.getTextContent().isEmpty()) {
			try {
				@SuppressWarnings("rawtypes")
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				String inscricao = node.getTextContent();
				return emitenteDAO.getEmitenteByInscricao(inscricao);
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ",e);
			}
		}
		return null;
	}
	

	/**
	 * The stream is closed here, so the caller cannot write to it afterwards. The text is encoded
	 * with the platform default charset, and an IOException is only logged.
	 */
	public void singn(final Document doc, final IEmitenteProvider provider,
			final OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(),e);
		}
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		// The key is read from the extended document, where the record generator placed CHAVE.
		Node node = extendedDocument.getElementsByTagName("CHAVE").item(0);
		
		if(node != null && !node.getTextContent().isEmpty()){
			return node.getTextContent();
		}
		
		return null;
	}
}
