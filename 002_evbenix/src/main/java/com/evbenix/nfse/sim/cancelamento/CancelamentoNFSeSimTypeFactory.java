/*
 * Turns NFSe cancellation requests into the SIM municipal layout and finds the data they refer to.
 * getDocumento and getChave read a received cancellation XML. They take the provider's Cnpj and
 * the Id attribute of InfPedidoCancelamento, then look up the emitter and the stored document
 * through the DAO factory. geraDocumentoCancelamento goes the other way: it builds a two-line
 * pipe-delimited cancellation text from a stored NFSe.
 */
package com.evbenix.nfse.sim.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSimTypeFactory extends CancelamentoNFSeTypeFactory
{

  /**
   * Created eagerly when the class loads, so getInstance always returns this same object.
   */
  private static CancelamentoNFSeSimTypeFactory INSTANCE = new CancelamentoNFSeSimTypeFactory();

  /**
   * Has the single key "CANCELAMENTO", so getTypeFor returns null for any other record name.
   */
  protected static final Map<String, Type> MAP_CANCELAMENTO_SIM = new HashMap<String, Type>();

  private static Logger logger = Logger.getLogger(CancelamentoNFSeSimTypeFactory.class);

  static
  {
    MAP_CANCELAMENTO_SIM.put("CANCELAMENTO", new CancelamentoSim());
  }

  public static CancelamentoNFSeTypeFactory getInstance()
  {
    return INSTANCE;
  }

  @Override
  public Type getTypeFor(String type)
  {
    return MAP_CANCELAMENTO_SIM.get(type);
  }

  @Override
  public IDocumento getDocumento(Document doc, Document extendedDocument)
  {
    if (doc != null)
    {
      // Only the first match of each tag anywhere in the document is used.
      NodeList nohsCnpj = doc.getElementsByTagName("Cnpj");
      NodeList nohsChaveNFSe = doc.getElementsByTagName("InfPedidoCancelamento");

      Node nohCnpj = null;
      if (nohsCnpj.getLength() > 0)
        nohCnpj = nohsCnpj.item(0);

      Node nohChaveNFSe = null;
      if (nohsChaveNFSe.getLength() > 0)
        nohChaveNFSe = nohsChaveNFSe.item(0);

      if (nohCnpj != null)
      {
        // The Cnpj text must be all digits; a value with separators makes parseLong throw
        // NumberFormatException, which this method does not catch.
        Long cnpjEmi = Long.parseLong(nohCnpj.getTextContent());
        String chaveNFSe = null;
        if (nohChaveNFSe != null)
        {
          chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem("Id").getTextContent();
          try
          {
            // Two lookups: the emitter is found by CNPJ, then the document is found by the Id key
            // together with that emitter.
            Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmi);
            return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveNFSe, emi);
          }
          catch (SQLException e)
          {
            logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
            logger.error(e.getMessage(), e);
            return null;
          }
        }
        else
        {
          logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
          return null;
        }
      }
      else
      {
        logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
        return null;
      }
    }
    else
    {
      logger.error("Não foi encontrado o xml do documento do Cancelamento!");
      return null;
    }
  }

  @Override
  public String getChave(Document document, Document extendedDocument)
  {
    try
    {
      // item(0) is null when the element is absent, so the cast gives null and the method returns
      // null.
      Element element = (Element) document.getElementsByTagName("InfPedidoCancelamento").item(0);
      if (element == null)
      {
        return null;
      }
      // By DOM rules getAttribute returns an empty string, not null, when Id is missing.
      return element.getAttribute("Id");
    }
    catch (DOMException e)
    {
      logger.error(e.getMessage(), e);
      return null;
    }
  }

  @Override
  public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
      String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente)
  {
    String cnpj = String.valueOf(documento.getEmitente().getCnpj());
    // Left-pads the CNPJ with zeros to 14 digits. For example, 1234567000189 (13 digits) takes one
    // zero and becomes 01234567000189. A value of 14 or more digits takes none.
    cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
    // Stays "0" if parsing the stored XML or evaluating the XPath throws one of the caught
    // exceptions.
    String numeroNFSe = "0";
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // bloqueia DOCTYPE para evitar entidades externas
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      DocumentBuilder db = dbf.newDocumentBuilder();
      Document docNFSe;
      docNFSe = db.parse(new ByteArrayInputStream(((NFSe) documento).getXmlDadosNFSe()));
      try
      {
        // Takes the first Numero directly under any InfNfse below the root element.
        numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//InfNfse/Numero").getTextContent();
      }
      catch (TransformerException e)
      {
        e.printStackTrace();
      }
    }
    catch (SAXException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (ParserConfigurationException e)
    {
      e.printStackTrace();
    }
    // Output is "CODIGOMUNICIPIO|<code>", then CRLF, then "CANCELAMENTO|cnpj|key|number|2|reason".
    // The key comes from the stored document itself.
    StringBuilder doc = new StringBuilder();
    doc.append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n");
    doc.append("CANCELAMENTO|")
       .append(cnpj)
       .append("|")
       .append(documento.getChave())
       .append("|")
       .append(numeroNFSe)
       .append("|2|")
       .append(motivo);
    return doc.toString();
  }
}
