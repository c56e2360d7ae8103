/*
 * Reads an ABRASF-style NFS-e return XML and applies it to an NFS-e already stored for the same
 * RPS. getEmitente finds the issuer from the first Cnpj element. persist uses that issuer and the
 * RPS number to load the stored document and marks it authorized offline. persist also fills in
 * the XML, a composed key, the receipt date and the NFS-e number. All fields are read with
 * getElementsByTagName, and a value is taken only when it sits under the expected parent element.
 * Several interface methods are no-ops or return null.
 */
package com.evbenix.nfse.offline.typefactory.govdigital;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fábrica da implementação do Governo Digital
 * 
 * 
 */
public class RetornoAbrasfTypeFactory extends RetornoTypeFactory {

	/**
	 * Logger shared by every method here, used to record lookup and parse failures instead of
	 * throwing them.
	 */
	Logger logger  = Logger.getLogger(RetornoAbrasfTypeFactory.class);
	
	@Override
	public Type getTypeFor(String tipo) {
		return null;
	}
	
	@Override
	public void setTypeFor(String tipo, Type type) {
	}

	/**
	 * Retorna o emitente do retorno. Utiliza uma busca no XML do retorno, e
	 * localiza o CNPJ do emitente.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentoExtendido) {
		// The IdentificacaoPrestador check only gates the search. The Cnpj read next is the first
		// one anywhere in the document, not necessarily inside IdentificacaoPrestador.
		try {
			NodeList list = document.getElementsByTagName("IdentificacaoPrestador");

			if ((list != null) && (list.getLength() > 0)) {
				Node item = document.getElementsByTagName("Cnpj").item(0);

				if (item != null) {
					String texto = item.getTextContent();
					return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO()
							.getEmitenteByCNPJ(Long.valueOf(texto));
				}
			}

		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document document,
			Document documentoExtendido, Fila fila, boolean okParse,
			String nomeArquivo) throws SQLException,
			ScanNaoHabilitadoException, DocumentoAutorizadoException {

		// The RPS number is the lookup key, so a return without it is logged and skipped rather
		// than stored.
		Long numeroRPS = getNumeroRPS(document, documentoExtendido);
		if (numeroRPS == null) {
			logger.error("Documento não possui informações do RPS para importação. > "
					+ FilaScanner.extractDocument(document));
			return;
		}
		
		NFSeDAO documentoDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();

		// Only a document that is already in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE for this
		// issuer is updated. If none is found, nothing happens.
		NFSe documento = documentoDAO.getDocumento(
				numeroRPS,
				emitente,
				new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE });

		if (documento != null) {
			documento.setXmlDadosNFSe(FilaScanner.extractDocument(document)
					.getBytes());
			// getChave looks the issuer up again from the document, independently of the emitente
			// parameter.
			documento.setChaveNFSe((getChave(document,
					documentoExtendido)));
			// The document is recorded as authorized with message code "100" and
			// AUTORIZADA_OFF_LINE, so it matches the status filter above if processed again.
			documento.setCodigoMensagemSefaz("100");
			documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			documento.setDataRecebimento(getDataRecebimento(document,
					documentoExtendido));
			// The NFS-e number comes from the first Numero under InfNfse. The RPS number used
			// above comes from the second Numero.
			documento.setNumeroNFSe(getNNFIni(document, documentoExtendido));

			documentoDAO.update(documento);
		}
	}

	/**
	 * Retorna o número do RPS, lido do segundo elemento Numero quando este
	 * pertence a IdentificacaoRps.
	 * 
	 * @param XMLRetorno
	 *            - o XML do retorno
	 * @param XMLExt
	 *            - o XML estendido (não utilizado)
	 * @return o número do RPS, ou null se não encontrado
	 * 
	 */
	private Long getNumeroRPS(Document XMLRetorno, Document XMLExt) {
		// The code relies on the second Numero in document order being the RPS number. A
		// non-numeric value throws NumberFormatException to the caller.
		NodeList list = XMLRetorno.getElementsByTagName("Numero");

		if ((list != null) && (list.getLength() > 0)) {
			Node item = list.item(1);

			if (item != null && item.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return Long.parseLong(item.getTextContent());
			}
		}
		return null;
	}

	@Override
	public boolean validate(ParametroEmitente emitente, Document document,
			StringBuffer erros) {
		return true;
	}

