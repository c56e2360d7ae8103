/*
 * Moves stored data forward one more step by extending the previous converter. convert first runs
 * every earlier step through super.convert. It then rewrites the municipality codes of qualifying
 * emitters through the emitter DAO, registers an entity class in the persistence document and
 * reloads the application properties. SQL failures in the emitter step are logged and swallowed,
 * so the persistence step still runs. Parsing errors in that step reach the caller.
 */
package com.evbenix.sped.converter;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.VersionManager;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class Converter1_2_4 extends Converter1_2_3
{
  private static final Logger logger = Logger.getLogger(Converter1_2_4.class);

  @Override
  protected String getVersao()
  {
    return StringDecoder.decode("");
  }

  /**
   * Loads all emitters and keeps those whose municipality code is set and below 9999 and whose
   * parameter schema package matches the decoded name. It then maps each kept code through
   * Util.deParaCodigoCidades and saves the changed emitters one at a time.
   */
  public void converteEmitentesDsfNetDeSiafiParaIbge()
  {
    EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
    try
    {
      List emitentes = emitenteDAO.getEmitentes();
      ArrayList selecionados = new ArrayList();
      for (Iterator iterator = emitentes.iterator(); iterator.hasNext(); )
      {
        Emitente emitente = (Emitente)iterator.next();
        // Each null check guards the call after it. A code of 1234 passes the range test, while a
        // code of 12345 or null skips the emitter.
        if ((emitente.getCodigoMunicipio() != null) && (emitente.getCodigoMunicipio().intValue() < 9999) && (emitente.getParametro() != null) && (emitente.getParametro().getSchemaPackage() != null) && (!emitente.getParametro().getSchemaPackage().isEmpty()) && (emitente.getParametro().getSchemaPackage().equalsIgnoreCase(StringDecoder.decode(""))))
          selecionados.add(emitente);
      }
      if ((selecionados != null) && (selecionados.size() > 0))
      {
        logger.info(new StringBuilder(StringDecoder.decode("")).append(selecionados.size()).append(StringDecoder.decode("")).toString());
        for (Iterator iterator = selecionados.iterator(); iterator.hasNext(); )
        {
          Emitente emitente = (Emitente)iterator.next();
          Integer codigoMunicipio = emitente.getCodigoMunicipio();
          // Passes the current code plus two decoded arguments, and the result replaces the stored
          // code only when it differs.
          Integer novoCodigo = Util.deParaCodigoCidades(codigoMunicipio, StringDecoder.decode(""), StringDecoder.decode(""));
          if (codigoMunicipio != novoCodigo)
          {
            logger.info(new StringBuilder(StringDecoder.decode("")).append(emitente.getCodigo()).append(StringDecoder.decode("")).append(codigoMunicipio).append(StringDecoder.decode("")).append(novoCodigo).toString());
            emitente.setCodigoMunicipio(novoCodigo);
            // Emitters are written one by one, so the first SQLException ends the loop and the
            // emitters after it are not processed.
            emitenteDAO.atualizar(emitente);
            logger.info(new StringBuilder(StringDecoder.decode("")).append(emitente).append(StringDecoder.decode("")).toString());
          }
        }
      }
    }
    catch (SQLException e)
    {
      // Only the message is logged, and the exception does not reach convert, so the later steps
      // still run.
      logger.error(e.getMessage());
    }
  }

  @Override
  public void convert(String versao)
    throws Exception
  {
    super.convert(versao);
    converteEmitentesDsfNetDeSiafiParaIbge();
    migratePersistedDocuments();
    Main.reloadProperties();
  }

  /**
   * This method is private, so the method of the same name in Converter1_2_5 does not replace it
   * and both run in turn. The document is written back only when setEntityClass reports a change,
   * and a failed write is logged with its stack trace but not rethrown.
   */
  private void migratePersistedDocuments()
    throws ParserConfigurationException, SAXException, IOException, TransformerException
  {
    Document persistenceDocument = VersionManager.getPersistenceDocument();
    boolean alterado = VersionManager.setEntityClass(persistenceDocument, StringDecoder.decode(""));
    if (alterado)
      try
      {
        VersionManager.storePersistenceDocument(persistenceDocument);
      }
      catch (Exception e)
      {
        logger.error(e.getMessage(), e);
      }
  }
}
