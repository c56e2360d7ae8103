/*
 * Supplies the record types for this cancellation layout and builds, writes and reads back its
 * cancellation documents. The static map binds the CANCELAMENTO record to CancelamentoGenerativa,
 * and geraDocumentoCancelamento writes the pipe-separated text that this record parses. getChave,
 * getEmitente and getDocumento share the emitente and iDocumento fields: getChave resets both and
 * refills them from the extended document, while getDocumento only returns what the last getChave
 * on this instance stored, so it must run after getChave.
 */
package com.evbenix.nfse.generativa.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class CancelamentoNFSeGenerativaTypeFactory extends CancelamentoNFSeTypeFactory {
    /**
     * Filled once in the static block and shared by all instances; getTypeFor returns null for any
     * other type name.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_GENERATIVA = new ConcurrentHashMap<String, Type>();

    private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeGenerativaTypeFactory.class);

    static {
        MAP_CANCELAMENTO_GENERATIVA.put("CANCELAMENTO", new CancelamentoGenerativa());
    }

    private Emitente emitente;
    private IDocumento iDocumento;

    @Override
    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_GENERATIVA.get(type);
    }

    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    @Override
    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
            String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
        String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        String numeroNFSe = "0";

        try {
            // documento must be an NFSe; if its XML fails to parse, the number stays "0".
            Document docNFSe = XMLUtils.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
            // The number is read from the NumRps element, and a blank or missing value also gives
            // "0".
            numeroNFSe = carregarNumeroNfse(docNFSe, "*//NumRps");
        } catch (SAXException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }

        // Fields land where CancelamentoGenerativa reads them, with the key at index 1 and the
        // reason at index 4. For key K, number 12, reason code 2 and reason R, the second line is
        // CANCELAMENTO|<cnpj>|K|12|2|R.
        return "CODIGOMUNICIPIO|" + documento.getEmitente().getCodigoMunicipio() + "\r\n" + "CANCELAMENTO|" + cnpj
                + "|" + documento.getChave() + "|" + numeroNFSe + "|" + codigoMotivo + "|" + motivo;
    }

    private String carregarNumeroNfse(Document docNFSe, String xPath) {
        return StringUtils.defaultIfBlank(TypeUtils.xpathValue(docNFSe, xPath), "0");
    }

    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        // Cleared first so that a blank CNPJ or an SQL failure returns null instead of an issuer
        // left over from an earlier call.
        emitente = null;
        try {
            String cnpjEmitente = TypeUtils.xpathValue(documentExtendido, "*//cnpjEmitente");

            if (StringUtils.isNotBlank(cnpjEmitente)) {
                // The cnpjEmitente text is the CNPJ that genNodes already parsed as a long;
                // non-numeric text here would throw an uncaught NumberFormatException.
                emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmitente));
            }
        } catch (SQLException e) {
            LOGGER.error("Não foi possível localizar o emitente para cancelamento do padrão SilTecnologia", e);
        }

        return emitente;
    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        return iDocumento;
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {
        iDocumento = null;
        // Called for its side effect on the emitente field; its return value is not used.
        getEmitente(document, extendedDocument);

        if (extendedDocument != null) {
            // NumeroNota is the NFS-e number that genNodes copied into the extended document; a
            // blank value becomes 0, while non-numeric text throws.
            String vlNumNota = TypeUtils.xpathValue(extendedDocument, "*//NumeroNota");

            Long numeroNfse = Long.parseLong(StringUtils.defaultIfBlank(vlNumNota, "0"));

            if (this.emitente != null) {
                try {
                    iDocumento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNfse, this.emitente);
                } catch (SQLException e) {
                    LOGGER.error("Não foi possível carregar a NFSe a ser cancelada para o padrão SilTecnologia", e);
                }
            }
        }

        // A document must have been found in this call; otherwise iDocumento is null here and no
        // key is returned.
        return iDocumento != null ? iDocumento.getChave() : null;
    }
}
