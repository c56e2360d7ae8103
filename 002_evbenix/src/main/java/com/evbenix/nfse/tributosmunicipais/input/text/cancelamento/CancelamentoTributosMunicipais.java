/*
 * Builds this municipality's CancelarNfseEnvio request from a text cancellation record. genNodes
 * looks up the issuer by the CNPJ in values[0] and fetches its token through getToken. It runs the
 * generic ABRASF Cancelamento type into a scratch DOM, then turns that into an IDocumento through
 * the cancellation factory. From that document it reads the stored protocol, and the tomador's
 * CPF/CNPJ from the original send XML. The note number and the reason come straight from the
 * record, and a failed lookup is logged while the request is still built.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoTributosMunicipais implements AbstractType, DocumentRecord {

  private static final Logger LOGGER = Logger.getLogger(CancelamentoTributosMunicipais.class);

  @Override
  public boolean isChildOf(Node node) {
    return true;
  }

  @Override
  public Node[] genNodes(Document document, Document extendedDocument, String... values) {
    DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();

    String numeroNfse = values[2];
    Node extendedNode = null;
    String identificacaoTomador = null;
    // These are the defaults kept when the lookup block fails: an empty token and protocol, a null
    // tomador id and a null extended node.
    String tokenEmitente = "";
    String protocolo = "";

    try {

      // values[0] must be a numeric CNPJ; otherwise parseLong throws and the catch below leaves
      // every default in place.
      Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
      tokenEmitente = getToken(emitente);

      Document tempDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      
      // Index 0 of the generic ABRASF result is kept as the extended node, and index 1 becomes the
      // root of the scratch document that the factory reads.
      Node[] abrasfNodes = new Cancelamento().genNodes(extendedDocument, tempDocument, values);
      extendedNode = abrasfNodes[0];
      tempDocument.appendChild(abrasfNodes[1]);

      CancelamentoNFSeTypeFactory cancelamentoTypeFactory = ((CancelamentoNFSeTypeFactory)AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente)).getCancelamentoFactory());
      IDocumento nfse = cancelamentoTypeFactory.getDocumento(tempDocument, tempDocument);

      // The protocol stored on the original note is what gets sent as CodigoVerificador.
      protocolo = nfse.getProtocoloRecebimento();

      byte[] xmlEnvio = nfse.getDadosEnvio();
      Document documentoEnvio = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlEnvio));
      // Searches the parsed send XML for the tomador's identification; when it is absent,
      // CpfCnpjPassaporte gets no value.
      Node cpfCnpjPassaporteTomador = XPathAPI.selectSingleNode(documentoEnvio, "*//Tomador/CpfCnpjPassaporte");

      if (cpfCnpjPassaporteTomador != null) {
        identificacaoTomador = cpfCnpjPassaporteTomador.getTextContent();
      }

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
    }

    Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
    Element prestador = document.createElement("Prestador");
    Element token = document.createElement("Token");
    Element nota = document.createElement("Nota");
    Element cpfCnpjPassaporte = document.createElement("CpfCnpjPassaporte");
    Element numeroNota = document.createElement("NumeroNota");
    Element codigoVerificador = document.createElement("CodigoVerificador");
    Element motivoCancelamento = document.createElement("MotivoCancelamento");
    
    token.setTextContent(tokenEmitente);
    cpfCnpjPassaporte.setTextContent(identificacaoTomador);
    numeroNota.setTextContent(numeroNfse);
    codigoVerificador.setTextContent(protocolo);
    motivoCancelamento.setTextContent(values[4]);
    
    prestador.appendChild(token);
    nota.appendChild(cpfCnpjPassaporte);
    nota.appendChild(numeroNota);
    nota.appendChild(codigoVerificador);

    cancelarNfseEnvio.appendChild(prestador);
    cancelarNfseEnvio.appendChild(nota);
    cancelarNfseEnvio.appendChild(motivoCancelamento);
    
    // Index 0 is the request for this municipality; index 1 is the extended node from the ABRASF
    // step, which is null if that step failed.
    return new Node[]{cancelarNfseEnvio, extendedNode};
  }

  private String getToken(Emitente emitente) {
    String tokenEmitente = null;
    try {
      ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();
      ParametroEmitente parametro = parametroDAO.getParametroByCodigo(emitente.getCodigo());

      tokenEmitente = parametro.getUsuarioUrl();
    } catch (SQLException e) {
      LOGGER.error(e.getMessage(),e);
    }
    return tokenEmitente;    
  }
}
