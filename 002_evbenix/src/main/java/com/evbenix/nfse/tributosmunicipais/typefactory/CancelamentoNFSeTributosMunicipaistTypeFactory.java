/*
 * Turns a cancellation request into pipe-delimited text and writes the parsed XML out unchanged,
 * with no signature added. The record lookup holds a single entry, which maps "CANCELAMENTO" to
 * its parser type. Each override that reads the emitente, key, first number or document passes the
 * extended document in both argument positions, so the plain document never affects those results.
 */
package com.evbenix.nfse.tributosmunicipais.typefactory;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tributosmunicipais.input.text.cancelamento.CancelamentoTributosMunicipais;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CancelamentoNFSeTributosMunicipaistTypeFactory extends CancelamentoNFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeTributosMunicipaistTypeFactory.class);

    /**
     * Record-tag lookup shared by every instance; it is filled once at class load and only read
     * afterwards.
     */
    protected static final Map<String, Type> MAP_CANCELAMENTO_TRIBUTOS_MUNICIPAIS = new HashMap<String, Type>();

    static {
        MAP_CANCELAMENTO_TRIBUTOS_MUNICIPAIS.put("CANCELAMENTO", new CancelamentoTributosMunicipais());
    }

    /**
     * The document is serialized with FilaScanner.extractDocument and encoded in the platform
     * default charset, then the stream is flushed and closed, so callers cannot write to it
     * afterwards. IO failures are logged and swallowed rather than raised as ParseException.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            baos.flush();
            baos.close();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Produces two lines separated by CRLF, the second without a trailing break, e.g. municipality
     * 1234 gives
     * "CODIGOMUNICIPIO|1234\r\nCANCELAMENTO|<cnpj>|<chave>|<numero>|<protocolo>|<motivo>|<codigoMotivo>".
     * A null protocolo, motivo or codigoMotivo is appended as the text "null".
     */
    public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
            String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
        String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
        // The cast requires documento to be an NFSe; any other IDocumento throws
        // ClassCastException here.
        String numeroNFSe = String.valueOf(((NFSe) documento).getNumeroNFSe());

        StringBuilder builder = new StringBuilder();
        builder.append("CODIGOMUNICIPIO").append('|').append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n");
        builder.append("CANCELAMENTO").append('|').append(cnpj).append('|').append(documento.getChave()).append('|');
        builder.append(numeroNFSe).append('|');
        builder.append(protocolo).append('|');
        builder.append(motivo).append('|');
        builder.append(codigoMotivo);
        return builder.toString();
    }

    /**
     * Any tag other than CANCELAMENTO yields null.
     */
    public Type getTypeFor(String type) {
        return MAP_CANCELAMENTO_TRIBUTOS_MUNICIPAIS.get(type);
    }

    @Override
    public Emitente getEmitente(Document document, Document documentoExtendido) {
        return super.getEmitente(documentoExtendido, documentoExtendido);
    }

    @Override
    public String getChave(Document document, Document extendedDocument) {
        return super.getChave(extendedDocument, extendedDocument);
    }

    @Override
    public Long getNNFIni(Document doc, Document docExtendido) {
        return super.getNNFIni(docExtendido, docExtendido);
    }

    @Override
    public IDocumento getDocumento(Document doc, Document extendedDocument) {
        return super.getDocumento(extendedDocument, extendedDocument);
    }

}
