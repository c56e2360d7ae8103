/*
 * Reads an ABRASF-style NFS-e return XML and applies it to the offline RPS it answers. getEmitente
 * finds the issuer by CNPJ. persist then locates the stored NFSe by RPS number in state
 * RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE. It copies in the XML, a key built by getChave, the
 * issue date and the NFS-e number, then saves the NFSe and runs the return routine. Most values
 * are read straight from the DOM by tag name plus the name of the parent element, and no state is
 * kept between calls.
 */
package com.evbenix.nfse.offline.typefactory.abrasf;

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
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoAbrasfTypeFactory extends RetornoTypeFactory {
	
	Logger logger = Logger.getLogger(RetornoAbrasfTypeFactory.class);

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
			// The IdentificacaoPrestador test only gates the lookup; the Cnpj used afterwards is
			// the first Cnpj anywhere in the document, not necessarily one inside that element.
			NodeList lista = document.getElementsByTagName("IdentificacaoPrestador");
			if (lista == null || lista.getLength() <= 0) {
				return null;
			}
			lista = document.getElementsByTagName("Cnpj");
			Node node = lista.item(0);
			if (node == null) {
				return null;
			}
			String cnpj = node.getTextContent();
			// Long.valueOf rejects text with spaces or punctuation, which lands in the
			// NumberFormatException branch and yields null, as a database error does.
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		// pega o numero do RPS para atrelar os dados do retorno ao rps original
		Long numeroRPS = getNumeroRPS(doc, extendedDocument);
		// Without an RPS number the return cannot be tied to a stored document, so it is logged
		// with the raw XML and skipped.
		if(numeroRPS == null){
			logger.error("Documento não possui informações do RPS para importação. > "+ FilaScanner.extractDocument(doc));
			return;
		}
		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = nfseDAO.getDocumento(numeroRPS, emitente, new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE });
		// A return whose RPS is not found in either offline state is dropped without a log entry.
		if (nfse != null) {
			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
			nfse.setChaveNFSe(getChave(doc, extendedDocument));
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			// The reception date is the NFS-e's DataEmissao, not the current time, and is null
			// when that tag is absent or unparsable.
			nfse.setDataRecebimento(getDataRecebimento(doc, extendedDocument));
			nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
			// The row is saved before the return routine is invoked; run is a direct call, so it
			// executes in the current thread.
			nfseDAO.update(nfse);
			RetornoFactory.getRetornoDocumento(nfse, false).run();
		}
		
	}

	/**
	 * Recupera o numero do RPS enviado para que assim os dados do retorno sejam atrelados ao documento original
	 * a logica para achar a informaçao eh procurar pela tag "Numero" e que o seu parent seja "IdentificacaoRps",
	 * pois estas duas caracteristicas frente ao schema atual especificam na NFS-e o numero do RPS
	 */
	private Long getNumeroRPS(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("Numero");
		if (lista != null && lista.getLength() > 0) {
			// Only the second Numero element in document order is checked, the first being the
			// NFS-e number read by getNNFIni; a wrong parent gives null, and non-numeric text
			// throws NumberFormatException to the caller.
			Node node = lista.item(1);
			if (node != null && node.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return Long.parseLong(node.getTextContent());
			}
		}
		return null;
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// Every return document is accepted without checks.
		return true;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);
		String chave = "";
		if(emitente != null){
			// 2
			String uf = Byte.toString(emitente.getUf());
			// Left-pads to two digits, e.g. uf 5 becomes "05"; a value wider than its field gives
			// substring a negative end index and throws StringIndexOutOfBoundsException, and the
			// same holds for each padded part below.
			uf = "00".substring(0, 2 - uf.length()) + uf;
			// 14
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			// 5
			String dataEmissao = (
					(getDataEmissao(document, extendedDocument) != null && !getDataEmissao(document, extendedDocument).isEmpty()) ? getDataEmissao(document, extendedDocument).substring(2, 7) : "00000");
			// 5
			String serie = getSerie(document, extendedDocument);
			serie = (serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000");
			// 15
			String numero = (getNNFIni(document, extendedDocument) != null ? Long.toString(getNNFIni(document, extendedDocument)) : "");
			// With no NFS-e number the field is fifteen zeros; number 123 becomes twelve zeros
			// followed by 123.
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;
			
			// The 41-character key is ordered uf(2), date(5), cnpj(14), serie(5), numero(15), so
			// the date precedes the CNPJ although computed after it; the date part is characters 2
			// to 6 of a yyyy-MM-ddTHH:mm:ss value, i.e. yy-MM, or 00000 when missing.
			chave = uf + dataEmissao + cnpj + serie + numero;
		}
		// Empty string when no issuer is found.
		return chave;
	}

	private String getDataEmissao(Document document, Document extendedDocument) {
		NodeList lista = document.getElementsByTagName("DataEmissao");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			// Only the first DataEmissao counts, and only when it sits directly under InfNfse.
			if (node != null && node.getParentNode().getNodeName().equals("InfNfse")) {
				return node.getTextContent();
			}
		}
		return null;
	}

	private Date getDataRecebimento(Document document, Document extendedDocument) {
		String dataEmissao = getDataEmissao(document, extendedDocument);
		if(dataEmissao != null){
			try {
				// DateFormat.parse ignores text after the seconds, so trailing fractions or
				// offsets still parse, in the JVM default time zone.
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dataEmissao);
			} catch (ParseException e) {
				logger.error(e, e.getCause());
			}
		}
		return null;
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("Serie");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			// The series counts only when the first Serie element is a child of IdentificacaoRps.
			if (node != null && node.getParentNode().getNodeName().equals("IdentificacaoRps")) {
				return node.getTextContent();
			}
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("Numero");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			// The first Numero must be under InfNfse; non-numeric text throws
			// NumberFormatException, which persist does not catch.
			if (node != null && node.getParentNode().getNodeName().equals("InfNfse")) {
				return Long.parseLong(node.getTextContent());
			}
		}
		return null;
	}

	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		// The range end equals its start, so the range is a single number.
		return getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

}
