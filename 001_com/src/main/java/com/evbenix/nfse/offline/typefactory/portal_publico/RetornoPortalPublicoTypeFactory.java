/*
 * Reads one public-portal nota (one of the single-nota files produced by the split) and updates
 * the matching offline NFS-e record. getEmitente finds the issuer by municipal registration,
 * parsed from a free-text header line. persist looks up the existing document by RPS number and
 * issuer and marks it authorised offline, storing the XML, key, receive date and note number.
 * Values are read from the first element with a given tag name. Several overridden methods are
 * no-ops that return null or true.
 */
package com.evbenix.nfse.offline.typefactory.portal_publico;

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

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoPortalPublicoTypeFactory extends RetornoTypeFactory {
	Logger logger = Logger.getLogger(RetornoPortalPublicoTypeFactory.class);

	
	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
	}

	@Override
	public Emitente getEmitente(Document document,
			Document documentExtendido) {
		
		try {
			Node node = XPathAPI.selectSingleNode(document,"*//TimbreContribuinteLinha4");

			if (node == null) {
				return null;
			}

			String dados = node.getTextContent();

			// Inscrição municipal fica entre "Municipal:" e "CPF/CNPJ"
			String im = dados.substring((dados.indexOf("Municipal:") + 10),dados.indexOf("CPF/CNPJ"));

			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(im.trim());
		} catch (TransformerException e) {
			logger.error("Erro ao localizar o emitente para SilTecnologia OffLine ", e);
	
			return null;
		}
		
	}

	@Override
	public void persist(Emitente emitente, Document doc,
			Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		// Without rps_numero the document is logged and nothing is saved.
		Long numeroRPS = getNumeroRPS(doc, extendedDocument);
		
		if (numeroRPS == null) {
			this.logger.error("Documento não possui informações do RPS para importação. > "+FilaScanner.extractDocument(doc));
			return;
		}

		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		
		// Only records in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE are updated; if none matches,
		// persist does nothing.
		NFSe nfse = nfseDAO.getDocumento(numeroRPS, emitente, new DocumentoStatus[] {DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE});

		if (nfse != null) {

			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
			// The key and the receive date are derived from the extended document, which init
			// passes through unchanged.
			nfse.setChaveNFSe(getChave(extendedDocument, extendedDocument));
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			nfse.setDataRecebimento(this.getDataRecebimento(extendedDocument, extendedDocument));
			nfse.setNumeroNFSe(this.getNNFIni(doc, extendedDocument));
			nfseDAO.update(nfse);
		}		
	}

	private Long getNumeroRPS(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("rps_numero");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			
			if (node != null) {
				// Non-numeric text throws NumberFormatException.
				return Long.parseLong(node.getTextContent());
			}
		}
		
		return null;
	}
	
	@Override
	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error) {
		return true;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		// Builds the key from fixed-width fields: a 2-digit UF, 5 date characters, a 14-digit
		// CNPJ, a 5-character series and a 15-digit number, 41 characters in total. Returns ""
		// when no issuer is found.
		Emitente emitente = getEmitente(document, extendedDocument);

		if ((emitente != null)) {

			String uf = Byte.toString(emitente.getUf().byteValue());
			// Left-pads by taking the missing count of zeros, so UF 5 gives "05"; the same idiom
			// pads the CNPJ, series and number, and a value wider than its field makes substring
			// throw.
			uf = ("00"+uf).substring(0, 2-uf.length())+uf;
			
			String cnpj = Long.toString(emitente.getCnpj().longValue());
			cnpj = ("00000000000000"+cnpj).substring(0, 14-cnpj.length())+cnpj;

			String dataEmissao = "";
			if ((this.getDataEmissao(document, extendedDocument) != null) && (!this.getDataEmissao(document, extendedDocument).isEmpty())) {
				// Takes characters 2 to 6; for a yyyy-MM-dd value these are the last two year
				// digits, the dash and the month.
				dataEmissao = this.getDataEmissao(document, extendedDocument).substring(2,7);
			} else {
				dataEmissao = "00000";
			}
			
			String serie = this.getSerie(document, extendedDocument);
			// A series of "1" becomes "00001"; a missing series becomes "00000".
			serie = (serie !=null ? "00000".substring(0, 5-serie.length()) + serie : "00000");

			
			// NumeroNota must be present, because longValue on a null result throws.
			String numero = Long.toString(this.getNNFIni(document, extendedDocument).longValue());
			numero = ("000000000000000"+numero).substring(0,15-numero.length()) + numero;				

			return uf + dataEmissao + cnpj + serie + numero;
		} else {
			return "";
		}
	}

	private String getDataEmissao(Document document,
			Document extendedDocument) {
		NodeList lista = document.getElementsByTagName("DataEmissao");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			
			if (node != null) {
				return node.getTextContent();
			}
		}
		
		return null;			
	}
	
	private Date getDataRecebimento(Document document,
			Document extendedDocument) {
		
		String dataEmissao = this.getDataEmissao(document, extendedDocument);
		
		if (dataEmissao != null) {
			try {
				// Parses the full timestamp without a zone, so the default time zone applies; a
				// text in another format is logged and yields null.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			    return sdf.parse(dataEmissao);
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
	public String getSerie(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("CodigoSerie");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			
			if (node != null) {
				return node.getTextContent();
			}
		}
		
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document extendedDocument) {
		NodeList lista = doc.getElementsByTagName("NumeroNota");
		if (lista != null && lista.getLength() > 0) {
			Node node = lista.item(0);
			
			if (node != null) {
				// Non-numeric text throws NumberFormatException.
				return Long.parseLong(node.getTextContent());
			}
		}
		
		return null;
	}

	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		// Each file carries a single nota, so the final number equals the first.
		return this.getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// Returns both documents unchanged, with no preprocessing.
		return new Document[]{documento, documentoExtendido};
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
	}

}
