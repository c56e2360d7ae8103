/*
 * Plugs the E-Governe cancellation layout into the generic cancellation factory. getTypeFor maps
 * the record name CANCELAMENTO to CancelamentoEGoverne. The getters read the CNPJ, Chave and
 * NumeroNota elements back out of the generated XML, always from docXML and never from doc, to
 * find the emitente, key, number and stored document. geraDocumentoCancelamento goes the other
 * way: it turns a stored NFSe into the pipe-delimited text record whose fields after the record
 * name follow the order genNodes reads.
 */
package com.evbenix.nfse.egoverne.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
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
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeEGoverneTypeFactory extends CancelamentoNFSeTypeFactory {

  /**
   * A shared registry filled once by the static block. It holds a single entry, so any other
   * record name yields null from getTypeFor.
   */
  protected static final Map<String, Type> MAP_CANCELAMENTO_EGOVERNE = new HashMap<String, Type>();
  private static Logger logger = Logger.getLogger(CancelamentoNFSeEGoverneTypeFactory.class);

  public CancelamentoNFSeEGoverneTypeFactory() {
  }

  static {
    MAP_CANCELAMENTO_EGOVERNE.put("CANCELAMENTO", (Type) new CancelamentoEGoverne());
  }

  @Override
  public Type getTypeFor(final String nomeRegistro) {
    return CancelamentoNFSeEGoverneTypeFactory.MAP_CANCELAMENTO_EGOVERNE.get(nomeRegistro);
  }

  @Override
  public void singn(final Document document, final IEmitenteProvider provider, final OutputStream output) throws ParseException {
    try {
      // No signing happens here and the provider is unused. The serialized document is written
      // with the platform default charset and the stream is closed, so callers cannot write to it
      // afterwards. IO errors are logged, not rethrown.
      output.write(FilaScanner.extractDocument(document).getBytes());
      output.flush();
      output.close();
    } catch (IOException e) {
      logger.error(e.getMessage(), e);
    }
  }

  /**
   * Retorna o {@link Emitente} relativo ao {@link Document} informado.
   *
   * @param doc {@link Document} referente ao cancelamento para localizar o
   * {@link Emitente}.
   * @return {@link Emitente} - Responsavel pelo Documento.
   */
  @Override
  public Emitente getEmitente(final Document doc, final Document docXML) {
    try {
      // Takes the first CNPJ element below the root element. The result is null when that element
      // is missing or empty, when its text is not a number, or when the lookup fails.
      final Node elementoCnpj = XPathAPI.selectSingleNode(docXML, "*//CNPJ");
      if (elementoCnpj != null && !elementoCnpj.getTextContent().isEmpty()) {
        return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elementoCnpj.getTextContent()));
      }
    } catch (SQLException e) {
      CancelamentoNFSeEGoverneTypeFactory.logger.error("Erro no acesso a base de dados", e);
    } catch (NumberFormatException e) {
      CancelamentoNFSeEGoverneTypeFactory.logger.error("Erro ao retornar CNPJ", e);
    } catch (TransformerException e) {
      CancelamentoNFSeEGoverneTypeFactory.logger.error("Erro ao retornar CNPJ", e);
    }
    return null;
  }

  /**
   * Retorna a chave relativa ao documento do cancelamento.
   *
   * @param doc {@link Document} referente ao cancelamento para localizar a
   * chave.
   * @return {@link String} - Chave do documento.
   */
  @Override
  public String getChave(final Document doc, final Document docXML) {
    try {
      // A missing Chave element makes getTextContent throw a NullPointerException, which the broad
      // catch turns into a logged null return.
      return XPathAPI.selectSingleNode(docXML, "*//Chave").getTextContent();
    } catch (Exception e) {
      CancelamentoNFSeEGoverneTypeFactory.logger.error(e);
    }
    return null;
  }
  
  /**
   * Retorna o Numero do Documento referente ao cancelamento.
   *
   * @param doc {@link Document} referente ao cancelamento para localizar o
   * Numero do Documento.
   * @return {@link Long} - Numero do Documento.
   */
  @SuppressWarnings("null")
  @Override
  public Long getNNFIni(final Document doc, final Document docXML) {
    Long numeroDocumento = null;
    try {
      // Only DOM and XPath errors yield null. Non-numeric text raises NumberFormatException to the
      // caller, and a missing NumeroNota element raises a NullPointerException.
      numeroDocumento = Long.parseLong(XPathAPI.selectSingleNode(docXML, "*//NumeroNota").getTextContent());
    } catch (DOMException domException) {
      domException.printStackTrace();
    } catch (TransformerException transformerException) {
      transformerException.printStackTrace();
    }
    return numeroDocumento;
  }
  
  /**
   * Retorna a Serie do Documento referente ao cancelamento.
   *
   * @param doc {@link Document} referente ao cancelamento para localizar a
   * Serie do Documento.
   * @return {@link String} - Serie do Documento.
   */
  @Override
  public String getSerie(final Document doc, final Document docXML) {
    // The series is the same constant for every cancellation, whatever the input.
    return "NFSe";
  }
  
  /**
   * Retorna o {@link IDocumento} referente ao cancelamento.
   *
   * @param doc {@link Document} referente ao cancelamento para localizar o
   * {@link IDocumento}.
   * @return {@link IDocumento} - {@link IDocumento} referente ao cancelamento.
   */
  @Override
  public IDocumento getDocumento(final Document doc, final Document docXML) {
    // Both the CNPJ and the Chave elements must exist; if either is missing, the method logs and
    // returns null.
    if (docXML != null) {
      try {
        final Node elementoCnpj = XPathAPI.selectSingleNode(docXML, "*//CNPJ");
        final Node elementoChave = XPathAPI.selectSingleNode(docXML, "*//Chave");

        if (elementoCnpj == null) {
          CancelamentoNFSeEGoverneTypeFactory.logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
          return null;
        }
        // Non-numeric CNPJ text is not caught here and propagates as NumberFormatException.
        Long cnpj = Long.parseLong(elementoCnpj.getTextContent());
        String chave = null;
        if (elementoChave != null) {
          chave = elementoChave.getTextContent();
        } else {
          CancelamentoNFSeEGoverneTypeFactory.logger.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe!");
          return null;
        }

        // Uses the generic SPED factory rather than the NFSe one. The emitente found is passed
        // unchanged, together with the key, to the document lookup.
        final Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);

        return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
      } catch (SQLException e) {
        CancelamentoNFSeEGoverneTypeFactory.logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
        CancelamentoNFSeEGoverneTypeFactory.logger.error(e.getMessage(), e);
        return null;
      } catch (TransformerException transformer) {
        CancelamentoNFSeEGoverneTypeFactory.logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e Chave do xml do cancelamento!");
        CancelamentoNFSeEGoverneTypeFactory.logger.error(transformer.getMessage(), transformer);
        return null;
      }
    } else {
      CancelamentoNFSeEGoverneTypeFactory.logger.error("Não foi encontrado o xml do documento do Cancelamento!");
    }
    return null;
  }
  
  @Override
  public String geraDocumentoCancelamento(IDocumento iDoc, Integer numeroCancelado, String serieCancelada,
          String protocoloOriginal, String modeloCancelado, String dataCancelamento, String horaCancelamento, Integer statusCodigo) {
    String cnpj = String.valueOf(iDoc.getEmitente().getCnpj());
    // Left-pads the CNPJ to 14 digits. An 11-digit value such as 12345678901 takes substring(0,
    // 3), giving 00012345678901. Values of 14 or more digits get no padding.
    cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
    // This default is written when the stored XML cannot be parsed or has no Numero element.
    String numeroNota = "0";
    
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Nao resolve entidades externas do xml da NFSe
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setExpandEntityReferences(false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      // The cast requires iDoc to be an NFSe; any other IDocumento raises a ClassCastException,
      // which is not caught here.
      Document document = db.parse(new ByteArrayInputStream(((NFSe) iDoc).getXmlDadosNFSe()));
      
      try {
        // The first Numero element below the root supplies the note number.
        final Node elementoNumeroNota = XPathAPI.selectSingleNode(document, "*//Numero");
        if (elementoNumeroNota != null) {
          numeroNota = elementoNumeroNota.getTextContent();
        }
      } catch (TransformerException e) {
        e.printStackTrace();
      }
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    }
    
    // Builds two CRLF-separated lines: CODIGOMUNICIPIO|code, then
    // CANCELAMENTO|cnpj|chave|numero|modelo|data. Of the parameters, only modeloCancelado and
    // dataCancelamento are written; the other five are ignored.
    return new StringBuilder()
    .append("CODIGOMUNICIPIO").append("|").append(String.valueOf(iDoc.getEmitente().getCodigoMunicipio())).append("\r\n")
    .append("CANCELAMENTO").append("|")
    .append(cnpj).append("|")
    .append(iDoc.getChave()).append("|")
    .append(numeroNota).append("|")
    .append(modeloCancelado).append("|")
    .append(dataCancelamento).toString();
  }

}
