/*
 * Supplies the MicroMap variant of the NFSe cancellation flow. geraDocumentoCancelamento writes
 * the pipe-separated text record, and getTypeFor hands its CANCELAMENTO tag to
 * CancelamentoMicroMap, which turns the record into XML. getEmitente, getChave and getDocumento
 * read the resulting extended XML back to find the issuer and the stored document, and singn
 * writes the XML out without a signature.
 */
package com.evbenix.nfse.micromap.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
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

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CancelamentoNFSeMicroMapTypeFactory extends CancelamentoNFSeTypeFactory {

  /**
   * Maps record tags to the types that build their XML; it is filled once in the static block and
   * only read afterwards.
   */
  private static final Map<String, Type> MAP_CANCELAMENTO_MICROMAP = new HashMap<String, Type>();
  /**
   * The single shared instance that getInstance returns.
   */
  private static CancelamentoNFSeMicroMapTypeFactory INSTANCE = new CancelamentoNFSeMicroMapTypeFactory();
  private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeMicroMapTypeFactory.class);

  static {
    MAP_CANCELAMENTO_MICROMAP.put("CANCELAMENTO", new CancelamentoMicroMap());
  }

  public static CancelamentoNFSeTypeFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Type getTypeFor(String type) {
    // Any tag other than CANCELAMENTO yields null.
    return MAP_CANCELAMENTO_MICROMAP.get(type);
  }

  @Override
  public Emitente getEmitente(Document document, Document documentoExtendido) {
    Emitente emitente = null;
    Long cnpj = null;
    // Both values come from the root of the extended document, where CancelamentoMicroMap put
    // InscricaoMunicipal and the copied cpf_cnpj_pre.
    String inscricaoMunicipal = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(),
            "InscricaoMunicipal");
    try {
      cnpj = CNPJFormatter.parse(TypeUtils.getElementValue(documentoExtendido.getDocumentElement(),
              "cpf_cnpj_pre"));
    } catch (CNPJInvalidoException e) {
      // An unparseable CNPJ leaves cnpj null, so neither lookup runs and null is returned.
      LOGGER.error("CNPJ do xml de envio do cancelamento padr\u00e3o MicroMap \u00e9 invalido.",e);
    }
    try {
      // With a municipal registration, the first issuer matching both CNPJ and registration is
      // taken; without one, the CNPJ alone decides.
      if (cnpj != null && StringUtils.isNotEmpty(inscricaoMunicipal)) {
        emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().
                getEmitentesByCnpjAndInscricaoMunicipal(cnpj, inscricaoMunicipal).get(0);
      } else if (cnpj != null) {
        emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
      }
    } catch (SQLException e) {
      LOGGER.error("Erro ao localizar emitente do xml de cancelamento padr\u00e3o MicroMap", e);
    }
    return emitente;
  }

  @Override
  public IDocumento getDocumento(Document doc, Document documentoExtendido) {
    IDocumento documento = null;
    // The issuer and the access key both come from the extended document; a query error is logged
    // and null is returned.
    Emitente emitente = getEmitente(doc, documentoExtendido);
    String chave = getChave(doc, documentoExtendido);
    try {
      documento = AbstractDAOFactory.getFactory().getDocumentoDAO().
              getDocumento(chave, emitente);
    } catch (SQLException ex) {
      LOGGER.error("Erro ao localizar o documento padr\u00e3o MicroMap.", ex);
    }
    return documento;
  }

  @Override
  public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
    try {
      // The document text is written as it is, in the platform default charset and with no
      // signature. The stream is closed here, so the caller should not write to it afterwards.
      baos.write(FilaScanner.extractDocument(doc).getBytes());
      baos.flush();
      baos.close();
    } catch (IOException ex) {
      LOGGER.error(ex.getMessage(), ex);
    }
  }

  @Override
  public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
    NFSe nfse = (NFSe) documento;
    String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
    String numeroNFSe = String.valueOf(nfse.getNumeroNFSe());
    StringBuilder documentoCancelamento = new StringBuilder()
            .append("CODIGOMUNICIPIO|").append(String.valueOf(nfse.getEmitente().getCodigoMunicipio())).append("\r\n")
            .append("CANCELAMENTO|").append(cnpj).append("|").append(nfse.getEmitente().getInscricaoEstadual())
            .append("|").append(numeroNFSe).append("|").append(codigoMotivo).append("|").append(motivo);
    return documentoCancelamento.toString();
  }

  @Override
  public String getChave(Document document, Document documentoExtendido) {
    return TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), "ChaveAcesso");
  }

}
