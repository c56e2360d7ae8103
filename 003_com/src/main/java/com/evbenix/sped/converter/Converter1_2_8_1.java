/*
 * After the inherited chain, convert sets one configuration key to a decoded default when that key
 * is missing or empty, then reloads the properties.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.StringDecoder;

public class Converter1_2_8_1 extends Converter1_2_8
{
  @Override
  protected String getVersao()
  {
    return StringDecoder.decode("");
  }

  @Override
  public void convert(String versao)
    throws Exception
  {
    super.convert(versao);
    atualizaConfig();
    Main.reloadProperties();
  }

  private void atualizaConfig()
    throws FileNotFoundException, IOException
  {
    Properties properties = new Properties();
    properties.load(new FileInputStream(StringDecoder.decode("")));
    int i = (properties.getProperty(StringDecoder.decode("")) == null) || (properties.getProperty(StringDecoder.decode("")).isEmpty()) ? 1 : 0;
    if (i != 0)
      properties.setProperty(StringDecoder.decode(""), StringDecoder.decode(""));
    // Unlike Converter1_2_7, this stores the file on every run, whether or not the key was
    // changed.
    properties.store(new FileOutputStream(StringDecoder.decode("")), StringDecoder.decode(""));
  }
}
