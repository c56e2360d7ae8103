/*
 * Turns one CANCELAMENTO text record into the MicroMap cancellation XML. The issuer is looked up
 * by the CNPJ in the record and the note by its number. Then a transmissao element is built that
 * holds the issuer's private key and a mensagem wrapping the cancellation letter. A deep copy of
 * that letter goes into the extended document with the municipal registration, NFSe number and
 * access key added. CancelamentoNFSeMicroMapTypeFactory later reads those extra fields back to
 * find the issuer and the stored document.
 */
package com.evbenix.nfse.micromap.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.micromap.util.MicromapUtil;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registered under the CANCELAMENTO tag by CancelamentoNFSeMicroMapTypeFactory, and it has no
 * instance fields.
 */
public class CancelamentoMicroMap implements AbstractType, DocumentRecord {

  private static final Logger LOGGER = Logger.getLogger(CancelamentoMicroMap.class);

  /**
   * values[0] is the issuer CNPJ, with or without separators, and values[2] is the NFSe number. The reason text
   * is read from index 4. The fields line up with those that geraDocumentoCancelamento writes
   * after the CANCELAMENTO tag.
   */
  public Node[] genNodes(Document document, Document extendedDocument, String... values) {
    // Records with fewer than four fields are rejected before any database lookup.
    if (values.length < 4) {
      throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
    }
    Emitente emitente = null;
    try {
      // Separators are stripped from the CNPJ before Long.parseLong. If parsing or the query fails,
      // the error is only logged, emitente stays null, and the exception below is thrown.
      emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0].replaceAll("\\D", "")));
    } catch (NumberFormatException e) {
      LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
    } catch (SQLException e) {
      LOGGER.error(e.getMessage(), e);
    }
    NFSe nfse = null;
    // A null issuer, however it arose (including a logged parse or query error above), ends the
    // call here, so every later step can dereference emitente.
    if (emitente == null) {
      throw new IllegalArgumentException("N\u00e3o foi localizado o emitente para o cancelamento do padr\u00e3o MicroMap");
    } else {
      try {
        // The number at index 2 selects this issuer's stored NFSe; it is the NFSe number that
        // geraDocumentoCancelamento writes in that position.
        Long numeroNfse = Long.parseLong(values[2]);
        nfse = (NFSe) AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(emitente, numeroNfse);
      } catch (SQLException e) {
        LOGGER.error("N\u00e3o foi poss\u00edvel buscar o documento de envio a partir da NFSE: ", e);
      } catch (NumberFormatException e) {
        LOGGER.error("N\u00e3o foi poss\u00edvel converter o valor: " + values[2] + " para o tipo Long.", e);
      }
    }
    // transmissao carries the issuer key next to mensagem, which will wrap the letter, and it is
    // the first of the two returned nodes.
    Element transmissao = document.createElement("transmissao");
    Element key = TypeUtils.createElement("key", document, emitente.getParametro().getChavePrivada(), true);
    transmissao.appendChild(key);
    Element mensagem = document.createElement("mensagem");
    transmissao.appendChild(mensagem);

    Element cartaCancelamento = document.createElement("cartaCancelamento");

    Element elCnpjPrestador = TypeUtils.createElement("cpf_cnpj_pre", document,
            CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()), true);

    // The taker's CPF or CNPJ is taken from the stored note, not from the record.
    Element elCnpjTomador = TypeUtils.createElement("cpf_cnpj_tom", document,
            MicromapUtil.getDocumentoTomadorFromNfse(nfse), true);

    Element elKey = TypeUtils.createElement("key", document, emitente.getParametro().getChavePrivada(), true);

    // Index 4 holds the reason text, the last field that geraDocumentoCancelamento writes.
    Element elMotivoCancelamento = TypeUtils.createElement("motivoCancelamento", document, values, 4, true);

    Element elNumRPS = TypeUtils.createElement("num_RPS", document, String.valueOf(nfse.getNumeroDocumento()), true);

    // Starts as an empty pass element, so the letter still gets one when decoding the stored URL
    // password fails and only a log entry is made.
    Element elPass = document.createElement("pass");
    try {
      elPass = TypeUtils.createElement("pass", document, Cripto.decode(emitente.getParametro().getSenhaUrl()), true);
    } catch (InvalidKeyException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (NoSuchAlgorithmException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (NoSuchPaddingException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (IllegalBlockSizeException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (BadPaddingException e) {
      LOGGER.error(e.getMessage(), e);
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
    }

    // The array order is the child order inside cartaCancelamento.
    Element[] elementos = { elCnpjPrestador, elCnpjTomador, elKey, elMotivoCancelamento,
        elNumRPS, elPass };

    for (Element element : elementos) {
      cartaCancelamento.appendChild(element);
    }

    mensagem.appendChild(cartaCancelamento);

    // Dados extras.
    Node cartaCancelamentoEx = extendedDocument.importNode(cartaCancelamento, true);
    // Filled from the issuer's getInscricaoEstadual value; the factory's getEmitente reads this
    // element back as the municipal registration.
    Element elInscMunicipal = TypeUtils.createElement("InscricaoMunicipal", extendedDocument,
        emitente.getInscricaoEstadual(), true);
    cartaCancelamentoEx.appendChild(elInscMunicipal);

    Element elNumeroNFSe = TypeUtils.createElement("numeroNFSe", extendedDocument, String.valueOf(nfse.getNumeroNFSe()), true);
    cartaCancelamentoEx.appendChild(elNumeroNFSe);

    // The access key stored here is what the factory's getChave returns when the cancellation is
    // matched to its document.
    Element elChaveAcesso = TypeUtils.createElement("ChaveAcesso", extendedDocument, nfse.getChave(), true);
    cartaCancelamentoEx.appendChild(elChaveAcesso);

    return new Node[] { transmissao, cartaCancelamentoEx };
  }

  /**
   * Accepts any parent node.
   */
  public boolean isChildOf(Node node) {
    return true;
  }

}
