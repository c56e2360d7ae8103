/*
 * Reads Barueri NFS-e return files: a shared static map picks the record parser by the first
 * character of each line, and the remaining methods read the parsed XML tree rooted at tipo1. The
 * emitter is found by the tipo1 inscricaoContribuinte value. Persisting looks up the RPS by
 * series, number and emitter and records the municipality's NFS-e number, authenticity code and
 * raw return data. No access key or e-mail data is produced for this format.
 */
package com.evbenix.nfse.offline.typefactory.barueri;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo1;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo2;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo3;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo4;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo9;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoBarueriTypeFactory extends NFSeOfflineRetornoTypeFactory {
    private static final Logger LOGGER = Logger.getLogger(RetornoBarueriTypeFactory.class);
    private final Logger logger = Logger.getLogger(RetornoBarueriTypeFactory.class);

    /**
     * Static and shared by every instance, so a setTypeFor call on any factory changes lookups for
     * all of them.
     */
    private static Map<String, Type> TYPES;

    static {
        TYPES = new HashMap<String, Type>();
        TYPES.put("1", new Tipo1());
        TYPES.put("2", new Tipo2());
        TYPES.put("3", new Tipo3());
        TYPES.put("4", new Tipo4());
        TYPES.put("9", new Tipo9());
    }

    /**
     * 
     * {@inheritDoc}
     */
    public Type getTypeFor(final String type) {
	// Only the first character selects the parser, so "2ABC" resolves to Tipo2. An unmapped
	// character returns null, and an empty string throws StringIndexOutOfBoundsException.
	return TYPES.get(type.substring(0, 1));
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void setTypeFor(final String typeName, final Type type) {
	TYPES.put(typeName, type);
    }

    /**
     * 
     * {@inheritDoc}
     */
    public Document[] init(final Document documento, final Document documentoExtendido) {
	// Both documents are returned unchanged, in argument order.
	final Document[] docs = new Document[] { documento, documentoExtendido };
	return docs;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public Emitente getEmitente(final Document document, final Document documentExtendido) {
	try {
	    final Node node = XPathAPI.selectSingleNode(document, "tipo1/inscricaoContribuinte");

	    // A missing inscription node yields null without a DAO lookup; otherwise the node's text
	    // is the lookup key.
	    return (node == null) ? null : AbstractNFSeDAOFactory.getFactory()
		                                                 .getEmitenteDAO()
		                                                 .getEmitenteByInscricao(node.getTextContent());
	} catch (final TransformerException e) {
	    logger.error(e.getMessage(), e);
	} catch (final NumberFormatException e) {
	    // Parse failures are logged and fall through to the null return below.
	    logger.error(e.getMessage(), e);
	}
	return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public void persist(final Emitente emitente, final Document doc, final Document extendedDocument, final Fila fila, final boolean erroXSD,
			final String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
	try {
	    final DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
	    final Element elNumero = (Element) XPathAPI.selectSingleNode(doc, "tipo1/tipo2/numeroRps");
	    final Element elSerie = (Element) XPathAPI.selectSingleNode(doc, "tipo1/tipo2/serieRps");

	    // Parsed as a decimal long; a non-numeric value or an absent element throws and is caught
	    // by the handler at the end.
	    final Long numero = new Long(elNumero.getTextContent());
	    final String serie = elSerie.getTextContent();

	    @SuppressWarnings("unchecked")
	    final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
	    final NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
	    // Only RPS still in RECEBIDA_OFF_LINE or REJEITADA match, so a document already in another
	    // status is treated as not found and only logged.
	    final NFSe documento = nfsedao.getDocumento(serie, numero, emitente, new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE,
		                                                                                         DocumentoStatus.REJEITADA });

	    if (documento != null) {
		final Element elNumeroNFSe = (Element) XPathAPI.selectSingleNode(doc, "tipo1/tipo2/numeroNfe");
		final Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(doc, "tipo1/tipo2/codigoAutenticidade");

		final Long numeroNFSe = new Long(elNumeroNFSe.getTextContent());
		final String numeroProtocolo = elNumeroProtocolo.getTextContent();

		documento.setNumeroNFSe(numeroNFSe);
		documento.setProtocoloEnvio(numeroProtocolo);
		// The whole return document is serialized and stored as bytes in the platform default
		// charset.
		documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());

		if (elNumeroNFSe != null) {
		    // Moves the RPS to AUTORIZADA_OFF_LINE before the update is written.
		    documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		}
		docDao.update(documento);
	    } else {
		// A return with no matching RPS changes nothing and is logged at info level.
		RetornoBarueriTypeFactory.LOGGER.info("Tentativa de retorno e atualização para o RPS número: " + numero + " série: " + serie
			+ " do emitente: " + emitente + " falhou pois o documento não foi localizado");
	    }
	} catch (final Exception e) {
	    // Any failure, including parse and database errors, is logged and not rethrown to the
	    // caller.
	    RetornoBarueriTypeFactory.LOGGER.error(e.getMessage(), e);
	}
    }

    /**
     * 
     * {@inheritDoc}
     */
    public String getChave(final Document document, final Document extendedDocument) {
	// This format has no access key, so an empty string is always returned.
	return "";
    }

    /**
     * 
     * {@inheritDoc}
     */
    public List<DadosEmail> getDadosEmail(final Document documentoExtendido) {
	// No e-mail data is built for Barueri returns; callers receive null.
	return null;
    }
}
