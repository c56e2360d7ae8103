/*
 * Imports a municipal NFS-e return XML: it finds the issuer, matches the stored NFS-e by its RPS
 * number and marks it authorized off-line. getEmitente reads the issuer's CNPJ and municipal
 * registration from the extended document and looks the issuer up through the DAO factory.
 * getChave calls getEmitente again and builds the key from the issuer's state, the issue date, the
 * CNPJ, the series and the number. persist stores the XML, key, number and verification code, then
 * logs history, runs the return action and deletes the exported file. init reparses both documents
 * before use.
 */
package com.evbenix.nfse.floripa.typefactory.retorno;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoFloripaTypeFactory extends RetornoTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(RetornoFloripaTypeFactory.class);
	/**
	 * Type lookup is unused by this format: every name yields null, and setTypeFor below discards
	 * what it is given.
	 */
	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {

	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Both nodes are read from the extended document and both must exist. The CNPJ text
			// goes through Long.valueOf, so leading zeros are dropped and non-digit text throws,
			// which the catch turns into a null issuer.
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido, "*//IdentificacaoPrestador/CNPJ");
			Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(documentExtendido, "*//IdentificacaoPrestador/InscricaoMunicipal");
			if(nodeCnpj != null && nodeInscricaoMunicipal != null){
				return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(
						nodeInscricaoMunicipal.getTextContent(),
						Long.valueOf(nodeCnpj.getTextContent())
						);
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao encontar emitente no xml de retorno da prefeitura padrão Floripa", e);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		// Every exception in this body is logged; the declared exceptions and runtime exceptions
		// are then rethrown to the caller.
		try {
			// The Identificacao text is the RPS number used to find the stored NFS-e.
			Node nodeIdentificacao = XPathAPI.selectSingleNode(doc, "*//Identificacao");
			Node nodeCodigoVerificacao = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
			if(nodeIdentificacao == null){
				LOGGER.error("Documento não possui informações do RPS para importação. > "+FilaScanner.extractDocument(doc));
			}else{

				NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
				// Only records in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE match. When none
				// matches, the return file is skipped with no log entry.
				NFSe nfse = nfseDAO.getDocumento(Long.valueOf(nodeIdentificacao.getTextContent()), emitente, new DocumentoStatus[]{DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE});
				if(nfse != null){
					nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
					// getChave repeats the issuer lookup on the same documents rather than using
					// the emitente parameter.
					nfse.setChaveNFSe(getChave(doc, extendedDocument));
					nfse.setCodigoMensagemSefaz("100");
					nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
					nfse.setDataRecebimento(new Date());
					nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
					// The single verification code fills both the send and the receive protocol.
					if(nodeCodigoVerificacao != null){
						nfse.setProtocoloEnvio(nodeCodigoVerificacao.getTextContent());
						nfse.setProtocoloRecebimento(nodeCodigoVerificacao.getTextContent());
					}
					// The update runs first. The history entry, the return action and the file
					// removal run only if it does not throw.
					nfseDAO.update(nfse);
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emitente, "Arquivo de retorno da prefeitura importado com sucesso!", HistoricoStatus.SUCESSO);

					RetornoFactory.getRetornoDocumento(nfse, true).run();
					removeArquivoExportacaoAutorizado(emitente, nfse.getChave());
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao gravar xml da NFSe na base de dados padrão Floripa.", e);
			// Checked exceptions other than the three declared ones are logged and then dropped,
			// so persist returns normally.
			if(e instanceof SQLException){
				throw (SQLException) e;
			}
			if(e instanceof ScanNaoHabilitadoException){
				throw (ScanNaoHabilitadoException) e;
			}
			if(e instanceof DocumentoAutorizadoException){
				throw (DocumentoAutorizadoException) e;
			}
			if(e instanceof RuntimeException){
				throw (RuntimeException) e;
			}
		}

	}

	/**
	 * Deletes <export dir>/<chave>.xml. A null or empty directory skips the step, and the result
	 * of delete is ignored.
	 */
	private void removeArquivoExportacaoAutorizado(Emitente emitente, String chave) {
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		if(diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty()){

			String nomeArquivo = diretorioExportacaoOffLine+"/"+chave+".xml";
			File file = new File(nomeArquivo);
			if(file != null){
				file.delete();
			}
		}
	}

	/**
	 * Every document is accepted.
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		return true;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);
		if(emitente != null){
			// The state code is left-padded to two digits: 5 becomes "05" and 42 stays "42".
			String ufEmi = Byte.toString(emitente.getUf().byteValue());
			ufEmi = "00".substring(0,2 - ufEmi.length())+ufEmi;
			String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
			// Characters 2 to 6 of a "YYYY-MM-…" date give "YY-MM". A missing or empty date gives
			// "00000".
			String dataEmissao = ((this.getDataEmissao(document, extendedDocument) != null && !this.getDataEmissao(document, extendedDocument).isEmpty()) ? this.getDataEmissao(document, extendedDocument).substring(2,7) : "00000");
			String serie = getSerie(document, extendedDocument);
			// The series is left-padded with zeros to five characters, so "PMF" becomes "00PMF".
			// Values longer than five characters do not fit this padding.
			serie = (serie == null ? "00000" : "00000".substring(0, 5 - serie.length())+serie);
			String numero = Long.toString(getNNFIni(document, extendedDocument).longValue());
			// The number is left-padded to 15 digits, so 123 becomes "000000000000123".
			numero = ("000000000000000".substring(0, 15 - numero.length())) + numero;
			// The key is the state, date, CNPJ, series and number joined in that order. Without an
			// issuer the key is "".
			return ufEmi + dataEmissao + cnpj + serie + numero;
		}else{
			return "";
		}
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return "PMF";

	}

	@Override
	public Long getNNFIni(Document document, Document docExtendido) {
		try {
			// The number comes from NumeroSerie in the main document, and a missing node gives
			// null. Non-numeric text throws NumberFormatException, which this catch does not
			// handle.
			Node node = XPathAPI.selectSingleNode(document, "*//NumeroSerie");
			if(node == null){
				return null;
			}else{
				return Long.valueOf(node.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar a data de emissão padrão Floripa.", e);
			return null;
		}
	}

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		// A return document holds one NFS-e, so the final number equals the first.
		return getNNFIni(doc, docExtendido);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			// Parser without external entities or external DTDs
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			// If the second parse fails, the first document has already been replaced, so the
			// returned pair mixes a reparsed document with an original one.
			documento = factory.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(documento).getBytes()));
			documentoExtendido = factory.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(documentoExtendido).getBytes()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return new Document[] {documento, documentoExtendido};
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	private String getDataEmissao(Document document, Document extendedDocument) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "*//DataEmissao");
			if(node == null){
				return null;
			}else{
				// Every "Z" in the text is replaced, so "YYYY-MM-DDZ" becomes
				// "YYYY-MM-DDT00:00:00".
				return node.getTextContent().replace("Z","T00:00:00");
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar a data de emissão padrão Floripa.", e);
			return null;
		}
	}
}
