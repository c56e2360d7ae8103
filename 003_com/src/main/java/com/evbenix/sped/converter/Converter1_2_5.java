/*
 * Extends the chain from Converter1_2_4. convert runs every earlier step, then registers three
 * more entity classes in the persistence document and reloads the properties.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;
import com.evbenix.sped.util.VersionManager;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class Converter1_2_5 extends Converter1_2_4
{
  private static final Logger logger = Logger.getLogger(Converter1_2_5.class);

  @Override
  public void convert(String versao)
    throws Exception
  {
    super.convert(versao);
    migratePersistedDocuments();
    Main.reloadProperties();
  }

  @Override
  protected String getVersao()
  {
    return StringDecoder.decode("");
  }

  /**
   * Converter1_2_4's private method still runs inside super.convert before this one. All three
   * setEntityClass calls run before the check, so a change reported by the first does not skip the
   * others. The document is stored once if any of them changed it, and a failed store is only
   * logged.
   */
  private void migratePersistedDocuments()
    throws ParserConfigurationException, SAXException, IOException, TransformerException
  {
    Document persistenceDocument = VersionManager.getPersistenceDocument();
    boolean alterado1 = VersionManager.setEntityClass(persistenceDocument, StringDecoder.decode(""));
    boolean alterado2 = VersionManager.setEntityClass(persistenceDocument, StringDecoder.decode(""));
    boolean alterado3 = VersionManager.setEntityClass(persistenceDocument, StringDecoder.decode(""));
    if ((alterado1) || (alterado2) || (alterado3))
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