	/**
	 * Builds a 41-character key by zero-padding and concatenating UF, date part, CNPJ, series and
	 * NFS-e number. Returns "" when no issuer is found.
	 */
	@Override
	public String getChave(Document XMLRetorno, Document latestXML) {
		Emitente emitente = getEmitente(XMLRetorno, latestXML);

		if (emitente != null) {
			String cUF = Byte.toString(emitente.getUf().byteValue());
			// Left-pads the UF to two digits, so UF 5 becomes "05". A value longer than the pad
			// width makes substring throw; the same applies to the CNPJ (14), series (5) and
			// number (15) below.
			cUF = "00".substring(0, 2 - cUF.length()) + cUF;
			String cnpj = Long.toString(emitente.getCnpj().longValue());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			// Takes characters 2 to 6 of DataEmissao. For a value starting "yyyy-MM", that is the
			// two-digit year, the dash and the month. If there is no date, it uses "00000".
			String AAMM = (getDataEmissao(XMLRetorno, latestXML) == null || getDataEmissao(XMLRetorno, latestXML)
					.isEmpty()) ? "00000" : getDataEmissao(XMLRetorno, latestXML).substring(2,
					7);
			String serie = getSerie(XMLRetorno, latestXML);
			serie = (serie != null) ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
			String nNF = Long.toString(getNNFIni(XMLRetorno,
					latestXML).longValue());
			nNF = "000000000000000".substring(0, 15 - nNF.length()) + nNF;

			// The order is UF, date part, CNPJ, series, number, which gives 2 + 5 + 14 + 5 + 15
			// characters.
			return cUF + AAMM + cnpj + serie + nNF;
		}
		return "";
	}

	/**
	 * Retorna a data de emissão da NFS-e, lida do elemento DataEmissao
	 * quando este pertence a InfNfse.
	 * 
	 * @param XMLRetorno
	 *            - o XML do retorno
	 * @param XMLExt
	 *            - o XML estendido (não utilizado)
	 * @return a data de emissão como texto, ou null se não encontrada
	 * 
	 */
	private String getDataEmissao(Document XMLRetorno, Document XMLExt) {
		NodeList list = XMLRetorno.getElementsByTagName("DataEmissao");

		if ((list != null) && (list.getLength() > 0)) {
			Node item = list.item(0);

			if (item != null && item.getParentNode().getNodeName().equals("InfNfse")) {
				return item.getTextContent();
			}
		}
		return null;
	}

	/**
	 * Retorna a data de recebimento. Esta data provem de outro campo, no mesmo
	 * arquivo.
	 */
	private Date getDataRecebimento(Document XMLRetorno, Document latestXML) {
		// The receipt date is the emission date, parsed as yyyy-MM-dd'T'HH:mm:ss. A parse failure
		// is logged and yields null.
		String data = getDataEmissao(XMLRetorno, latestXML);
		if (data != null) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
						.parse(data);
			} catch (ParseException e) {
				logger.error(e, e.getCause());
			}
		}
		return null;
	}

	@Override
	public String getURLErro(ParametroEmitente paramemitente) {
		return null;
	}

	@Override
	public String getSerie(Document document, Document latestXML) {
		// Only the first Serie element is considered, and only when its parent is
		// IdentificacaoRps.
		NodeList list = document.getElementsByTagName("Serie");

		if ((list != null) && (list.getLength() > 0)) {
			Node item = list.item(0);

			if (item != null && item.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return item.getTextContent();
			}
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document document, Document document2) {
		// Only the first Numero element counts, and only when its parent is InfNfse. Otherwise the
		// result is null. A non-numeric value throws NumberFormatException.
		NodeList list = document.getElementsByTagName("Numero");

		if ((list != null) && (list.getLength() > 0)) {
			Node item = list.item(0);

			if (item != null && item.getParentNode().getNodeName().equals("InfNfse")) {
				return Long.parseLong(item.getTextContent());
			}
		}
		return null;
	}

	/**
	 * The start and end numbers are the same, because each return carries one NFS-e.
	 */
	@Override
	public Long getNNFFin(Document document, Document document2) {
		return getNNFIni(document, document2);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document document) {
		return null;
	}

	/**
	 * Both documents are returned unchanged.
	 */
	@Override
	public Document[] init(Document sinc, Document retExt) {
		return new Document[] { sinc, retExt };
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document document,
			Document latestXML) {

	}

}
