/*
 * Rebuilds the stored send and extended documents of an offline NFS-e from a return document of
 * this provider. getTypeFor hands out the single RetPrefeituraModerna type registered in the
 * static map, whatever name is asked for. init reads the provider CNPJ, RPS number and series from
 * the return, finds the emitter and then the note in an offline status. It then rewrites both
 * stored documents through criaDocumentoRetorno and replaceTagValues using the static path pairs.
 * It returns null when the emitter or note is missing or a DOM, XPath, number or database error is
 * caught.
 */
package com.evbenix.nfse.offline.typefactory.prefeitura_moderna;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.prefeitura_moderna.types.RetPrefeituraModerna;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;

public class RetornoPrefeituraModernaTypeFactory extends NFSeOfflineRetornoTypeFactory {

  private final Logger logger = Logger.getLogger(RetornoPrefeituraModernaTypeFactory.class);
  
  private static final String PREFEITURA_MODERNA_TYPE = "PrefeituraModerna";

  /**
   * Shared by all instances and filled once in the static block below.
   */
  private static Map<String, Type> TYPES = new HashMap<String, Type>();
  
  private static final List<String[]> LIST_REPLACE_VALUES_PREFEITURA_MODERNA = new ArrayList<String[]>(0);

  static {
    // Retornos
    TYPES.put(PREFEITURA_MODERNA_TYPE, new RetPrefeituraModerna());
    
    // Each pair couples an XPath in the return layout with one in the InfNfse layout and is passed
    // unchanged to replaceTagValues for both the send and the extended document.
    LIST_REPLACE_VALUES_PREFEITURA_MODERNA.add(new String[]{"*//numeroNota" ,"*//InfNfse/Numero"});
    LIST_REPLACE_VALUES_PREFEITURA_MODERNA.add(new String[]{"*//serieRPS"   ,"*//InfNfse/Serie" });
  }

  @Override
  public Type getTypeFor(String type) {
    // The argument is ignored, so every type name resolves to the same parser.
    return TYPES.get(PREFEITURA_MODERNA_TYPE);
  }

  @Override
  public Document[] init(Document documento, Document documentoExtendido) {
    Document[] ret     = null;
    
    try {
      // Obtem o CNPJ do emitente
      String cnpjEmitente = XPathAPI.selectSingleNode(documento, "*//cnpjPrestador").getTextContent();
      String numeroRPS    = XPathAPI.selectSingleNode(documento, "*//numeroRps").getTextContent();
      String serieRPS     = XPathAPI.selectSingleNode(documento, "*//numeroSerieRps").getTextContent();
      
      try {
        // Integer conversion strips zero padding before the lookup, so a series of '001' becomes
        // '1'.
        serieRPS = Integer.valueOf(serieRPS).toString();
      }
      catch (Exception e) {
        logger.error("erro ao converter s\u00E9rie", e);
        // This fallback covers non-numeric or out-of-range series. The regex strips leading zeros
        // but keeps a lone final zero, so '00A' becomes 'A' and '0099999999999' becomes
        // '99999999999'.
        serieRPS = serieRPS.replaceFirst("^0+(?!$)", "");
      }
      
      // A CNPJ with non-digits makes Long.valueOf throw NumberFormatException, which is caught
      // below and gives a null result.
      Emitente emitente   = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpjEmitente));

      // Valida se o emitente foi localizado.
      if (emitente == null) {
        logger.error("N\u00E3o foi possivel localizar o emitente com CNPJ: " + cnpjEmitente);
      }
      // Busca a nota fiscal atrav\u00E9s dos dados informados
      else {
        // The note is matched by series, RPS number and emitter, and only in AUTORIZADA_OFF_LINE
        // or RECEBIDA_OFF_LINE status.
        NFSe documento1 = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(serieRPS
                                                                                           ,Long.valueOf(numeroRPS)
                                                                                           ,emitente
                                                                                           ,new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE
                                                                                                                 ,DocumentoStatus.RECEBIDA_OFF_LINE});
        
        // Valida\u00E7\u00E3o para verificar se a nota fiscal foi localizada.
        if(documento1 == null) {
          logger.error("N\u00E3o foi possivel localizar os documentos para emitente "
                            + emitente.getCodigo()
                            + " - "
                            + emitente.getRazaoSocial()
                            + " | CHAVE: " + getChave(documento, documentoExtendido));
        }
        else {
          // The stored byte arrays become strings with the platform default charset before they
          // are parsed.
          Document dadosEnvio     = FilaScanner.createDocument(new String(((IDocumento) documento1).getDadosEnvio()));
          Document dadosExtendidos = FilaScanner.createDocument(new String(((IDocumento) documento1).getDadosExtendidos()));
          
          // Preenche o documento de envio
          dadosEnvio = this.criaDocumentoRetorno(dadosEnvio);
          // The send document is first reshaped by criaDocumentoRetorno and then receives values
          // from the return document through the path pairs. The extended document below gets the
          // same treatment from documentoExtendido.
          dadosEnvio = this.replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_PREFEITURA_MODERNA);
          
          // Preenche o documento de dados extendidos
          dadosExtendidos = this.criaDocumentoRetorno(dadosExtendidos);
          dadosExtendidos = this.replaceTagValues(documentoExtendido, dadosExtendidos, LIST_REPLACE_VALUES_PREFEITURA_MODERNA);
          
          // The send document sits at index 0 and the extended document at index 1.
          ret = new Document[]{dadosEnvio, dadosExtendidos};
        }
      }
    }
    catch (DOMException e) {
      logger.error(e, e.getCause());
    }
    catch (TransformerException e) {
      logger.error(e, e.getCause());
    }
    catch (NumberFormatException e) {
      logger.error(e, e.getCause());
    } 
    catch (SQLException e) {
      logger.error(e, e.getCause());
    }
    
    // A null result means the emitter or note was not found or an error was caught and logged.
    return ret;
  }

  @Override
  public String getDelimiter() {
    return null;
  }

  @Override
  public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
    return null;
  }

  @Override
  public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
    // Validation always passes and writes nothing to error.
    return true;
  }

}
