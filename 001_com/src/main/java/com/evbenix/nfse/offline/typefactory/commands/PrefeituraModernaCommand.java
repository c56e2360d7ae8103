/*
 * Recognizes incoming queue files that belong to this provider and returns the matching scanner or
 * type factory for them. getScanner and getTypeFactory run the same two checks in the same order,
 * the fixed-width .RET return file first and then the .XML file, and they return null when neither
 * check matches. A .RET file matches when a 14-digit CNPJ sits at a fixed offset and an emitter
 * with that CNPJ exists. An .XML file matches when the PrestadorServico/Cnpj emitter is registered
 * under the TUBARAO municipality code. Both checks query the emitter DAO, so every call may hit
 * the database.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.prefeitura_moderna.RetornoPrefeituraModernaAbrasfTypeFactory;
import com.evbenix.nfse.offline.typefactory.prefeitura_moderna.RetornoPrefeituraModernaTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis2.util.XMLUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class PrefeituraModernaCommand implements TypeFactoryFinder, ScannerFinder {

  private static final Logger LOGGER = Logger.getLogger(PrefeituraModernaCommand.class);

  /**
   * Compared only in the XML check, against the municipality code of the emitter found by CNPJ.
   */
  private static final int TUBARAO = 4218707;

  @Override
  public FilaScanner getScanner(String name, String content, Fila fila) {
    FilaScanner ret = null;
    if (this.isPrefeituraModernaReturnFile(name, content)) {
      // Return files get the text scanner and XML files get the XML scanner, matching the
      // factories that getTypeFactory picks for the same two cases.
      ret = new TextFileFilaScanner(fila);
    }
    else if (this.isPrefeituraModernaXML(name, content)) {
      ret = new XMLFileFilaScanner(fila);
    }
    return ret;
  }

  @Override
  public TypeFactory getTypeFactory(String fileName, String content) {
    TypeFactory ret = null;
    if (this.isPrefeituraModernaReturnFile(fileName, content)) {
      ret = new RetornoPrefeituraModernaTypeFactory();
    }
    else if (this.isPrefeituraModernaXML(fileName, content)) {
      ret = new RetornoPrefeituraModernaAbrasfTypeFactory();
    }
    return ret;
  }

  private boolean isPrefeituraModernaReturnFile(String name, String content) {
    // The length must exceed 2447 so that substring(2433, 2447) can take its 14 characters without
    // going out of range, and toUpperCase makes the extension test ignore case.
    if (name.toUpperCase().endsWith(".RET") && content.length() > 2447) {
      String cnpj = content.substring(2433, 2447);

      if (cnpj != null) {
        // matches() anchors the whole string, so exactly 14 digits are required and any padding
        // space or punctuation in that slot means no match.
        final Pattern patternCnpj = Pattern.compile("[0-9]{14}");
        Matcher matcherCnpj = patternCnpj.matcher(cnpj);

        if (matcherCnpj.matches()) {
          try {
            // The numeric lookup drops leading zeros from the CNPJ, and a database error is logged
            // and treated as no match.
            Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpj));
            if (emi == null) {
              return Boolean.FALSE;
            }
            return Boolean.TRUE;
          } catch (SQLException e) {
            LOGGER.error(e);
            return Boolean.FALSE;
          }
        }
      }
    }
    return Boolean.FALSE;
  }

  private boolean isPrefeituraModernaXML(String name, String content) {
    boolean isPrefeituraModerna = false;
    if (name.toUpperCase().endsWith(".XML")) {
      try {
        Document doc = XMLUtils.newDocument(new ByteArrayInputStream(content.getBytes()));

        // The element is searched below the document root, and its Cnpj child supplies the emitter
        // key.
        Element prestadorServico = TypeUtils.getElement(doc.getDocumentElement(), "PrestadorServico");
        String cnpjEmitente = TypeUtils.getElementValue(prestadorServico, "Cnpj");

        if (StringUtils.isNotBlank(cnpjEmitente)) {
          Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpjEmitente));
          // The municipality code is read through intValue(), so the emitter must exist and carry
          // a code for this comparison to be reached.
          if (emitente.getCodigoMunicipio().intValue() == TUBARAO) {
            isPrefeituraModerna = true;
          }
        }
      }
      catch (Exception e) {
        // Any exception from parsing, element lookup, number conversion or the emitter query ends
        // here, is logged only at debug level, and leaves the result false.
        LOGGER.debug(e.getMessage(), e);
      }
    }
    return isPrefeituraModerna;
  }

}
