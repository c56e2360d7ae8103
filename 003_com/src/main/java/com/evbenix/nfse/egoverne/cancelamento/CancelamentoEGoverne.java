/*
 * Turns one cancellation record's text fields into the E-Governe SOAP Cancelar body. genNodes
 * reads the CNPJ, document key and note number from the fields and builds the request in the
 * source document. It then deep-copies the request into the output document and adds the CNPJ and
 * key only to that copy, returning both trees. An emitente lookup by CNPJ runs first, but its
 * outcome is only logged.
 */
package com.evbenix.nfse.egoverne.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoEGoverne implements AbstractType, DocumentRecord {

  private static final Logger LOGGER = Logger.getLogger(CancelamentoEGoverne.class);

  public Node[] genNodes(final Document document, final Document outputDocument, final String... campos) {
    // At least four fields are required, although only index 0 (CNPJ), 1 (document key) and 2
    // (note number) are read below.
    if (campos.length < 4) {
      throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
    }
    /*Código do Trecho de Validação do Cancelamento Caso o Emitente existir*/
    try {
      Long cnpj = Long.parseLong(campos[0]);
      Emitente e = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
      if (e == null) {
        LOGGER.error("Emitente nao encontrado para: " + campos[0]);
      }
    } catch (NumberFormatException nfe) {
      LOGGER.error("CNPJ invalido para cancelamento: " + campos[0]);
    } catch (SQLException e) {
      LOGGER.error(e.getMessage(), e);
    }
    final Element cancelamento = document.createElement("tem:Cancelar");
    cancelamento.setAttribute("xmlns:tem", "http://tempuri.org/");
    cancelamento.setAttribute("xmlns:rgm", "http://schemas.datacontract.org/2004/07/Rgm.Eissnfe.Negocio.WebServices.Mensagem");

    final Element request = document.createElement("tem:request");
    cancelamento.appendChild(request);

    final Element chave = document.createElement("rgm:ChaveAutenticacao");
    // This element and the Homologacao element carry fixed literal text, not values from the
    // record fields.
    chave.setTextContent("CHAVE_AUTENTICACAO");
    request.appendChild(chave);
    
    final Element ambiente = document.createElement("rgm:Homologacao");
    ambiente.setTextContent("IS_HOMOLOGACAO");
    request.appendChild(ambiente);
    
    final Element numero = document.createElement("rgm:NumeroNota");
    numero.setTextContent(campos[2]);
    request.appendChild(numero);

    // The deep copy is made before CNPJ and Chave are added, so those two elements exist only in
    // the output document's tree.
    final Node schemaEntity = outputDocument.importNode(cancelamento, true);
    // CNPJ prestador
    final Element cnpj = outputDocument.createElement("rgm:CNPJ");
    cnpj.setTextContent(campos[0]);
    // The copy's first child is the imported tem:request, because request was the first node
    // appended to cancelamento.
    schemaEntity.getFirstChild().appendChild(cnpj);
    // Chave do documento
    final Element chaveDocumento = outputDocument.createElement("rgm:Chave");
    chaveDocumento.setTextContent(campos[1]);
    schemaEntity.getFirstChild().appendChild(chaveDocumento);
    return new Node[]{cancelamento, schemaEntity};
  }

  /**
   * Any node is accepted as a parent.
   */
  public boolean isChildOf(final Node element) {
    return true;
  }

}
